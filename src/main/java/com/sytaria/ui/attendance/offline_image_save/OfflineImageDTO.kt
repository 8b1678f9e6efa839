package com.sytaria.ui.attendance.offline_image_save

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An image saved while offline: name is the file name the form refers to, url the local path of
 * the file. A null id lets Room generate the key.
 */
@Entity(tableName = "offline_image_table")
data class OfflineImageDTO(
    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "url")
    val url: String,

    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
