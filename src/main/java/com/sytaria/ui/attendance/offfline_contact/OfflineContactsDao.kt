/*
 * Declares Room queries on offline_contacts that split rows by the offline_contact flag: flagged
 * rows (1) are listed, counted and cleared, while customer lookups return only unflagged rows (0).
 */
package com.sytaria.ui.attendance.offfline_contact

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfflineContactsDao {

    /**
     * A row whose uid already exists is overwritten instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contacts: List<OfflineContactsDbModel>)

    @Delete
    fun delete(user: OfflineContactsDbModel?)

    /**
     * A uid that belongs to an unflagged row deletes nothing.
     */
    @Query("delete from offline_contacts WHERE offline_contact = 1 AND uid = :id")
    fun remove(id: Int)

    @Query("select * from offline_contacts WHERE customer_id = :customer_id AND offline_contact = 0")
    fun getContactsByCustomer(customer_id: Int) : List<OfflineContactsDbModel?>?

    @Query("select * from offline_contacts WHERE offline_contact = 1")
    fun getAll(): LiveData<List<OfflineContactsDbModel?>?>?

    @Query("select COUNT(*) from offline_contacts WHERE offline_contact = 1")
    fun getContactCount(): Int

    @Query("DELETE FROM offline_contacts WHERE offline_contact = 1")
    fun deleteAll()

}
