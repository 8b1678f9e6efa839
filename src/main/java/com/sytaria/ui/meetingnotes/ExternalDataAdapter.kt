/*
 * Shows ExternalList items as RecyclerView rows labelled by name and sends the tapped item to the
 * OnItemClickListener. The row whose id equals selectedId is colored theme blue and the others use
 * the normal text color. It uses the same row layout as the customer list but never shows the add
 * label. updateData swaps the shown list for the given one and redraws.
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
import com.sytaria.data.model.ExternalList

class ExternalDataAdapter(val context: Context,val listener: OnItemClickListener, private var data: ArrayList<ExternalList>,val selectedId: String) : RecyclerView.Adapter<ExternalDataAdapter.ViewHolder>() {
    private var leadList: ArrayList<ExternalList> = data
    private var isPresent: Boolean = false
    private var selected: String = selectedId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_custom_spinner, parent, false)
        return ViewHolder(inflatedView)
    }

    /**
     * The new list is shown as is, by reference, with no filtering or deduplication.
     */
    fun updateData(updatedData: ArrayList<ExternalList>) {
        leadList = updatedData
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<ExternalList> {
        return leadList
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = leadList[position]
        // Set explicitly so the add label from the shared row layout stays hidden.
        holder.add.visibility = View.GONE
        holder.textView.text = data.name
        holder.imageView.visibility = View.GONE

        // Compared with ==, so the selected row needs an id string equal to selectedId.
        if (selected == data.id){
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_blue))

        }else{
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color))

        }
        holder.parent_lay.setOnClickListener {
            listener.onItemClick(data)
        }
    }


    override fun getItemCount(): Int {
        return leadList.size
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val add: TextView = view.findViewById(R.id.add)
        val textView: TextView = view.findViewById(R.id.text)
        val imageView: ImageView = view.findViewById(R.id.image)
        val parent_lay: LinearLayout = view.findViewById(R.id.parent_lay)
    }


    interface OnItemClickListener{
        fun onItemClick(position:ExternalList)
    }

}
