package com.sytaria.ui.customer

import android.view.View
import android.widget.Toast
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityAddCustomerListBinding
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.customer.model.CustomerFilter
import com.sytaria.ui.customer.model.CustomerListFilterModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO

class AddCustomerListActivity : BaseActivity() {
    private lateinit var customerListViewModel               : CustomerlistViewModel
    lateinit var binding                                     : ActivityAddCustomerListBinding
    private lateinit var actionType                          : String
    lateinit var customer_id                                 : String
    private var userData                                     : UserDetails? = null
    private var userlistdata                                 : ArrayList<DataModel>? = null
    private var customerFilterList                           : CustomerFilter? = null
    lateinit var addCustomer                                 : AddCustomerModel
    lateinit var customFieldListData                         : ArrayList<Custom_values>
    lateinit var customFieldAdapter                          : CustomFieldAdapter
    private var modifiedCustomValues                         : ArrayList<SentDataCustomFieldDTO>? = null

    private var isCustomerCodeEditable: Boolean = true

    /**
     * Builds the custom field form from the filter response. For "modify" it also restores the
     * values passed in through the intent, and for "edit" it asks the view model for the
     * customer's details. The form controls are shown only when responseCode is 1.
     */
    private fun handleCustomerFilterResponse(response: CustomerListFilterModel) {
        val activity: AddCustomerListActivity = this
        if (response.responseCode == 1) {
            val customer_filter_list: CustomerFilter? = response.response
            this.customerFilterList = customer_filter_list;
            // Throws if the response or its custom_values is null, even when responseCode is 1.
            val customField: ArrayList<Custom_values> = customer_filter_list?.custom_values!!
            this.customFieldListData = customField;
            if (customField.size > 0) {
                // The section is hidden first and shown again only if at least one field is
                // visible, so an all-hidden list leaves it hidden.
                if (this.addCustomer.is_custom_fields_visible) {
                    this.binding.CustomLayout.visibility = View.GONE
                    this.binding.customFieldLayout.visibility = View.GONE
                    val customFieldListData2: ArrayList<Custom_values> = this.customFieldListData
                    // Show the custom field section only when at least one field is visible
                    if (customFieldListData2.any { it.visible }) {

                        this.binding.CustomLayout.visibility = View.VISIBLE
                        this.binding.customFieldLayout.visibility = View.VISIBLE
                    }
                } else {
                    this.binding.CustomLayout.visibility = View.GONE
                    this.binding.customFieldLayout.visibility = View.GONE
                }
            } else {
                this.binding.CustomLayout.visibility = View.GONE
                this.binding.customFieldLayout.visibility = View.GONE
            }

            // In "edit" the progress bar is not hidden here. In the other modes it is hidden at
            // once.
            if (activity.actionType == "edit") {
                activity.customerListViewModel.editCustomerDetails(
                    activity.getUserData()?.cmp_id,
                    activity.customer_id,
                    activity.getUserData()?.user_id
                )
            } else if (activity.actionType == "modify"){

                // Throws NumberFormatException if customer_id is not an integer string.
                this.addCustomer.customer_id = Integer.parseInt(this.customer_id)
                // A missing extra becomes the text "null" through toString(), not an empty string.
                this.addCustomer.custom_id = this.intent.extras?.getString("custom_id").toString()
                this.addCustomer.edit_custom_id = this.intent.extras?.getString("old_custom_id").toString()
                // The customer code is locked only when both the current and the old code are
                // non-empty.
                if (this.addCustomer.custom_id != ""  && this.addCustomer.edit_custom_id != ""){
                    isCustomerCodeEditable = false
                    this.binding.customerId.isFocusable = false
                }
                this.addCustomer.customer_name = this.intent.extras?.getString("customer_name").toString()
                // The cast throws if the "CUSTOM_VALUES_Modify" extra is absent.
                this.modifiedCustomValues = this.intent.extras?.getParcelableArrayList<SentDataCustomFieldDTO>("CUSTOM_VALUES_Modify") as ArrayList<SentDataCustomFieldDTO>
                // Snapshot of the values as received, kept in the old_ fields alongside the ones
                // the form will change.
                this.addCustomer.old_customer_name = this.addCustomer.customer_name
                this.addCustomer.old_custom_id = this.addCustomer.custom_id
                this.addCustomer.old_customer_id = this.addCustomer.customer_id
                this.addCustomer.old_custom_values.addAll(this.modifiedCustomValues!!)

                this.binding.customerId.setText(this.addCustomer.custom_id)
                this.binding.customerName.setText(this.addCustomer.customer_name)

                progressBarVisibility(false)
            } else {
                progressBarVisibility(false)
            }
            // Users are added only when the logged-in user has a cmp_id, which is parsed as an
            // integer for each entry.
            for (index in 0 until this.customerFilterList?.userList?.size!!) {
                if (activity.getUserData() != null && activity.getUserData()?.cmp_id != null) {
                    val userdata: DataModel = DataModel(
                        Integer.parseInt(activity.getUserData()?.cmp_id!!),
                        this.customerFilterList?.userList!![index].id,
                        this.customerFilterList?.userList!![index].text,
                        this.customerFilterList?.userList!![index].image
                    )
                    this.userlistdata?.add(userdata)
                }
            }
            this.customFieldAdapter = CustomFieldAdapter(
                activity,
                object : CustomFieldAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        activity.customFieldAdapter.notifyDataSetChanged()
                    }
                },
                object : CustomFieldAdapter.OnAddClickListener {
                    override fun onAddClick(position: Int) {
                        activity.customFieldAdapter.notifyDataSetChanged()
                    }
                },
                object : CustomFieldAdapter.OnEditClickListener {
                    override fun onEditClick(position: Int) {
                        activity.customFieldAdapter.notifyDataSetChanged()
                    }
                },
                object : CustomFieldAdapter.OnDeleteClickListener {
                    override fun onDeleteClick(position: Int) {
                        activity.customFieldAdapter.notifyDataSetChanged()
                    }
                },
                object : CustomFieldAdapter.OnTextField {
                    override fun onTextChanged(position: Int, text: String) {
                        // Typed text is written straight back into the field list at the adapter
                        // position.
                        activity.customFieldListData[position].selectedValue = text
                    }
                },
                object : CustomFieldAdapter.OnDateClickListener {
                    override fun onDateClick(position: Int) {
                    }
                },
                this.customFieldListData,
                this.addCustomer?.custom_text_values,
                true
            )
            this.binding.expense.adapter  = this.customFieldAdapter
            this.binding.createCustomer.isEnabled=true
            // First pass: restores the chosen option for option-based values. A cfv_id of 0 means
            // the value is not an option id, so those entries are skipped. An unknown option id
            // leaves selectedId at 0 and selectedValue null.
            if (this.actionType == "modify" && this.modifiedCustomValues?.isNullOrEmpty() != true && (this.modifiedCustomValues?.size ?: 0) > 0) {

                activity.modifiedCustomValues?.forEach { customFieldValue ->
                    val customField = activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }
                    if(customFieldValue.cfv_id != 0) {
                        val customValue = customField?.data?.find { it.id == customFieldValue.cfv_id }
                        activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }?.valueSelected =
                            true
                        activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }?.selectedId =
                            customValue?.id ?: 0
                        activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }?.selectedValue =
                            customValue?.text
                    }

                }
            }
            // Second pass: rebuilds custom_text_values from the passed-in values. Entries whose
            // cf_id matches no field in the list are dropped.
            if (this.actionType == "modify") this.modifiedCustomValues?.forEach { customFieldValue ->
                val customField = activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }
                if (customField != null) {
                    if (customField.cf_type == "select" || customField.cf_type == "multi_select") {
                        // multi_select keeps only options that match both the option id and the
                        // field id. A plain select matches on the option id alone.
                        if (customField.cf_type == "multi_select") {
                            val customFieldList =
                                customField.data?.filter { it.id == customFieldValue.cfv_id && it.cf_id == customFieldValue.cf_id }
                            // Throws if the field has no data list. An empty match adds nothing.
                            for (j in 0..customFieldList!!.size - 1) {
                                activity.addCustomer.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(customFieldList.get(j).id,
                                        customField.cf_id,
                                        customField.cf_key,
                                        customFieldList.get(j).text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        if (customField.visible) customField.required else 0,
                                        0,
                                        0,
                                        "")
                                )
                            }
                        } else {
                            val customFieldList =
                                customField.data?.filter { it.id == customFieldValue.cfv_id }
                            for (j in 0..customFieldList!!.size-1) {
                                activity.addCustomer.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(customFieldList.get(j).id,
                                        customField.cf_id,
                                        customField.cf_key,
                                        customFieldList.get(j).text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        if (customField.visible) customField.required else 0,
                                        0,
                                        0,
                                        "")
                                )
                            }
                        }
                    } else {
                        // Non-option fields carry option id 0 and take their min, max and
                        // validation from the field definition. A null validation is sent as "".
                        activity.addCustomer.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                0,
                                customField.cf_id,
                                customField.cf_key,
                                customFieldValue.value as String,
                                customField.cf_type,
                                customField.cf_name,
                                if (customField.visible) customField.required else 0,
                                customField.min,
                                customField.max,
                                if (customField.validation != null) customField.validation else ""
                            )
                        )
                    }
                }
            }
            if(this.actionType == "modify")
                // The adapter was created before the two passes above, so it must be given the
                // restored list here to show them.
                this.customFieldAdapter.updateList(this.customFieldListData, this.addCustomer?.custom_text_values)

            // The form inputs and actions become visible only after a successful response.
            this.binding.label1.visibility=View.VISIBLE
            this.binding.label2.visibility=View.VISIBLE
            this.binding.customerId.visibility=View.VISIBLE
            this.binding.customerName.visibility=View.VISIBLE
            this.binding.cancel.visibility=View.VISIBLE
            this.binding.createCustomer.visibility=View.VISIBLE
            this.binding.backArrow.isEnabled=true

        } else {
            // Any responseCode other than 1 shows the no-data state and the server's message.
            showNoData(2, response?.responseMessage)
            Toast.makeText(this, response?.responseMessage, Toast.LENGTH_SHORT).show()
        }
    }
    private fun onUserListClicked(view: View) {
        val activity: AddCustomerListActivity = this
        // Throws if userlistdata is still null.
        showUserDataDialog(activity.userlistdata!!)
    }

}
