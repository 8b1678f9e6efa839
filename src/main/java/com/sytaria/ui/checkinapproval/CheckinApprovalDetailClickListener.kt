/*
 * Turns a click into a call to the handler on CheckinApprovalDetail. The constructor captures the
 * counter, the views, the detail screen and the value once. Every click replays them with the
 * clicked view added last.
 */
package com.sytaria.ui.checkinapproval

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sytaria.utils.customviews.MyTextViewSemiBold
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks to CheckinApprovalDetail.handleAcceptClick. Unlike the activity
 * listener, value is non-null here and no CheckinDetails is passed.
 */
class CheckinApprovalDetailClickListener(
        val counter: Ref.IntRef,
        val firstText: TextView,
        val secondText: TextView,
        val boldText: MyTextViewSemiBold,
        val thirdText: TextView,
        val detail: CheckinApprovalDetail,
        val reasonEdit: EditText,
        val value: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The same IntRef goes out on every click, so anything the handler stores in it carries
        // over to later clicks.
        CheckinApprovalDetail.handleAcceptClick(
                counter,
                firstText,
                secondText,
                boldText,
                thirdText,
                detail,
                reasonEdit,
                value,
                view
        )
    }
}
