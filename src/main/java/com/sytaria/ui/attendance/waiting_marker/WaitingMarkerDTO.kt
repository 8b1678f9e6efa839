/*
 * Room entity for one waiting marker row, holding location, addresses, a time range, a duration
 * split into mins and secs, and device fields. Nearly every value is stored as text, and added and
 * updated are the only integers.
 */
package com.sytaria.ui.attendance.waiting_marker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index spans activity_id, user_id, cmp_id, time_from and time_to. A second row with
 * the same five values is therefore refused, and the DAO's IGNORE insert skips it.
 */
@Entity(
        tableName = "waiting_marker_table",
        indices = arrayOf(Index(value = ["activity_id", "user_id", "cmp_id", "time_from","time_to"], unique = true))
)

data class WaitingMarkerDTO(
        @PrimaryKey(autoGenerate = true) val p_id: Int? = null,
        @ColumnInfo(name = "activity_id") val activity_id : String,
        @ColumnInfo(name = "user_id") val user_id : String,
        @ColumnInfo(name = "cmp_id") val cmp_id : String,
        @ColumnInfo(name = "latitude") val latitude : String,
        @ColumnInfo(name = "longitude") val longitude : String,
        @ColumnInfo(name = "time_from") val time_from : String,
        @ColumnInfo(name = "time_to") val time_to : String,
        @ColumnInfo(name = "mins") val mins : String,
        @ColumnInfo(name = "secs") val secs : String,
        @ColumnInfo(name = "address_long") val address_long : String,
        @ColumnInfo(name = "address_short") val address_short : String,
        @ColumnInfo(name = "platform") val platform : String,
        @ColumnInfo(name = "version") val version : String,
        @ColumnInfo(name = "gps") val gps : String,
        @ColumnInfo(name = "added") val added : Int,
        @ColumnInfo(name = "updated") val updated : Int
)
