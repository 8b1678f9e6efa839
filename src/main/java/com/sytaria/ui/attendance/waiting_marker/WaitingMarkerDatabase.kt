/*
 * Holds a single process-wide Room database named waiting_marker, which exposes the waiting marker
 * DAO. The database is built lazily by a synchronized getter. A create callback passes the built
 * instance to a populate hook.
 */
package com.sytaria.ui.attendance.waiting_marker

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [WaitingMarkerDTO::class], version = 1, exportSchema = false)
abstract class WaitingMarkerDatabase : RoomDatabase() {

    abstract fun waitingDTODao(): WaitingDTODao

    companion object {

        /**
         * Shared by getInstance and the create callback. It is written only inside the
         * synchronized getter.
         */
        private var instance: WaitingMarkerDatabase? = null

        @Synchronized
        fun getInstance(ctx: Context): WaitingMarkerDatabase {
            if (instance == null) {
                // With no migrations supplied, a schema version change drops and recreates the
                // table, which discards any stored markers.
                instance = Room.databaseBuilder(ctx.applicationContext, WaitingMarkerDatabase::class.java, "waiting_marker").fallbackToDestructiveMigration().addCallback(roomCallback).build()
            }
            return instance!!
        }

        /**
         * Override the onCreate method to populate the database.
         */
        private val roomCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // Room opens the file lazily on first access after build() has returned. By then
                // instance is already assigned, so the non-null assertion holds here.
                populateDatabase(instance!!)
            }
        }

        /**
         * Hook for initial data; currently it only obtains the DAO.
         */
        private fun populateDatabase(db: WaitingMarkerDatabase) {
            db.waitingDTODao()
        }

    }
}
