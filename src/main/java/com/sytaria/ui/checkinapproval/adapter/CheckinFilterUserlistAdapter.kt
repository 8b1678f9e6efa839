/*
 * Shows a checkbox list of users that can be searched by name, and reports which user ids are
 * ticked. The adapter keeps two lists: allUsers holds every user and userList holds the rows on
 * screen. The Filter fills userList from allUsers, and updateDateList replaces both lists.
 * selectedUsers is shared: binding reads it, clicks change it, and the same list object goes to
 * OnFilterUserList after every toggle. OnNoData hears whether a search left any rows.
 */
package com.sytaria.ui.checkinapproval.adapter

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
import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList

class CheckinFilterUserlistAdapter(
    val context: Context,
    filterUserListListener: OnFilterUserList,
    userFilterList: List<*>?,
    noDataListener: OnNoData,
    selectedUserList: java.util.ArrayList<Int>
) :
    RecyclerView.Adapter<CheckinFilterUserlistAdapter.ViewHolder>(), Filterable {
    private var userList: ArrayList<CheckinFilterUserList>
    private var selectedUsers: ArrayList<Int>
    private var updateUserListListeners: OnFilterUserList? = null
    private var noDataListener: OnNoData? = null
    init {
        // The cast fails at construction if userFilterList is null or not an ArrayList, so callers
        // must pass one.
        this.userList = userFilterList as ArrayList<CheckinFilterUserList>
        this.selectedUsers = selectedUserList
        updateUserListListeners = filterUserListListener
        this.noDataListener = noDataListener
    }
    /**
     * Field initializers run after the init block above, so allUsers starts as the very same
     * object as userList.
     */
    private var allUsers: ArrayList<CheckinFilterUserList> = userList
    private var search = 0
    /**
     * Holds the single Filter that getFilter creates the first time it is called.
     */
    private var searchFilter: Filter? = null
    interface OnFilterUserList {
        fun userFilterList(userId: ArrayList<Int>)
    }

    /**
     * Clears the list it held before, then adopts the new one and redraws so every checkbox
     * matches the new selection.
     */
    fun updateSelectedList(selectedUpdatedList: java.util.ArrayList<Int>) {
        this.selectedUsers.clear()
        this.selectedUsers=selectedUpdatedList
        notifyDataSetChanged()

        search=0
    }
    fun updateDateList(dataList: java.util.ArrayList<CheckinFilterUserList>,finalUserList:ArrayList<Int>) {
        // Clears the previous list in place, as with updateSelectedList, unless dataList is that
        // same object (the sheet's full list, after an empty search).
        if (this.userList !== dataList) this.userList.clear()
        // userList and allUsers both point at dataList, so later searches filter this new list.
        this.userList=dataList
        this.allUsers=dataList
        notifyDataSetChanged()

    }
    interface OnNoData {
        fun onNoDataFound(notFound: Boolean)
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text)
        val imageView: ImageView = view.findViewById(com.hbb20.R.id.image)
        val parent_lay:LinearLayout=view.findViewById(R.id.parent_lay)
        val selectUser:CheckBox=view.findViewById(R.id.select_filtered_users)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_checkin_user_filter_spinner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {



        // Rows are indexed into userList, which may be the filtered subset rather than every user.
        val list = userList[position]

        Glide.with(context)
            .load(list.s3_profile_img).transform(CircleCrop())
            .placeholder(R.drawable.user_default).into(holder.imageView)
        holder.textView.text = list.name

        // The tick and its tint come only from whether the user's id is in selectedUsers, so a
        // recycled row never keeps the state of the row it showed before.
        if (selectedUsers.contains(list.user_id)) {
            holder.selectUser.isChecked = true
            holder.selectUser.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
        } else {
            holder.selectUser.isChecked = false
            holder.selectUser.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
        }

        // The CheckBox has already toggled itself when this runs, so isChecked is the new state.
        holder.selectUser.setOnClickListener {
            if (holder.selectUser.isChecked) {
                selectedUsers.add(list.user_id)
                holder.selectUser.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            } else {
                selectedUsers.remove(list.user_id)
                holder.selectUser.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
            }
            // Passes the adapter's own selectedUsers object, not a copy.
            updateUserListListeners?.userFilterList(selectedUsers)
        }

        // A tap elsewhere on the row has to flip the checkbox by hand, then apply the same add or
        // remove and tint that the checkbox handler uses.
        holder.parent_lay.setOnClickListener {
            if (holder.selectUser.isChecked) {
                holder.selectUser.isChecked =false
                selectedUsers.remove(list.user_id)
                holder.selectUser.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
            } else {
                holder.selectUser.isChecked =true
                selectedUsers.add(list.user_id)
                holder.selectUser.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            }
            updateUserListListeners?.userFilterList(selectedUsers)
        }

    }

    /**
     * Adopts the caller's selection before filtering, so the rows redrawn by publishResults show
     * those ticks.
     */
    fun search(s: String?, userlist: ArrayList<Int>) {
         Log.i("Search String",s+"")

        selectedUsers=userlist

        // Android's Filter runs performFiltering on a worker thread and publishResults on the UI
        // thread, so the rows change after this call returns.
        this.filter.filter(s)
    }

    override fun getItemCount(): Int {
        // Counts the visible rows, which after a search are only the matches.
        return userList.size
    }
    override fun getFilter(): Filter {
        // Created lazily and cached with also, so every search reuses the same Filter object.
        return searchFilter ?: object : Filter() {

            /**
             * Case-insensitive substring match, e.g. "an" over ["Anna", "Bob"] gives ["Anna"]. A
             * null or empty query returns the full list itself.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // Both the query and each name are lowercased with the default locale.
                val charString = charSequence?.toString()?.toLowerCase()
                val filterResults = FilterResults()


                allUsers.apply {
                    val filterList = if (charString.isNullOrEmpty())
                        this
                    else {
                        filter { it.name.toLowerCase().contains(charString) }
                    }

                    filterResults.values = filterList
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {

               // The filtered result replaces userList; each search starts again from the full
               // list, which updateDateList replaces.
               userList = filterResults.values as ArrayList<CheckinFilterUserList>
                notifyDataSetChanged()

                // Either branch reports whether the list is empty. For example, "zz" over ["Anna",
                // "Bob"] leaves userList empty and sends true, while "an" leaves ["Anna"] and
                // sends false.
                if (userList.isNotEmpty())
                    if (userList.size != 0)
                        noDataListener?.onNoDataFound(false)
                    else
                        noDataListener?.onNoDataFound(true)
                else
                    noDataListener?.onNoDataFound(true)

            }

        }.also { searchFilter = it }
    }
}
