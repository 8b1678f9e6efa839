/*
 * Callback an adapter uses to report which row position was tapped.
 */
package com.sytaria.ui.customer.adapter

interface CustomerListOnClickListeners {
    fun onClick(position: Int)
}
