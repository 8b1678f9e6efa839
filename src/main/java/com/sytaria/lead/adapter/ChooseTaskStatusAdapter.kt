/*
 * Shows a list of Status items as radio-style rows and lets the user pick one. The chosen index is
 * kept in MNActivity.selectedStatusPosition, which lives outside the adapter. A row tap writes
 * that index, redraws every row with notifyDataSetChanged, then passes the index to the
 * TaskOnClickListeners given to setItemClickListener. Rows are inflated with data binding in
 * onCreateViewHolder, and onBindViewHolder reads the binding back from the item view.
 */
package com.sytaria.lead.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.data.model.Status
import com.sytaria.databinding.TaskStausListBinding
import com.sytaria.ui.meetingnotes.MNActivity

class ChooseTaskStatusAdapter(val mContext: Context, val list: List<Status>) :
    RecyclerView.Adapter<ChooseTaskStatusAdapter.ViewHolder>() {

    private var mOnclickListener: TaskOnClickListeners? = null
    private var mSelected: Int? = null
    /**
     * Until a listener is set, a row tap neither changes the selection nor reports anything.
     */
    fun setItemClickListener(clickListener: TaskOnClickListeners) {
        this.mOnclickListener = clickListener
    }

    private var mtaskRecyclerViewBinding: TaskStausListBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        mtaskRecyclerViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.task_staus_list, parent, false)
        val view = mtaskRecyclerViewBinding!!.root
        return ViewHolder(view)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]
        // Marks the holder as not recyclable, so RecyclerView does not put this row's view back
        // into its pool for another position.
        holder.setIsRecyclable(false)
        DataBindingUtil.getBinding<TaskStausListBinding>(holder.itemView)?.let {
            it.title.text = item.task_status_title
            it.dateTime.text = item.task_status_title
            it.taskState.setImageResource(R.drawable.radio_unselect)

            // Only the row whose index equals the shared selection shows the filled radio; while
            // the selection is null, every row shows the empty one.
            if (MNActivity.selectedStatusPosition != null && MNActivity.selectedStatusPosition == position) {
                it.taskState.setImageResource(R.drawable.ic_radio_selected)
            } else {
                it.taskState.setImageResource(R.drawable.radio_unselect)
            }
            it.mainLayout.setOnClickListener {
                if (mOnclickListener != null) {
                    // Tapping row 2 sets the selection to 2, and the full refresh rebinds all
                    // rows, so row 2 turns selected and the rest turn unselected before the
                    // listener receives 2.
                    MNActivity.selectedStatusPosition = position
                    notifyDataSetChanged()
                    mOnclickListener?.onClick(position)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so no holder is shared between
     * positions; onCreateViewHolder ignores the type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
