/*
 * Maps the reminder unit spinner's selection onto the task being edited: position 0 stores
 * "minutes" and 1 stores "hours" in task_reminder_freq. The position is kept in the shared key so
 * ReminderIntervalTextWatcher can reselect it.
 */
package com.sytaria.ui.task

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class ReminderFrequencySelectedListener(private val activity: AddTaskActivity, private val key: Ref.IntRef) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Any other position changes neither the task nor key.
        when (position) {
            0 -> {
                activity.task.task_reminder_freq = "minutes"
                key.element = position
            }

            1 -> {
                activity.task.task_reminder_freq = "hours"
                key.element = position
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // spinner has nothing selected
    }
}
