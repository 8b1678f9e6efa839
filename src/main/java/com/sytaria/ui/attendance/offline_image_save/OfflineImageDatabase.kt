/*
 * Room database for images queued while offline: one OfflineImageDTO table, reached through
 * offlineImageDao() on a single lazily built instance that getInstance shares across the process.
 */
package com.sytaria.ui.attendance.offline_image_save

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sytaria.ui.image.offline_image_save.OfflineImageDao

@Database(entities = [OfflineImageDTO::class], version = 5, exportSchema = false)
abstract class OfflineImageDatabase : RoomDatabase() {

    abstract fun offlineImageDao(): OfflineImageDao

    companion object {
        private var instance: OfflineImageDatabase? = null

        /**
         * Opens the same file, "offline_image_table", that OfflineImageFetchService reads.
         */
        @Synchronized
        fun getInstance(ctx: Context): OfflineImageDatabase {
            if (instance == null) {
                // Built from the application context so the shared instance holds no Activity or
                // Service; with destructive fallback, a version change without a migration drops
                // the queued rows.
                instance = Room.databaseBuilder(ctx.applicationContext, OfflineImageDatabase::class.java, "offline_image_table")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }
}
