/*
 * Reacts to the repeat mode spinner in the repeat dialog: position 0 hides the day area, 1 shows
 * the weekday row and 2 shows the month spinner. For the weekly case it also makes sure at least
 * one weekday is chosen, falling back to the start date's weekday, and highlights each chosen day.
 * The dialog and the seven weekday TextViews come in through Ref holders, so they are read at
 * selection time. The chosen days live in activity.weekDaySelection as strings from "0" (Sunday)
 * to "6" (Saturday).
 */
package com.sytaria.ui.task

import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.sytaria.R
import com.sytaria.ui.task.model.JavaUtils
import java.util.Calendar
import kotlin.jvm.internal.Ref

class RepeatModeItemSelectedListener(private val activity: AddTaskActivity, private val dialog: Ref.ObjectRef<Dialog>, private val sunday: Ref.ObjectRef<TextView>, private val monday: Ref.ObjectRef<TextView>, private val tuesday: Ref.ObjectRef<TextView>, private val wednesday: Ref.ObjectRef<TextView>, private val thursday: Ref.ObjectRef<TextView>, private val friday: Ref.ObjectRef<TextView>, private val saturday: Ref.ObjectRef<TextView>) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // refreshWeekdays runs on every selection except one case: the stored repeat_mode is "2"
        // and the weekly position 1 is picked.
        if (activity.repeatDTO.repeat_mode != "2" || position != 1)
            activity.refreshWeekdays()
        // Positions other than 0, 1 and 2 change no views.
        when (position) {
            // Position 0 hides the whole day area, so neither the weekdays nor the month spinner
            // show.
            0 -> dialog.element!!.findViewById<View>(R.id.repeat_day_lay).visibility = View.GONE

            1 -> {
                // It will have to be repeated weekly.
                dialog.element!!.findViewById<View>(R.id.repeat_day_lay).visibility = View.VISIBLE
                dialog.element!!.findViewById<View>(R.id.week_lay).visibility = View.VISIBLE
                dialog.element!!.findViewById<View>(R.id.month_spinner).visibility = View.GONE
                dialog.element!!.findViewById<View>(R.id.month_spinner_img).visibility = View.GONE
                // Only an empty selection gets a default, so days already chosen are kept.
                if (activity.weekDaySelection != null && activity.weekDaySelection.size == 0) {

                    // Default to the weekday of the start date (0 = Sunday)
                    activity.weekDaySelection.add((JavaUtils.toCalendarViewFormat(activity.binding.startDate.text.toString())[Calendar.DAY_OF_WEEK] - 1).toString())

                }
                // This loop only applies the selected look (circle_bg background, white text).
                // Codes outside "0" to "6" match no branch and are skipped.
                for (day in activity.weekDaySelection) {
                    when (day) {
                        "0" -> {
                            sunday.element!!.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.circle_bg))
                            sunday.element!!.setTextColor(activity.resources.getColor(R.color.white))
                        }
                        "1" -> {
                            monday.element!!.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.circle_bg))
                            monday.element!!.setTextColor(activity.resources.getColor(R.color.white))
                        }
                        "2" -> {
                            tuesday.element!!.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.circle_bg))
                            tuesday.element!!.setTextColor(activity.resources.getColor(R.color.white))
                        }
                        "3" -> {
                            wednesday.element!!.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.circle_bg))
                            wednesday.element!!.setTextColor(activity.resources.getColor(R.color.white))
                        }
                        "4" -> {
                            thursday.element!!.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.circle_bg))
                            thursday.element!!.setTextColor(activity.resources.getColor(R.color.white))
                        }
                        "5" -> {
                            friday.element!!.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.circle_bg))
                            friday.element!!.setTextColor(activity.resources.getColor(R.color.white))
                        }
                        "6" -> {
                            saturday.element!!.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.circle_bg))
                            saturday.element!!.setTextColor(activity.resources.getColor(R.color.white))
                        }
                    }
                }
            }

            2 -> {
                // Its has to be a monthly repetition.
                dialog.element!!.findViewById<View>(R.id.repeat_day_lay).visibility = View.VISIBLE
                // Monthly mode swaps the weekday row for the month spinner and its icon, the
                // reverse of position 1.
                dialog.element!!.findViewById<View>(R.id.week_lay).visibility = View.GONE
                dialog.element!!.findViewById<View>(R.id.month_spinner).visibility = View.VISIBLE
                dialog.element!!.findViewById<View>(R.id.month_spinner_img).visibility = View.VISIBLE
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
