/*
 * Bundles customer items with their count, which is typed as a String.
 */
package com.sytaria.ui.customer.model

data class CustomerList(val customer_list:List<CustomerListItem>,
                        val count:String
)
