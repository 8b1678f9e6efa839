package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.widget.EditText
import com.hbb20.CountryCodePicker
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.view_model.AddLeadViewModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import java.util.ArrayList
import java.util.Calendar

class AddLeadActivity : BaseActivity() {

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    private lateinit var binding: ActivityAddLeadBinding
    private lateinit var addLeadViewModel: AddLeadViewModel
    private lateinit var taskViewModel: TaskViewModel
    private lateinit var customFieldAdapter: CustomFieldAdapter
    private lateinit var customFieldListData: ArrayList<Custom_values>
    private lateinit var createLeadDTO: CreateLeadModel
    /**
     * Stays null until assigned, unlike the eagerly created lists below.
     */
    private var countryListData: ArrayList<CountryModel>? = null
    var countryNamesArrayList: ArrayList<String> = ArrayList()
    private var encrypted_lead_id_val: String? = null
    private var lead_id_val: String? = null
    private var taskType: String? = null
    private var actionType: String? = null
    private var mobileNumberEdittext: EditText? = null
    private var workMobileNumberEdittext: EditText? = null
    var userData: UserDetails? = null
    var actionCustom_values: Int = 0
    var actionCustom_values_SelectedId: Int = 0
    private var isLead_MN = false
    /**
     * Built when the activity object is constructed, before onCreate runs, so
     * BaseApplication.baseApplication is read at that point.
     */
    val preference: PreferenceHelper =
        PreferenceHelper(BaseApplication.baseApplication)
    var isDataEdited: Boolean = false
    var newSource: String = "Direct"
    private var iscreateLeadClicked: Boolean = false
    private lateinit var ccp: CountryCodePicker
    private lateinit var ccp2: CountryCodePicker
    var defaultMultipleData: ArrayList<Int> = ArrayList()
    var leadValidation: ArrayList<String> = ArrayList()

    private var mAlertDialog: Dialog? = null


    private var dialog: Dialog? = null


    /**
     * Both calendars take the current time when the activity is constructed. They are separate
     * instances, so changing cal leaves todayCal unchanged.
     */
    var cal: Calendar = Calendar.getInstance()
    var todayCal: Calendar = Calendar.getInstance()

    var customdate: String = ""
}
