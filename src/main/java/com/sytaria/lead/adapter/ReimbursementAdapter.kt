/*
 * Shows ReimbmtItem rows in a RecyclerView with an optional selection mode, where each row has a
 * checkbox and the first row also has a select-all control. The selection state lives with the
 * caller. It passes in the selected reimbmt_id values and the select-all flag through
 * updateSelectedList, and switches the mode with showcheckbox; both calls rebind every row. Taps
 * on a row checkbox, taps on a row in selection mode and the first long press all send the row
 * position to the long-click listener, and the select-all controls send -1 or -2. The adapter
 * repaints the tapped checkbox at once but does not change the selected list itself.
 */
package com.sytaria.lead.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.data.model.ReimbmtItem
import com.sytaria.utils.CommonUtils

class ReimbursementAdapter(val mContext: Context, val list: List<ReimbmtItem>,selectedUserList: ArrayList<String>) :
    RecyclerView.Adapter<ReimbursementAdapter.ViewHolder>() {
    /**
     * Holds reimbmt_id values, which are matched against each row's reimbmt_id when binding;
     * updateSelectedList swaps this reference for the caller's list.
     */
    var selectedUsers = selectedUserList
    private var mOnclickListener: ReimbmtOnClickListeners? = null
    private var mOnLongclickListener: ReimbmtOnLongClickListeners? = null


    /**
     * Selection-mode flag: it shows the checkboxes and sends row taps to the long-click listener
     * instead of the click listener.
     */
    var ischeckbox = false
    var isselectAllCheck = false
    /**
     * Starts true and is set false after the first long press; nothing in this class sets it back,
     * so the caller must reset it before another long press can be reported.
     */
    var longpress = true
    fun setItemClickListener(clickListener: ReimbmtOnClickListeners) {
        mOnclickListener = clickListener
    }


    fun setItemLongClickListener(longClickListener: ReimbmtOnLongClickListeners) {
        mOnLongclickListener = longClickListener
    }


    /**
     * Ids equal positions, so an id tells nothing about which item sits there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and inflates one holder per row; 50 items means up to 50 types.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showcheckbox(ischeckbox: Boolean) {
        this.ischeckbox = ischeckbox
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedList(
        selectedUpdatedList : ArrayList<String>,
        isselectAllCheck: Boolean
    ) {
        // The new list and flag are only read on the next bind, so the notifyDataSetChanged call
        // is what makes them show.
        this.selectedUsers = selectedUpdatedList
        this.isselectAllCheck = isselectAllCheck
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.reimbmt_list_row, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]
        // Example: emp_id "E7" and user_name "Ann" show "E7 - Ann"; an empty emp_id shows only
        // "Ann".
        holder.userName.text = if (item.emp_id != "") item.emp_id + " - " + item.user_name else item.user_name
        if (ischeckbox) {
            holder.checkbox.visibility = View.VISIBLE
            // The select-all row is shown only above the first item
            if (position == 0) {
                holder.selectAll_Lay.visibility = View.VISIBLE
            } else {
                holder.selectAll_Lay.visibility = View.GONE
            }
        } else {
            holder.checkbox.visibility = View.GONE
            holder.selectAll_Lay.visibility = View.GONE
        }

        // Both branches set the checked state and the tint, so a rebind after updateSelectedList
        // overwrites whatever the user toggled on this row before.
        if (selectedUsers.contains(item.reimbmt_id)) {
            holder.checkbox.isChecked = true
            holder.checkbox.buttonTintList =
                ColorStateList.valueOf(
                    mContext.resources.getColor(
                        R.color.theme_blue
                    )
                )
        } else {
            holder.checkbox.isChecked = false
            holder.checkbox.buttonTintList =
                ColorStateList.valueOf(
                    mContext.resources.getColor(
                        R.color.checkbox_color
                    )
                )
        }

        // Every row sets the select-all checkbox, though it is visible only on row 0 in selection
        // mode.
        if (isselectAllCheck) {
            holder.select_all_checkbox.isChecked = true
            holder.select_all_checkbox.buttonTintList =
                ColorStateList.valueOf(
                    mContext.resources.getColor(
                        R.color.theme_blue
                    )
                )
        } else {
            holder.select_all_checkbox.isChecked = false
            holder.select_all_checkbox.buttonTintList =
                ColorStateList.valueOf(
                    mContext.resources.getColor(
                        R.color.checkbox_color
                    )
                )
        }

        holder.ID.text = item.reimbmt_id
        holder.date.text = item.last_updated_ts
        holder.amount.text = item.claimed_amt
        holder.status.text = item.reimbmt_status
        // The status type, not the status text, is passed with the view to
        // CommonUtils.setRemStatusColor.
        CommonUtils.setRemStatusColor(mContext, item.reimbmt_status_type, holder.status)

        // A CheckBox has already flipped isChecked when its click listener runs, so the branch
        // picks the tint for the new state. Both branches report the same position, so the
        // listener must work out from its own state whether this was a select or a deselect.
        holder.checkbox.setOnClickListener {

            if (holder.checkbox.isChecked) {
                holder.checkbox.buttonTintList = ColorStateList.valueOf(
                    mContext.resources.getColor(
                        R.color.theme_blue
                    )
                )
                mOnLongclickListener?.onLongClick(position)

            } else {
                holder.checkbox.buttonTintList = ColorStateList.valueOf(
                    mContext.resources.getColor(
                        R.color.checkbox_color
                    )
                )
                mOnLongclickListener?.onLongClick(position)
            }
        }
        // -1 tells the listener to select all, -2 to clear all
        holder.select_all_checkbox.setOnClickListener {
            if (holder.select_all_checkbox.isChecked) {
                isselectAllCheck = true
                holder.select_all_checkbox.buttonTintList =
                    ColorStateList.valueOf(
                        mContext.resources.getColor(
                            R.color.theme_blue
                        )
                    )
                mOnLongclickListener?.onLongClick(-1)
            } else {
                isselectAllCheck = false
                holder.select_all_checkbox.buttonTintList =
                    ColorStateList.valueOf(
                        mContext.resources.getColor(
                            R.color.checkbox_color
                        )
                    )
                mOnLongclickListener?.onLongClick(-2)
            }
        }
        // A tap on the surrounding layout does not toggle the checkbox by itself, so this handler
        // flips it by hand and sends the same -1 or -2 codes as a direct tap on the checkbox.
        holder.selectAll_Lay.setOnClickListener {
            if (holder.select_all_checkbox.isChecked) {
                holder.select_all_checkbox.isChecked = false
                holder.select_all_checkbox.buttonTintList =
                    ColorStateList.valueOf(
                        mContext.resources.getColor(
                            R.color.checkbox_color
                        )
                    )
                mOnLongclickListener?.onLongClick(-2)
                isselectAllCheck = false
            } else {
                isselectAllCheck = true
                holder.select_all_checkbox.isChecked = true
                holder.select_all_checkbox.buttonTintList =
                    ColorStateList.valueOf(
                        mContext.resources.getColor(
                            R.color.theme_blue
                        )
                    )
                mOnLongclickListener?.onLongClick(-1)
            }
        }
        // position is the value captured when this row was bound. In selection mode a row tap acts
        // like a tap on its checkbox; otherwise it goes to the click listener.
        holder.mainLayout.setOnClickListener {
            if (ischeckbox) {
                if (holder.checkbox.isChecked) {
                    holder.checkbox.isChecked = false
                    holder.checkbox.buttonTintList = ColorStateList.valueOf(
                        mContext.resources.getColor(
                            R.color.checkbox_color
                        )
                    )
                    mOnLongclickListener?.onLongClick(position)
                } else {
                    holder.checkbox.isChecked = true
                    holder.checkbox.buttonTintList = ColorStateList.valueOf(
                        mContext.resources.getColor(
                            R.color.theme_blue
                        )
                    )
                    mOnLongclickListener?.onLongClick(position)
                }
            } else {
                mOnclickListener?.onClick(position)
            }
        }

        // Only the first long press enters selection mode
        holder.mainLayout.setOnLongClickListener {

            if (longpress) {

                mOnLongclickListener?.onLongClick(position)



                longpress = false

            }
            // Returning true consumes the long press even when longpress is false, so no click
            // follows a long press.
            true
        }

    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the row views once per holder, which here means once per row, since each holder
     * serves a single position.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userName: TextView = itemView.findViewById((R.id.userName))
        val ID: TextView = itemView.findViewById((R.id.ID))
        val date: TextView = itemView.findViewById((R.id.date))
        val status: TextView = itemView.findViewById((R.id.status))
        val amount: TextView = itemView.findViewById((R.id.amount))
        val mainLayout: LinearLayout = itemView.findViewById((R.id.mainLayout))
        val selectAll_Lay: LinearLayout = itemView.findViewById(R.id.select_all_layout)
        val select_all_checkbox: CheckBox = itemView.findViewById(R.id.select_all_checkbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)

    }



}
