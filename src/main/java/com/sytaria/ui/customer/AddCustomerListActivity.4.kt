package com.sytaria.ui.customer

import com.sytaria.data.BaseActivity
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class AddCustomerListActivity : BaseActivity() {

    internal var customFieldAdapter: CustomFieldAdapter? = null

    internal var customFieldListData: ArrayList<Custom_values>? = null
}
