/*
 * Holds one string message in LiveData for observers that share this ViewModel.
 */
package com.sytaria.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {
    private var stringMutableLiveData: MutableLiveData<String>? = null
    fun init() {
        stringMutableLiveData = MutableLiveData()
    }

    fun sendData(msg: String) {
        // init must run first, or the !! throws a NullPointerException.
        stringMutableLiveData!!.setValue(msg)
    }

    fun getMessage(): MutableLiveData<String>? {
        return stringMutableLiveData
    }
}
