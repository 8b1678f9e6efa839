/*
 * Reads and writes offline_data_table rows, matched by activity_id rather than by the generated
 * id. upsert is the combined write path: it counts the rows for an activity, then either patches
 * only the out columns of those rows or inserts the whole entity, all inside one transaction.
 */
package com.sytaria.ui.attendance.offline_attendance

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface OfflineDataDTODao {
    /**
     * REPLACE acts only on a primary-key clash, so with a null id every call adds a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(note: OfflineDataDTO?)

    /**
     * Changes every row with this activity_id and returns how many changed; in_data and the in
     * flag stay as they were.
     */
    @Query("UPDATE offline_data_table SET out_data = :out_data, `out` = :out WHERE activity_id = :activity_id")
    fun update(out_data: String, out: Int, activity_id: String): Int

    @Query("UPDATE offline_data_table SET is_synced = :isSynced WHERE activity_id = :activity_id")
    fun updateSync(isSynced: Int, activity_id: String): Int

    @Query("DELETE FROM offline_data_table WHERE activity_id = :activity_id")
    fun delete(activity_id: String)

    @Query("SELECT count(*) FROM offline_data_table where activity_id = :activity_id")
    fun searchOfflineActivity(activity_id: String?): Int?

    @Transaction
    fun upsert(note: OfflineDataDTO?, out_data: String, out: Int, activity_id: String) {
        try {
            val count = searchOfflineActivity(activity_id)
            // A null or zero count falls through to insert, so the first record for an activity
            // also stores in_data.
            if (count != null && count > 0) {
                update(out_data, out, activity_id)
            } else {
                insert(note)
            }
        } catch (caught: SQLiteConstraintException) {
            caught.printStackTrace()
        }
    }

    @Query("SELECT * FROM offline_data_table ORDER BY id ASC")
    fun getAllOfflineDataDTOs(): LiveData<List<OfflineDataDTO>>

    @Query("SELECT * FROM offline_data_table ORDER BY id ASC")
    fun getAllOfflineDataList(): List<OfflineDataDTO>

    /**
     * Picks the rows whose is_synced is 0, lowest id first.
     */
    @Query("SELECT * FROM offline_data_table WHERE is_synced = 0 ORDER BY id ASC")
    fun getAllSyncedData(): List<OfflineDataDTO>

    @Query("DELETE FROM offline_data_table")
    fun deleteAllOfflineDataDTOs()
}
