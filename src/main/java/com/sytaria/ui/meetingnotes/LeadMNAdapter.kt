/*
 * Lists LeadModel entries as picker rows, showing each lead_name. The row whose lead_id text
 * equals the selectedId given at construction is shown in theme blue. A row whose id reads "0"
 * also shows the add label. updateData swaps in a new list reference and redraws, and getData
 * returns that same reference. A row click hands that row's LeadModel to the OnItemClickListener.
 */
package com.sytaria.ui.meetingnotes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.ui.leads.model.LeadModel

class LeadMNAdapter(
    val context: Context,
    val listener: OnItemClickListener,
    private var data: ArrayList<LeadModel>,
    val selectedId: String
) : RecyclerView.Adapter<LeadMNAdapter.ViewHolder>() {
    private var isPresent: Boolean = false
    /**
     * Holds the caller's list itself, not a copy, so the caller's changes appear after the next
     * notify.
     */
    private var leadList: ArrayList<LeadModel>
    private var selected: String

    init {
        leadList = data
        selected = selectedId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_custom_spinner, parent, false)

        return ViewHolder(view)
    }

    /**
     * Assigns the reference rather than copying it, so the caller and getData share one list.
     */
    fun updateData(updatedData: ArrayList<LeadModel>) {
        leadList = updatedData
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<LeadModel> {
        return leadList
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = leadList.get(position)


        // The add label is hidden first and then set again below; its state must be reset because
        // holders are recycled.
        holder.add.visibility = View.GONE
        holder.textView.text = data.lead_name
        holder.imageView.visibility = View.GONE
        // lead_id is compared by its text form, e.g. 0 shows the add label and 12 hides it.
        if (data.lead_id.toString() == "0") {
            holder.add.visibility = View.VISIBLE
        } else {
            holder.add.visibility = View.GONE
        }

        // The highlight also compares text forms, e.g. selectedId "12" against lead_id 12 gives
        // theme blue. Because selected is fixed at construction, changing the highlight needs a
        // new adapter.
        if (selected.equals(data.lead_id.toString())) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_blue))
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }

        // The lambda captures the bound model, not the position, so the listener gets the object
        // itself.
        holder.parent_lay.setOnClickListener {
            listener?.onItemClick(data)
        }

    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    public class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val add: TextView = view.findViewById(R.id.add)
        val textView: TextView = view.findViewById(R.id.text)
        /**
         * This id comes from the com.hbb20 R class rather than the app's own R, and every bind
         * hides this view.
         */
        val imageView: ImageView = view.findViewById(com.hbb20.R.id.image)
        val parent_lay: LinearLayout = view.findViewById(R.id.parent_lay)
    }

    interface OnItemClickListener {
        fun onItemClick(position: LeadModel)
    }
}
