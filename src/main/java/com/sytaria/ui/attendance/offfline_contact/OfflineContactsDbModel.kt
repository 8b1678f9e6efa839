/*
 * Defines one row of the offline_contacts table, with every column nullable except
 * offline_contact, which defaults to 0 so that rows built without it are left out of the DAO's
 * flagged queries.
 */
package com.sytaria.ui.attendance.offfline_contact

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_contacts")
data class OfflineContactsDbModel(

    @PrimaryKey(autoGenerate = true)
    val uid: Int?,
    val customer_id: Int?,
    val contact_id: Int?,
    val customer_name: String?,
    val contact_phone: String?,
    val contact_cid: String?,
    val contact_name: String?,
    val contact_email: String?,
    val contact_address: String?,
    val contact_website: String?,
    val scanned_raw_text: String?,
    val card_image_url : String?,
    val offline_contact: Int = 0
)
