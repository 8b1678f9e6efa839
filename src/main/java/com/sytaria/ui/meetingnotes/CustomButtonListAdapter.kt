/*
 * Binds a list of CustomButtons to RecyclerView rows showing each button_name, and reports the
 * tapped CustomButtons object to the OnItemClickListener. The caller's list is kept by reference,
 * not copied, so later changes to it appear only after a notify call.
 */
package com.sytaria.ui.meetingnotes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.data.model.CustomButtons

class CustomButtonListAdapter(val context: Context,val listener: OnItemClickListener, private var data: ArrayList<CustomButtons>) : RecyclerView.Adapter<CustomButtonListAdapter.ViewHolder>() {
    private var leadList: ArrayList<CustomButtons> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.layout_customer_custom_url_row, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = leadList[position]

        holder.textView.text = data.button_name

        // The lambda captures the item bound at this position, so the listener gets the item
        // itself rather than an index.
        holder.textLayout.setOnClickListener {
            listener.onItemClick(data)
        }


    }


    override fun getItemCount(): Int {
        return leadList.size
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once when the row is created, not on every bind.
         */
        val textView: TextView = view.findViewById(R.id.text)
        val textLayout: RelativeLayout = view.findViewById(R.id.textLayout)
    }


    interface OnItemClickListener{
        fun onItemClick(position:CustomButtons)
    }

}
