/*
 * Holds one contact record: name, email, phone, address, website, a card image URL and several
 * integer identifiers.
 */
package com.sytaria.data.model

data class Contact(
    val cmp_id: Int,
    val contact_email: String,
    val contact_name: String,
    val contact_phone: String,
    val contact_cid: Int,
    val contact_address: String,
    val contact_website: String,
    val card_image_url: String,
    val id: Int,
    val user_id: Int
)
