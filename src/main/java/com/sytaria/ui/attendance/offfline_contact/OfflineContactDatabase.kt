/*
 * Provides one shared Room database named offline_contacts that holds the offline_contacts table
 * and is built from the application context on first request. getInstance is synchronized, so
 * concurrent first calls build only one database, and later calls return the stored one. A schema
 * version change with no migration drops and recreates the tables rather than failing.
 */
package com.sytaria.ui.attendance.offfline_contact

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [OfflineContactsDbModel::class], version = 1, exportSchema = false)
abstract class OfflineContactDatabase : RoomDatabase() {
    abstract fun offlineContactsDTODao(): OfflineContactsDao?

    companion object {
        // Stays null until the first getInstance call, then is kept for the life of the process.
        private var instance: OfflineContactDatabase? = null
        @Synchronized
        fun getInstance(ctx: Context): OfflineContactDatabase {
            if (instance == null) instance =
                Room.databaseBuilder(ctx.applicationContext,
                    OfflineContactDatabase::class.java,
                    "offline_contacts")
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .build()
            return instance!!
        }

        private val roomCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                populateDatabase(instance!!)
            }
        }

        private fun populateDatabase(db: OfflineContactDatabase) {
            db.offlineContactsDTODao()
        }
    }
}
