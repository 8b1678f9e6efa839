/*
 * Shows a horizontal-style run of date cards built from KMClaimActivity.CalendarDateModel entries.
 * setData copies the given entries into the adapter's own list and redraws every row. Each bind
 * styles the card from the model's selected flag, then dims and disables it from the blocked flag.
 * A click on the card passes the model and its current adapter position to the listener supplied
 * to the constructor.
 */
package com.sytaria.ui.meetingnotes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.ui.reimbursement.KMClaimActivity

class KMCalendarAdapter(private val listener: (KMClaimActivity.CalendarDateModel, Int) -> Unit) :
    RecyclerView.Adapter<KMCalendarAdapter.MyViewHolder>() {
    /**
     * Backing list for the rows; only setData changes its contents.
     */
    private val list = ArrayList<KMClaimActivity.CalendarDateModel>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.date_card_view_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Clearing and then adding copies the entries into the adapter's own ArrayList, so later adds
     * or removes on the caller's list don't show until setData is called again;
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun setData(calendarList: ArrayList<KMClaimActivity.CalendarDateModel>) {
        list.clear()
        list.addAll(calendarList)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up on each bind because the holder caches none. Both branches of each
         * if set every property, because a recycled holder still carries the previous item's
         * colors, background, alpha and enabled state.
         */
        fun bind(calendarDateModel: KMClaimActivity.CalendarDateModel) {
            val tvCalendarMonth: TextView = itemView.findViewById(R.id.tv_calendar_month)
            val tvCalendarDate: TextView = itemView.findViewById(R.id.tv_calendar_date)
            val tvCardCalendar: LinearLayout = itemView.findViewById(R.id.card_calendar)
            if (calendarDateModel.isDateSelected) {
                tvCalendarMonth.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                tvCalendarDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                tvCardCalendar.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.rounded_bg_date_select)
            } else {
                tvCalendarMonth.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_color
                    )
                )
                tvCalendarDate.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_color
                    )
                )
                tvCardCalendar.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.white_rounded_corners)
            }

            // A blocked date is drawn at half opacity and disabled, and a disabled View does not
            // fire the click listener set below, so blocked dates can't be picked.
            if (calendarDateModel.isBlockDate) {
                tvCardCalendar.alpha = 0.5f
                tvCardCalendar.isEnabled = false
            } else {
                tvCardCalendar.alpha = 1.0f
                tvCardCalendar.isEnabled = true
            }

            tvCalendarMonth.text = calendarDateModel.getCalendarMonth()
            tvCalendarDate.text = calendarDateModel.getCalendarDate()
            // adapterPosition is read when the click happens, not at bind time, so it follows
            // moves; it can be RecyclerView.NO_POSITION (-1) if the item was just removed.
            tvCardCalendar.setOnClickListener {
                listener.invoke(calendarDateModel, adapterPosition)
            }
        }

    }
}
