package com.sytaria.ui.leads.activity

import android.content.Intent
import android.location.Geocoder
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.adapter.CustomDropDownAdapter
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.utils.Constant
import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener
import java.io.IOException
import java.util.Locale

class AddLeadActivity : BaseActivity() {

  lateinit var binding: ActivityAddLeadBinding
  private lateinit var actionType: String
  private lateinit var countryListData: ArrayList<CountryModel>
  private var countryNamesArrayList: ArrayList<String> = arrayListOf()
  var newSource = "Direct"
  private var leadValidation: ArrayList<String> = arrayListOf()
  private var userData: UserDetails? = null
  lateinit var createLeadDTO: CreateLeadModel

  fun setLeadOwnersSpinner(dataModels: ArrayList<DataModel>) {
    for (model in dataModels) {
      if (actionType == Constant.ADD_LEAD) {
        if (model.id.toString() == userData?.user_id) {
          createLeadDTO.lead_owner = model.id.toString()
          createLeadDTO.lead_owner_img = model.image
          createLeadDTO.lead_owner_name = model.text
          binding.leadOwnerText.setText(model.text)
          Glide.with(this).load(model.image).transform(CircleCrop())
              .into(binding.leadOwnerImage)
        }
      } else {
        if (model.id.toString() == createLeadDTO.lead_owner) {
          binding.leadOwnerText.setText(model.text)
          Glide.with(this).load(model.image).transform(CircleCrop())
              .into(binding.leadOwnerImage)
        }
      }
    }
    binding.leadOwnerLay.setOnClickListener {
      showDataDialog(dataModels, 1)
    }
  }

  fun getCID(country: String): String? {
    for (model in countryListData) {
      // Matching ignores case. The first match wins, and null comes back when nothing matches; a
      // null iso_name reached before a match throws.
      if (country.lowercase(Locale.getDefault()) == model.iso_name!!.lowercase(Locale.getDefault())) {
        return model.cid
      }
    }
    return null
  }

  fun getCountryPhoneCodeByCID(cid: String): String? {
    for (model in countryListData) {
      if (model.cid == cid) {
        return model.iso_name
      }
    }
    return null
  }

  fun setSourcesSpinner(dataModels: ArrayList<DataModel>) {
    val adapter = CustomDropDownAdapter(this, dataModels)
    val spinner = findViewById<SearchableSpinner>(R.id.source)
    spinner.adapter = adapter
    spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
      override fun onItemSelected(view: View?, position: Int, id: Long) {
      }

      override fun onNothingSelected() {
      }
    })
    for (model in dataModels) {
      if (actionType == Constant.ADD_LEAD) {
        // A source is preselected only when leadValidation lists "Source". The break stops the
        // scan at the first "Source" entry, and newSource is matched ignoring case.
        if (leadValidation.isNotEmpty()) {
          for (value in leadValidation.listIterator()) {
            if (value == "Source") {
              if (model.text.equals(newSource, true)) {
                createLeadDTO.source = model.id.toString()
                binding.sourceText.setText(model.text)
                visibiltyOfSourceEditDeleteIcons(model)
              }
              break
            }
          }
        }
      } else {
        // The hint is set for every model that does not match, while the text is set only for the
        // one that does.
        if (model.id.toString() == createLeadDTO.source) {
          binding.sourceText.setText(model.text)
          visibiltyOfSourceEditDeleteIcons(model)
        } else {
          binding.sourceText.hint = "Choose lead source"
        }
      }
    }
    binding.sourceLay.setOnClickListener {
      showDataDialog(dataModels, 2)
    }
    sourceSetUp()
  }

  fun setCountrySpinner(countries: ArrayList<CountryModel>) {
    if (actionType == Constant.EDIT_LEAD) {
      countryNamesArrayList.clear()
      // The placeholder sits at index 0, so positions in this list are one ahead of those in
      // countries.
      countryNamesArrayList.add("Select Country")
      for (model in countries) {
        countryNamesArrayList.add(model.nicename)
      }
      // The saved country is shown only if it equals one of the nicename entries.
      if (createLeadDTO.country != null && countryNamesArrayList
              .contains(createLeadDTO.country)) {
        binding.country.setText(createLeadDTO.country)
      }
    }
    binding.country.setOnClickListener {
      showCountryDialog(countries, 1)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (requestCode == Constant.REQUEST_SELECT_LOCATION || resultCode == Constant.REQUEST_SELECT_LOCATION && data != null) {
      // A null extra is turned into the string "null" by toString(), and these four fields are
      // overwritten even when the address text below is left unchanged.
      createLeadDTO.lead_address = data?.getStringExtra("meeting_location").toString()
      createLeadDTO.customer_address = data?.getStringExtra("meeting_location").toString()
      createLeadDTO.customer_name = data?.getStringExtra("name").toString()
      createLeadDTO.geo_fence_range = data?.getStringExtra("geo_radius").toString()
      if (data?.getStringExtra("meeting_location")?.isNotEmpty() == true) {
        binding.address.setText(data.getStringExtra("meeting_location"))
      }

      if (data?.getStringExtra("latitude")?.isNotEmpty() == true && data.getStringExtra("longitude")?.isNotEmpty() == true) {
        getMyAddress(
            data.getStringExtra("latitude")?.toDouble(),
            data.getStringExtra("longitude")?.toDouble()
        )
      }
    }
  }

  fun getMyAddress(latitude: Double?, longitude: Double?): String? {
    Log.i("LatLong", "$latitude $longitude")
    // Locale.US keeps the returned place names in US English whatever the device language.
    var geoCoder = Geocoder(this, Locale.US)
    try {
      val address = geoCoder.getFromLocation(
          latitude!!, longitude!!, 1
      )
      if (!address.isNullOrEmpty()) {
        Log.i("Target Addr", address[0].toString())
        val pincode = (address[0]).postalCode
        val city = (address[0]).subAdminArea   //For City
        val address_1 = (address[0]).getAddressLine(0)
        val state = (address[0]).adminArea
        val dist = (address[0]).countryName
        val code = (address[0]).featureName

        // Only the parts the geocoder returns are written, so missing ones keep their earlier
        // values.
        if (city != null) {
          createLeadDTO.city = city
          binding.city.setText(city)
        }
        if (state != null) {
          createLeadDTO.state = state
          binding.state.setText(state)
        }
        if (pincode != null) {
          createLeadDTO.zip_code = pincode
          binding.zipcode.setText(pincode)
        }

        // Coordinates are stored only after a successful lookup; an empty result or an IOException
        // leaves lat and lng unchanged.
        createLeadDTO.lat = latitude.toString()
        createLeadDTO.lng = longitude.toString()

        return null
      } else {
        return null
      }
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return null
  }

}
