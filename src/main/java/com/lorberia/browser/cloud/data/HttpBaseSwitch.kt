/*
 * Generic status-plus-optional-config wrapper; Gson maps the JSON keys switchStatus and config to
 * its fields.
 */
package com.lorberia.browser.cloud.data

import com.google.gson.annotations.SerializedName as FieldName

data class HttpBaseSwitch<T>(
    @field:FieldName("switchStatus")
    val switchStatus: Int,
    @field:FieldName("config")
    val config: T?
)
