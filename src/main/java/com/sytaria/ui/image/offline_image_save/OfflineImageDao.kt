/*
 * Room data-access interface for OfflineImageDTO rows. Both full reads sort by base_name
 * descending: one returns LiveData that re-emits when the table changes, the other a plain list
 * read once.
 */
package com.sytaria.ui.image.offline_image_save

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDTO

@Dao
interface OfflineImageDao {
    @Query("SELECT * From OfflineImageDTO ORDER BY base_name DESC")
    fun getAllOfflineImageDTOs(): LiveData<List<OfflineImageDTO>>

    @Query("SELECT * From OfflineImageDTO ORDER BY base_name DESC")
    fun getAllOfflineDataList(): List<OfflineImageDTO>

    @Insert
    fun insert(note: OfflineImageDTO)

    @Update
    fun update(note: OfflineImageDTO)

    @Delete
    fun delete(note: OfflineImageDTO)

    @Query("DELETE FROM OfflineImageDTO")
    fun deleteAllOfflineImageDTOs()

    /**
     * A null name becomes "base_name = NULL" in SQL, which matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM OfflineImageDTO WHERE base_name  = :name")
    fun deleteByName(name: String?)

    /**
     * LIKE treats only wildcards the caller puts in the name (% or _) as patterns; a name without
     * them needs a whole-value match, which ignores ASCII case in SQLite.
     */
    @Query("SELECT * FROM OfflineImageDTO WHERE base_name LIKE :name")
    fun search(name: String): List<OfflineImageDTO>
}
