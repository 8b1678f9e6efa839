/*
 * Callbacks for a multi-select contact dialog that show or hide an empty-search group and, on
 * confirmation, copy the chosen item into the activity's selectedContact.
 */
package com.sytaria.ui.meetingnotes

import android.view.View
import androidx.constraintlayout.widget.Group

class ContactListDialogAdapterListener(
    private val emptySerchContainer: Group,
    private val activity: MNActivity
) : MultiSelectRecyclerViewAdapter.MultiSelectRecyclerViewListner {
    override fun showEmptyView(showEmptyview: Boolean) {
        emptySerchContainer.visibility =
            if (showEmptyview) View.VISIBLE else View.GONE

    }

    override fun onClickAtOKButton(
        selectedPos: Int,
        item: ArrayList<MultipleSubModel?>
    ) {
        emptySerchContainer.visibility = View.GONE
        activity.selectedContact = item[selectedPos]
        // An item keyed "0" is still kept as the selection, but its name is blanked so it carries
        // no display name.
        if (activity.selectedContact?.key == "0") {
            activity.selectedContact?.name = ""
        }
    }

    override fun updateProduct(
        position: Int,
        count: String?,
        item: MultipleSubModel?,
        uPrice: Double,
        total: Double,
        stock: String
    ) {
    }
}
