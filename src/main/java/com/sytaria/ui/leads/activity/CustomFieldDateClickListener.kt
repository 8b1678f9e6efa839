/*
 * Opens a date picker for a custom field and writes the chosen day into the lead's
 * `custom_text_values` as a "dd-MMM-yyyy" string. The picker's set callback and its "Today" button
 * follow the same path: set `activity.cal`, format it into `activity.customdate`, update or add
 * the entry for this `cf_id`, then refresh `customFieldAdapter`. Before the dialog is shown, an
 * existing value for the field is parsed back so the picker opens on it.
 */
package com.sytaria.ui.leads.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import com.sytaria.R
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CustomFieldDateClickListener(private val activity: EditLeadActivity) : CustomFieldAdapter.OnDateClickListener {

    /**
     * `activity.cal` is shared across calls, so the picker opens on the last chosen day unless a
     * stored value overrides it.
     */
    override fun onItemClick(view: TextView, data: Custom_values, position: Int) {
        // The month comes zero-based from the picker, which matches `Calendar.MONTH`, so it is
        // stored unchanged.
        val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
            activity.cal[Calendar.YEAR] = year
            activity.cal[Calendar.MONTH] = month
            activity.cal[Calendar.DAY_OF_MONTH] = day
            // With `Locale.US` the month is always an English three-letter abbreviation, so the
            // string parses the same way below whatever the device language.
            val myFormat = "dd-MMM-yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            activity.customdate = sdf.format(activity.cal.time)
            // Every entry with a matching `cf_id` is updated in place; if there is none, a new one
            // is appended.
            if (activity.createLeadDTO.custom_text_values.any { it.cf_id == data.cf_id }) {
                activity.createLeadDTO.custom_text_values.forEach {
                    if (it.cf_id == data.cf_id) {
                        it.value = activity.customdate
                    }
                }
            } else {
                // New entries are created only for "date" fields; other types are left untouched.
                if (data.cf_type == "date") {
                    // Positional arguments: 0 as the first value, then the field's id, key, the
                    // formatted date, type, name and required flag, then 0, 0 and an empty string
                    // where the text watcher passes `min`, `max` and `validation`.
                    activity.createLeadDTO.custom_text_values.add(
                        SentDataCustomForTextFieldDTO(
                            0,
                            data.cf_id,
                            data.cf_key,
                            activity.customdate,
                            data.cf_type,
                            data.cf_name,
                            data.required,
                            0,
                            0,
                            ""
                        )
                    )
                }
            }
            // The adapter receives both the field definitions and the sent values so rows can show
            // what was entered.
            activity.customFieldAdapter.updateList(
                activity.customFieldListData,
                activity.createLeadDTO.custom_text_values
            )
        }
        // The initial date comes from `activity.cal`; it is replaced below when the field already
        // has a value.
        val dialog = DatePickerDialog(
            activity, R.style.DateTimePickerTheme, dateSetListener,
            activity.cal[Calendar.YEAR], activity.cal[Calendar.MONTH],
            activity.cal[Calendar.DAY_OF_MONTH]
        )
        if (data.cf_type == "date") {
            // The stored value is read back with the same pattern it was written with; `todayCal`
            // is replaced with a fresh instance so the shared `cal` is not changed just by opening
            // the dialog.
            if (activity.createLeadDTO.custom_text_values.any { it.cf_id == data.cf_id }) {
                val customdatecurrent = activity.createLeadDTO.custom_text_values.find { it.cf_id == data.cf_id }
                val myFormat = "dd-MMM-yyyy"
                val sdf1 = SimpleDateFormat(myFormat, Locale.US)
                val date1: Date = sdf1.parse(customdatecurrent?.value)
                activity.todayCal = Calendar.getInstance()
                activity.todayCal.time = date1
                dialog.getDatePicker()
                    .updateDate(activity.todayCal[Calendar.YEAR], activity.todayCal[Calendar.MONTH], activity.todayCal[Calendar.DATE])
            }
        }
        // Sets `cal` to the current day, then stores and refreshes exactly as the set callback
        // does.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Today", { _, _ ->
            val myFormat = "dd-MMM-yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            val datestr = Calendar.getInstance()
            activity.cal[Calendar.YEAR] = datestr[Calendar.YEAR]
            activity.cal[Calendar.MONTH] = datestr[Calendar.MONTH]
            activity.cal[Calendar.DAY_OF_MONTH] = datestr[Calendar.DATE]
            activity.customdate = sdf.format(activity.cal.time).toString()
            if (activity.createLeadDTO.custom_text_values.any { it.cf_id == data.cf_id }) {
                activity.createLeadDTO.custom_text_values.forEach {
                    if (it.cf_id == data.cf_id) {
                        it.value = activity.customdate
                    }
                }
            } else {
                if (data.cf_type == "date") {
                    activity.createLeadDTO.custom_text_values.add(SentDataCustomForTextFieldDTO(0, data.cf_id, data.cf_key, activity.customdate, data.cf_type, data.cf_name, data.required, 0, 0, ""))
                }
            }
            activity.customFieldAdapter.updateList(activity.customFieldListData, activity.createLeadDTO.custom_text_values)
        })
        // Days before the current moment cannot be picked in the dialog.
        dialog.getDatePicker().minDate = System.currentTimeMillis()
        dialog.show()
    }
}
