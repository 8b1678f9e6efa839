/*
 * Models one file being uploaded, with its local and remote locations.
 */
package com.sytaria.data.model

/**
 * s3Url and the var flags can change in place; fileSize defaults to empty and uType to zero.
 */
data class UploadItem(
    val fileName: String,
    val file_type: String,
    val fileUrl: String,
    val fieldKey: String,
    val localUrl: String,
    var s3Url: String,
    var isUploaded: Boolean,
    var isRetry: Boolean,
    var isUploading: Boolean,
    var isDownloadable:Boolean,
    var isUploadFailed:Boolean,
    val fileSize: String = "",
    var uType: Int = 0
)
