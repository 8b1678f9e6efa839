/*
 * Applies a date picked for the repeat end. It writes the day into the shared calEndDate, stores
 * it on the activity in the caller-supplied myFormat pattern, and shows it on screen as
 * dd-MMM-yyyy.
 */
package com.sytaria.ui.task

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class RepeatEndDateSetListener(private val calEndDate: Ref.ObjectRef<Calendar>, private val myFormat: String, private val activity: AddTaskActivity, private val repeatTaskEndDateTextView: Ref.ObjectRef<TextView>) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        calEndDate.element!!.set(Calendar.YEAR, year)
        calEndDate.element!!.set(Calendar.MONTH, monthOfYear)
        calEndDate.element!!.set(Calendar.DATE, dayOfMonth)
        var sdf = SimpleDateFormat(myFormat, Locale.US)
        val sdf2 = SimpleDateFormat("dd-MMM-yyyy", Locale.US)

        sdf = SimpleDateFormat(myFormat, Locale.US)
        activity.repeatTaskEndDate = sdf.format(calEndDate.element!!.time)

        repeatTaskEndDateTextView.element!!.text = sdf2.format(calEndDate.element!!.time)
        activity.binding.endDate.text = repeatTaskEndDateTextView.element!!.text.toString()
        // This assigns the same Calendar object, not a copy. Later changes to activity.myCalendar,
        // such as the one in StartDateClickListener, therefore also move calEndDate.
        activity.myCalendar = calEndDate.element!!
    }
}
