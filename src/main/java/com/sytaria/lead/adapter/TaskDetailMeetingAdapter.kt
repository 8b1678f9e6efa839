/*
 * A RecyclerView adapter that shows a list of meeting notes, one row per note, with title, status,
 * check-in and check-out text and a status icon. onCreateViewHolder inflates the row layout
 * through data binding. onBindViewHolder gets that row's binding back from the holder's view and
 * stores it in a shared field. It then fills the text, sets button and block visibility and calls
 * imageViewSet, which writes through the same field. Clicks on the two view buttons go to a
 * listener passed in through setItemClickListener.
 */
package com.sytaria.lead.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.data.model.MeetingNote
import com.sytaria.databinding.TaskDetailMeetingRowBinding
import com.sytaria.ui.taskdetail.TaskDetailMeetingNotesOnClickListeners

class TaskDetailMeetingAdapter(val list: List<MeetingNote>) : RecyclerView.Adapter<TaskDetailMeetingAdapter.ViewHolder>() {
    /**
     * Holds the binding of the row being bound (set from the holder at each bind); every bind
     * step writes through this field.
     */
    private var mtaskRecyclerViewBinding: TaskDetailMeetingRowBinding? = null
    /**
     * Null until setItemClickListener runs, and clicks made while it is null do nothing.
     */
    private var mOnclickListener: TaskDetailMeetingNotesOnClickListeners? = null
    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {}


    fun setItemClickListener(clickListener: TaskDetailMeetingNotesOnClickListeners)
    {   mOnclickListener = clickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mtaskRecyclerViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.task_detail_meeting_row,
                parent,
                false
            )
        val root= mtaskRecyclerViewBinding?.root
        // The !! throws if inflation returned no binding.
        return ViewHolder(root!!)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var meetingNotes = list[position]
        // The holder is kept out of the recycled-view pool, so each row keeps its own views.
        holder.setIsRecyclable(false);
        // A bind need not follow its own onCreateViewHolder, so the field is pointed at this row.
        mtaskRecyclerViewBinding = DataBindingUtil.getBinding(holder.itemView)

        mtaskRecyclerViewBinding?.date?.setText(meetingNotes.title)
        mtaskRecyclerViewBinding?.status?.setText(meetingNotes.status_text)
        mtaskRecyclerViewBinding?.checkIn?.setText(meetingNotes.in_notes_title)
        // Time fields get a leading separator, so a time of 10:30 shows as " - 10:30".
        mtaskRecyclerViewBinding?.checkInDate?.setText(" - "+meetingNotes.in_notes_time)
        mtaskRecyclerViewBinding?.checkInNotes?.setText(meetingNotes.in_notes_intro)
        mtaskRecyclerViewBinding?.checkdOut?.setText(meetingNotes.out_notes_title)
        mtaskRecyclerViewBinding?.checkOutDate?.setText(" - "+meetingNotes.out_notes_time)
        mtaskRecyclerViewBinding?.checkOutRemark?.setText(meetingNotes.out_notes_intro)

        // Each click lambda captures this bind's position and note but reads mOnclickListener only
        // when clicked, so a listener set after binding still gets the call.
        mtaskRecyclerViewBinding?.cviewbtn?.setOnClickListener {
            mOnclickListener?.onClickIn(position, meetingNotes)
        }

        mtaskRecyclerViewBinding?.viewbtn?.setOnClickListener {
            mOnclickListener?.onClickOut(position, meetingNotes)
        }

        // Each view button shows only when its detail field is non-empty, so a note with an empty
        // detail has no button to click.
        if(meetingNotes.in_notes_detail.isNotEmpty()){
            mtaskRecyclerViewBinding?.cviewbtn?.visibility=View.VISIBLE
        }else{
            mtaskRecyclerViewBinding?.cviewbtn?.visibility=View.GONE
        }

        if(meetingNotes.out_notes_detail.isNotEmpty()){
            mtaskRecyclerViewBinding?.viewbtn?.visibility=View.VISIBLE
        }else{
            mtaskRecyclerViewBinding?.viewbtn?.visibility=View.GONE
        }

        // A checkout value of 0 hides the whole check-out block, and any other value, such as 1,
        // shows it.
        if(meetingNotes.checkout==0){
            mtaskRecyclerViewBinding?.checkOutLayout?.visibility=View.GONE
        }else{
            mtaskRecyclerViewBinding?.checkOutLayout?.visibility=View.VISIBLE
        }

        // This must run after the field points at this row, because imageViewSet writes through
        // that field.
        imageViewSet(meetingNotes.task_status_type)
    }
    override fun getItemCount(): Int {
        return list.size
    }
    // Picks the status icon for the task status type; unknown types show the overdue icon.
    private fun imageViewSet(imageType: Int){
        // Type 5 has no branch of its own, so it reaches else just like any unlisted type.
        when(imageType)
        {
            1 -> {
                mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_task_view_upcomming)
            }

            2 -> {
                mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_taskview_pending_icon)
            }

            4 -> {
                mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_taskview_posponed_icon)
            }

            3 -> {
                mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_taskview_completion_icon)
            }

            6 ->{
                mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_meeting_notes_checkin)
            }

            else -> {
                mtaskRecyclerViewBinding?.statusicon?.setBackgroundResource(R.drawable.ic_taskview_overdue_icon)
            }
        }

    }

    /**
     * The id equals the position, so row 3 gets id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * The view type equals the position, so a holder made for one position matches only that
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
