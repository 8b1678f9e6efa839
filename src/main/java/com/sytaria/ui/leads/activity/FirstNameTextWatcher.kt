/*
 * Clears the error on the first name field as soon as its text changes.
 */
package com.sytaria.ui.leads.activity

import android.text.Editable
import android.text.TextWatcher

class FirstNameTextWatcher(private val activity: EditLeadActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any edit removes the error, even if the new text would still be rejected.
        activity.binding.firstName.setError(null)
    }

    override fun afterTextChanged(s: Editable?) {
        // No-op
    }
}
