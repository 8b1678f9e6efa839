/*
 * Holds one LeadModel in MutableLiveData, exposed by getleadModel, with no loading or network
 * logic of its own.
 */
package com.sytaria.ui.leads.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sytaria.ui.leads.model.LeadModel

class SelectLocationViewModel : ViewModel() {
    val TAG = "LeadViewModel"
    var leadModel: MutableLiveData<LeadModel> = MutableLiveData()

    fun getleadModel(): MutableLiveData<LeadModel> {
        return leadModel
    }


}
