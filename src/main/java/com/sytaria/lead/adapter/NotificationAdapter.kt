/*
 * Shows NotificationResponse items as rows with a title, a notification time and a profile
 * picture, and reports row taps by index. onCreateViewHolder inflates each row with data binding,
 * and onBindViewHolder fetches that binding back from the item view to fill it. Taps go to the
 * NotificationOnClickListeners most recently passed to setItemClickListener.
 */
package com.sytaria.lead.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sytaria.R
import com.sytaria.data.model.NotificationResponse
import com.sytaria.databinding.NotificationListRowBinding
import com.sytaria.ui.notification.NotificationOnClickListeners

class NotificationAdapter(val mContext: Context, val list:List<NotificationResponse>) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    private var mOnclickListener: NotificationOnClickListeners? = null
    fun setItemClickListener(clickListener: NotificationOnClickListeners) {
        this.mOnclickListener = clickListener
    }

    private var mtaskRecyclerViewBinding: NotificationListRowBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        mtaskRecyclerViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.notification_list_row, parent, false)
        val view = mtaskRecyclerViewBinding!!.root
        return ViewHolder(view)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]
        holder.setIsRecyclable(false)
        DataBindingUtil.getBinding<NotificationListRowBinding>(holder.itemView)?.let {
            it!!.title.text = item.title1
            it!!.dateTime.text = item.notified_on
            // Glide loads the profile image into the row, cropped to fill the view, and shows
            // user_default until the image arrives.
            Glide.with(mContext)
                .load(item.user_profile_img)
                .centerCrop()
                .placeholder(R.drawable.user_default)
                .into(it!!.userImage)

            // The position passed on is the index captured at bind time; if no listener has been
            // set, the tap is ignored.
            it!!.mainLayout.setOnClickListener { v->
                mOnclickListener?.onClick(position)
            }

        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so holders are never reused across rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
