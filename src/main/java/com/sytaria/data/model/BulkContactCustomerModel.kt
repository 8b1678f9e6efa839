/*
 * Holds one contact's details, card image link and scanned raw text; customer_id alone is mutable.
 */
package com.sytaria.data.model

data class BulkContactCustomerModel(
  var customer_id: Int,
  val cmp_id: Int,
  val contact_email: String,
  val contact_name: String,
  val contact_phone: String,
  val contact_cid: String,
  val contact_address: String,
  val contact_website: String,
  val card_image_url: String,
  val scanned_raw_text: String,
  val id: Int,
  val user_id: Int

)
