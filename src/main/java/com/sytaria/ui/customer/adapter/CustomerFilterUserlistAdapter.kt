/*
 * Shows a searchable list of users with circular avatars and checkboxes, and keeps the ids of the
 * checked users. The constructor and updateDateList set both the shown list and a separate copy,
 * allUsers, that searches run over, so narrowing the shown rows never loses users. Tapping a
 * checkbox or a row adds or removes that user's id and passes the whole id list to
 * OnFilterUserList. search first sets the selection and then runs the cached Filter. The Filter's
 * result replaces the shown rows and is reported to OnNoData as found or not found.
 */
package com.sytaria.ui.customer.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.ui.customer.model.UserList

import java.util.Locale

/**
 * Adapter for picking users by id, with avatars and a text search over the full user list.
 */
class CustomerFilterUserlistAdapter(
    val context: Context,
    filterUserListListener: OnFilterUserList,
    userFilterList: List<*>?,
    noDataListener: OnNoData,
    selectedUserList: ArrayList<Int>,

    ) :
    RecyclerView.Adapter<CustomerFilterUserlistAdapter.ViewHolder>(), Filterable {
    private var listener: OnFilterUserList? = filterUserListListener
    /**
     * Rows currently shown; replaced by each filter result.
     */
    private lateinit var userList: ArrayList<UserList>
    /**
     * Separate copy of the full list. Filtering reads only this copy, so a search always covers
     * every user, not just the rows now shown.
     */
    private var allUsers: ArrayList<UserList> = ArrayList()
    private var search: Int = 0
    /**
     * Ids of checked users. Clicks add and remove ids in this list object itself, and this same
     * object is passed to the listener.
     */
    private var selectedUsers: ArrayList<Int> = selectedUserList
    private var searchFilter: Filter? = null

    /**
     * Empties the current selection list before adopting the new one, so a caller still holding
     * the old list sees it cleared; every row is then rebound against the new list.
     */
    fun updateSelectedList(selectedUpdatedList: ArrayList<Int>) {
        selectedUsers.clear()
        selectedUsers= selectedUpdatedList
        notifyDataSetChanged()
        search = 0
    }

    private var noDataListener: OnNoData? = noDataListener

    interface OnNoData {
        fun onNoDataFound(notFound: Boolean)
    }

    interface OnFilterUserList {
        fun userFilterList(userId: ArrayList<Int>)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text)
        val imageView: ImageView = itemView.findViewById(com.hbb20.R.id.image)
        val parent_lay: LinearLayout = itemView.findViewById(R.id.parent_lay)
        val selectUser: CheckBox = itemView.findViewById(R.id.select_filtered_users)
    }

    /**
     * Adopts dataList as the shown list and as the full list that searches run over.
     */
    fun updateDateList(dataList: ArrayList<UserList>, finalUserList: ArrayList<Int>) {
        userList = dataList
        allUsers = ArrayList(dataList)
        notifyDataSetChanged()
    }

    init {
        // The constructor needs userFilterList to be an ArrayList of UserList, since it is cast
        // here; allUsers then takes its own copy of it.
        userList = userFilterList as ArrayList<UserList>
        allUsers = ArrayList(userList)
        selectedUsers = selectedUserList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_checkin_user_filter_spinner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val rowdata: UserList = userList[position]
        // Glide loads the avatar into the recycled ImageView, cropped to a circle, with
        // user_default shown until the image arrives.
        Glide.with(context)
            .load(rowdata.image)
            .transform(CircleCrop())
            .placeholder(R.drawable.user_default)
            .into(holder.imageView)
        holder.textView.text = rowdata.text

        // Both the checked state and the tint are set on each bind because rows are recycled and
        // would otherwise keep the previous user's state.
        if (selectedUsers.contains(rowdata.id)) {
            holder.selectUser.isChecked = true
            holder.selectUser.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
        } else {
            holder.selectUser.isChecked = false
            holder.selectUser.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
        }
        // The CheckBox has already flipped when this listener runs, so isChecked is the new state
        // and decides whether the id is added or removed.
        holder.selectUser.setOnClickListener {
            if (holder.selectUser.isChecked) {
                selectedUsers.add(rowdata.id)
                holder.selectUser.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            } else {
                selectedUsers.remove(rowdata.id)
                holder.selectUser.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
            }
            listener?.userFilterList(selectedUsers)
        }
        // Row taps don't toggle the box on their own, so this flips it by hand and updates the
        // selection to match.
        holder.parent_lay.setOnClickListener {
            if (holder.selectUser.isChecked) {
                holder.selectUser.isChecked = false
                selectedUsers.remove(rowdata.id)
                holder.selectUser.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
            } else {
                holder.selectUser.isChecked = true
                selectedUsers.add(rowdata.id)
                holder.selectUser.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            }
            listener?.userFilterList(selectedUsers)
        }

    }

    override fun getItemCount(): Int {
        return userList.size
    }

    fun search(text: String?, userlist: ArrayList<Int>) {
        Log.i("Search String", "" + text)
        // The selection is replaced before filtering so that the rebind after publishResults
        // checks boxes from this list.
        selectedUsers = userlist
        filter.filter(text)
    }

    override fun getFilter(): Filter {
        // Built on the first call and cached in searchFilter. performFiltering runs off the main
        // thread and publishResults runs on it.
        return searchFilter ?: object : Filter() {

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                userList = filterResults.values as ArrayList<UserList>
                notifyDataSetChanged()
                // Reports false when at least one row matched and true otherwise. For example, a
                // query matching three users gives false, and one matching none gives true. Rows
                // are rebound before either report.
                if(userList.isNotEmpty()){
                    if(userList.size != 0){
                        noDataListener?.onNoDataFound(false)
                        return
                    }
                }
                noDataListener?.onNoDataFound(true)
            }

            /**
             * Filters the full user list, not only the rows currently shown, so each query
             * searches every user. A null or empty query restores all rows.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charSearch: String? = charSequence?.toString()?.lowercase(Locale.getDefault())
                    val resultData: List<UserList> = if(charSearch.isNullOrEmpty()) {
                        ArrayList(allUsers)
                    }else{
                        val resultList = ArrayList<UserList>()
                        for (row in allUsers) {
                            // A user with null text is treated as empty, so it is left out of
                            // every non-empty search. Matching ignores case: the query "AN"
                            // becomes "an" and matches a user whose text is "Dana".
                            if (row.text.orEmpty().lowercase(Locale.getDefault()).contains(charSearch)) {
                                resultList.add(row)
                            }
                        }
                        resultList
                    }

                val filterResults = FilterResults()
                filterResults.values = resultData
                return filterResults
            }
        }.also { searchFilter = it }
    }
}
