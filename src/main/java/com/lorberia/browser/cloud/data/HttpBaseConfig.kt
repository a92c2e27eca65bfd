/*
 * Pairs a version number with a complete BrowserCloudConfig.
 */
package com.lorberia.browser.cloud.data

data class HttpBaseConfig(val version: Int, val config: BrowserCloudConfig)
