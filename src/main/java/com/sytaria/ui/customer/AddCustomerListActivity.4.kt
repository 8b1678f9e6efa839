package com.sytaria.ui.customer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityAddCustomerListBinding
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.customer.model.EditCustomerList
import com.sytaria.ui.customer.model.EditCustomerModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO

class AddCustomerListActivity : BaseActivity() {

    lateinit var addCustomer: AddCustomerModel
    lateinit var binding: ActivityAddCustomerListBinding
    lateinit var customFieldAdapter: CustomFieldAdapter
    lateinit var customFieldListData: ArrayList<Custom_values>
    private var editCustomerData: EditCustomerList? = null
    private var isCustomerCodeEditable = true

    // Loads an existing customer into the form and fills the custom fields.
    private fun onEditCustomerResponse(
        editCustomerListActivity: AddCustomerListActivity,
        model: EditCustomerModel
    ) {
        // Any responseCode other than 1 hides the progress bar and shows the response message
        // instead.
        if (model.responseCode == 1) {
            editCustomerData = model.response
            binding.titleMeetingNotes.text = getString(R.string.edit_customer)

            addCustomer.customer_name = editCustomerData?.customer_name.toString()
            // A null custom_id turns into the text "null" through toString(), so that text is
            // mapped back to an empty code here. The other fields below keep "null" as their text
            // when absent.
            if (editCustomerData?.custom_id.toString() == "null") {
                addCustomer.custom_id = ""
            } else {
                addCustomer.custom_id = editCustomerData?.custom_id.toString()
            }
            // The !! on geo_fence_range, customer_id and assigned_id throws if the response lacks
            // them.
            addCustomer.geo_fence_range = editCustomerData?.geo_fence_range!!
            addCustomer.customer_id = editCustomerData?.customer_id!!
            addCustomer.others = editCustomerData?.others.toString()
            addCustomer.latitude = editCustomerData?.latitude.toString()
            addCustomer.longitude = editCustomerData?.longitude.toString()
            addCustomer.assigned_to = editCustomerData?.assigned_id!!
            addCustomer.customer_address = (editCustomerData?.customer_address).toString()

            // A customer that already has a code keeps it; the code field stops taking focus and
            // is marked as not editable.
            if (addCustomer.custom_id != "") {
                isCustomerCodeEditable = false
                binding.customerId.isFocusable = false
            }
            // The old_* values hold the loaded values after the null-to-empty mapping, so later
            // edits can be compared against them.
            addCustomer.edit_custom_id = addCustomer.custom_id
            addCustomer.old_customer_name = addCustomer.customer_name
            addCustomer.old_custom_id = addCustomer.custom_id
            addCustomer.old_customer_id = addCustomer.customer_id

            binding.customerId.setText(addCustomer.custom_id)
            binding.customerName.setText(addCustomer.customer_name)
            binding.other.setText(addCustomer.others)

            binding.address.setText(addCustomer.customer_address)
            if (addCustomer.customer_address != "") {
                binding.addLocation.text = "Edit Location"
            }

            addCustomer.assigned_to_name =
                editCustomerData?.assigned_name.toString()
            binding.assignedToText.text = editCustomerData?.assigned_name

            Glide.with(editCustomerListActivity)
                .load(editCustomerData?.assigned_img)
                .transform(CircleCrop())
                .into(binding.assignedToImage)


            /*Grid list edit data*/
            if (!editCustomerData?.custom_fields.isNullOrEmpty()) {
                if (editCustomerData?.custom_fields?.size!! > 0) {

                    // Fields are matched by cf_name. A response field with no match is skipped,
                    // and an option text with no match leaves selectedId at 0.
                    for (list in editCustomerData?.custom_fields!!) {
                        val customValues =
                            customFieldListData.find { it.cf_name == list.cf_name }
                        val selectedData =
                            customValues?.data?.find { it.text == list.text }
                        customValues?.isValueSelected = true
                        customValues?.selectedId = selectedData?.id ?: 0
                        customValues?.selectedValue = list.text
                    }
                }
            }

            for (list in editCustomerData?.custom_fields!!) {
                val customFields = customFieldListData.find { it.cf_name == list.cf_name }

                // Plain select fields add nothing to custom_text_values here; they reach
                // old_custom_values through selectedId in the loop below.
                if (customFields?.cf_type == "select" || customFields?.cf_type == "multi_select") {
                    // Multi-select logic
                    if (customFields.cf_type == "multi_select") {
                        // Selected ids arrive as a list of numbers that may be floating point, so
                        // each is read as Number, turned into a Double and then truncated to Int,
                        // so 4.0 becomes 4. A non-list id throws ClassCastException.
                        val selectedIds = list.id as ArrayList<*>
                        if (selectedIds.size == 1) {
                                val relatedData = customFields.data?.filter { it.id == (selectedIds[0] as Number).toDouble().toInt()}

                                // When nothing matches, size is 0 and 0..-1 is an empty range, so
                                // no entry is added.
                                for (j in 0..relatedData!!.size.minus(1)) {
                                    addCustomer.custom_text_values.add(
                                        SentDataCustomForTextFieldDTO(
                                            relatedData[j].id,
                                            customFields.cf_id, customFields.cf_key,
                                            relatedData[j].text,
                                            customFields.cf_type,
                                            customFields.cf_name,
                                            if (customFields.visible) customFields.required else 0, 0,0,""
                                        )
                                    )
                                }
                        }else{
                            for (i in 0..selectedIds.size.minus(1)) {
                                val selectedId = selectedIds[i]
                                val relatedData = customFields.data?.filter { it.id == (selectedId as Number).toDouble().toInt()}

                                for (j in 0..relatedData!!.size.minus(1)) {
                                    addCustomer.custom_text_values.add(
                                        SentDataCustomForTextFieldDTO(
                                            relatedData[j].id,
                                            customFields.cf_id, customFields.cf_key,
                                            relatedData[j].text,
                                            customFields.cf_type,
                                            customFields.cf_name,
                                            if (customFields.visible) customFields.required else 0, 0,0,""
                                        )
                                    )
                                }
                            }
                        }

                    }
                }else{
                    // Free-text fields carry cfv_id 0 plus their own min, max and validation, with
                    // a null validation sent as "".
                    customFields?.let {
                        addCustomer.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                0,
                                it.cf_id, it.cf_key,
                                list.text,
                                it.cf_type,
                                it.cf_name,
                                if (it.visible) it.required else 0, it.min, it.max,
                                it.validation ?: ""
                            )
                        )
                    }
                }
            }
            // Each selected select field adds one entry with its option id and an empty value.
            for (i in 0..customFieldListData.size.minus(1)) {
                when (customFieldListData[i].cf_type) {
                    "select" -> {
                        if (customFieldListData[i].isValueSelected) {
                            addCustomer.old_custom_values.add(
                                SentDataCustomFieldDTO(
                                    customFieldListData[i].selectedId,
                                    customFieldListData[i].cf_id,
                                    customFieldListData[i].cf_key, ""
                                )
                            )
                        }
                    }
                }
            }

            if (!addCustomer.custom_text_values.isNullOrEmpty()) {
                for (i in addCustomer.custom_text_values) {
                    // Select entries are left out because the loop above already added them.
                    if (i.cf_type != "select") {
                        addCustomer.old_custom_values.add(
                            SentDataCustomFieldDTO(
                                i.cfv_id, i.cf_id, i.cf_key,
                                i.value
                            )
                        )
                    }
                }
            }


            // The adapter gets the field definitions and the prefilled values together.
            customFieldAdapter.updateList(customFieldListData, addCustomer.custom_text_values)
            progressBarVisibility(false)
        } else {
            progressBarVisibility(false)
            showNoData(2, model.responseMessage)
        }
    }


}
