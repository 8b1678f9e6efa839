/*
 * Builds form labels that end in a colored asterisk, and shows or hides a progress bar.
 */
package com.sytaria.ui.customer

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.sytaria.R
import com.sytaria.data.BaseActivity

class AddCustomerListActivity : BaseActivity() {

    /**
     * Appends an asterisk and colors only that character. For "Name" the result is "Name*", with
     * the span covering index 4 to 5.
     */
    private fun formLabel(text: String) = SpannableStringBuilder("$text*").apply {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(this@AddCustomerListActivity, R.color.logout_background)), text.length, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Hiding uses GONE, so the bar also gives up its layout space instead of leaving a blank gap.
     */
    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressBar1.visibility = View.VISIBLE
        } else
            binding.progressBar1.visibility = View.GONE
    }
}
