package com.sytaria.ui.leads.activity

import android.app.Dialog
import com.sytaria.ui.leads.adapter.CountryAdapter
import com.sytaria.ui.leads.model.CountryModel

/**
 * Handles a pick from the country dialog: the country's nicename is shown and stored on the lead.
 */
internal class CountryItemClickListener(private val activity: AddLeadActivity, private val type: Int, private val dialog: Dialog) :
    CountryAdapter.OnItemClickListener {

    override fun onItemClick(position: CountryModel) {
        activity.isDataEdited = true
        activity.binding.country.text = position.nicename
        activity.createLeadDTO.country = position.nicename
        dialog.dismiss()
    }
}
