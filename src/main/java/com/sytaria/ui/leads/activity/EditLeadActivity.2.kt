/*
 * Keeps an activity's lead source, starting as "Direct", plus a custom-field adapter and value
 * list, both null until assigned.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.data.BaseActivity
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import java.util.ArrayList

class EditLeadActivity : BaseActivity() {

    var newSource: String = "Direct"

    var customFieldAdapter: CustomFieldAdapter?=null

    var customFieldListData: ArrayList<Custom_values>?= null
}
