/*
 * Opens a date picker for the repeat end date, starting on the day held in calEndDate and
 * reporting the choice to RepeatEndDateSetListener.
 */
package com.sytaria.ui.task

import android.app.DatePickerDialog
import android.view.View
import com.sytaria.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class RepeatEndDateClickListener(val activity: AddTaskActivity, val dateSetListener: RepeatEndDateSetListener, val calEndDate: Ref.ObjectRef<Calendar>) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = DatePickerDialog(
                activity, R.style.DateTimePickerTheme, dateSetListener,
                calEndDate.element!!.get(Calendar.YEAR),
                calEndDate.element!!.get(Calendar.MONTH),
                calEndDate.element!!.get(Calendar.DATE))

        // The end date cannot be before the start date
        val df = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        // The start date field's text must be in dd-MMM-yyyy with English month names, because
        // both this parse and the picker's lower bound depend on it.
        val convertedDate = df.parse(activity.binding.startDate.text.toString())
        dialog.datePicker.minDate = convertedDate.time
        dialog.setTitle("")

        dialog.show()

    }
}
