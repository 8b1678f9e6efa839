/*
 * Displays check-in records in a RecyclerView, one row per Checkins item. onCreateViewHolder
 * inflates the data-bound row layout, and onBindViewHolder fetches that binding again from the row
 * view. It then fills in the status, the check-in and check-out labels and dates, the employee
 * line, and the approve and reject buttons. Taps are passed to the listener given to
 * setItemClickListener, along with the row position and that item's CheckinDetails.
 */
package com.sytaria.ui.checkinapproval.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.databinding.CheckinApprovalListRowBinding
import com.sytaria.ui.checkinapproval.model.Checkins

class CheckInApprovalAdapter(
    val mContext: Context,
    val list: List<Checkins>
) : RecyclerView.Adapter<CheckInApprovalAdapter.ViewHolder>() {

    /**
     * Set by each onCreateViewHolder and read only there to return the new row's root; binding
     * reads the holder's own binding from its view instead.
     */
    private var checkininRecyclerViewBinding: CheckinApprovalListRowBinding? = null
    private var mOnclickListener: CheckinApprovalOnClickListeners? = null


    /**
     * Until this is called, taps are silently dropped, because every handler calls the listener
     * through a safe call.
     */
    fun setItemClickListener(mOnclickListener: CheckinApprovalOnClickListeners) {
        this.mOnclickListener = mOnclickListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        checkininRecyclerViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.checkin_approval_list_row,
            parent, false
        )

        // The !! holds because the inflate call just above assigned the field.
        return ViewHolder(checkininRecyclerViewBinding!!.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val checkins = list[position]
        // Rows are not recycled; the binding filled below is the one attached to this holder's row
        val checkininRecyclerViewBinding =
            DataBindingUtil.getBinding<CheckinApprovalListRowBinding>(holder.itemView)
        holder.setIsRecyclable(false)
        // For check-in and check-out, the text part fills the label and the value part fills the
        // date.
        checkininRecyclerViewBinding?.status?.text = checkins.checkinDetails.status.value
        checkininRecyclerViewBinding?.checkIn?.text =
            checkins.checkinDetails.checkedIn.text
        checkininRecyclerViewBinding?.checkOut?.text =
            checkins.checkinDetails.checkedOut.text
        checkininRecyclerViewBinding?.checkInDate?.text =
            checkins.checkinDetails.checkedIn.value
        checkininRecyclerViewBinding?.checkOutDate?.text =
            checkins.checkinDetails.checkedOut.value
        checkininRecyclerViewBinding?.checkOutDate?.text =
            checkins.checkinDetails.checkedOut.value
        // Joins id and name; for example, emp_id E12 and name Ann give "E12 - Ann".
        checkininRecyclerViewBinding?.ID?.text = checkins.checkinDetails.userDetails.emp_id + " - " +
              checkins.checkinDetails.userDetails.name


        // Color.parseColor throws IllegalArgumentException if status.color is not a colour string
        // it accepts, such as #RRGGBB.
        checkininRecyclerViewBinding?.status?.setTextColor(Color.parseColor(checkins.checkinDetails.status.color))
                // Only show == 1 makes the button visible with its text; any other value, such as
                // 0, sets it GONE so it takes no space.
                if (checkins.checkinDetails.actions.approve.show == 1) {
                    checkininRecyclerViewBinding?.approve?.text =checkins.checkinDetails.actions.approve.text
                    checkininRecyclerViewBinding?.approve?.visibility = View.VISIBLE
                } else {
                    checkininRecyclerViewBinding?.approve?.visibility = View.GONE
                }


                if (checkins.checkinDetails.actions.reject.show == 1) {
                    checkininRecyclerViewBinding?.reject?.text =checkins.checkinDetails.actions.reject.text
                    checkininRecyclerViewBinding?.reject?.visibility = View.VISIBLE
                } else {
                    checkininRecyclerViewBinding?.reject?.visibility = View.GONE
                }



        // Each lambda captures position as it was at bind time.
        checkininRecyclerViewBinding?.mainLayout?.setOnClickListener {
            // A tap on the row body reports onClick, while the approve, reject and edit buttons
            // each report their own callback with the same arguments.
            mOnclickListener?.onClick(position, checkins.checkinDetails)
        }


        checkininRecyclerViewBinding?.reject?.setOnClickListener {
            mOnclickListener?.onClickReject(position, checkins.checkinDetails)
        }

        checkininRecyclerViewBinding?.approve?.setOnClickListener {
            mOnclickListener?.onClickApprove(position, checkins.checkinDetails)
        }

        checkininRecyclerViewBinding?.edit?.visibility = View.GONE
        checkininRecyclerViewBinding?.edit?.setOnClickListener {
            mOnclickListener?.onClickEdit(position, checkins.checkinDetails)
        }
    }

    /**
     * One row per list element, so an empty list shows no rows.
     */
    override fun getItemCount() = list.size

}
