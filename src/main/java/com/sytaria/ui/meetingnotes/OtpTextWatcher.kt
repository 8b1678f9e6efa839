/*
 * Text watcher for the OTP field that resets the description to the standard OTP prompt in the
 * normal text color once the field holds any text.
 */
package com.sytaria.ui.meetingnotes

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sytaria.R

class OtpTextWatcher (private val desc: TextView, private val activity: MNActivity): TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        // An emptied field leaves the description as it was, so an earlier message stays until
        // text is typed again.
        if (charSequence.isNotEmpty()) {
            desc.text = "Please enter the OTP sent to customer phone number"
            desc.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_color
                )
            )
        }
    }

    override fun afterTextChanged(editable: Editable) {}
}
