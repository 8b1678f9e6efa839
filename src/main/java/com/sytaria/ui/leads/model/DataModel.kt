/*
 * Serializable data class whose equality and hash use all four mutable fields.
 */
package com.sytaria.ui.leads.model

import java.io.Serializable

data class DataModel(var cmp_id: Int, var id: Int, var text: String, var image: String): Serializable
