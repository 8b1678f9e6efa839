/*
 * A ListView adapter that shows one row per Expense_data item, with its name and value. getView
 * inflates a fresh expense_item row on every call and fills it from arrayList[position].
 */
package com.sytaria.ui.reimbursement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.sytaria.R
import com.sytaria.data.model.Expense_data

class MyAdapter(private val context: Context, private val arrayList: List<Expense_data>) : BaseAdapter() {

    private lateinit var name: TextView
    private lateinit var serialNum: TextView

    override fun getCount(): Int {
        return arrayList.size
    }

    /**
     * This returns the index itself, not the Expense_data item, so callers must look the item up
     * in arrayList.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.expense_item, parent, false)

        // serialNum shows the expense name and name shows its value, the reverse of what the field
        // names suggest.
        serialNum = view.findViewById(R.id.expense_title)
        name = view.findViewById(R.id.amt)

        serialNum.text = " " + (arrayList[position].expense_name)
        name.text = (arrayList[position].expense_value).toString()

        return view
    }
}
