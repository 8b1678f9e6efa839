/*
 * Declares an activity extending BaseActivity with one mutable integer field, initially -1.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.data.BaseActivity

class EditLeadActivity : BaseActivity() {

    var actionCustom_values: Int = -1
}
