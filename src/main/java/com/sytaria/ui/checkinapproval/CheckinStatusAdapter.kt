/*
 * Shows each CheckinStatusFilter as a labelled checkbox and keeps the checked codes in the
 * adapter's own list. After each change it hands that same list object, not a copy, to the
 * OnCheckinStatus callback. Codes found in statuMarked start checked when their row is bound. Taps
 * on the checkbox or on its label then add or remove a code, but the last checked code cannot be
 * cleared.
 */
package com.sytaria.ui.checkinapproval

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.ui.checkinapproval.model.CheckinStatusFilter
import java.util.ArrayList

class CheckinStatusAdapter(
    var context: Context,
    private val statuMarked: ArrayList<Int>,
    private val status: OnCheckinStatus?,
    data: ArrayList<CheckinStatusFilter>
) : RecyclerView.Adapter<CheckinStatusAdapter.ViewHolder>() {
    private val leadList: ArrayList<CheckinStatusFilter> =
        data
    private val list = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.reimbmt_status_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filter = leadList[position]
        // Rows are never recycled, and getItemViewType gives every position its own type, so each
        // holder and its listeners belong to one row.
        holder.setIsRecyclable(false)
        holder.label.text = filter.filter
        if (statuMarked.contains(filter.code)) {
            holder.value.isChecked = true
            if (!list.contains(filter.code)) {
                list.add(filter.code)
            }
            holder.value.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            // The callback runs during binding for every pre-marked row, so it may fire several
            // times as rows first appear.
            status?.CheckinStatus(list)
        } else {
            holder.value.isChecked = false
            holder.value.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
        }

        holder.value.setOnClickListener {
            // The CheckBox has already toggled itself before this listener runs, so isChecked
            // holds the new state.
            if (holder.value.isChecked) {
                list.add(filter.code)
                holder.value.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            } else {
                // At least one status must stay selected
                if (list.size <= 1) {
                    // If only one code is left, the box is turned back on and the list stays the
                    // same. For example, unchecking 3 when the list is [3] leaves [3].
                    holder.value.isChecked = true
                } else {
                    list.remove(filter.code)
                    holder.value.buttonTintList =
                        ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
                }
            }
            status?.CheckinStatus(list)
        }

        holder.label.setOnClickListener {
            // A label tap does not toggle the box, so here isChecked is still the old state and
            // the code sets the box by hand.
            if (holder.value.isChecked) {
                // At least one status must stay selected
                if (list.size <= 1) {
                    holder.value.isChecked = true
                } else {
                    holder.value.isChecked = false
                    list.remove(filter.code)
                    holder.value.buttonTintList =
                        ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
                }
            } else {
                holder.value.isChecked = true
                list.add(filter.code)
                holder.value.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            }
            status?.CheckinStatus(list)
        }
    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row a distinct view type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnCheckinStatus {
        fun CheckinStatus(positions: ArrayList<Int>)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.status_lable)
        val value: CheckBox = itemView.findViewById(R.id.select_status)

    }
}
