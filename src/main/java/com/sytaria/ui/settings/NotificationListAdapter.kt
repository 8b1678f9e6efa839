/*
 * Shows notification categories in a RecyclerView, each row with a name, a Glide-loaded icon and a
 * divider. Rows are bound per position and never recycled. A tap forwards the row's position and
 * its notification types to the listener given to setItemClickListener.
 */
package com.sytaria.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sytaria.R
import com.sytaria.data.model.NotificationList

class NotificationListAdapter(val mContext: Context, val list: List<NotificationList>) :
    RecyclerView.Adapter<NotificationListAdapter.ViewHolder>() {

    /**
     * Stays null until setItemClickListener is called.
     */
    private var mOnclickListener: NotificationListOnClickListeners? = null

    fun setItemClickListener(clickListener: NotificationListOnClickListeners) {
        this.mOnclickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_notification_menu_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val modelList = list[position]
        // With recycling off, each bound holder stays with its own row and its views are not
        // reused for other positions.
        holder.setIsRecyclable(false)
        holder.name.text = modelList.catName
        Glide.with(mContext).load(modelList.icon).into(holder.imageView)

        // Hides the divider on the last row only: with 4 items, position 3 gives 3 - 3 = 0.
        if (position - (list.size - 1) == 0) {
            holder.lineView.visibility = View.GONE
        } else {
            holder.lineView.visibility = View.VISIBLE
        }

        // The lambda captures this bind's position and item, and the safe call drops the tap when
        // no listener is set.
        holder.mainLayout.setOnClickListener { mOnclickListener?.onClick(position, modelList.notification_types) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so no holder is shared between
        // positions.
        return position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val name: TextView = itemView.findViewById(R.id.tc_menu)
        val imageView: ImageView = itemView.findViewById(R.id.img_tc)
        val mainLayout: RelativeLayout = itemView.findViewById(R.id.menu_tc)
        val lineView: View = itemView.findViewById(R.id.viewLine)

    }
}
