/*
 * Shows a list of CustomerListItem values as rows inflated from reimbmt_list_row, writing each
 * customer's name and custom id and clearing the date, amount and status text. A tap on a row's
 * main layout is passed as that row's position to the CustomerListOnClickListeners set through
 * setItemClickListener. With no listener set, taps do nothing.
 */
package com.sytaria.ui.customer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.databinding.ReimbmtListRowBinding
import com.sytaria.ui.customer.model.CustomerListItem

class CustomerListAdapter(
    val mContext: Context,
    val list: List<CustomerListItem>,

    ) : RecyclerView.Adapter<CustomerListAdapter.ViewHolder>() {

    /**
     * Holds only the most recently inflated binding; onBindViewHolder reads each holder's own
     * binding instead of this field.
     */
    private var reimbmtRecyclerViewBinding: ReimbmtListRowBinding? = null

    private var mOnclickListener: CustomerListOnClickListeners? = null

    fun setItemClickListener(clickListener: CustomerListOnClickListeners) {
        mOnclickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a holder is never rebound to a
     * different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        reimbmtRecyclerViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.reimbmt_list_row,
            parent,
            false
        )
        return ViewHolder(reimbmtRecyclerViewBinding!!.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        // Each row is written through its own holder's binding.
        val reimbmtRecyclerViewBinding = DataBindingUtil.getBinding<ReimbmtListRowBinding>(holder.itemView)
        holder.setIsRecyclable(false)

        reimbmtRecyclerViewBinding?.userName?.text = data.customer_name
        // A null custom id is shown as "-".
        reimbmtRecyclerViewBinding?.ID?.text = data.custom_id ?: "-"
        reimbmtRecyclerViewBinding?.date?.text = ""
        reimbmtRecyclerViewBinding?.amount?.text = ""

        reimbmtRecyclerViewBinding?.status?.text = ""
        // The listener is read when the row is tapped, so a listener set after binding still
        // receives the click.
        reimbmtRecyclerViewBinding?.mainLayout?.setOnClickListener {
            mOnclickListener?.onClick(
                position
            )
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
