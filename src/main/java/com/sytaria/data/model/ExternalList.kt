package com.sytaria.data.model

/**
 * One entry of an external data list; id is compared as text with the selected id.
 */
data class ExternalList(
    val id: String,
    val name: String
)
