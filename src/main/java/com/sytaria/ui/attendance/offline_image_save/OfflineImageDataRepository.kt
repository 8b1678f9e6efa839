package com.sytaria.ui.attendance.offline_image_save

import android.content.Context
import com.sytaria.ui.attendance.offline_attendance.subscribeOnBackground
import com.sytaria.ui.image.offline_image_save.OfflineImageDao

/**
 * Queues images taken while offline for UploadOfflineImageForegroundService.
 */
class OfflineImageDataRepository(application: Context) {
    private val offlineImageDao: OfflineImageDao =
        OfflineImageDatabase.getInstance(application).offlineImageDao()

    fun insert(offlineImage: OfflineImageDTO) {
        // Room refuses queries on the main thread, so the insert runs on the io pool.
        subscribeOnBackground { offlineImageDao.insert(offlineImage) }
    }
}
