/*
 * Mirrors typed text for one custom field into the lead's `custom_text_values`, keyed by `cf_id`.
 */
package com.sytaria.ui.leads.activity

import android.text.Editable
import android.text.TextWatcher
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO

class CustomFieldTextWatcher(private val activity: EditLeadActivity, private val data: Custom_values) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs on every change, so the stored value always tracks the input with trailing whitespace
     * removed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every matching entry is overwritten; only when none exists is a new one added.
        if (activity.createLeadDTO.custom_text_values.any { it.cf_id == data.cf_id }) {
            activity.createLeadDTO.custom_text_values.forEach {
                if (it.cf_id == data.cf_id) {
                    it.value = s.toString().trimEnd()
                }
            }
        } else {
            // Select, multi-select and date fields are stored by their own dialogs, so only
            // free-text types are added here, along with `min`, `max` and `validation` (null
            // becomes an empty string).
            if (data.cf_type != "select" && data.cf_type != "multi_select" && data.cf_type != "date") {
                activity.createLeadDTO.custom_text_values.add(SentDataCustomForTextFieldDTO(0, data.cf_id, data.cf_key, s.toString().trimEnd(), data.cf_type, data.cf_name, data.required, data.min, data.max, data.validation ?: ""))
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
