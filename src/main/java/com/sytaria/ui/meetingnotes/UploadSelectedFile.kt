/*
 * Compresses a picked file when the gallery field type is "image" and rejects it if it is larger
 * than the user's upload limit. Otherwise it registers the file and either stores it for offline
 * upload or sends it with uploadToS3, passing the file's extension.
 */
package com.sytaria.ui.meetingnotes

import com.sytaria.R
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDTO
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import id.zelory.compressor.Compressor
import java.io.File

internal suspend fun MNActivity.uploadSelectedFile(ufile: File) {
    var file = ufile
    if (this.galleryFieldType.equals("image")) {
        file = Compressor.compress(
            context = this,
            imageFile = file
        )
    }
    // Despite the name, this is the size in whole kilobytes: 2,560,000 bytes gives 2,500.
    val fileSize = (file.length()/1024).toString()
    val fileSizeInMB = fileSize.toInt()
    // The limit shown in MB is max_file_upload divided by 1,000 and truncated, so 2,500 shows as
    // 2.
    val fileSizeError = (userData?.max_file_upload!!/1000.0).toInt()
    // A file exactly at the limit passes, while a null userData or max_file_upload throws through
    // !!.
    if (fileSizeInMB > userData?.max_file_upload!!) {
        createAlert("Error", getString(R.string.file_upload_size_error) + " " + fileSizeError + "MB.", "")
        return
    }

    val index = if (MNActivity.uploadList?.get(tempKey) == null) 0 else MNActivity.uploadList!![tempKey]!!.size
    addNowUploadItem( index, file.name, file.path, tempList, tempKey, 1, galleryFieldType, 2)
    if (!InternetConnectionReceiver.isConnected()) {
        if (userData != null) {
            if (userData!!.offline_upload == 1) {
                offlineImageDataRepository?.insert(
                    OfflineImageDTO(
                        file.name,
                        file.path
                    )
                )
                uploadSuccess(
                    file.name,
                    tempList,
                    tempKey,
                    index,
                    galleryFieldType,
                    2
                )
                updateUploadView(tempKey)
                return
            }
        }
    }

    uploadToS3(
        index,
        file.path,
        tempList,
        tempKey,
        galleryFieldType,
        2,
        file.extension
    )

    updateUploadView(tempKey)
}
