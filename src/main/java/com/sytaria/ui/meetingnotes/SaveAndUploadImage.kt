/*
 * Watermarks, compresses and queues a captured photo for upload. Stamping happens only when
 * photo_upload_watermark is 1, the file exists and isReimbmt() is false, and saveImageAndUpload
 * then writes the stamped bitmap, whose file replaces the original. After addNowUploadItem
 * registers the item, it is either stored for offline upload or sent with uploadToS3, and
 * updateUploadView runs on both paths.
 */
package com.sytaria.ui.meetingnotes

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.Log
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDTO
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import id.zelory.compressor.Compressor
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun MNActivity.saveAndUploadImage(
    reference: Ref.ObjectRef<File?>,
    dateTime: String,
    imageFileName: String
) {
    var cFile: File? = reference.element
    // reference.element must be set before this is called, because a null value throws here
    // through !!.
    CommonUtils.addLog("cFile", "cFile 1: ${cFile!!.path}")

    if (userData != null && (userData!!.photo_upload_watermark
            ?: 0) == 1 && (cFile!!.exists()) && !isReimbmt()
    ) {

        val options = BitmapFactory.Options()
        options.inSampleSize = 8 // decode at 1/8 of the original resolution
        myBitmap = BitmapFactory.decodeFile(cFile!!.absolutePath, options)

        val uri = Uri.fromFile(cFile)
        // A null bitmap from handleSamplingAndRotationBitmap throws at the width read below.
        val originalBitmap =
            handleSamplingAndRotationBitmap(this, uri)

        val bitmapWidth = originalBitmap!!.width
        val bitmapHeight = originalBitmap.height

        Log.d("PAINT", "getWidth: $bitmapWidth")
        Log.d("PAINT", "getHeight: $bitmapHeight")

        val paint = Paint()
        paint.textSize = 40F
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL

        paint.measureText("yY")

        val watermarkBitmap = Bitmap.createBitmap(
            bitmapWidth,
            bitmapHeight,
            originalBitmap.config
        )

        // An empty address string is replaced by a placeholder so that the middle line is never
        // blank.
        val addressText = if (address == "") "Address not found" else address

        val latLong = "$lat,$lng"

        // draw date/time, address and coordinates over the bottom of the photo
        val canvasWatermarkBitmap = Canvas(watermarkBitmap)
        canvasWatermarkBitmap.drawBitmap(originalBitmap, 0f, 0f, null)
        // Baselines sit 150, 100 and 50 px above the bottom, 50 px apart for 40 px text, so on a
        // 1,000 px tall bitmap they fall at 850, 900 and 950.
        canvasWatermarkBitmap.drawText(
            dateTime,
            10f,
            bitmapHeight - 150f,
            paint
        )
        canvasWatermarkBitmap.drawText(
            addressText,
            10f,
            bitmapHeight - 100f,
            paint
        )
        canvasWatermarkBitmap.drawText(
            latLong,
            10f,
            bitmapHeight - 50f,
            paint
        )

        cFile = saveImageAndUpload(
            "Sytaria",
            watermarkBitmap,
            imageFileName,
            90
        )
    } else if (userData != null && (userData!!.photo_upload_watermark
            ?: 0) == 1 && !(cFile!!.exists())
    ) {
        CommonUtils.addLog("cFile", "Error There is a error in file upload")
        CommonUtils.showToast(
            this,
            "There is an error uploading the image, retry once again!"
        )

    }

    CommonUtils.addLog("cFile", "cFile 2: ${cFile!!.path}")

    // Guards both branches above: a missing file, original or stamped, shows a toast and stops
    // before any compression or upload.
    if (!(cFile!!.exists())) {
        CommonUtils.addLog("cFile", "Error There is a error in file upload")
        CommonUtils.showToast(
            this,
            "There is an error uploading the image, retry once again!"
        )
        return
    }
    CommonUtils.addLog("cFile", "cFile exists: ${cFile!!.path}")
    val file = Compressor.compress(this, cFile!!)  // Compressing Image

    CommonUtils.addLog("cFile", "cFile Compressed: ${getReadableFileSize(file.length())}")

    // Appends after the entries already stored under tempKey in the shared uploadList, so two
    // existing entries give index 2 and no entry gives 0.
    val index =
        if (MNActivity.uploadList?.get(tempKey) == null) 0 else MNActivity.uploadList?.get(tempKey)!!.size

    addNowUploadItem( index, file.name, file.path, tempList, tempKey, 1, "image", 1)
    // Offline storage happens only when there is no connection, userData is set and offline_upload
    // is 1; every other case tries uploadToS3.
    if (!InternetConnectionReceiver.isConnected()) {
        if (userData != null) {
            if (userData!!.offline_upload == 1) {
                // If offlineImageDataRepository is null, the insert is skipped but the item is
                // still marked successful.
                offlineImageDataRepository?.insert(OfflineImageDTO(file.name, file.path))
                uploadSuccess(
                    file.name,
                    tempList,
                    tempKey,
                    index,
                    "image",
                    1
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
        "image",
        1,
        ""
    )

    updateUploadView(tempKey)


}
