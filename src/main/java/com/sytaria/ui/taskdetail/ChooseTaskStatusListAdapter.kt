/*
 * Shows status strings as radio-style rows and tracks one selected index. Each bind reloads the
 * holder's binding into a shared field, draws the row checked if its position equals the stored
 * index, and installs a click handler. That handler stores the new position, redraws every row,
 * then passes the row's string to the listener.
 */
package com.sytaria.ui.taskdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.databinding.TaskStausListBinding

class ChooseTaskStatusListAdapter(
    val mContext: Context,
    val list: List<String>,
    val selected: Int,
    var mOnclickListener: TaskStatusOnClickListeners
) : RecyclerView.Adapter<ChooseTaskStatusListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Rows are bound through this field, which each bind points at the holder's own row.
     */
    private var mtaskRecyclerViewBinding: TaskStausListBinding? = null
    /**
     * Index drawn as checked; it starts from the constructor value, so a value outside 0 until
     * list size leaves every row unchecked until a click.
     */
    private var mSelected: Int? = selected;

    interface TaskStatusOnClickListeners {
        fun onClick(notificationDetail: String)
    }

    fun setItemClickListener(clickListener: TaskStatusOnClickListeners) {
        mOnclickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mtaskRecyclerViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.task_staus_list, parent, false
        )
        val v: View? = mtaskRecyclerViewBinding?.root
        return ViewHolder(v as View)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val taskDetail = list[position]
        holder.setIsRecyclable(false)
        // Re-reads the binding from this holder's view, because the shared field may still point
        // at the row most recently created.
        mtaskRecyclerViewBinding = DataBindingUtil.getBinding(holder.itemView)
        mtaskRecyclerViewBinding?.title?.text = taskDetail
        // Default to unchecked so only the matching position ends up with the selected image.
        mtaskRecyclerViewBinding?.taskState?.setImageResource(R.drawable.radio_unselect)
        if (mSelected != null) {
            if (mSelected == position)
                mtaskRecyclerViewBinding?.taskState?.setImageResource(R.drawable.ic_radio_selected)
            else
                mtaskRecyclerViewBinding?.taskState?.setImageResource(R.drawable.radio_unselect)
        }
        // on click on item
        mtaskRecyclerViewBinding?.mainLayout?.setOnClickListener { view: View? ->
            mSelected = position
            // Redraws all rows so the previously checked row turns unchecked, before the listener
            // runs.
            notifyDataSetChanged()
            mOnclickListener?.onClick(taskDetail)
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so inflated rows are never reused for other positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
