/*
 * Pairs a reassignable list of NewCustomerData with customer_count and an is_last_page flag.
 */
package com.sytaria.data.model

data class Customers(var customers:ArrayList<NewCustomerData>, val customer_count:Int, val is_last_page:Boolean)
