/*
 * One search engine entry, with a flag marking it as the default.
 */
package com.lorberia.browser.cloud.data

data class BrowserSearchEngine(
    val id: Int,
    val name: String,
    val iconUrl: String,
    val searchEngine: String,
    val isDefault: Boolean
)
