/*
 * Shows each custom field entry as a label and value row, putting the field name in one text view
 * and its text in the other. Holders look up both views once at creation, so binding only copies
 * strings in.
 */
package com.sytaria.ui.taskdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.ui.task.model.EditLeadCustomFieldDTO

class CustomValueAdapter( val list: List<EditLeadCustomFieldDTO>) : RecyclerView.Adapter<CustomValueAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_value_layout, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customField= list[position]
        holder.setIsRecyclable(false)
        holder.label.setText(customField.cf_name)
        holder.vale.setText(customField.text)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so rows are not reused across
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.customValueLabel)
        val vale: TextView = itemView.findViewById(R.id.customValue)
    }
}
