/*
 * Handles taps on date-type custom fields by opening a date picker and writing the chosen day into
 * the lead draft's custom_text_values as a dd-MMM-yyyy string. The confirm listener and the
 * neutral Today button both work on activity.cal, activity.customdate and activity.createLeadDTO.
 * Each ends by handing the updated values back to the adapter.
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
import java.util.Locale

class AddLeadDateClickListener(private val activity: AddLeadActivity) : CustomFieldAdapter.OnDateClickListener {
    override fun onItemClick(view: TextView, data: Custom_values, position: Int) {

        // Runs when the user confirms a day: it moves activity.cal to that day, formats it, then
        // updates or adds the entry for this cf_id.
        val date =
            DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay ->
                activity.cal.set(Calendar.YEAR, mYear)
                activity.cal.set(Calendar.MONTH, mMonth)
                activity.cal.set(Calendar.DAY_OF_MONTH, mDay)
                val dateFormat = "dd-MMM-yyyy"
                // Calendar months start at 0, and the US locale fixes English month abbreviations,
                // so day 5 with mMonth 2 formats as 05-Mar followed by the four-digit year.
                val sdf = SimpleDateFormat(dateFormat, Locale.US)
                activity.customdate = sdf.format(activity.cal.time)

                val createLeadDTO = activity.createLeadDTO
                // An existing entry for this cf_id is overwritten in place; a new entry is added
                // only for fields of type date.
                if (createLeadDTO.custom_text_values.any { it.cf_id == data.cf_id }) {
                    for (sentData in createLeadDTO.custom_text_values) {
                        if (sentData.cf_id == data.cf_id) {
                            sentData.value = activity.customdate
                        }
                    }
                } else {
                    if (data.cf_type == "date"){
                        // Hidden fields are stored as not required; min, max and validation stay
                        // 0, 0 and empty for dates.
                        val required = if (data.visible) {
                            data.required
                        } else {
                            0
                        }
                        createLeadDTO.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(0, data.cf_id, data.cf_key,
                                activity.customdate, data.cf_type, data.cf_name, required, 0, 0, "")
                        )
                    }
                }
                // Passes the field definitions and the stored values to the adapter so the row
                // shows the new date.
                activity.customFieldAdapter.updateList(activity.customFieldListData, createLeadDTO.custom_text_values)
            }
        val year = activity.cal.get(Calendar.YEAR)
        val month = activity.cal.get(Calendar.MONTH)
        val day = activity.cal.get(Calendar.DAY_OF_MONTH)
        // The picker starts on the shared activity.cal, so it shows the last day chosen in any
        // date field unless this field already has a value.
        val datePicker = DatePickerDialog(activity, R.style.DateTimePickerTheme,date,year,month,day)
        if (data.cf_type == "date"){
            val createLeadDTO = activity.createLeadDTO
            if (createLeadDTO.custom_text_values.any { it.cf_id == data.cf_id }) {
                val sentDataCustom = createLeadDTO.custom_text_values.firstOrNull { it.cf_id == data.cf_id }
                val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                // The stored value is parsed with the same pattern it was written with, and the
                // picker is moved to that day.
                val dates = sdf.parse(sentDataCustom?.value)
                activity.todayCal = Calendar.getInstance()
                activity.todayCal.time = dates
                datePicker.datePicker.updateDate(activity.todayCal.get(Calendar.YEAR), activity.todayCal.get(Calendar.MONTH),activity.todayCal.get(Calendar.DAY_OF_MONTH))
            }
        }
        // The neutral button skips the calendar and stores the current day through the same
        // update-or-add steps as the listener above.
        datePicker.setButton(DialogInterface.BUTTON_NEUTRAL, "Today"){
                dialog, which ->
            val dateFormat = "dd-MMM-yyyy"
            val sdf = SimpleDateFormat(dateFormat, Locale.US)
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            activity.cal.set(year, month, day)
            activity.customdate = sdf.format(activity.cal.time)
            val createLeadDTO = activity.createLeadDTO
            if (createLeadDTO.custom_text_values.any { it.cf_id == data.cf_id }) {
                for (sentData in createLeadDTO.custom_text_values) {
                    if (sentData.cf_id == data.cf_id) {
                        sentData.value = activity.customdate
                    }
                }
            } else {
                if (data.cf_type == "date"){
                    val required = if (data.visible) {
                        data.required
                    } else {
                        0
                    }
                    createLeadDTO.custom_text_values.add(
                        SentDataCustomForTextFieldDTO(0, data.cf_id, data.cf_key,
                            activity.customdate, data.cf_type, data.cf_name, required, 0, 0, "")
                    )
                }
            }
            activity.customFieldAdapter.updateList(activity.customFieldListData, createLeadDTO.custom_text_values)
        }
        // Days before the current moment are disabled, so the calendar allows only today or later.
        datePicker.datePicker.minDate = System.currentTimeMillis()
        datePicker.show()
    }

}
