/*
 * Lists the people assigned to a task, each with a Glide-loaded photo, a name and a phone number.
 * A tap on the photo or the call button starts a call through CommonUtils.callFeature. For the row
 * whose id matches user_id, the call button is hidden and both taps do nothing. One binding field
 * is shared across rows, so each bind re-fetches the holder's own binding before it touches views.
 */
package com.sytaria.lead.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sytaria.R
import com.sytaria.data.model.AssignedTo
import com.sytaria.databinding.TaskDetailAssignedToRowBinding
import com.sytaria.ui.taskdetail.TaskDetailMeetingNotesOnClickListeners
import com.sytaria.utils.CommonUtils

class TaskDetailAssignedToAdapter(
    val activity: Activity,
    val context: Context,
    val list: List<AssignedTo>,
    val user_id: String
) : RecyclerView.Adapter<TaskDetailAssignedToAdapter.ViewHolder>() {

    private var mAssignToRecyclerViewBinding: TaskDetailAssignedToRowBinding? = null

    private var mOnclickListener: TaskDetailMeetingNotesOnClickListeners? = null

    fun setItemClickListener(clickListener: TaskDetailMeetingNotesOnClickListeners) {
        this.mOnclickListener = clickListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mAssignToRecyclerViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.task_detail_assigned_to_row, parent, false
        )

        return ViewHolder(mAssignToRecyclerViewBinding!!.root)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val assignedTo = list[position]

        // A bind need not follow its own onCreateViewHolder (prefetch, rebind), so the shared
        // binding field is first pointed at this holder's row.
        mAssignToRecyclerViewBinding = DataBindingUtil.getBinding(holder.itemView)
        // The call button is only ever hidden, never shown again. Holders kept out of recycling
        // therefore never carry a hidden button into another person's row.
        holder.setIsRecyclable(false)

        // Ids are compared as strings, so a numeric id 42 matches a user_id of "42".
        if ((user_id.toString()).equals(assignedTo.id.toString()))
            mAssignToRecyclerViewBinding?.assignedToCall?.visibility = View.GONE

        // The image view is force-unwrapped, so the row layout must contain assignToImage;
        // user_default shows until the photo loads.
        Glide.with(context)
            .load(assignedTo.image)
            .centerCrop()
            .placeholder(R.drawable.user_default)
            .into((mAssignToRecyclerViewBinding?.assignToImage)!!)
        mAssignToRecyclerViewBinding?.assignedTo?.setText(assignedTo.text)
        mAssignToRecyclerViewBinding?.assignToPhone?.setText(assignedTo.phone)

        mAssignToRecyclerViewBinding?.assignToImageLayout?.setOnClickListener(View.OnClickListener {

            if (!(user_id.toString()).equals(assignedTo.id.toString()))
                CommonUtils.callFeature(activity, assignedTo.phone, assignedTo.text)

        })

        mAssignToRecyclerViewBinding?.assignedToCall?.setOnClickListener(View.OnClickListener {

            if (!(user_id.toString()).equals(assignedTo.id.toString()))
                CommonUtils.callFeature(activity, assignedTo.phone, assignedTo.text)
        })
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so holders are never shared
     * between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
