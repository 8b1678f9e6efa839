/*
 * Keeps the reminder unit spinner's labels in step with the number typed into the interval field.
 * On every change it clears the shared intervals list and refills it with singular or plural unit
 * names. It then puts a fresh ArrayAdapter on the shared spinner and reselects the position held
 * in key, which ReminderFrequencySelectedListener keeps up to date.
 */
package com.sytaria.ui.task

import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.sytaria.R
import kotlin.jvm.internal.Ref

class ReminderIntervalTextWatcher(private val intervals: Ref.ObjectRef<ArrayList<String>>, private val activity: AddTaskActivity, private val reminderIntervalSelectionSpinner: Ref.ObjectRef<Spinner>, private val key: Ref.IntRef) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Singular unit names for a value below 2, plural otherwise
        if (s.toString().length > 0 && s.toString().toInt() < 2) {
            intervals.element!!.clear()
            intervals.element!!.add("minute")
            intervals.element!!.add("hour")
            val timeIntervalAdapter = ArrayAdapter<String>(activity, R.layout.row_spinner_customer_history, intervals.element as ArrayList<String>)
            timeIntervalAdapter.setDropDownViewResource(R.layout.row_spinner_customer_history)
            reminderIntervalSelectionSpinner.element!!.setAdapter(timeIntervalAdapter)
            // A new adapter replaces the spinner's items, so the stored key is set again to keep
            // the same unit chosen.
            reminderIntervalSelectionSpinner.element!!.setSelection(key.element)
        } else {
            intervals.element!!.clear()
            intervals.element!!.add("minutes")
            intervals.element!!.add("hours")
            val timeIntervalAdapter = ArrayAdapter<String>(activity, R.layout.row_spinner_customer_history, intervals.element as ArrayList<String>)
            timeIntervalAdapter.setDropDownViewResource(R.layout.row_spinner_customer_history)
            reminderIntervalSelectionSpinner.element!!.setAdapter(timeIntervalAdapter)
            reminderIntervalSelectionSpinner.element!!.setSelection(key.element)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
