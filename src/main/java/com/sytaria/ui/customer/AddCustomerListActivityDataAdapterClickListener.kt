/*
 * Copies a user picked in the DataPickerAdapter dialog into the open AddCustomerListActivity: the
 * id and name go into its addCustomer model, the name and a circular avatar into the assignee row,
 * and the dialog then closes.
 */
package com.sytaria.ui.customer

import android.app.Dialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import com.sytaria.ui.leads.model.DataModel

/**
 * Handles a pick from the user dialog: the user becomes the customer's assignee.
 */
class AddCustomerListActivityDataAdapterClickListener(
    private val activity: AddCustomerListActivity,
    private val dialog: Dialog
) : DataPickerAdapter.OnItemClickListener {

    override fun onItemClick(position: DataModel) {
        activity.isDiscard = true
        activity.addCustomer.assigned_to = position.id
        activity.addCustomer.assigned_to_name = position.text
        activity.binding.assignedToText.text = position.text
        // Glide loads the image asynchronously, so the avatar may appear after the dialog has
        // closed.
        Glide.with(activity)
            .load(position.image)
            .transform(CircleCrop())
            .into(activity.binding.assignedToImage)
        dialog.dismiss()
    }
}
