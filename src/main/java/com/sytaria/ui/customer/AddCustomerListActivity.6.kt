package com.sytaria.ui.customer

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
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
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import kotlin.jvm.internal.Ref

class AddCustomerListActivity : BaseActivity() {
    lateinit var binding: ActivityAddCustomerListBinding
    private lateinit var customerListViewModel: CustomerlistViewModel
    private var userData: UserDetails? = null
    private var isCreateCustomerClicked = false
    lateinit var addCustomer: AddCustomerModel
    private var isCustomer_MN: Boolean = false
    lateinit var customFieldListData: ArrayList<Custom_values>
    private lateinit var actionType: String

    /**
     * Does nothing when createCustomer is false. It appends to addCustomer.custom_values without
     * clearing it, adding selected select fields first, then non-select text values, then empty
     * placeholders.
     */
    private fun createCustomer(createCustomer: Boolean) {
        if (createCustomer) {
            for (i in customFieldListData) {
                if (i.cf_type == "select" && i.isValueSelected == true) {
                    addCustomer.custom_values.add(
                        SentDataCustomFieldDTO(
                            i.selectedId, i.cf_id, i.cf_key, ""
                        )
                    )
                }
            }
            if (addCustomer.custom_text_values.isNotEmpty()) {
                for (i in addCustomer.custom_text_values) {
                    // Select values were already taken from customFieldListData above, so select
                    // entries here are skipped to avoid adding the same field twice.
                    if (i.cf_type != "select")
                        addCustomer.custom_values.add(
                            SentDataCustomFieldDTO(i.cfv_id, i.cf_id, i.cf_key, i.value)
                        )
                }
            }
            // Add an empty entry for every select / multi-select field that has no value yet
            for (i in customFieldListData) {
                // Reset for each field. It becomes true only when some entry already has this
                // cf_id, and the break stops at the first match.
                var isAlreadyContains = false
                for (j in addCustomer.custom_values) {
                    if (j.cf_id == i.cf_id) {
                        isAlreadyContains = true
                        break
                    } else isAlreadyContains = false

                }
                // Only select and multi_select fields get a placeholder with id 0 and an empty
                // value. A text field with no entry is sent without one.
                if (!isAlreadyContains) {
                    if (i.cf_type == "multi_select") {
                        addCustomer.custom_values.add(
                            SentDataCustomFieldDTO(
                                0, i.cf_id, i.cf_key, ""
                            )
                        )
                    }
                    if (i.cf_type == "select") {
                        addCustomer.custom_values.add(
                            SentDataCustomFieldDTO(
                                0, i.cf_id, i.cf_key, ""
                            )
                        )
                    }
                }
            }
            // The button is disabled before the request goes out, so a second tap cannot submit
            // again.
            binding.createCustomer.isEnabled = false
            isCreateCustomerClicked = true
            addCustomer.customer_name = binding.customerName.text.toString()
            addCustomer.custom_id = binding.customerId.text.toString()
            addCustomer.customer_address = binding.address.text.toString()
            addCustomer.others = binding.other.text.toString()
            progressBarVisibility(true)
            // In this mode nothing is sent to the server. The collected data is returned to the
            // calling screen instead.
            if (isCustomer_MN) {
                setResultForCustomerData()

            } else {
                customerListViewModel.addCustomer(
                    userData?.user_id,
                    userData?.cmp_id,
                    addCustomer
                )
            }

        }
    }

    private fun getCustomerFilterData() {
        if (InternetConnectionReceiver.isConnected()) {
            customerListViewModel.customerFilterDataList(userData?.cmp_id, userData?.user_id)
        } else {
            // When offline, no request is made and the no-data state is shown instead.
            showNoData(1,"")
        }
    }

