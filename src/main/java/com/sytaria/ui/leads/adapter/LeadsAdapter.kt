/*
 * Shows lead cards in a RecyclerView and routes each card's actions: opening its details, editing,
 * calling and deleting. Every action except the call button first checks
 * InternetConnectionReceiver.isConnected() and shows a no-internet toast when offline. Calling and
 * deleting go to the two listeners with the model and its bound position. Viewing and editing
 * start activities directly, passing the lead's encrypted id as an extra. updateLeadData replaces
 * the whole list and redraws, and nothing in this adapter filters.
 */
package com.sytaria.ui.leads.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.leads.activity.AddLeadActivity
import com.sytaria.ui.leads.activity.LeadDetailsActivity
import com.sytaria.ui.leads.model.LeadModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver

class LeadsAdapter(
    val context: Context,
    val callListener: OnCallLeadListener,
    val listener: OnLeadDeleteListener,
    data: ArrayList<LeadModel>,
    var userData: UserDetails
) : RecyclerView.Adapter<LeadsAdapter.ViewHolder>() {

    interface OnLeadDeleteListener {
        fun onLeadDeleted(model: LeadModel, position: Int)
    }

    interface OnCallLeadListener {
        fun onCallLead(model: LeadModel, position: Int)
    }

    /**
     * The constructor and updateLeadData both set this and data to the same list object, so the
     * rows always come from the list last supplied.
     */
    private var leadList = ArrayList<LeadModel>()
    private var data = ArrayList<LeadModel>()

    init {
        this.leadList = data;
        this.data = data;
    }

    /**
     * Update Lead data
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateLeadData(updatedData: ArrayList<LeadModel>) {
        // Replacing the list with no per-item change events means every row is rebound.
        this.leadList = updatedData
        this.data = updatedData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_lead_list_new, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = leadList[position]
        // An empty updated_ts falls back to created_ts, so a lead that was never updated shows its
        // creation time.
        holder.last_updated.text =
            "Last updated: ${if (model.updated_ts != "") model.updated_ts else model.created_ts}"
        holder.unique_id.text = model.unique_id
        // Each space-separated word is lowercased and then has its first letter raised, so "jOHN
        // smith" is shown as "John Smith".
        holder.lead_name.text =
            model.lead_name.toLowerCase().split(' ').joinToString(" ") { it.capitalize() }
        holder.lead_owner.text = model.lead_owner

        // A number must have at least two characters to enable calling; for example "5" counts as
        // missing.
        if (model.lead_number != null && model.lead_number.length > 1) {
            holder.lead_phone.alpha = 1f
            holder.lead_phone.setOnClickListener {
                callListener.onCallLead(model, position)
            }
        } else {
            // The empty listener is needed because a recycled holder may still carry the call
            // listener of the lead it showed before.
            holder.lead_phone.setOnClickListener {}
            holder.lead_phone.alpha = 0.3f
        }

        Glide.with(context).load(model.lead_owner_img).transform(CircleCrop()).into(
            holder.owner_image
        )

        //-------Click Listener--------
        holder.parent_lay.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val intent = Intent(context, LeadDetailsActivity::class.java)
                intent.putExtra(Constant.ENCRYPTED_LEAD_ID, model.encrypted_lead_id)
                context.startActivity(intent)
            } else {
                CommonUtils.showToast(context, context.getString(R.string.no_internet))
            }
        }

        holder.edit_lead.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                // Editing opens only when the LeadEdit permission check for userData returns value
                // 1; otherwise the check's error message is shown.
                val permission = CommonUtils.checkPermission("LeadEdit", userData)
                if (permission.value == 1) {
                    val intent = Intent(context, AddLeadActivity::class.java)
                    intent.putExtra(Constant.ENCRYPTED_LEAD_ID, model.encrypted_lead_id)
                    // The numeric lead_id is passed as a String extra.
                    intent.putExtra(Constant.LEAD_ID, "" + model.lead_id)
                    intent.putExtra("ACTION_TYPE", Constant.EDIT_LEAD)
                    context.startActivity(intent)
                } else {
                    CommonUtils.openNoPermission(context, permission.errorMessage)
                }
            } else {
                CommonUtils.showToast(context, context.getString(R.string.no_internet))
            }
        }

        holder.delete_lead.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                // The position is the one captured at bind time, so it can be stale if the list
                // changed without a rebind.
                listener.onLeadDeleted(model, position)
                notifyDataSetChanged()
            } else {
                CommonUtils.showToast(context, context.getString(R.string.no_internet))
            }
        }

    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    /**
     * Looks up every view of row_lead_list_new once per holder, so binding does no repeated
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val last_updated: TextView = itemView.findViewById(R.id.lead_last_updated)
        val unique_id: TextView = itemView.findViewById(R.id.unique_id)
        val edit_lead: ImageView = itemView.findViewById(R.id.edit_lead)
        val lead_name: TextView = itemView.findViewById(R.id.lead_name)
        val lead_owner: TextView = itemView.findViewById(R.id.lead_owner)
        val lead_phone: ImageButton = itemView.findViewById(R.id.phone)
        val delete_lead: ImageView = itemView.findViewById(R.id.delete_lead)
        val owner_image: ImageView = itemView.findViewById(R.id.owner)
        val parent_lay: ConstraintLayout = itemView.findViewById(R.id.parent_lay)
    }

}
