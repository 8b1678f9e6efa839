/*
 * Room queries over waiting_marker_table: rows are inserted singly, read back whole, updated by
 * p_id and added, and deleted all at once, by exact mins, or by p_id at or below a cutoff.
 */
package com.sytaria.ui.attendance.waiting_marker

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface WaitingDTODao {

    /**
     * IGNORE silently drops a row that clashes with the entity's unique index.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(note: WaitingMarkerDTO)

    @Transaction
    @Query("select * from waiting_marker_table")
    fun getAllWaitingDataList(): List<WaitingMarkerDTO>

    @Query("delete from  waiting_marker_table where mins = :idle_mins")
    fun deleteByIdleTime(idle_mins: String)

    /**
     * Returns the number of rows changed, which is zero when no row matches both values.
     */
    @Query("update waiting_marker_table set mins = :idle_mins , secs = :idle_secs  , time_to = :time_to where p_id = :p_id and added = :updated ")
    fun update(idle_mins : String , idle_secs : String ,  time_to : String , p_id : String,  updated : Int ) : Int

    @Query("delete from waiting_marker_table")
    fun deleteAllWaitingMarkerData()

    @Query("delete from waiting_marker_table where p_id <= :p_id")
    fun deleteSentWaitingMarkerData(p_id: Int)
}
