package com.sytaria.ui.attendance.offline_data_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sytaria.R
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDTO

/**
 * Shows one row per stored image, labelled by position, with the picture loaded by Glide from its
 * url.
 */
class OfflineImageAdapter(
    val context: Context,
    private var data: List<OfflineImageDTO>
) :
    RecyclerView.Adapter<OfflineImageAdapter.ViewHolder>() {

    private var leadList = data

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val imageData: ImageView = view.findViewById(R.id.image_data)
    }

    /**
     * Replaces the whole list and redraws every row. Afterwards data and leadList refer to the
     * same list.
     */
    fun updateLeadData(updatedData: ArrayList<OfflineImageDTO>) {
        this.leadList = updatedData
        data = this.leadList
        notifyDataSetChanged()
    }

    // Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
    // an item.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_offlineimage_list, parent, false)
        return ViewHolder(view)
    }

    // Called by RecyclerView to display the data at the specified position. This method should
    // update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
    // position.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offlineData = leadList[position]

        // The label comes from the position, not the image: "Image0", "Image1", and so on. Labels
        // therefore shift when the list changes.
        holder.name.text =
            "Image" + position
        // Glide cancels any earlier load into this reused ImageView, so a recycled row never shows
        // a stale image.
        Glide.with(context).load(offlineData.url).into(holder.imageData)
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = leadList.size

}
