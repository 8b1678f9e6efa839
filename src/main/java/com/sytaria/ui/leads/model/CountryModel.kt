/*
 * Holds one country's phone code, identifiers and names as strings.
 */
package com.sytaria.ui.leads.model

data class CountryModel (
    val country_phone_code:String,
    val cid:String,
    val name:String,
    val nicename:String,
    val iso_name:String

)
