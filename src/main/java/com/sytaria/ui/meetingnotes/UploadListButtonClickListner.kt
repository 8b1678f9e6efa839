/*
 * Callback contract through which the upload list reports button taps as numeric action codes and
 * thumbnail taps with every item's URL.
 */
package com.sytaria.ui.meetingnotes

import java.util.concurrent.ExecutionException

interface UploadListButtonClickListner {
    @Throws(InterruptedException::class, ExecutionException::class)
    fun onClick(
        type: Int, position: Int, name: String, key: String,
        file_type: String,
        uType: Int,
    )

    fun showToast()
    fun onImageClick(urls: ArrayList<String>, position: Int, type: String)
}
