/*
 * Lets the user pick a meeting location in three ways: by tapping the map, by choosing a Places
 * autocomplete suggestion, or by typing latitude, longitude and a geofence radius. The location is
 * then either saved through TaskViewModel or handed back to the calling screen. onCreate reads the
 * intent to choose a mode: taskFlag "1" creates a location for a lead, while taskFlag "2" or
 * fromPage "edit_customer" prefill the form for editing. Every input path ends in setUpMarker,
 * which redraws the marker and a circle sized from the radius field, and getMyAddress fills the
 * meeting-location field by reverse geocoding. Save checks the fields in a fixed order, then calls
 * saveMeetingLocation or updateMeetingLocation, and the observed responses finish through
 * setResultForLocation.
 */
package com.sytaria.ui.leads.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivitySelectLocationBinding
import com.sytaria.ui.leads.model.PlaceModel
import com.sytaria.ui.leads.model.PlaceResponseModel
import com.sytaria.ui.leads.view_model.SelectLocationViewModel
import com.sytaria.ui.task.Task
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.model.PlaceDTO
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import java.net.URLEncoder
import java.util.Locale

import org.json.JSONObject

/**
 * The map callback is registered on this activity in onCreate, so mMap is assigned only once
 * onMapReady runs, and setUpMarker depends on it.
 */
class SelectLocationActivity : BaseActivity(), OnMapReadyCallback {
    private lateinit var mMap: GoogleMap
    private lateinit var binding: ActivitySelectLocationBinding
    /**
     * latitude_val and longitude_val hold the coordinates the marker is drawn at. The two
     * coordinate watchers, map clicks, place selection and the edit prefill all write them.
     */
    private var latitude_val = 0.0
    private var longitude_val = 0.0
    /**
     * Takes the reverse-geocoded line from getMyAddress, or the Places address, or "No address"
     * when the fetched place has none.
     */
    private var address_val: String? = null
    private lateinit var selectLocationViewModel: SelectLocationViewModel
    private lateinit var taskViewModel: TaskViewModel
    /**
     * Defaults until onCreate overwrites them from the intent. Bundle.getInt returns 0 for a
     * missing key, so the range is then 0 to 0.
     */
    private var min_geo_radius_val = 300
    private var max_geo_radius_val = 1000
    /**
     * Carries lead_id and customer_Id into the request JSON, and location (set from a save or
     * update response) into the result intent.
     */
    private lateinit var task: Task
    private val TAG = "SelectLocation"
    /**
     * Both come from intent strings through toString(), so a missing extra becomes the text "null"
     * and matches none of the mode checks.
     */
    private var taskFlag = ""
    private var fromPage = ""
    private var task_Lead_id = ""
    private var task_customer_id = ""
    var userData: UserDetails? = null
    var handler = Handler(Looper.getMainLooper())
    /**
     * When posted to handler, this runs the HTTP text search for whatever the autocomplete box
     * holds at that moment.
     */
    var runnable = Runnable { getCountryListModel(autotextView.text.toString()) }

    private lateinit var autotextView: AutoCompleteTextView
    /**
     * Keeps the last Places prediction response, and searchList keeps the last HTTP text-search
     * results, each replaced on every new response.
     */
    private lateinit var searchPlaceResponse: FindAutocompletePredictionsResponse
    private lateinit var searchList: ArrayList<PlaceModel>

