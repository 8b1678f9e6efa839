/*
 * Same two string fields as UploadItemList, declared URL first, name second.
 */
package com.sytaria.data.model

data class UploadItemPreLoad(val file_url: String, val file_name: String)
