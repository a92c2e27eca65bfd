/*
 * Immutable bookmark record with an id, title, two URLs and a timestamp.
 */
package com.lorberia.browser.cloud.data

data class BrowserBookmark(
    val id: Long,
    val title: String,
    val iconUrl: String,
    val labelUrl: String,
    val timestamp: Long
)