    /**
     * Builds a fresh adapter over the given strings and installs a click listener on every call,
     * so the newest list replaces the previous one. Both search paths call it.
     */
    fun setUpAutoTextView(values: ArrayList<String>) {
        Log.i("setUpAutoTextView", "Called" + values.size)

        val aa = ArrayAdapter(
            this@SelectLocationActivity,
            android.R.layout.simple_list_item_1,
            values
        )
        autotextView.setAdapter(aa)
        aa.notifyDataSetChanged()
        autotextView.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = parent.getItemAtPosition(position).toString()
            // The selected display string is matched to its PlaceDTO by placeName. placesPredictions
            // adds a display string and its PlaceDTO together, only for new full text, so each
            // display string maps to one entry.
            if (placeResponseList.size>0)
            {
                // The first entry whose name equals the chosen text is used, and if none matches
                // the click does nothing.
                var placeID= placeResponseList.firstOrNull { it.placeName == selectedItem }?.placeId
                // The place details arrive asynchronously, and updateViewAfterAddressSelection
                // fills the form only when the fetch succeeds.
                if (placeID != null) getPlaceDetailsById(placeID)
            }

        }


    }

    /**
     * Copies a fetched Place into the form and map. A missing latLng becomes 0.0, 0.0.
     */
    fun updateViewAfterAddressSelection(place: Place){
        latitude_val = place.latLng?.latitude ?: 0.0
        longitude_val = place.latLng?.longitude ?: 0.0

        address_val = place?.address ?: "No address"
        // Setting these texts fires the coordinate watchers, which reset the radius to the minimum
        // and reverse-geocode into meetingLocation.
        binding.latitude.setText((place.latLng?.latitude ?: 0.0).toString())
        binding.longitude.setText((place.latLng?.longitude ?: 0.0).toString())

        binding.name.setText(place.name)
        // Runs after the watcher-triggered geocoding, so the Places address overwrites the
        // geocoded line in the meeting-location field.
        binding.meetingLocation.setText(place.address)

        // Redraws the marker at the place's own coordinates after the watchers' redraws.
        setUpMarker(
            place.latLng?.latitude ?: 0.0,
            place.latLng?.longitude ?: 0.0
        )
    }


    val preference = PreferenceHelper(BaseApplication.baseApplication)

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_location)
        // Both view models are scoped to this activity. taskViewModel carries the save and update
        // calls whose LiveData loadUI observes.
        selectLocationViewModel = ViewModelProviders.of(this).get(SelectLocationViewModel::class.java)
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)

        // Must run before any search, because placesPredictions and getPlaceDetailsById use the
        // placesClient this creates.
        initializePlaces()


        taskFlag = intent.extras?.getString("keyName").toString()
        fromPage = intent.extras?.getString("fromPage").toString()
        // The geofence bounds are read with !!, so this screen expects extras to be present.
        min_geo_radius_val = intent.extras!!.getInt(Constant.MIN_GEOFENCE)
        max_geo_radius_val = intent.extras!!.getInt(Constant.MAX_GEOFENCE)
        task = Task()
        // Runs before loadUI registers the watchers, so this and the prefill setText calls below
        // trigger no marker redraw or geocoding.
        binding.geoRadius.setText(min_geo_radius_val.toString())

        CommonUtils.viewRTL(this, binding.backArrow)

        // Mode "1" is a new location for a lead. Only the lead id is kept, and it must be numeric
        // for toInt to succeed.
        if (taskFlag == "1") {
            task_Lead_id = intent.getStringExtra(Constant.LEAD_ID).toString()
            task.lead_id = task_Lead_id.toInt()


        } else if (taskFlag == "2") {
            task_Lead_id = intent.getStringExtra(Constant.LEAD_ID).toString()
            task_customer_id = intent.getStringExtra("customer_id").toString()
            task.lead_id = task_Lead_id.toInt()
            task.customer_Id = task_customer_id.toInt()
            binding.name.setText(intent.getStringExtra("name").toString())
            binding.geoRadius.setText(intent.getStringExtra("geofence").toString())
            binding.meetingLocation.setText(intent.getStringExtra("meetingLocation").toString())
            binding.longitude.setText(intent.getStringExtra("longitude").toString())
            binding.latitude.setText(intent.getStringExtra("latitude").toString())
            binding.save.text = "Update"
            // The coordinates are parsed from the prefilled text, so the marker drawn in
            // onMapReady matches the fields.
            latitude_val = binding.latitude.text.toString().trim().toDouble()
            longitude_val = binding.longitude.text.toString().trim().toDouble()


        } else if (fromPage.equals("edit_customer")) {
            binding.name.setText(intent.getStringExtra("name").toString())
            binding.geoRadius.setText(intent.getStringExtra("geofence").toString())
            binding.meetingLocation.setText(intent.getStringExtra("meetingLocation").toString())
            binding.longitude.setText(intent.getStringExtra("longitude").toString())
            binding.latitude.setText(intent.getStringExtra("latitude").toString())
            binding.save.text = "Update"
            latitude_val = binding.latitude.text.toString().trim().toDouble()
            longitude_val = binding.longitude.text.toString().trim().toDouble()

        }

        // user_id and cmp_id from this stored JSON go into the save and update requests. The
        // empty-string default is used when nothing is stored.
        userData = GsonBuilder().create().fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Registers every listener and observer. This happens after the prefill above, so the
        // prefill values stay as given.
        loadUI()


    }


    fun loadUI() {
        // On each latitude edit the text is parsed and range-checked, then the radius is reset to
        // the minimum, the marker is redrawn and the address is looked up again.
        binding.latitude.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.latitude.text.toString().trim().length > 0) {
                    binding.latitude.error = null

                    // Partial entries ".", "-" and anything containing "-." count as 0.0 so that
                    // typing can continue. For example, "-." gives 0.0, while "12.5" parses to
                    // 12.5.
                    if (binding.latitude.text.toString() != ".") {
                        if (binding.latitude.text.toString() != "-") {
                            if (!binding.latitude.text.toString().contains("-.")) {
                                latitude_val = binding.latitude.text.toString().trim().toDouble()

                            } else {
                                latitude_val = 0.0
                            }
                        } else {
                            latitude_val = 0.0
                        }
                    } else {
                        latitude_val = 0.0
                    }
                    // 91 fails this check: an error is shown and the marker stays where it was,
                    // although latitude_val already holds 91.
                    if (latitude_val >= -90 && latitude_val <= 90) {
                        // Resetting the radius fires the radius watcher, which redraws the circle
                        // before the redraw below.
                        binding.geoRadius.setText(min_geo_radius_val.toString())
                        setUpMarker(latitude_val, longitude_val)
                        getMyAddress(latitude_val, longitude_val)

                    } else {
                        binding.latitude.error = "Enter value between -90 to 90"
                    }
                } else {
                    binding.latitude.error = null
                    // An empty field is replaced with "0". That re-enters this watcher, which
                    // parses 0.0 and redraws at latitude 0.
                    binding.latitude.setText("0")
                }

            }

        })

        // Mirrors the latitude watcher with the range -180 to 180, but leaves the radius as it is.
        binding.longitude.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.longitude.text.toString().trim().length > 0) {
                    binding.longitude.error = null

                    if (binding.longitude.text.toString() != ".") {
                        if (binding.longitude.text.toString() != "-") {
                            if (!binding.longitude.text.toString().contains("-.")) {
                                longitude_val = binding.longitude.text.toString().trim().toDouble()
                            } else {
                                longitude_val = 0.0
                            }
                        } else {
                            longitude_val = 0.0
                        }
                    } else {
                        longitude_val = 0.0
                    }
                    // The marker uses the current latitude_val, so it combines this longitude with
                    // the last latitude value that was set.
                    if (longitude_val >= -180 && longitude_val <= 180) {
                        setUpMarker(latitude_val, longitude_val)
                        getMyAddress(latitude_val, longitude_val)
                    } else {
                        binding.longitude.error = "Enter value between -180 to 180"
                    }
                } else {
                    binding.longitude.error = null
                    binding.longitude.setText("0")
                }

            }

        })

        // Range-checks each radius edit against the intent bounds. With the defaults 300 and 1000,
        // typing "250" shows "Geo Radius range between 300m to 1000m " and leaves the circle
        // unchanged.
        binding.geoRadius.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.geoRadius.text.toString().trim().length > 0) {
                    binding.geoRadius.error = null

                    val check_text_Length = binding.geoRadius.text.toString().trim()

                    if (check_text_Length.toInt() >= min_geo_radius_val && check_text_Length.toInt() <= max_geo_radius_val) {

                        // Only an in-range radius redraws the circle, because setUpMarker reads
                        // the radius straight from this field.
                        setUpMarker(latitude_val, longitude_val)

                    } else {
                        binding.geoRadius.error =
                            "Geo Radius range between " + min_geo_radius_val + "m" + " to " + max_geo_radius_val + "m "

                    }
                } else {
                    binding.geoRadius.error = null
                    // An empty field becomes "0", which re-enters this watcher and is checked
                    // against the minimum.
                    binding.geoRadius.setText("0")
                }

            }

        })


        // The checks run in order: name, radius range, meeting location, latitude, then longitude.
        // The first failure shows a centred toast, focuses that field and stops.
        binding.save.setOnClickListener {


            if (binding.name.text.toString().trim().isEmpty()) {
                showTopToast(this, "Please enter Name")
                binding.name.setText("")
                binding.name.requestFocus()
                return@setOnClickListener
            }

            // The radius must lie within the intent bounds inclusively. With 300 to 1000, both
            // "300" and "1000" pass.
            if (binding.geoRadius.text.toString().toInt() >= min_geo_radius_val && binding.geoRadius.text.toString().toInt() <= max_geo_radius_val) {

                if (binding.meetingLocation.text.toString().trim().isEmpty()) {
                    showTopToast(this, "Please enter Meeting Location")
                    binding.meetingLocation.requestFocus()
                    return@setOnClickListener
                }

                if (binding.latitude.text.toString().trim().isEmpty()) {
                    showTopToast(this, "Please enter Latitude")
                    binding.latitude.requestFocus()
                    return@setOnClickListener
                }

                // Each coordinate must contain a decimal point and must not be ".", "-", start or
                // end with ".", or contain "-.". So "12.0" passes, while "12", "12." and "-.5" are
                // rejected.
                if (binding.latitude.text.toString().contains(".")) {
                    if (binding.latitude.text.toString() != ".") {
                        if (binding.latitude.text.toString() != "-") {
                            if (!binding.latitude.text.toString().startsWith(".")) {
                                if (!binding.latitude.text.toString().endsWith(".")) {
                                    if (!binding.latitude.text.toString().contains("-.")) {
                                        // An error left on the field by the range check in the
                                        // watcher (for example latitude 95.0) also blocks saving.
                                        if (binding.latitude.error != null) {
                                            showTopToast(this, "Please enter valid latitude")
                                            binding.latitude.requestFocus()
                                            return@setOnClickListener
                                        }

                                        if (binding.longitude.text.toString().trim().isEmpty()) {
                                            showTopToast(this, "Please enter Longitude")
                                            binding.longitude.requestFocus()
                                            return@setOnClickListener
                                        }

                                        if (binding.longitude.text.toString().contains(".")) {
                                            if (binding.longitude.text.toString() != ".") {
                                                if (binding.longitude.text.toString() != "-") {
                                                    if (!binding.longitude.text.toString()
                                                            .startsWith(".")
                                                    ) {
                                                        if (!binding.longitude.text.toString()
                                                                .endsWith(".")
                                                        ) {
                                                            if (!binding.longitude.text.toString()
                                                                    .contains("-.")
                                                            ) {


                                                                if (binding.longitude.error != null) {
                                                                    showTopToast(this, "Please enter valid longitude")
                                                                    binding.longitude.requestFocus()
                                                                    return@setOnClickListener
                                                                }

                                                                // Mode "1" sends a create request. The JSON is built
                                                                // from the field texts, so the values sent are
                                                                // exactly what is shown.
                                                                if (taskFlag.equals("1")) {
                                                                    val handler = Handler()
                                                                    // The progress bar appears only if the request has
                                                                    // not ended within one second. Nothing in this
                                                                    // activity hides it again.
                                                                    handler.postDelayed({
                                                                        binding.progressBar.visibility =
                                                                            View.VISIBLE
                                                                    }, 1000)
                                                                    val jsonObject = JSONObject()
                                                                    jsonObject.put(
                                                                        "customer_name",
                                                                        binding.name.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "customer_address",
                                                                        binding.meetingLocation.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "lat",
                                                                        binding.latitude.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "lng",
                                                                        binding.longitude.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "geo_fence_range",
                                                                        binding.geoRadius.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "user_id",
                                                                        userData?.user_id
                                                                    )
                                                                    jsonObject.put("cmp_id", userData?.cmp_id)
                                                                    // lead_id is sent as a string by prefixing it with
                                                                    // "".
                                                                    jsonObject.put("lead_id", "" + task.lead_id)

                                                                    // The reply arrives through getlocationSaveResponse,
                                                                    // observed below, which closes the screen on
                                                                    // success.
                                                                    taskViewModel.saveMeetingLocation(
                                                                        jsonObject
                                                                    )

                                                                } else if (taskFlag.equals("2")) {
                                                                    val handler = Handler()
                                                                    handler.postDelayed({
                                                                        binding.progressBar.visibility =
                                                                            View.VISIBLE
                                                                    }, 1000)
                                                                    val jsonObject = JSONObject()
                                                                    jsonObject.put(
                                                                        "customer_name",
                                                                        binding.name.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "customer_address",
                                                                        binding.meetingLocation.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "lat",
                                                                        binding.latitude.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "lng",
                                                                        binding.longitude.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "geo_fence_range",
                                                                        binding.geoRadius.text.toString()
                                                                    )
                                                                    jsonObject.put(
                                                                        "user_id",
                                                                        userData?.user_id
                                                                    )
                                                                    jsonObject.put("cmp_id", userData?.cmp_id)
                                                                    // An update also sends customer_id, taken from the
                                                                    // intent in mode "2".
                                                                    jsonObject.put("customer_id", task.customer_Id)
                                                                    jsonObject.put("lead_id", "" + task.lead_id)


                                                                    // The reply arrives through
                                                                    // getlocationUpdateResponse, observed below.
                                                                    taskViewModel.updateMeetingLocation(
                                                                        jsonObject
                                                                    )

                                                                } else {
                                                                    // Any other mode, including edit_customer, returns
                                                                    // the entered values directly without a network
                                                                    // call.
                                                                    setResultForLocation()
                                                                }

                                                            } else {
                                                                showTopToast(this, "Please enter valid longitude")
                                                                binding.longitude.requestFocus()
                                                                return@setOnClickListener
                                                            }
                                                        } else {
                                                            showTopToast(this, "Please enter valid longitude")
                                                            binding.longitude.requestFocus()
                                                            return@setOnClickListener
                                                        }
                                                    } else {
                                                        showTopToast(this, "Please enter valid longitude")
                                                        binding.longitude.requestFocus()
                                                        return@setOnClickListener
                                                    }
                                                } else {
                                                    showTopToast(this, "Please enter valid longitude")
                                                    binding.longitude.requestFocus()
                                                    return@setOnClickListener
                                                }
                                            } else {
                                                showTopToast(this, "Please enter valid longitude")
                                                binding.longitude.requestFocus()
                                                return@setOnClickListener
                                            }
                                        } else {
                                            showTopToast(this, "Please enter valid longitude")
                                            binding.longitude.requestFocus()
                                            return@setOnClickListener
                                        }


                                    } else {
                                        showTopToast(this, "Please enter valid latitude")
                                        binding.latitude.requestFocus()
                                        return@setOnClickListener
                                    }
                                } else {
                                    showTopToast(this, "Please enter valid latitude")
                                    binding.latitude.requestFocus()
                                    return@setOnClickListener
                                }
                            } else {
                                showTopToast(this, "Please enter valid latitude")
                                binding.latitude.requestFocus()
                                return@setOnClickListener
                            }
                        } else {
                            showTopToast(this, "Please enter valid latitude")
                            binding.latitude.requestFocus()
                            return@setOnClickListener
                        }
                    } else {
                        showTopToast(this, "Please enter valid latitude")
                        binding.latitude.requestFocus()
                        return@setOnClickListener
                    }
                } else {
                    showTopToast(this, "Please enter valid latitude")
                    binding.latitude.requestFocus()
                    return@setOnClickListener
                }

            } else {
                binding.geoRadius.error = null
                showTopToast(this, "Enter a valid Geo Radius range between " + min_geo_radius_val + "m" + " to " + max_geo_radius_val + "m ")
                binding.geoRadius.requestFocus()
                return@setOnClickListener
            }
        }

        // Only responseCode 1 closes the screen. Any other code leaves the form open, with no
        // message shown here.
        taskViewModel.getlocationSaveResponse().observe(this, Observer { location ->
            if (location.responseCode == 1) {
                // The customer_id returned by the server becomes the location_id passed back in
                // setResultForLocation.
                task.location = location.response.customer_id
                Toast.makeText(
                    this@SelectLocationActivity,
                    getString(R.string.meeting_location_created),
                    Toast.LENGTH_SHORT
                ).show()
                setResultForLocation()
            }

        })

        taskViewModel.getlocationUpdateResponse().observe(this, Observer { location ->
            if (location.responseCode == 1) {
                task.location = location.response.customer_id
                Toast.makeText(
                    this@SelectLocationActivity,
                    getString(R.string.meeting_location_updated),
                    Toast.LENGTH_SHORT
                ).show()
                setResultForLocation()
            }
        })


        // Each label gets a coloured asterisk to mark it as required. The cast to String expects
        // the layout to supply plain text.
        binding.nameView.text = (binding.nameView.text as String).formLabel()
        binding.geoMeter.text = (binding.geoMeter.text as String).formLabel()
        binding.meetingLoc.text = (binding.meetingLoc.text as String).formLabel()
        binding.meetingLatitude.text = (binding.meetingLatitude.text as String).formLabel()
        binding.meetingLongitude.text = (binding.meetingLongitude.text as String).formLabel()

        binding.cancel.setOnClickListener(View.OnClickListener
        {
            // Cancel and back-arrow clear the load_data flag and finish without setting a result,
            // unlike the system back button.
            setValue(preference, "load_data", false)
            finish()
        })

        binding.backArrow.setOnClickListener(View.OnClickListener
        {
            setValue(preference, "load_data", false)
            finish()
        })



        autotextView=findViewById(R.id.autoTextView);
        autotextView.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Predictions are requested on every change once the text is longer than three
                // characters, so "Pari" triggers a request and "Par" does not.
                if (s.length>3)
                {
                    placesPredictions(autotextView.text.toString())

                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        autotextView!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard search action requests predictions at any length.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d("Search",autotextView.text.toString())
                    placesPredictions(autotextView.text.toString())
                    return true
                }
                return false

            }

        })
    }

    /*
    * Manipulates the map once available.
    * This callback is triggered when the map is ready to be used.
    */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The prefilled coordinates need the map before they can be drawn, so they are drawn here
        // rather than in onCreate.
        if (taskFlag.equals("2") || fromPage.equals("edit_customer")) {
            setUpMarker(latitude_val, longitude_val)
        }

        // A tap fills both coordinate fields, centres the marker there and looks up the address.
        googleMap.setOnMapClickListener { latlng ->
            latitude_val = latlng.latitude
            longitude_val = latlng.longitude
            // Each setText fires its coordinate watcher. The latitude watcher also resets the
            // radius to the minimum, so one tap redraws and geocodes several times.
            binding.latitude.setText(latitude_val.toString())
            binding.longitude.setText(longitude_val.toString())
            setUpMarker(latitude_val, longitude_val)
            getMyAddress(latitude_val, longitude_val)

        }

    }

    /**
     * Clears the whole map first, so only one marker and one circle ever show.
     */
    fun setUpMarker(lat: Double, lng: Double) {
        mMap.clear()
        val myPlace = LatLng(lat, lng)
        mMap.addMarker(
            MarkerOptions()
                .position(myPlace)
                .title("Marker")
        )
        // The camera zooms to 15.8 over 1000 ms.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myPlace, 15.8f), 1000, null)
        // The circle radius is in metres and is parsed from the radius field. 0x44ff0000 is an
        // ARGB value giving a translucent red fill under a 2-pixel red outline.
        mMap.addCircle(
            CircleOptions()
                .center(myPlace)
                .radius(binding.geoRadius.text.toString().toDouble())
                .fillColor(0x44ff0000)
                .strokeColor(Color.RED)
                .strokeWidth(2f)
        )
    }

    /**
     * Sends a Places text search over HTTP with the query URL-encoded as UTF-8. The result names
     * are passed to the autocomplete box.
     */
    fun getCountryListModel(query: String) {

        AndroidNetworking.get("https://maps.googleapis.com/maps/api/place/textsearch/json?query=" + URLEncoder.encode(query, "UTF-8") + "&key=" + getString(R.string.places_key))
            .setPriority(Priority.MEDIUM)
            .addPathParameter("query", query)
            .addPathParameter("key", getString(R.string.places_key))
            .build()
            .getAsObject(
                PlaceResponseModel::class.java,
                object : ParsedRequestListener<PlaceResponseModel> {
                    override fun onResponse(placeResponseDTO: PlaceResponseModel?) {
                        Log.d("TAG", "PlaceResponseDTO " + placeResponseDTO?.results?.size)
                        // A null body or null results become an empty list, and then the
                        // suggestions are left as they were.
                        searchList = placeResponseDTO?.results ?: ArrayList()
                        val values: ArrayList<String> = ArrayList()

                        if (searchList.size > 0) {
                            for (i in searchList) {
                                values.add(i.name)
                            }
                            setUpAutoTextView(values)

                        }

                    }

                    // Network and parse errors are ignored, so the suggestion list stays
                    // unchanged.
                    override fun onError(anError: ANError) {
                    }
                })

    }


    override fun onBackPressed() {
        // The system back button, unlike Cancel, returns the current field values and sets
        // load_data to true.
        setResultForLocation()
        super.onBackPressed()

    }

    /**
     * Packs the current field texts into the result intent, whether or not they were saved, marks
     * load_data as true and closes the screen.
     */
    fun setResultForLocation() {
        val bundle = Intent()
        setValue(preference, "load_data", true)

        Log.i("Data", binding.latitude.text.toString())
        bundle.putExtra("latitude", binding.latitude.text.toString())
        bundle.putExtra("longitude", binding.longitude.text.toString())
        bundle.putExtra("geo_radius", binding.geoRadius.text.toString())
        bundle.putExtra("name", binding.name.text.toString())
        bundle.putExtra("meeting_location", binding.meetingLocation.text.toString())
        // location_id holds task.location as text, which is the server id after a successful save
        // or update.
        bundle.putExtra("location_id", task.location.toString())
        bundle.putExtra("lead_id", task.lead_id.toString())

        // Constant.REQUEST_SELECT_LOCATION is passed as the result code, so the caller must
        // compare against that value rather than RESULT_OK.
        setResult(Constant.REQUEST_SELECT_LOCATION, bundle)
        finish()
    }


    /**
     * Get  address
     */


    fun getMyAddress(latitude: Double?, longitude: Double?) {
        // Rounds to four decimals only for the log line. For example, 12.345678 logs as "12.3457".
        // The lookup itself uses the full values.
        val lat_val = String.format("%.4f", latitude)
        val lng_val = String.format("%.4f", longitude)
        Log.i("AF LatLong", lat_val + " " + lng_val)

        // Locale.US makes the address lines come back in US English formatting.
        val gCoder = Geocoder(this, Locale.US)
        var areas: String? = null
        try {
            // Asks for at most one result and uses its first address line.
            val addresses = gCoder.getFromLocation(latitude!!, longitude!!, 1)
            if (addresses != null && !addresses.isEmpty()) {
                Log.i("Target Addr", addresses[0].toString())
                addresses[0].postalCode
                addresses[0].subAdminArea
                areas = addresses[0].getAddressLine(0)
            }
        } catch (e: Exception) {
            // A geocoder failure shows a toast and leaves areas as null.
            showTopToast(this, "No address found! Please reselect.")
            e.printStackTrace()
        }

        // address_val keeps its previous value when no address is found, but the field below is
        // still cleared, because it is set to the null areas.
        if (areas != null) {
            address_val = areas
        }
        binding.meetingLocation.setText(areas)
    }


    /**
     * Centres the toast so validation messages appear mid-screen.
     */
    private fun showTopToast(context: Context, msg: String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    private fun String.formLabel(): SpannableStringBuilder {
        val text = SpannableStringBuilder("$this*")
        // The span runs from the original length to the new length, so it covers only the
        // asterisk. For example, "Name" becomes "Name*" with only index 4 coloured.
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@SelectLocationActivity, R.color.logout_background)), this.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return text
    }


    private lateinit var placesClient: PlacesClient


    fun initializePlaces(){
        // Initialize the SDK
        val apiKey = getString(R.string.places_key)
        // Setup Places Client
        if (!Places.isInitialized()) {
            // The Places SDK is initialized once for the whole process, while each activity
            // instance creates its own client below.
            Places.initialize(applicationContext, apiKey)
        }
        // Create a new Places client instance.
        val client = Places.createClient(this)
        placesClient = client


    }

    /**
     * Filled by placesPredictions and read by the suggestion click handler to map a display string
     * to its place id.
     */
    private lateinit var placeResponseList: ArrayList<PlaceDTO>

    // place predicts

    fun placesPredictions(query: String) {
        // Create a new token for the autocomplete session.
        val token = AutocompleteSessionToken.newInstance()

        // Use the builder to create a FindAutocompletePredictionsRequest.
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(query)
            .build()

        // Each call builds a new session token, and the response rebuilds placeResponseList and
        // the suggestion strings from scratch.
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    searchPlaceResponse = response
                    placeResponseList = ArrayList()
                    val values: ArrayList<String> = ArrayList()
                    for (prediction in response.autocompletePredictions) {

                        // Duplicate full texts are dropped, keeping the first prediction's place
                        // id for that text.
                        if (!values.contains(prediction.getFullText(null).toString())) {
                            values.add(prediction.getFullText(null).toString())
                            val placeDTO = PlaceDTO()
                            placeDTO.placeId = prediction.placeId
                            placeDTO.placeName = prediction.getFullText(null).toString()
                            placeResponseList.add(placeDTO)
                        }

                        Log.i(TAG, prediction.placeId)
                        Log.i(TAG, prediction.getFullText(null).toString())
                        // The adapter is rebuilt after every prediction, so the final iteration
                        // installs the complete, deduplicated list.
                        setUpAutoTextView(values)

                    }
                }.addOnFailureListener { exception: Exception? ->
                    if (exception is ApiException) {
                        // Only ApiException failures are logged, with their status code. No other
                        // failure is reported.
                        Log.e(TAG, "Place not found: " + exception.statusCode)
                    }
                }
    }




    fun getPlaceDetailsById(placeId: String) {
        // Only these four fields are requested, and they are the only fields
        // updateViewAfterAddressSelection reads.
        val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)

        val request = FetchPlaceRequest.newInstance(placeId, placeFields)

        // The success result drives the whole form update through updateViewAfterAddressSelection.
        placesClient.fetchPlace(request).addOnSuccessListener{response: FetchPlaceResponse ->
                val place = response.place
//                Call the method to update the views or perform any other actions on successful fetch of place details
                updateViewAfterAddressSelection(place)
                Log.i(TAG, "Place found: " + place.name)
            }
            .addOnFailureListener { exception: Exception ->
                if (exception is ApiException) {
                    // A failed fetch is only logged, and the form keeps its current values.
                    Log.e(TAG, "Place not found: " + exception.message)
                    val statusCode = exception.statusCode
                }
            }
    }




}
