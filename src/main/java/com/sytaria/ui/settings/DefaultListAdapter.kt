/*
 * Lists AppScreen names as rows, each with its own single radio button. It makes the rows act as
 * one single-choice list by remembering the checked button and position across rows. A click
 * unchecks the previous button, records the new one and reports its position to the listener set
 * through setItemClickListener.
 */
package com.sytaria.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.data.model.AppScreen

class DefaultListAdapter (private val context: Context,private val screenList: ArrayList<AppScreen>) : RecyclerView.Adapter<DefaultListAdapter.ViewHolder>() {

    /**
     * Currently checked button, kept so that a click in another row can uncheck it.
     */
    private var lastChecked: RadioButton? = null
    /**
     * -1 means nothing is chosen; on rebind it restores the check to the right row.
     */
    private var lastCheckedPos = -1
    private var mOnclickListener: ClickListener? = null

    fun setItemClickListener(clickListener: ClickListener) {
        mOnclickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.default_list_row_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return screenList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = screenList[holder.adapterPosition]
        // Rows are recycled, so the old button is removed before a fresh one is added.
        holder.screenSelectionBox.removeAllViews()
        val rdbtn = RadioButton(context)
        rdbtn.id = View.generateViewId()
        rdbtn.text= listItem.screen_name
        // After tapping position 3, for example, rebinding position 3 checks its new button and
        // makes it lastChecked.
        if (holder.adapterPosition == lastCheckedPos) {
            rdbtn.isChecked = true
            lastChecked = rdbtn
        }
        // Each row has its own group, so the row checked before is unchecked here.
        rdbtn.setOnClickListener {
            lastChecked?.isChecked = false
            lastChecked = rdbtn
            lastCheckedPos = holder.adapterPosition
            mOnclickListener?.onClick(lastCheckedPos)
        }
        holder.screenSelectionBox.addView(rdbtn)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val screenSelectionBox: RadioGroup = view.findViewById<View>(R.id.screenName) as RadioGroup
    }
}
