/*
 * Opens the start date picker. The dialog reports to the listener held in the Ref at click time,
 * opens on the date currently shown in the start date field and blocks past days.
 */
package com.sytaria.ui.task

import android.app.DatePickerDialog
import android.view.View
import com.sytaria.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class StartDateClickListener(private val activity: AddTaskActivity, private val startDatePickerListener: Ref.ObjectRef<DatePickerDialog.OnDateSetListener>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = DatePickerDialog(
                activity, R.style.DateTimePickerTheme, startDatePickerListener.element,
                activity.myCalendar.get(Calendar.YEAR),
                activity.myCalendar.get(Calendar.MONTH),
                activity.myCalendar.get(Calendar.DATE))

        // Show the currently entered start date in the picker
        val df = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        val convertedDate = df.parse(activity.binding.startDate.text.toString())
        // myCalendar is overwritten here after the dialog was built from its old value, which is
        // why updateDate follows. The field text must be dd-MMM-yyyy with English month names.
        activity.myCalendar.time = convertedDate

        dialog.updateDate(activity.myCalendar.get(Calendar.YEAR), activity.myCalendar.get(Calendar.MONTH), activity.myCalendar.get(Calendar.DATE))

        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.setTitle("")

        dialog.show()
    }
}
