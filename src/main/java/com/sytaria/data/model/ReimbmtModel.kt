/*
 * Wraps a ReimbmtList payload with response code, status, message and showMessage flag; only
 * responseMessage has a default.
 */
package com.sytaria.data.model

data class ReimbmtModel(val response: ReimbmtList,
                      val responseCode : Int,
                      val responseMessage : String = "",
                      val responseStatus : String,
                      val showMessage : Boolean,)