    private fun setResultForCustomerData() {
        val data = Intent()
        data.putExtra("customer_id", addCustomer.customer_id.toString())
        data.putExtra("custom_id", addCustomer.custom_id)
        data.putExtra("old_custom_id", addCustomer.edit_custom_id)
        data.putExtra("customer_name", addCustomer.customer_name)
        data.putExtra("other", addCustomer.others)
        data.putExtra("custom_value_visible", addCustomer.is_custom_fields_visible)
        // The "edit" flag is only set for edit or modify actions that refer to an existing
        // customer, meaning a non-zero id.
        if (actionType == "edit" || actionType == "modify") {
            if (addCustomer.customer_id != 0) {
                data.putExtra("edit", "1")
            }
        }
        val b = Bundle()
        b.putParcelableArrayList("CUSTOM_VALUES_ARRAYLIST", addCustomer.custom_values)
        data.putExtras(b)
        setResult(Constant.MEETING_NOTES_CUSTOMER_DATA, data)
        finish()
    }

    /**
     * Uses the same extra keys and result code as setResultForCustomerData, but with the old_
     * customer id, custom id, name and custom values, so the caller gets back the earlier
     * selection.
     */
    private fun setExistingValuesResultForCustomerData() {
        val data = Intent()
        data.putExtra("customer_id", addCustomer.old_customer_id.toString())
        data.putExtra("custom_id", addCustomer.old_custom_id)
        data.putExtra("old_custom_id", addCustomer.edit_custom_id)
        data.putExtra("customer_name", addCustomer.old_customer_name)
        data.putExtra("other", addCustomer.others)
        data.putExtra("custom_value_visible", addCustomer.is_custom_fields_visible)
        if (actionType == "edit" || actionType == "modify") {
            if (addCustomer.old_customer_id != 0) {
                data.putExtra("edit", "1")
            }
        }
        val b = Bundle()
        b.putParcelableArrayList("CUSTOM_VALUES_ARRAYLIST", addCustomer.old_custom_values)
        data.putExtras(b)
        setResult(Constant.MEETING_NOTES_CUSTOMER_DATA, data)
        finish()
    }

    private fun showUserDataDialog(dataModels: ArrayList<DataModel>) {
        val context: Context = this
        val dialog = Dialog(context, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside touches do not close the dialog. It closes through cancelButton
        // or the item click listener.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)

        val editSearch = dialog.findViewById<View>(R.id.search) as EditText
        val titleTV = dialog.findViewById<TextView>(R.id.formTitle)
        val mRecycelrView = dialog.findViewById<View>(R.id.mMultipleSubRecycelerView) as RecyclerView
        titleTV.visibility = View.VISIBLE
        titleTV.text = "Assign To"
        editSearch.visibility = View.VISIBLE
        editSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySerchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val clearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener {
            editSearch.setText("")

        }
        emptySerchContainer.visibility = View.GONE
        val linearLayoutManager = LinearLayoutManager(
            BaseApplication.baseApplication.applicationContext
        )
        mRecycelrView.setHasFixedSize(true)
        mRecycelrView.layoutManager = linearLayoutManager
        dialog.show()
        // The adapter is held in an ObjectRef so the text watcher reads it through the same holder
        // that the RecyclerView's adapter was set from.
        val dispatchDataPickerAdapter = Ref.ObjectRef<DataPickerAdapter>()
        dispatchDataPickerAdapter.element = DataPickerAdapter(
            context,
            0,
            emptySerchContainer,
            AddCustomerListActivityDataAdapterClickListener(this, dialog),
            dataModels
        )
        dispatchDataPickerAdapter.element.setShowImage(true)
        mRecycelrView.adapter = dispatchDataPickerAdapter.element
        val doneTV = dialog.findViewById<TextView>(R.id.cancelButton)
        doneTV.setOnClickListener {
            // Clearing the text fires the text watcher before the dialog closes.
            editSearch.setText("")
            dialog.dismiss()
        }
        editSearch.addTextChangedListener(
            AddCustomerListActivityUserDataTextWatcher(
                clearSearch,
                dispatchDataPickerAdapter
            )
        )
    }

}
