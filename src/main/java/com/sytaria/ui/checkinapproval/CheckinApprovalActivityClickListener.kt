package com.sytaria.ui.checkinapproval

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sytaria.ui.checkinapproval.model.CheckinDetails
import com.sytaria.utils.customviews.MyTextViewSemiBold
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks to CheckinApprovalActivity.handleAcceptClick. Because counter is a
 * shared Ref.IntRef, a change one click makes to its element is seen by the next click.
 */
class CheckinApprovalActivityClickListener(
        val counter: Ref.IntRef,
        val firstText: TextView,
        val secondText: TextView,
        val boldText: MyTextViewSemiBold,
        val thirdText: TextView,
        val activity: CheckinApprovalActivity,
        val reasonEdit: EditText,
        val value: String?,
        val details: CheckinDetails
) : View.OnClickListener {

    override fun onClick(view: View) {
        CheckinApprovalActivity.handleAcceptClick(
                counter,
                firstText,
                secondText,
                boldText,
                thirdText,
                activity,
                reasonEdit,
                value,
                details,
                view
        )
    }
}
