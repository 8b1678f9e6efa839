package com.sytaria.ui.attendance.offline_data_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.ui.attendance.offline_attendance.OfflineDataDTO

import org.json.JSONObject

/**
 * Shows one row per OfflineDataDTO with its check-in time, check-out time and activity id. Rows
 * are read from leadList.
 */
class OfflineAttendanceAdapter(
    val context: Context,
    private var data: List<OfflineDataDTO>
) :
    RecyclerView.Adapter<OfflineAttendanceAdapter.ViewHolder>() {

    private var leadList = data

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val out_time: TextView = view.findViewById(R.id.out_time)
        val in_time: TextView = view.findViewById(R.id.in_time)
        val In: TextView = view.findViewById(R.id.`in`)
        val Out: TextView = view.findViewById(R.id.out)
        val activity: TextView = view.findViewById(R.id.activity_id)

    }

    /**
     * Replaces the whole list and redraws every row. Afterwards data and leadList refer to the
     * same list.
     */
    fun updateLeadData(updatedData: ArrayList<OfflineDataDTO>) {
        this.leadList = updatedData
        data = this.leadList
        notifyDataSetChanged()
    }

    // Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
    // an item.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_offlinedata_list, parent, false)
        return ViewHolder(view)
    }

    // Called by RecyclerView to display the data at the specified position. This method should
    // update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
    // position.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offlineData = leadList[position]
        // An empty string or "-" means no check-in was stored. Any other value is parsed as JSON
        // that must contain "checkin_ts", or JSONObject throws.
        if(offlineData.`in_data` != "" && offlineData.`in_data` != "-") {
            holder.in_time.text =
                JSONObject(offlineData.`in_data`).get("checkin_ts")
                    .toString()
        } else {
            // Setting "-" explicitly keeps a recycled holder from showing the previous row's time.
            holder.in_time.text =
                "-"

        }
        // A check-out time is shown only when out is 1 and out_data holds something other than ""
        // or "-".
        if(offlineData.Out == 1&& offlineData.`out_data` != "" && offlineData.`out_data` != "-") {
            holder.out_time.text =
                JSONObject(offlineData.`out_data`).get("checkout_ts")
                    .toString()
        } else {
            holder.out_time.text =
                "-"

        }
        holder.activity.text = offlineData.activity_id.toString()

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = leadList.size

}
