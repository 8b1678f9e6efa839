/*
 * Displays task status updates, one row each, with the updater's image, status text, name, time
 * and an icon chosen from a numeric status type. onBindViewHolder loads the row's binding from the
 * holder's view into one shared field, fills the row, then calls imageViewSet, which writes
 * through that same field. imageViewSet must therefore run after that reassignment within the same
 * bind.
 */
package com.sytaria.ui.taskdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sytaria.R
import com.sytaria.data.model.updatedStatusList
import com.sytaria.databinding.TaskStatusUpdateRowBinding

class TaskStatusUpdateAdapter(
    val context: Context,
    val list: List<updatedStatusList>
) : RecyclerView.Adapter<TaskStatusUpdateAdapter.ViewHolder>(){

    /**
     * Holds the binding of the row being bound (set from the holder at each bind);
     * onBindViewHolder writes through it.
     */
    private var mtaskRecyclerViewBinding: TaskStatusUpdateRowBinding? = null
    private var mOnclickListener: TaskDetailMeetingNotesOnClickListeners? = null

    fun setItemClickListener(clickListener: TaskDetailMeetingNotesOnClickListeners){
        this.mOnclickListener = clickListener
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mtaskRecyclerViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.task_status_update_row, parent, false
        )
        return ViewHolder(mtaskRecyclerViewBinding!!.root)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val updatedstatuslist = list.get(position)
        holder.setIsRecyclable(false)
        // Reading the binding back from this holder's view is needed because the shared field may
        // still point at whichever row was created or bound last.
        mtaskRecyclerViewBinding = DataBindingUtil.getBinding(holder.itemView)

        // The last row hides its bottom line: with 3 items, position 2 gives 3 == 3 and hides it,
        // while positions 0 and 1 show it.
        if (list.size == position + 1){
            mtaskRecyclerViewBinding?.bottomLine?.visibility = View.GONE
        }else{
            mtaskRecyclerViewBinding?.bottomLine?.visibility = View.VISIBLE
        }

        // Shows user_default until the updater image loads, cropped to fill the view.
        Glide.with(context)
            .load(updatedstatuslist.updated_img)
            .centerCrop()
            .placeholder(R.drawable.user_default)
            .into(mtaskRecyclerViewBinding!!.statusUpdatedByImage)

        mtaskRecyclerViewBinding?.status?.text = updatedstatuslist.task_status
        mtaskRecyclerViewBinding?.statusUpdatedBy?.text = updatedstatuslist.updated_by
        mtaskRecyclerViewBinding?.statusUpdatedDateTime?.text = updatedstatuslist.updated_time
        imageViewSet(updatedstatuslist.task_status_type)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    private fun imageViewSet(imageType: Int) {

        // Codes 1 to 4 and 6 each get their own icon; any other value, such as 5 or 0, shows the
        // overdue icon.
        when(imageType){
            1 -> mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_task_view_upcomming)
            2 -> mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_taskview_pending_icon)
            3 -> mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_taskview_completion_icon)
            4 -> mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_taskview_posponed_icon)
            6 -> mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_meeting_notes_checkin)
            else -> mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_taskview_overdue_icon)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a holder made for one position
     * is never bound to another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
