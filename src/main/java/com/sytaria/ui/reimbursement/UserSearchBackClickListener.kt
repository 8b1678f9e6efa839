package com.sytaria.ui.reimbursement

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.sytaria.utils.customviews.MyEditText

/**
 * Forwards each click to FilterBottomSheetDialogFragment.closeUserSearch with the views
 * captured at construction and the clicked view.
 */
class UserSearchBackClickListener(val layout: RelativeLayout, val imageView: ImageView, val anchorView: View, val fragment: FilterBottomSheetDialogFragment, val text: MyEditText) : View.OnClickListener {

    override fun onClick(view: View?) {
        FilterBottomSheetDialogFragment.closeUserSearch(layout, imageView, anchorView, fragment, text, view)
    }
}
