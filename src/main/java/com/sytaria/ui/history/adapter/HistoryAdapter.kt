/*
 * Binds CustomerModel records to check-in/check-out rows in a RecyclerView and filters them by
 * user name. Two list references are kept: data is the full set that filtering reads from, and
 * leadList is what is shown, which binding and item count use. updateData replaces both and
 * redraws; search runs the Filter, whose result replaces only leadList. Tapping a row's in or out
 * notes view opens MeetingNotesActivity with that side's note details.
 */
package com.sytaria.ui.history.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.data.model.InNotesDetail
import com.sytaria.ui.meetingnotes.MeetingNotesActivity
import com.sytaria.ui.track.CustomerModel

import java.io.Serializable
import java.util.Locale

class HistoryAdapter(
    val context: Context,
    private var data: ArrayList<CustomerModel>
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>(), Filterable {

    /**
     * Starts as the same list object as data, so the full set is shown until a filter result is
     * published.
     */
    private var leadList: ArrayList<CustomerModel> = data

    /**
     * Points both the source and the displayed list at the new list, which drops any active filter
     * result, then redraws every row.
     */
    fun updateData(updatedData: ArrayList<CustomerModel>) {
        this.leadList = updatedData
        data = updatedData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every view is set on each bind, with both branches setting visibility and text color,
     * because a recycled holder keeps whatever the previous item left on it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = leadList[position]
        holder.userName.text = item.user_name
        holder.date.text = item.title
        holder.checkIn.text = item.in_notes_title
        holder.checkOut.text = item.out_notes_title
        holder.checkInDate.text = item.in_notes_time
        holder.checkOutDate.text = item.out_notes_time
        holder.checkInLocation.text = item.in_address
        holder.checkOutLocation.text = item.out_address
        // The notes view is shown only when there are details to open.
        holder.inNotes.visibility =
            if (item.in_notes_detail.isNullOrEmpty()) View.GONE else View.VISIBLE
        // An in_type of 1 colors the check-in label with login_status, and any other value uses
        // checkin_status.
        if (item.in_type==1){
            holder.checkIn.setTextColor(ContextCompat.getColor(context,R.color.login_status))
        }else{
            holder.checkIn.setTextColor(ContextCompat.getColor(context, com.sytaria.R.color.checkin_status))
        }
        // In the same way, an out_type of 4 selects logout_status, and any other value selects
        // checkout_status.
        if (item.out_type==4){
            holder.checkOut.setTextColor(ContextCompat.getColor(context,R.color.logout_status))
        }else{
            holder.checkOut.setTextColor(ContextCompat.getColor(context, com.sytaria.R.color.checkout_status))
        }
        holder.outNotes.visibility =
            if (item.out_notes_detail.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.inNotes.setOnClickListener {
            onNotesClick(item.in_notes_detail)
        }
        // An empty image string skips loading. Clearing first cancels any Glide request still
        // pending for this recycled ImageView, so it can't replace the default drawable later.
        if (item.user_img != ""){
            Glide.with(context)
                .load(item.user_img)
                .placeholder(R.drawable.user_default)
                .transform(CircleCrop())
                .into(holder.userImage)

        } else {
            Glide.with(context).clear(holder.userImage)
            holder.userImage.setImageResource(R.drawable.user_default)
        }
        holder.outNotes.setOnClickListener {
            onNotesClick(item.out_notes_detail)
        }

        // The check-in group is hidden only when both title and time are empty, so a title alone
        // or a time alone keeps it visible.
        if (item.in_notes_title.isEmpty() && item.in_notes_time.isEmpty()) {
            holder.checkInContainer.visibility = View.GONE
        } else {
            holder.checkInContainer.visibility = View.VISIBLE
        }
        if (item.out_notes_title.isEmpty() && item.out_notes_time.isNullOrEmpty()) {
            holder.checkOutContainer.visibility = View.GONE
        } else {
            holder.checkOutContainer.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    /**
     * Filtering is asynchronous, so the shown list changes when publishResults runs, not when this
     * returns.
     */
    fun search(charText: String?) {
        Log.i("Search String", "$charText")
        filter.filter(charText)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this off the main thread. The query is lowercased with the default
             * locale. A null or empty query returns data unchanged. Otherwise the result holds the
             * rows whose lowercased user_name contains it, e.g. "Ra" becomes "ra" and matches a
             * user_name of "XRay" through "xray".
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence?.toString()?.lowercase(Locale.getDefault())

                val filterResults = FilterResults()
                filterResults.values = if (charString.isNullOrEmpty()) {
                    data // Restore original data
                } else {
                    val filteredList = ArrayList<CustomerModel>()
                    for (row in data) {
                        Log.i("Data", "${row.user_name.lowercase(Locale.getDefault())}-----$charString")
                        if (row.user_name.lowercase(Locale.getDefault()).contains(charString!!) ||
                            row.user_name.lowercase(Locale.getDefault()).contains(charString)
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                return filterResults
            }

            /**
             * This runs on the main thread and changes only leadList, so data stays the full set
             * for the next query.
             */
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                leadList = filterResults.values as ArrayList<CustomerModel>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * All row views are looked up once per holder, so binding does not repeat findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val inNotes: View = view.findViewById(R.id.inNotes)
        val outNotes: View = view.findViewById(R.id.outNotes)
        val userName: TextView = view.findViewById(R.id.labelName)
        val userImage: ImageView = view.findViewById(R.id.ivProfile)
        val date: TextView = view.findViewById(R.id.date)
        val checkIn: TextView = view.findViewById(R.id.labelCheckIn)
        val checkOut: TextView = view.findViewById(R.id.labelCheckOut)
        val checkInDate: TextView = view.findViewById(R.id.labelCheckInTime)
        val checkInLocation: TextView = view.findViewById(R.id.labelCheckInLocation)
        val checkOutDate: TextView = view.findViewById(R.id.labelCheckOutTime)
        val checkOutLocation: TextView = view.findViewById(R.id.labelCheckoutLocation)
        val checkOutContainer: Group = view.findViewById(R.id.checkoutContainer)
        val checkInContainer: Group = view.findViewById(R.id.checkinContainer)
    }

    /**
     * The given details go in as a Serializable extra under "notesList", with noteDetail set to 0
     * and the meeting_notes string as title. The activity is started from the adapter's context.
     */
    fun onNotesClick(mData: List<InNotesDetail>) {
        val intent = Intent(context, MeetingNotesActivity::class.java)
        intent.putExtra("notesList", mData as Serializable)
        intent.putExtra("noteDetail", 0)
        intent.putExtra("title", context.getString(R.string.meeting_notes))
        context.startActivity(intent)

    }
}
