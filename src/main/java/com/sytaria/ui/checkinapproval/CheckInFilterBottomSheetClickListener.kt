package com.sytaria.ui.checkinapproval

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sytaria.utils.customviews.MyEditText

/**
 * Forwards a click to CheckInFilterBottomSheet.onSearchBackClick, passing the views it
 * was built with and the clicked view last.
 */
class CheckInFilterBottomSheetClickListener(
        val layout: RelativeLayout,
        val imageView: ImageView,
        val targetView: View,
        val sheet: CheckInFilterBottomSheet,
        val editText: MyEditText
) : View.OnClickListener {

    override fun onClick(view: View) {
        CheckInFilterBottomSheet.onSearchBackClick(
                layout,
                imageView,
                targetView,
                sheet,
                editText,
                view
        )
    }
}
