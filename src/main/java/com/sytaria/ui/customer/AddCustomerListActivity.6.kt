/*
 * Sets up the customer filter before loading it. It parses the stored manager list from JSON,
 * marks the entries that match the current user as the default selection, shows that user as the
 * assignee, then asks the view model for the filtered list.
 */
package com.sytaria.ui.customer

import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.ui.leads.model.DataModel

class AddCustomerListActivity : BaseActivity() {

    private fun getCustomerFilterData() {

        // Cleared first so the shared selection holds only the indices added below.
        CommonUtils.multiName!!.clear()

            val temp = getValue(preference,CommonKeys.MANAGER_IDS,"")
            // A null result is treated as no managers by the check below.
            val manangerIds: ArrayList<DataModel>? = GsonBuilder().create().fromJson(temp, object : TypeToken<ArrayList<DataModel>>() {}.type)

            if (!manangerIds.isNullOrEmpty()) {
                for ((index, itr) in manangerIds.listIterator().withIndex()) {
                    // Stores list positions, not ids: if entries 0 and 2 carry the user's id, 0
                    // and 2 are added.
                    if (itr.cuid == userData?._id) {
                        defaultMultipleData.add(index)
                    }
                }
                if (defaultMultipleData.isNotEmpty()) {
                    binding.assignedTo.text = "${userData?.first_name} ${userData?.last_name}"
                    Glide.with(this)
                        .load(userData?.image)
                        .placeholder(R.drawable.icon_profile)
                        .transform(CircleCrop())
                        .into(binding.assignedToImage)
                    CommonUtils.multiName!!.addAll(defaultMultipleData)
                }
            }

        // Runs whether or not a default selection was found.
        customerListViewModel.getCustomerFilterList(this)

    }
}
