/*
 * Pairs a file name with its URL as an immutable value.
 */
package com.sytaria.data.model

data class UploadItemList(val file_name: String, val file_url: String)
