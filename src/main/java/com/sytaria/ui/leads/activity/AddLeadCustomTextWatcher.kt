/*
 * Copies what the user types into one custom field into the lead draft's custom_text_values. On
 * every change, it stores the text with trailing whitespace trimmed.
 */
package com.sytaria.ui.leads.activity

import android.text.Editable
import android.text.TextWatcher
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO

class AddLeadCustomTextWatcher(private val activity: AddLeadActivity, private val data: Custom_values) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val leadDTO = activity.createLeadDTO
        // If an entry with this cf_id already exists, every matching entry is overwritten in
        // place, and no duplicate is added.
        if (leadDTO.custom_text_values.any { it.cf_id == data.cf_id }) {
            for (sentData in leadDTO.custom_text_values) {
                if (sentData.cf_id == data.cf_id) {
                    sentData.value = s.toString().trimEnd()
                }
            }
        } else {
            // Select, multi_select and date fields get their values from pickers, so typing never
            // creates entries for them.
            if (data.cf_type != "select" && data.cf_type != "multi_select" && data.cf_type != "date") {
                val valueText = s.toString().trimEnd()
                // A hidden field is stored as not required.
                val required = if (data.visible) data.required else 0
                leadDTO.custom_text_values.add(
                    SentDataCustomForTextFieldDTO(
                        0, data.cf_id, data.cf_key, valueText, data.cf_type, data.cf_name,
                        required, data.min, data.max, data.validation ?: ""
                    )
                )
            }
        }
    }



    override fun afterTextChanged(s: Editable?) { }
}
