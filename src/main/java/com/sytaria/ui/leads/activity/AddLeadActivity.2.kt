package com.sytaria.ui.leads.activity

import android.widget.EditText
import com.sytaria.data.BaseActivity
import com.sytaria.ui.leads.model.CountryModel

class AddLeadActivity : BaseActivity() {

    /**
     * Stays null until assigned, unlike the eagerly created lists below.
     */
    private var countryListData: ArrayList<CountryModel>? = null

    private var encrypted_lead_id_val: String? = null

    private var lead_id_val: String? = null

    private var actionType: String? = null

    private var mobileNumberEdittext: EditText? = null

    private var workMobileNumberEdittext: EditText? = null
}
