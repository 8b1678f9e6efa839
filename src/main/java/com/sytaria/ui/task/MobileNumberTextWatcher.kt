/*
 * Live validation for the mobile number field of AddTaskActivity. On each change it sets or clears
 * the field's error from ccp.isValidFullNumber, then records in the shared flag whether the field
 * is blank, and a blank field always ends without an error.
 */
package com.sytaria.ui.task

import android.text.Editable
import android.text.TextWatcher
import com.sytaria.R
import kotlin.jvm.internal.Ref

class MobileNumberTextWatcher(val activity: AddTaskActivity, private val flag: Ref.BooleanRef) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

         if (activity.ccp.isValidFullNumber) {
            activity.mobileNumberEdittext.setError(null)
        } else {
            activity.mobileNumberEdittext.setError(activity.getString(R.string.error_mobile))
        }

        // An empty number is allowed and clears the error
        if (activity.mobileNumberEdittext.getText().toString().trim().length == 0) {
            activity.mobileNumberEdittext.setError(null)
            // The shared flag reads true only while the trimmed text is empty, so input of only
            // spaces also counts as blank.
            flag.element = true

        } else {
            flag.element = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
