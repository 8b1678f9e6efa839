package com.sytaria.ui.customer

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityAddCustomerListBinding
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.leads.adapter.CustomFieldDataPickerAdapter
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import kotlin.jvm.internal.Ref

class AddCustomerListActivity : BaseActivity() {
    lateinit var binding: ActivityAddCustomerListBinding
    private lateinit var customerListViewModel: CustomerlistViewModel

    private val mHandler = Handler()
    lateinit var customFieldAdapter: CustomFieldAdapter

    lateinit var addCustomer: AddCustomerModel
    lateinit var customFieldListData: ArrayList<Custom_values>
    var actionCustom_values: Int = 0

    private var userData: UserDetails? = null
    var actionCustom_values_SelectedId: Int = 0

    private var mRunnable: Runnable? = null

    var isDiscard: Boolean = false

    // Confirms the multi-select dialog: rebuilds the stored values of this custom field from the chosen ids
    private fun showCustomFieldMultiDataDialog_confirm(
        activity: AddCustomerListActivity,
        searchEditText: EditText,
        multipleData: Ref.ObjectRef<ArrayList<Int>>,
        selected: Ref.BooleanRef,
        customField: Custom_values,
        isSelectAll: Ref.BooleanRef,
        dialog: Dialog,
        view: View
    ) {
        // Marks the form as changed, so a later back press asks for a discard confirmation instead
        // of leaving at once.
        activity.isDiscard = true
        activity.hideKeyboard(searchEditText)
        // Rewrite the stored values only when ids were chosen or the selected flag is set.
        // Otherwise only a select-all state triggers a rewrite, and any other confirm just closes
        // the dialog.
        if (multipleData.element.size > 0 || selected.element) {
            searchEditText.setText("")

            activity.setDefaultMultipleData(multipleData.element)

            // Drop every earlier value of this field, matched by cf_id, before re-adding. Repeated
            // confirms then never pile up duplicates.
            activity.addCustomer.custom_text_values.removeIf { isSameCustomField(customField,it) }
            // Reset the row first, so an empty selection leaves it shown as unselected.
            activity.customFieldListData[activity.actionCustom_values].valueSelected = false
            activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
            activity.customFieldListData[activity.actionCustom_values].selectedId = 0

            if (activity.getDefaultMultipleData().size > 0) {

                // One value is added per chosen id that matches an option. The row keeps the text
                // and id of the last match, so for ids [3, 7] it shows option 7's text.
                for (i in 0 until activity.getDefaultMultipleData().size) {

                    for (i2 in 0 until customField.data.size) {

                        // Chosen ids with no matching option in customField.data are skipped
                        // silently.
                        if (customField.data[i2].id == activity.getDefaultMultipleData()[i]) {
                            activity.addCustomer.custom_text_values.add(
                                SentDataCustomForTextFieldDTO(
                                    activity.getDefaultMultipleData()[i],
                                    customField.cf_id,
                                    customField.cf_key,
                                    customField.data[i2].text,
                                    customField.cf_type,
                                    customField.cf_name,
                                    if (customField.visible) customField.required
                                    else 0,
                                    0,
                                    0,
                                    ""
                                )
                            )

                            activity.customFieldListData[activity.actionCustom_values].valueSelected =
                                true
                            activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                customField.data[i2].text

                            activity.customFieldListData[activity.actionCustom_values].selectedId =
                                activity.getDefaultMultipleData()[i]
                            activity.actionCustom_values_SelectedId =
                                activity.getDefaultMultipleData()[i]
                        }
                    }
                }
            }
            // The adapter gets both the row list and the value list, so the rows and the outgoing
            // values stay in step.
            activity.customFieldAdapter.updateList(
                activity.customFieldListData,
                activity.addCustomer.custom_text_values
            )

        } else {
            // Same rebuild as above. It runs when nothing is chosen but the select-all state is
            // set.
            if (isSelectAll.element) {
                activity.addCustomer.custom_text_values.removeIf { isSameCustomField(customField,it) }
                activity.customFieldListData[activity.actionCustom_values].valueSelected = false
                activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
                activity.customFieldListData[activity.actionCustom_values].selectedId = 0


                if (activity.getDefaultMultipleData().size > 0) {

                    for (i in 0 until activity.getDefaultMultipleData().size) {

                        for (i2 in 0 until customField.data.size) {
                            if (customField.data[i2].id == activity.getDefaultMultipleData()[i]) {
                                activity.addCustomer.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(
                                        activity.getDefaultMultipleData()[i],
                                        customField.cf_id,
                                        customField.cf_key,
                                        customField.data[i2].text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        if (customField.visible) customField.required else 0,
                                        0,
                                        0,
                                        ""
                                    )
                                )

                                activity.customFieldListData[activity.actionCustom_values].valueSelected =
                                    true
                                activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                    customField.data[i2].text

                                activity.customFieldListData[activity.actionCustom_values].selectedId =
                                    activity.getDefaultMultipleData()[i]
                                activity.actionCustom_values_SelectedId =
                                    activity.getDefaultMultipleData()[i]
                            }
                        }
                    }
                }
                activity.customFieldAdapter.updateList(
                    activity.customFieldListData,
                    activity.addCustomer.custom_text_values
                )
            }
        }
        // Reached on every path, so confirming always closes the dialog.
        dialog.dismiss()
    }

    /**
     * Fields are matched by cf_id only. cf_key and cf_type are not compared.
     */
    private fun isSameCustomField(customField: Custom_values, it: SentDataCustomForTextFieldDTO):Boolean {
        return it.cf_id == customField.cf_id
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }


    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    internal fun showCustomFieldDataDialog(customField: Custom_values, position: Int) {

        val dialogData = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialogData.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the dialog closes only through the cancel button or a picker action,
        // never by back or an outside tap.
        dialogData.setCancelable(false)

        dialogData.setContentView(R.layout.dialog_data_load2)
        val searchEditText: EditText = dialogData.findViewById(R.id.search)
        val formTitle: TextView = dialogData.findViewById(R.id.formTitle)
        val mMultipleSubRecycelerView: RecyclerView =
            dialogData.findViewById(R.id.mMultipleSubRecycelerView)
        formTitle.visibility = View.VISIBLE
        formTitle.text = "Choose ${customField.cf_name}"

        searchEditText.visibility = View.VISIBLE
        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        val emptySerchContainer: Group = dialogData.findViewById(R.id.emptySerchContainer)
        val clearSearch: ImageView = dialogData.findViewById(R.id.clearSearch)
        clearSearch.visibility = View.GONE

        clearSearch.setOnClickListener {
            searchEditText.setText("")

        }
        val emptySearchContent: TextView = dialogData.findViewById(R.id.emptySearchContent)
        // With no options there is nothing to search, so the search box is hidden and the no-data
        // message is shown.
        if (customField.data.size == 0) {
            searchEditText.visibility = View.GONE
            emptySerchContainer.visibility = View.VISIBLE
            emptySearchContent.text = getString(R.string.no_data_found)
        } else {
            searchEditText.visibility = View.VISIBLE
            emptySerchContainer.visibility = View.GONE
            // Preset text for the empty container, which the picker adapter receives and can show
            // when a search matches nothing.
            emptySearchContent.text = "No result found!"
        }

        // Built on the application context rather than this activity.
        val mLayoutManager = LinearLayoutManager(BaseApplication.baseApplication.applicationContext)

        mMultipleSubRecycelerView.setHasFixedSize(true)
        mMultipleSubRecycelerView.layoutManager = mLayoutManager


        dialogData.show()
        val adapterSearched = CustomFieldDataPickerAdapter(
            this, emptySerchContainer,
            CustomFieldItemClickListener(
                this,
                position,
                dialogData
            ),
            customField.data
        )
        adapterSearched.setShowImage(false)
        mMultipleSubRecycelerView.adapter = adapterSearched

        val cancelButton = dialogData.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            searchEditText.setText("")
            dialogData.dismiss()

        }

        searchEditText.addTextChangedListener(SearchTextWatcher(clearSearch, adapterSearched))

    }

    fun getCustomerCode() {
        // Connectivity and the customer id text are read when the runnable runs, not when it is
        // posted.
        mRunnable = Runnable {
            if (InternetConnectionReceiver.isConnected()) {
                progressBarVisibility(true)
                customerListViewModel.getcustomerCode(
                    getUserData()?.cmp_id,
                    binding.customerId.text.toString().trim()
                )
            } else {
                CommonUtils.showToast(this, getString(R.string.no_internet))
            }
        }

        // Run the customer code check after a 300ms delay
        mHandler.postDelayed(mRunnable!!, 300)
    }

    /**
     * While the back arrow is disabled, back presses are ignored entirely.
     */
    override fun onBackPressed() {
        if (binding.backArrow.isEnabled) {
            // Unsaved multi-select changes need confirmation. Otherwise the existing customer data
            // is handed back as the result.
            if (isDiscard) {
                cancelDialog()
            } else {
                setExistingValuesResultForCustomerData()
            }

        }
    }

    private fun cancelDialog() {
        val dialog = Dialog(this)
        // Any failure while building the dialog is only logged, and no dialog appears.
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.default_alert_layout)
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val window = dialog.window
            val layoutParams = window!!.attributes
            // The dialog is 80% of the screen width, for example 864px on a 1080px-wide screen.
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            layoutParams.dimAmount = 0.5f
            dialog.window!!.attributes = layoutParams
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val title = dialog.findViewById<TextView>(com.hbb20.R.id.title)
            val desc = dialog.findViewById<TextView>(R.id.desc)
            val decline = dialog.findViewById<View>(R.id.decline)
            val accept = dialog.findViewById<View>(R.id.accept)
            decline.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            title.text = "Discard"
            desc.text = "Are you sure you want to discard changes?"
            accept.setOnClickListener {
                dialog.dismiss()
                onBackPressed()
            }
            // Declining only closes the dialog and leaves the form as it is.
            decline.setOnClickListener { view: View? -> dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
