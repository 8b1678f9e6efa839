package com.sytaria.ui.leads.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.sytaria.data.BaseActivity
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

class AddLeadActivity : BaseActivity() {

    private lateinit var createLeadDTO: CreateLeadModel

    private lateinit var customFieldListData : ArrayList<Custom_values>

    private lateinit var customFieldAdapter: CustomFieldAdapter

    private lateinit var taskViewModel: TaskViewModel

    /**
     * Index into customFieldListData of the field being edited; it must be set before either
     * custom value callback runs.
     */
    private var actionCustom_values = 0

    /**
     * Id of the value inside that field's data list that the save or clear callback acts on.
     */
    private var actionCustom_values_SelectedId = 0


    private fun handleCustomValueSaved(element: Data) {
        progressBarVisibility(false)
        Toast.makeText(this, taskViewModel.customSuccessMessage, Toast.LENGTH_SHORT).show()
        customFieldListData[actionCustom_values].data.find { it.id == actionCustom_values_SelectedId }?.text = element.text
        customFieldListData[actionCustom_values].valueSelected = true
        customFieldListData[actionCustom_values].selectedValue = element.text
        customFieldListData[actionCustom_values].selectedId = element.id
        if(customFieldListData[actionCustom_values].cf_type == "multi_select"){
            // Drops any entry with the same value id first, so each multi_select value appears
            // once in custom_text_values.
            createLeadDTO.custom_text_values.removeIf { isSameCustomValue(element,it)}
            createLeadDTO.custom_text_values.add(
                SentDataCustomForTextFieldDTO(
                    element.id,
                    element.cf_id,
                    element.cf_key,
                    element.text,
                    customFieldListData[actionCustom_values].cf_type,
                    customFieldListData[actionCustom_values].cf_name,
                    if (customFieldListData[actionCustom_values].visible == true){
                        customFieldListData[actionCustom_values].required
                    }else{
                        0
                    },
                    0,
                    0,
                    ""
                )
            )
        }
        customFieldAdapter.updateList(customFieldListData,createLeadDTO.custom_text_values)
    }

    /**
     * Matches on the value id alone; cf_id is not compared.
     */
    private fun isSameCustomValue(element: Data,dto: SentDataCustomForTextFieldDTO) :Boolean{
        return (dto.cfv_id == element.id)
    }

    private fun handleCustomValueCleared(value : Boolean){
        progressBarVisibility(false)
        Toast.makeText(this, taskViewModel.customSuccessMessage, Toast.LENGTH_SHORT).show()
        val len = customFieldListData[actionCustom_values].data.size
        var i = 0
        if (len > 0)
        {
            // Bounded by the original length; the size check keeps the index valid once removals
            // shrink the list.
            while (true)
            {
                if (customFieldListData[actionCustom_values].data.size > i)
                {
                    if (customFieldListData[actionCustom_values].data[i].id ==
                        actionCustom_values_SelectedId)
                    {
                        val removed = customFieldListData[actionCustom_values].data.removeAt(i)

                        // Only multi_select values are mirrored in custom_text_values, so only
                        // they are dropped from the request here.
                        if(customFieldListData[actionCustom_values].cf_type == "multi_select"){
                            createLeadDTO.custom_text_values.removeIf {
                                (it.cfv_id == removed.id)
                            }
                        }
                    }
                }

                i++

                if (i >= len)
                    break
            }
        }


        customFieldListData[actionCustom_values].valueSelected = false
        customFieldListData[actionCustom_values].selectedValue = ""
        customFieldListData[actionCustom_values].selectedId = 0

        customFieldAdapter.updateList(customFieldListData,createLeadDTO.custom_text_values)

    }

    private fun showFetchError(value: Boolean?) {
        progressBarVisibility(false)
        // A null message also passes this check and then shows the fallback text; only an empty
        // string shows nothing.
        if (taskViewModel.fetchErrorMessage() != "") {
            CommonUtils.showDialog(
                this as Activity, "Error",
                taskViewModel.fetchErrorMessage() ?: "Something went wrong !", "Ok", true
            )
        }
    }

    private fun openSelectLocation(view: View) {
        val i = Intent(this, SelectLocationActivity::class.java)
        i.putExtra(Constant.MAX_GEOFENCE, createLeadDTO.maxGeoFence)
        i.putExtra(Constant.MIN_GEOFENCE, createLeadDTO.minGeoFence)
        // The picked location comes back to this activity under REQUEST_SELECT_LOCATION.
        startActivityForResult(i, Constant.REQUEST_SELECT_LOCATION)
    }

}
