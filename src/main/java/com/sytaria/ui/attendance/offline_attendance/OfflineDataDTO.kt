/*
 * One row of offline attendance per activity: the in and out data strings, the in and out flags,
 * and an is_synced flag that the DAO filters on 0.
 */
package com.sytaria.ui.attendance.offline_attendance

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room assign the next key when the row is inserted.
 */
@Entity(tableName = "offline_data_table")
data class OfflineDataDTO (
        @PrimaryKey(autoGenerate = true)
        val id: Int? = null,

        @ColumnInfo(name = "activity_id")
        val activity_id: String,

        @ColumnInfo(name = "in_data")
        val in_data: String,

        @ColumnInfo(name = "out_data")
        val out_data: String,

        @ColumnInfo(name = "in_flag", defaultValue = "0")
        val In: Int = 0,

        @ColumnInfo(name = "out", defaultValue = "0")
        val Out: Int = 0,

        @ColumnInfo(name = "is_synced", defaultValue = "0")
        val isSynced: Int = 0

)
