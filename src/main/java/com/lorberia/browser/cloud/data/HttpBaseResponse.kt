/*
 * Generic wrapper that carries an error code, a message and a typed body.
 */
package com.lorberia.browser.cloud.data

data class HttpBaseResponse<T>(val errorCode: Int, val message: String, val body: T)
