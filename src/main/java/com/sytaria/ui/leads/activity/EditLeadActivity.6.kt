/*
 * An activity subclass that holds one public, mutable source string, initially "Direct".
 */
package com.sytaria.ui.leads.activity

import com.sytaria.data.BaseActivity

class EditLeadActivity : BaseActivity() {

    var newSource="Direct"
}
