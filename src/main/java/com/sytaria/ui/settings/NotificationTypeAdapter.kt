/*
 * Renders NotificationType entries as rows, each with a title and an icon loaded by Glide, and
 * forwards row taps to the listener set through setItemClickListener. The divider line is hidden
 * under the final row. Both the item id and the view type of a row equal its position.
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
import com.sytaria.data.model.NotificationType

class NotificationTypeAdapter(val mContext: Context, val list: List<NotificationType>) : RecyclerView.Adapter<NotificationTypeAdapter.ViewHolder>() {
    private var mOnclickListener: NotificationTypeOnClickListeners? = null

    fun setItemClickListener(clickListener: NotificationTypeOnClickListeners) {
        this.mOnclickListener = clickListener

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_notification_menu_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mNotificationTypeItem: NotificationType = list[position]
        // The holder is marked not recyclable, so this bound row keeps its own view rather than
        // handing it on to another position.
        holder.setIsRecyclable(false);
        holder.name.text = mNotificationTypeItem.title
        Glide.with(mContext).load(mNotificationTypeItem.icon).into(holder.imageView)

        // Hides the divider only on the last row. With 3 items, position 2 gives 2 - (3 - 1) = 0,
        // so it is GONE, while positions 0 and 1 keep it.
        if (position - (list.size.minus(1)) == 0)
            holder.lineView.visibility = View.GONE
        else
            holder.lineView.visibility = View.VISIBLE
        holder.mainLayout.setOnClickListener {
            // The listener is optional, so taps do nothing until one is set. It receives the
            // position and item captured when the row was bound.
            mOnclickListener?.onClick(position, mNotificationTypeItem)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView keeps a separate
     * pool for each row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tc_menu)
        val imageView: ImageView = itemView.findViewById(R.id.img_tc)
        val mainLayout: RelativeLayout = itemView.findViewById(R.id.menu_tc)
        val lineView: View = itemView.findViewById(R.id.viewLine)

    }
}
