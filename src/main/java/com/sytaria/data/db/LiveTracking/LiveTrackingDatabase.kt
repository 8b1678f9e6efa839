/*
 * Keeps one LiveTrackingDatabase per process. It is built on the first request and held in a
 * volatile field.
 */
package com.sytaria.data.db.LiveTracking

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Queue of location posts made while offline; DBSync sends them in batches and removes them.
 */
@Database(entities = [LTModel::class], version = 1, exportSchema = false)
abstract class LiveTrackingDatabase : RoomDatabase() {

    abstract fun liveTrackingDao(): LiveTrackingDao

    companion object {
        @Volatile
        private var INSTANCE: LiveTrackingDatabase? = null

        fun getDatabase(context: Context): LiveTrackingDatabase {
            // Double-checked locking: the unlocked read serves the common case. The second check
            // inside synchronized stops two threads that both saw null from each building a
            // database.
            return INSTANCE ?: synchronized(this) {
                // The application context is used so the singleton holds on to no activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    LiveTrackingDatabase::class.java,
                    "live_tracking_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
