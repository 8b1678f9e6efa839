/*
 * Carries one named expense and its value as strings, mapped by Gson and Java-serializable.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Expense_data(
    @SerializedName("expense_name")
    val expense_name: String,
    @SerializedName("expense_value")
    val expense_value: String
) : Serializable
