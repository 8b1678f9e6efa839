/*
 * Keeps one process-wide Room database in the file offline_attendance, built on the first
 * getInstance call. A schema version change wipes the table instead of migrating it. The creation
 * callback runs populateDatabase, which only fetches the DAO.
 */
package com.sytaria.ui.attendance.offline_attendance

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [OfflineDataDTO::class],
    version = 2
)
abstract class OfflineDataDatabase : RoomDatabase() {
    abstract fun offlineDataDTODao(): OfflineDataDTODao

    companion object {
        private var instance: OfflineDataDatabase? = null

        /**
         * Synchronized so that two threads calling at once cannot build two instances;
         * applicationContext stops the singleton from holding an Activity.
         */
        @Synchronized
        fun getInstance(ctx: Context): OfflineDataDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(ctx.applicationContext, OfflineDataDatabase::class.java, "offline_attendance")
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .build()
            }
            return instance!!
        }

        private val roomCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                populateDatabase(instance!!)
            }
        }

        private fun populateDatabase(db: OfflineDataDatabase) {
            val offlineDataDTODao = db.offlineDataDTODao()
        }
    }
}
