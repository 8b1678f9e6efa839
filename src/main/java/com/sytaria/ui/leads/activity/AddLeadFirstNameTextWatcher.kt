/*
 * Clears the first-name field's error as soon as its text changes, and marks the form as edited
 * once the change has been applied.
 */
package com.sytaria.ui.leads.activity

import android.text.Editable
import android.text.TextWatcher

class AddLeadFirstNameTextWatcher(private val activity: AddLeadActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.binding.firstName.apply { error = null }
    }
    override fun afterTextChanged(s: Editable?) { activity.isDataEdited = true }
}
