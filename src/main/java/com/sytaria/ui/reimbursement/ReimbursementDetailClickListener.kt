/*
 * Forwards each click on the view it is attached to, together with the eight values captured at
 * construction and the clicked view, to ReimbursementDetailActivity.handleDetailClick, where the
 * handling itself lives.
 */
package com.sytaria.ui.reimbursement

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.sytaria.utils.customviews.MyTextViewSemiBold

import kotlin.jvm.internal.Ref

class ReimbursementDetailClickListener(val ref: Ref.IntRef, val titleView: TextView, val subtitleView: TextView, val semiBoldView: MyTextViewSemiBold, val valueView: TextView, val activity: ReimbursementDetailActivity, val editText: EditText, val value: String) : View.OnClickListener {

    override fun onClick(view: View?) {
        ReimbursementDetailActivity.handleDetailClick(ref, titleView, subtitleView, semiBoldView, valueView, activity, editText, value, view)
    }
}
