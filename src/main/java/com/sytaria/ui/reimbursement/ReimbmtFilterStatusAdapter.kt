/*
 * Shows reimbursement statuses as checkable rows and keeps the selected status types in the
 * adapter's own list, which it reports to OnReimbmtStatus. Rows whose type is in statuMarked bind
 * as checked and add that type to the list. After that, clicks on the checkbox or the label add
 * and remove types. Both click paths refuse to clear the last selected type.
 */
package com.sytaria.ui.reimbursement

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.data.model.ReimbmtStatusList

class ReimbmtFilterStatusAdapter(
    context: Context, statuMarked: ArrayList<Int>, status: OnReimbmtStatus?,
    data: ArrayList<ReimbmtStatusList>
) :
    RecyclerView.Adapter<ReimbmtFilterStatusAdapter.ViewHolder>() {

    var context: Context = context;
    private var leadList: ArrayList<ReimbmtStatusList> = data;
    /**
     * Starts empty and is filled only by binds of marked rows and by clicks. This same object is
     * what the callback receives.
     */
    private var list: ArrayList<Int> = ArrayList<Int>();
    /**
     * Read only during binding, to decide a row's initial check state.
     */
    private var statuMarked: ArrayList<Int> = statuMarked;
    private var status: OnReimbmtStatus? = status;

interface OnReimbmtStatus {
        fun ReimbmtStatus(positions: ArrayList<Int>)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Status title and its checkbox
        val label = itemView.findViewById<TextView>(R.id.status_lable)
        val value = itemView.findViewById<CheckBox>(R.id.select_status)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReimbmtFilterStatusAdapter.ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.reimbmt_status_layout,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReimbmtFilterStatusAdapter.ViewHolder, position: Int) {

        val list = leadList[position]
        // This holder is never recycled for another position, so each row keeps its own views and
        // listeners.
        holder.setIsRecyclable(false)

        holder.label.text = list.reimbmt_status_title;
        if (statuMarked.contains(list.reimbmt_status_type)) {
            holder.value.isChecked = true
            // A bind of a marked row adds its type once and reports the list.
            if (!this.list.contains(list.reimbmt_status_type)) this.list.add(list.reimbmt_status_type);
            holder.value.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.theme_blue)))
            status?.ReimbmtStatus(this.list)
        } else {
            holder.value.isChecked = false
            holder.value.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.checkbox_color)))
        }

        // The box has already toggled when this runs. Unchecking with one or no types selected
        // re-checks the box instead: with list [2], tapping 2 off leaves it checked and still
        // reports [2].
        holder.value.setOnClickListener {
            if (holder.value.isChecked) {
                this.list.add(list.reimbmt_status_type);
                holder.value.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.theme_blue)))
            } else {
                // Keep at least one status selected
                if (this.list.size<=1){
                    holder.value.isChecked =true
                }else{
                    this.list.remove(list.reimbmt_status_type);
                    holder.value.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.checkbox_color)))
                }
            }
            status?.ReimbmtStatus(this.list)
        }

        // A tap on the label does not toggle the box, so this handler flips it, again keeping at
        // least one type.
        holder.label.setOnClickListener {
            if (holder.value.isChecked) {
                if (this.list.size<=1){
                    holder.value.isChecked =true
                }else{
                    holder.value.isChecked=false;
                    this.list.remove(list.reimbmt_status_type);
                    holder.value.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.checkbox_color)))
                }
            } else {
                holder.value.isChecked=true;
                this.list.add(list.reimbmt_status_type);
                holder.value.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.theme_blue)))
            }
            status?.ReimbmtStatus(this.list)
        }

    }

    override fun getItemCount() = leadList.size

    /**
     * Using the position as the view type gives every row its own type, so RecyclerView never
     * shares pooled holders between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {

        return position.toLong()
    }
}
