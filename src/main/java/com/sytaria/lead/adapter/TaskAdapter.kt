/*
 * Shows a day's tasks as one RecyclerView list that mixes section titles, task cards and a no-task
 * placeholder row. getItemViewType maps each Task's task_view_type to a row kind.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and fills
 * it from the same Task. Tapping a task card checks connectivity and the stored user's TaskView
 * permission before it opens TaskDetailActivity with the adapter's date. The constructor's context
 * is shared by every row for resources, starting activities and the offline message.
 */
package com.sytaria.lead.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.Task
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.TaskListType1Binding
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.task.TaskOnClickListeners
import com.sytaria.ui.taskdetail.TaskDetailActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextView
import com.sytaria.utils.customviews.MyTextViewSemiBold

import java.util.ArrayList

/**
 * list is read by position and never copied here, so any change to it must be followed by a notify
 * call.
 */
class TaskAdapter(val list: ArrayList<Task>, context: Context, date: String) :
    RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    var mOnclickListener: TaskOnClickListeners? = null

    private var mtaskRecyclerViewBinding: TaskListType1Binding? = null

    var mContext: Context? = context

    /**
     * Title and placeholder rows ignore this value; each task card forwards it as the SelectedDate
     * extra.
     */
    var date: String? = date

    fun setItemClickListener(clickListener: TaskOnClickListeners) {
        this.mOnclickListener = clickListener
    }


    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TitleViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bindView(task: Task, mContext: Context?, position: Int) {
            // Title rows after the first get a top gap of the _17sdp dimension to set sections
            // apart, and the context must be non-null for that lookup.
            if (position != 0) {
                itemView.findViewById<MyTextViewSemiBold>(R.id.title)
                    .setPadding(
                        0,
                        mContext?.resources?.getDimension(R.dimen._17sdp)!!.toInt(),
                        0,
                        0
                    )
            } else {
                // The reset is needed because a holder that showed a later title can be reused at
                // position 0.
                itemView.findViewById<MyTextViewSemiBold>(R.id.title)
                    .setPadding(0, 0, 0, 0)
            }
            itemView.findViewById<MyTextViewSemiBold>(R.id.title)
                .setText(task.task_header_title)
        }


    }

    class TaskItemViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bindView(task: Task, mContext: Context?, date: String?) {
            itemView.findViewById<MyTextViewSemiBold>(R.id.taskTitle).text = task.task_list_title
            itemView.findViewById<MyTextViewSemiBold>(R.id.taskDate).text = task.start_date
            itemView.findViewById<MyTextView>(R.id.taskTime).text = task.start_time
            itemView.findViewById<MyTextView>(R.id.location).text = task.location_name
            itemView.findViewById<MyTextViewSemiBold>(R.id.status).text =
                task.task_status_title
            // One assignee shows assigned_user_name; any other count, including zero, shows the
            // number instead, so three assignees give "3 Assigned".
            if (task.assigned_to.size == 1) {
                itemView.findViewById<MyTextView>(R.id.assingedTo).text =
                    task.assigned_user_name
            } else {
                itemView.findViewById<MyTextView>(R.id.assingedTo).text =
                    task.assigned_to.size.toString() + " Assigned"
            }

            itemView.findViewById<ConstraintLayout>(R.id.layout).setOnClickListener {
                // When offline, the tap shows MapsActivity's message instead, which requires the
                // adapter's context to be a MapsActivity.
                if (InternetConnectionReceiver.isConnected()) {
                    // The user is read from the user_data preference and parsed with Gson on every
                    // tap rather than once per bind; the parse must yield a UserDetails for the
                    // permission check below.
                    val userDetails =
                        GsonBuilder().create().fromJson(
                            "" + getValue(
                                PreferenceHelper(BaseApplication.getBaseApplication()),
                                "user_data",
                                ""
                            ), UserDetails::class.java
                        )

                    val permission = CommonUtils.checkPermission("TaskView", userDetails!!)

                    // Only a permission value of 1 opens the detail screen. leadActivityId is sent
                    // as a String, so the receiver must read it with getStringExtra.
                    if (permission.value == 1) {
                        val intent = Intent(mContext, TaskDetailActivity::class.java)
                        intent.putExtra("leadActivityId", task.lead_activity_id.toString())
                        intent.putExtra("SelectedDate", date)
                        mContext?.startActivity(intent)

                    } else {
                        CommonUtils.openNoPermission(mContext!!, permission.errorMessage)
                    }
                } else {
                    (mContext as MapsActivity).showMessage(false)
                }
            }

            // The colour string goes through Color.parseColor, so it needs a form such as #RRGGBB.
            // Both the side marker and the status label backgrounds must be GradientDrawables and
            // get the same tint. With a null colour, neither background is touched.
            if (task.task_status_color != null) {
                val drawable = itemView.findViewById<View>(R.id.viewStatus)
                    .background.current as GradientDrawable
                val color = Color.parseColor(task.task_status_color)
                drawable.setColor(color)

                val drawableStatus = itemView.findViewById<MyTextViewSemiBold>(R.id.status)
                    .background.current as GradientDrawable
                drawableStatus.setColor(color)
            }

        }
    }

    class NoTaskViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The placeholder reuses task_header_title as its message and, unlike task cards, parses
         * task_status_color without a null check, so that field must be set for these rows.
         */
        fun bindView(task: Task) {
            itemView.findViewById<MyTextViewSemiBold>(R.id.no_task_assign)
                .setText(task.task_header_title)

            val drawable = itemView.findViewById<View>(R.id.no_task_view_status)!!
                .background.current as GradientDrawable
            val noTaskColorCode = Color.parseColor(task.task_status_color)
            drawable.setColor(noTaskColorCode)
        }
    }

    /**
     * Rows are matched by ordinal (HEADER 0, CONTENT 1, FOOTER 2); the numbers passed to the
     * constructor are neither stored nor read.
     */
    enum class CellType(viewType: Int) {
        HEADER(1), CONTENT(2), FOOTER(3)
    }

    /**
     * Any view type outside 0..2 falls back to the task card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when {
            viewType == CellType.HEADER.ordinal ->
                return TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.task_list_type_1,
                        parent,
                        false
                    )
                )
            viewType == CellType.CONTENT.ordinal ->
                return TaskItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.task_list_type_2,
                        parent,
                        false
                    )
                )

            viewType == CellType.FOOTER.ordinal ->
                return NoTaskViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.task_list_type_3,
                        parent,
                        false
                    )
                )

            else -> {
                return TaskItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.task_list_type_2,
                        parent,
                        false
                    )
                )
            }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = list[position]
        val cellType = getItemViewType(position)

        // A type outside 0..2 gets a task card holder from onCreateViewHolder but is left unbound
        // here.
        if (cellType == CellType.HEADER.ordinal) {
            (holder as TitleViewHolder).bindView(task, mContext, position)
        } else if (cellType == CellType.CONTENT.ordinal) {
            (holder as TaskItemViewHolder).bindView(task, mContext, date)
        } else if (cellType == CellType.FOOTER.ordinal) {
            (holder as NoTaskViewHolder).bindView(task)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Shifts the 1-based task_view_type onto the CellType ordinals: 1 gives HEADER, 2 CONTENT and
     * 3 FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].task_view_type - 1
    }

    /**
     * The id is the position, so it changes whenever rows move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


}
