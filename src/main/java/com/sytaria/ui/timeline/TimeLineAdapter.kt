/*
 * Adapter that turns a list of timeline entries into rows and forwards taps on those rows to the
 * fragment passed in. onCreateViewHolder inflates a data-bound row and wraps it in a ViewHolder
 * that caches its views. onBindViewHolder fills a row from its entry: a type code picks the icon
 * and the title colour, a check-in status code picks a coloured badge, and flags in the entry
 * decide which notes, history, accuracy and edit controls show. Every click handler calls
 * OnItemClickListner on the fragment. When the stored "allow_coordinate_copy" preference is 1, the
 * address gains a ripple background, and a long press on it copies the coordinates.
 */
package com.sytaria.ui.timeline

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.InNotesDetail
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.TimeLineAdapterLayoutBinding
import com.sytaria.ui.home.MapsActivity
import com.sytaria.utils.customviews.MyTextView
import com.sytaria.utils.customviews.MyTextViewSemiBold

/**
 * mRouteList is read by index on each bind, and its size is the item count, so a change to the
 * list only shows once the adapter is notified. userDetails supplies the user_id that is compared
 * with the focused map user to decide whether the edit icon shows.
 */
class TimeLineAdapter(
    private var mContext: Context,
    private var mRouteList: ArrayList<TimelineX>,
    mapsListner: TimeLineFragment,
    private var userDetails: UserDetails
) : RecyclerView.Adapter<TimeLineAdapter.ViewHolder>() {
    /**
     * Overwritten by every onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row; each ViewHolder keeps its own view references, taken when it is built.
     */
    private var mTimelindAdapterBinding: TimeLineAdapterLayoutBinding? = null
    /**
     * Read on every bind, and again at each long press, for the "allow_coordinate_copy" flag.
     */
    private val preference: PreferenceHelper =
        PreferenceHelper(BaseApplication.baseApplication)

    private var itemClickListner: OnItemClickListner? = null

    init {
        // Precondition: the fragment passed in must implement OnItemClickListner, otherwise this
        // cast throws ClassCastException while the adapter is being built.
        itemClickListner = mapsListner as OnItemClickListner
    }

    /**
     * Callbacks that receive every tap on a row; each one gets the entry bound to that row, or
     * fields taken from it.
     */
    interface OnItemClickListner {
        fun onItemClick(mData: TimelineX?, position: Int)
        fun onNotesClick(mData: List<InNotesDetail>, position: Int, data: TimelineX)
        fun onAccuracyIcon(title: String, msg: String)
        fun viewCustomerHistory(id: String)
        fun OnClickEditNoteIcon(data: TimelineX?)
    }

    /**
     * Looks up the binding's views once, so a recycled row is rebound without searching for its
     * views again.
     */
    class ViewHolder(view: TimeLineAdapterLayoutBinding) : RecyclerView.ViewHolder(
        view.root
    ) {
        var timelineDay: MyTextView= view.timeLineDay
        var timelinetime: MyTextViewSemiBold = view.timeLineTime
        var timelinestatus: MyTextViewSemiBold = view.timeLineState
        var timelineAddress: MyTextView = view.timeLineAddress
        var timelineContainer: ConstraintLayout = view.timelineContainer
        var timelineAttendanceIcon: ImageView = view.timelineAttendanceIcon
        var timelineAttendanceLine: View = view.timelineAttendanceLine
        /**
         * Holds the same view as timelineAddress, so a colour, background or listener set through
         * either name lands on one widget.
         */
        var timeLineAddress: MyTextView = view.timeLineAddress
        var accuracyicon: ImageView = view.accuracyicon
        var viewMeetingNotes: ImageButton = view.viewMeetingNotes
        var timeLineNotes: MyTextViewSemiBold = view.timeLineNotes
        var timelineBottomSpace: View = view.timelineBottomSpace
        var taskBottomSpace: View = view.taskBottomSpace
        var timelineTaskIcon: ImageView = view.timelineTaskIcon
        var taskViewGroup: Group = view.taskViewGroup
        var taskData: MyTextViewSemiBold = view.taskData
        var batteryLevel: MyTextViewSemiBold = view.batteryLevel
        var batteryView: FrameLayout = view.batteryView
        var viewCustomerHistory: ImageButton = view.viewCustomerHistory
        var checkinStatus: MyTextViewSemiBold = view.status
        var checkinStatusIcon: ImageView = view.statusIcon
        var notesEditIcon: ImageView = view.editIcon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // attachToParent is false because RecyclerView attaches the row itself.
        mTimelindAdapterBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.time_line_adapter_layout, parent, false
        )
        return ViewHolder(
            (mTimelindAdapterBinding)!!
        )
    }

    override fun getItemCount(): Int {
        return mRouteList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mRouteList[position]
        holder.batteryLevel.text = data.battery_level
        holder.timelineDay.text = data.tl_date
        holder.timelinetime.text = data.tl_time
        holder.timelinestatus.text = data.title
        holder.timelineAddress.text = data.place
        // The notes view is hidden only when notes is exactly the empty string; any other value,
        // including blank text, keeps it visible.
        holder.timeLineNotes.visibility = if (data.notes == "") View.GONE else View.VISIBLE
        holder.timeLineNotes.text = data.notes
        // Only the first row gets top padding, so the list starts with a gap of dimen_15 and later
        // rows sit flush. For example, position 0 gets top = dimen_15 and position 3 gets top = 0,
        // while left and right are always dimen_15.
        holder.timelineContainer.setPadding(
            mContext.resources.getDimensionPixelSize(R.dimen.dimen_15),
            if (position == 0) mContext.resources.getDimensionPixelSize(R.dimen.dimen_15) else 0,
            mContext.resources.getDimensionPixelSize(R.dimen.dimen_15),
            0
        )
        // If the preference is unset, getValue returns the default of 0, so the ripple is only
        // applied once the flag is stored as 1.
        if (getValue(preference, "allow_coordinate_copy", 0) == 1) {
            holder.timeLineAddress.setBackgroundResource(R.drawable.ripple_colored)
        }
        // The check reads back the text assigned a few lines earlier. For example, battery_level
        // "85" is shown as "85%". The text is reassigned on every bind, so the "%" is never added
        // twice to a recycled row.
        if (holder.batteryLevel.text.isNotEmpty() && holder.batteryLevel.text != "") {
            holder.batteryLevel.append("%")
            holder.batteryView.visibility = View.VISIBLE
        } else {
            holder.batteryView.visibility = View.GONE
        }
        // The edit icon needs three things: note_editable equal to 1, non-empty form_data, and the
        // user focused in MapsActivity being the same as this adapter's user. If any of them is
        // missing, the icon is hidden.
        if (data.note_editable == 1 && (data.form_data != null) && data.form_data.isNotEmpty()) {
            if (MapsActivity.focusingUserID == userDetails?.user_id) holder.notesEditIcon.visibility =
                View.VISIBLE else holder.notesEditIcon.visibility = View.GONE

        } else {
            holder.notesEditIcon.visibility = View.GONE
        }
        // Reset to visible on every bind, because type "4" hides the line; without this reset, a
        // recycled row would keep the line hidden for other types.
        holder.timelineAttendanceLine.visibility = View.VISIBLE
        val showAccuracy = data.show_accuracy_message
        // Codes "1" and "2" both show the accuracy icon and differ only in the address colour
        // (hint colour or orange). Any other value hides the icon and restores the normal text
        // colour.
        if (showAccuracy == "1") {
            holder.accuracyicon.visibility = View.VISIBLE
            holder.timeLineAddress.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color))
        } else if (showAccuracy == "2") {
            holder.accuracyicon.visibility = View.VISIBLE
            holder.timeLineAddress.setTextColor(ContextCompat.getColor(mContext, R.color.orange))
        } else {
            holder.accuracyicon.visibility = View.GONE
            holder.timeLineAddress.setTextColor(ContextCompat.getColor(mContext, R.color.text_color))
        }
        // This default icon stays for any type that no branch below matches. taskViewGroup is
        // hidden first, so only types "2" and "3" with non-empty task text can show it.
        var id = R.drawable.defaultattendanceicon
        holder.taskViewGroup.visibility = View.GONE
        // Each type code sets the icon drawable and the title colour. Types "6" and "7" share a
        // colour and differ only in their icon.
        when (data.type) {
            "1" -> {
                id = R.drawable.session_start
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.login_status
                    )
                )
            }
            "2" -> {
                id = R.drawable.session_checkin
                // For a type "2" row, the task group shows task_name; for a type "3" row, it shows
                // task_status instead.
                if (data.task_name != "") {
                    holder.taskViewGroup.visibility = View.VISIBLE
                    holder.taskData.text = data.task_name
                }
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.checkin_status
                    )
                )
            }
            "3" -> {
                id = R.drawable.session_checkout
                if (data.task_status != "") {
                    holder.taskViewGroup.visibility = View.VISIBLE
                    holder.taskData.text = data.task_status
                }
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.checkout_status
                    )
                )
            }
            "4" -> {
                id = R.drawable.session_stop
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.logout_status
                    )
                )
                // Type "4" is the only branch that hides the attendance line.
                holder.timelineAttendanceLine.visibility = View.GONE
            }
            "5" -> {
                id = R.drawable.session_wait
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.theme_orange
                    )
                )
            }
            "6" -> {
                id = R.drawable.location_off
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.timeline_gps_internet
                    )
                )
            }
            "7" -> {
                id = R.drawable.internet_off
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.timeline_gps_internet
                    )
                )
            }
            "8" -> {
                id = R.drawable.ic_custom_activity
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.billing
                    )
                )
            }
            "9" -> {
                id = R.drawable.session_gpsoff
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.unavailable_data)
                )
            }
            else -> {
                holder.timelinestatus.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.text_color))
            }
        }

        // A null check-in status, or a code other than "0", "1" or "2", hides both the badge icon
        // and its text. Each known code sets the icon, the colour and the label together.
        if(data.checkin_status != null){
            when(data.checkin_status){
                "0"->{
                    // The drawable is resolved here and handed to Glide as an object, so Glide
                    // loads that instance into the icon view.
                    Glide.with(BaseApplication.baseApplication.applicationContext)
                        .load(mContext.resources.getDrawable(R.drawable.ic_reimbursment_pending))
                        .into(holder.checkinStatusIcon)
                    holder.checkinStatus.setTextColor(ContextCompat.getColor(mContext,
                        R.color.rem_pending))
                    holder.checkinStatus.text = mContext.getString(R.string.pending)
                    holder.checkinStatusIcon.visibility = View.VISIBLE
                    holder.checkinStatus.visibility = View.VISIBLE
                }
                "1"->{
                    Glide.with(mContext)
                        .load(mContext.resources.getDrawable(R.drawable.ic_reimbursement_rejected))
                        .into(holder.checkinStatusIcon)
                    holder.checkinStatus.setTextColor(ContextCompat.getColor(mContext,
                        R.color.rem_rejected))
                    holder.checkinStatus.text = mContext.getString(R.string.rejected)
                    holder.checkinStatusIcon.visibility = View.VISIBLE
                    holder.checkinStatus.visibility = View.VISIBLE
                }
                "2"->{
                    Glide.with(mContext)
                        .load(mContext.resources.getDrawable(R.drawable.ic_reimbursment_approved))
                        .into(holder.checkinStatusIcon)
                    holder.checkinStatus.setTextColor(ContextCompat.getColor(mContext,
                        R.color.rem_approved))
                    holder.checkinStatus.text = mContext.getString(R.string.approved)
                    holder.checkinStatusIcon.visibility = View.VISIBLE
                    holder.checkinStatus.visibility = View.VISIBLE
                }
                else->{
                    holder.checkinStatusIcon.visibility = View.GONE
                    holder.checkinStatus.visibility = View.GONE
                }
            }
        }else{
            holder.checkinStatusIcon.visibility = View.GONE
            holder.checkinStatus.visibility = View.GONE
        }
        // The meeting-notes button shows only when form_data is non-empty, and the history button
        // only when customer_id is neither null nor empty. Any exception thrown here is printed,
        // and binding carries on.
        try {

            val hasNotes = (data.form_data != null
                    && data.form_data.isNotEmpty())
            val hasHistory = (data.customer_id != null
                            && data.customer_id != "")
            holder.viewMeetingNotes.visibility =
                if (hasNotes) View.VISIBLE
                else View.GONE

            holder.viewCustomerHistory.visibility =
                if (hasHistory) View.VISIBLE
                else View.GONE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The icon is applied after the when block, so it uses whichever drawable the branch
        // chose, or the default.
        holder.timelineAttendanceIcon.setImageResource(id)
        // Listeners are set again on every bind, so each lambda captures the entry and position of
        // the current bind and not those of an earlier item shown in a recycled row.
        holder.timelinestatus.setOnClickListener { itemClickListner?.onItemClick(data, position) }
        holder.accuracyicon.setOnClickListener {
            itemClickListner?.onAccuracyIcon(
                data.inaccuracy_message, data.accuracy_message
            )
        }
        holder.notesEditIcon.setOnClickListener {
            itemClickListner?.OnClickEditNoteIcon(data)
        }
        holder.timelineAttendanceIcon.setOnClickListener { itemClickListner?.onItemClick(data, position) }
        holder.timeLineAddress.setOnClickListener { itemClickListner?.onItemClick(data, position) }
        // Tapping the notes text or the meeting-notes button forwards the entry's form_data
        // together with the entry itself.
        holder.timeLineNotes.setOnClickListener { itemClickListner?.onNotesClick(data.form_data, position,data) }
        holder.viewMeetingNotes.setOnClickListener { itemClickListner?.onNotesClick(data.form_data, position,data) }
        holder.viewCustomerHistory.setOnClickListener {
            // An empty customer_id is ignored, so no history callback fires for it.
            if (data.customer_id != "")
                itemClickListner?.viewCustomerHistory(data.customer_id)
        }
        // The flag is read at the moment of the press, so changing the preference takes effect
        // without a rebind. The lambda returns true whether or not anything was copied, which
        // marks the long press as handled.
        holder.timeLineAddress.setOnLongClickListener {
            if (getValue(preference, "allow_coordinate_copy", 0) == 1) {
                val clipboard =
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The text is latitude and longitude joined by a comma. For example, latitude 12.5
                // and longitude 77.6 copy as "12.5,77.6".
                val clip = ClipData.newPlainText(
                    "simple text",
                    data.latitude.toString() + "," + data.longitude.toString()
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(mContext, "Co-ordinates copied to clipboard", Toast.LENGTH_SHORT)
                    .show()
            }
            true
        }
    }
}
