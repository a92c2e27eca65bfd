/*
 * Pairs a version number with a list of BrowserBookmark entries.
 */
package com.lorberia.browser.cloud.data

data class BrowserBookmarksConfig(
    val version: Int,
    val bookmarks: List<BrowserBookmark>
)
