package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.content.Intent
import android.location.Geocoder
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityEditLeadBinding
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.utils.MyPreferences2
import com.sytaria.ui.leads.view_model.EditLeadViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.customviews.MyTextViewSemiBold
import java.io.IOException
import java.util.Locale

class EditLeadActivity : BaseActivity() {
    lateinit var binding: ActivityEditLeadBinding

    lateinit var createLeadDTO: CreateLeadModel

    private var countryNamesArrayList = arrayListOf<String>()
    private lateinit var countryListData: ArrayList<CountryModel>

    private lateinit var editLeadViewModel: EditLeadViewModel
    private var iseditLeadClicked: Boolean = false

    private var dialog: Dialog? = null
    private lateinit var lead_id_val: String

    // Result of the lead update request
    private fun onLeadUpdateResult(isUpdated: Boolean) {
        if (isUpdated) {
            // The "lead_edited" flag is stored only on success; the failure path leaves it
            // untouched.
            MyPreferences2.storeValueToSharedPreference(this, "lead_edited", true)
            Toast.makeText(this, "Lead Updated Successfully!", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            // Resetting the flag and re-enabling the button lets the user retry after a failed
            // update.
            iseditLeadClicked = false
            binding.updateLead.isEnabled = true
        }
    }

    private fun onCountryListLoaded(countries: ArrayList<CountryModel>) {
        countryListData = countries
        setCountrySpinner(countries)
        if (countryListData.size > 0 && !createLeadDTO.lead_number.isNullOrEmpty()
            || !createLeadDTO.lead_work_number.isNullOrEmpty()
        ) {
            setMobileCountryCode()
        }
    }

    private fun onLeadOwnersLoaded(list: ArrayList<DataModel>) {
        setLeadOwnersSpinner(list)
    }

    private fun onSourcesLoaded(list: ArrayList<DataModel>) {
        setSourcesSpinner(list)
        // Geofence bounds are copied into the model only once the sources have loaded.
        createLeadDTO.maxGeoFence = editLeadViewModel.maxGeoFence()
        createLeadDTO.minGeoFence = editLeadViewModel.minGeoFence()
    }

    private fun loadFormData() {
        // Both calls require stored user data; a null from getUserData() throws here.
        editLeadViewModel.getCountryListModel(getUserData()?.user_id!!)
        editLeadViewModel.fetchSpinnerData(getUserData()!!, lead_id_val)
    }

    private fun onCancelClicked(view: View) {
        showDialog()
    }

    fun setLeadOwnersSpinner(dataModels: ArrayList<DataModel>) {
        for (i in 0 until dataModels.size) {
            // Owner ids are compared as strings. There is no break, so the last match wins; with
            // no match the existing text stays.
            if (dataModels[i].id.toString() == createLeadDTO.lead_owner) {
                binding.leadOwnerText.setText(dataModels[i].text)
                Glide.with(this@EditLeadActivity).load(dataModels[i].image).transform(CircleCrop())
                    .into(binding.leadOwnerImage)
            }
        }

        binding.leadOwnerLay.setOnClickListener(View.OnClickListener {
            showDataDialog(dataModels, 1)
        })
    }

    fun setSourcesSpinner(dataModels: ArrayList<DataModel>) {
        for (i in 0 until dataModels.size) {
            if (dataModels[i].id.toString() == createLeadDTO.source) {
                binding.sourceText.setText(dataModels[i].text)
                visibiltyOfSourceEditDeleteIcons(dataModels[i])
            }
        }

        binding.sourceLay.setOnClickListener(View.OnClickListener {
            showDataDialog(dataModels, 2)
        })

        sourceSetUp()
    }

    fun setCountrySpinner(countries: ArrayList<CountryModel>) {

        countryNamesArrayList.clear()
        // The placeholder sits at index 0, so each name here is one position ahead of its
        // CountryModel in countries.
        countryNamesArrayList.add("Select Country")

        for (model in countries) {
            var countryName = model.nicename
            countryNamesArrayList.add(countryName)
        }

        if (createLeadDTO.country != null) {
            // The saved country is shown only if it exactly equals one of the nicename values.
            if (countryNamesArrayList.contains(createLeadDTO.country)) {
                binding.country.setText(createLeadDTO.country)
            }
        }

        binding.country.setOnClickListener(View.OnClickListener {
            showCountryDialog(countries, 1)
        })

    }

    private fun showDialog() {
        // Dismissing any previous dialog keeps repeated cancel taps from stacking dialogs.
        dialog?.dismiss()
        dialog = CommonUtils.showConfirmationDialog(
            this,
            "Cancel",
            getString(R.string.cancel_edit_lead),
            0,
            "yes",
            { }
        )
        dialog?.show()
        // The buttons are looked up through CommonUtils.confirmDialog, not the local dialog, and
        // this throws if it is null.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
            dialog?.dismiss()
            finish()
        }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.decline).setOnClickListener {
            dialog?.dismiss()
        }
        (CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc))
            .setText(getString(R.string.cancel_edit_lead))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == Constant.REQUEST_SELECT_LOCATION) || (resultCode == Constant.REQUEST_SELECT_LOCATION) && (data != null)) {
            // A missing extra becomes the literal text "null", because toString() on a null
            // String? returns "null".
            createLeadDTO.lead_address = data?.getStringExtra("meeting_location").toString()
            createLeadDTO.customer_address = data?.getStringExtra("meeting_location").toString()
            createLeadDTO.customer_name = data?.getStringExtra("name").toString()
            createLeadDTO.geo_fence_range = data?.getStringExtra("geo_radius").toString()
            if (!data?.getStringExtra("meeting_location").isNullOrEmpty()) {
                binding.address.setText(data?.getStringExtra("meeting_location"))
            }
            if (!data?.getStringExtra("latitude").isNullOrEmpty()) {
                if (!data?.getStringExtra("longitude").isNullOrEmpty()) {
                    val lat = data?.getStringExtra("latitude")
                    val lng = data?.getStringExtra("longitude")
                    val latDouble = lat?.toDouble()
                    val lngDouble = lng?.toDouble()

                    getMyAddress(latDouble, lngDouble)
                }
            }
        }
    }

    fun getMyAddress(latitude: Double?, longitude: Double?): String? {
        Log.i("LatLong", "$latitude $longitude")
        val mContex = this@EditLeadActivity
        // Locale.US makes the place names come back in English whatever the device language is.
        val geocoder = Geocoder(mContex, Locale.US)
        try {

            // Only the first match is requested. Both coordinates must be non-null, or this
            // throws.
            val addressList = geocoder.getFromLocation(latitude!!, longitude!!, 1)
            if (addressList != null && addressList.size != 0) {
                Log.i("Target Addr", addressList.get(0).toString())
                val postalCode = addressList.get(0).postalCode
                val city = addressList.get(0).subAdminArea
                val addressLine = addressList.get(0).getAddressLine(0)
                val state = addressList.get(0).adminArea
                val country = addressList.get(0).countryName
                val featurename = addressList.get(0).featureName
                // Null address parts are skipped, so earlier field values survive.
                if (city != null) {
                    createLeadDTO.city = city
                    binding.city.setText(city)
                }
                if (state != null) {
                    createLeadDTO.state = state
                    binding.state.setText(state)
                }
                if (postalCode != null) {
                    createLeadDTO.zip_code = postalCode
                    binding.zipcode.setText(postalCode)
                }
                // Coordinates are saved only when the geocoder returns a result. On an empty list
                // or an IOException, lat and lng keep their previous values.
                createLeadDTO.lat = latitude.toString()
                createLeadDTO.lng = longitude.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // This always returns null; the results reach the caller only through createLeadDTO and
        // the bound views.
        return null
    }
}
