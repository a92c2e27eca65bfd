/*
 * Joins the search flag, the search engine settings and the bookmark settings.
 */
package com.lorberia.browser.cloud.data

data class BrowserCloudConfig(
    val search: Boolean,
    val searchEngineConfig: BrowserSearchEngineConfig,
    val bookmarksConfig: BrowserBookmarksConfig
)
