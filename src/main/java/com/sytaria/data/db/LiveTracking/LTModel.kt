package com.sytaria.data.db.LiveTracking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One location post queued while offline: data is the request's JSON text. A uid of 0 lets Room
 * generate the key, so uids grow in the order rows are queued.
 */
@Entity(tableName = "live_tracking")
data class LTModel(
    @PrimaryKey(autoGenerate = true)
    val uid: Int,
    @ColumnInfo(name = "data")
    val data: String
)
