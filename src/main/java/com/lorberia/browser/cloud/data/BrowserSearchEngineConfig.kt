/*
 * Versioned search settings: the default engine's name and URL, plus the full engine list.
 */
package com.lorberia.browser.cloud.data

data class BrowserSearchEngineConfig(
    val version: Int,
    val switchType: Boolean,
    val defaultEngineName: String,
    val defaultEngineUrl: String,
    val searchEngines: List<BrowserSearchEngine>
)
