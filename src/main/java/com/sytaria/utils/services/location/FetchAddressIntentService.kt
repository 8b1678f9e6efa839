package com.sytaria.utils.services.location

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import com.sytaria.R
import com.sytaria.utils.CommonUtils
import java.io.IOException
import java.util.Locale

/**
 * Runs each intent on the IntentService worker thread, one at a time, and turns a Location into a
 * short and a full address. Result code 1 carries an error message with an empty full address.
 * Code 0 carries the short and full address, or "-" for both if building them throws.
 */
class FetchAddressIntentService : IntentService("FetchAddress") {

    private val TAG = "FetchAddressService"

    /**
     * The receiver where results are forwarded from this service.
     */
    private var receiver: ResultReceiver? = null

    private var mCountryName = ""
    /**
     * This is where the logic where we get the description of our address goes. The good part?
     * This takes place in an IntentService, so we're not interfering with the main UI thread.
     * @param intent The Intent that calls our service
     */
    override fun onHandleIntent(intent: Intent?) {
        // The extra keys must match the ones the sender used. The receiver is kept in a field
        // because deliverResultToReceiver reads it from there.
        receiver = intent?.getParcelableExtra<ResultReceiver>("com.google.android.gms.location.sample.locationaddress.RECEIVER")

        // With no receiver there is nowhere to report anything, so the intent is dropped without a
        // result.
        if(intent == null || receiver == null) {
            Log.wtf(TAG, "No receiver received. There is nowhere to send the results.")
            CommonUtils.logData("No receiver received. There is nowhere to send the results.")
            return
        }

        val location: Location? = intent.getParcelableExtra<Location>("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA")

       if (location == null) {
           val errorMessage: String = getString(R.string.no_location_data_provided)
           CommonUtils.logData(errorMessage)
           Log.wtf(TAG, errorMessage)
           deliverResultToReceiver(1, errorMessage, "")
           return
       }

        // The Geocoder used in this sample. The Geocoder's responses are localized for the given
        // Locale, which represents a specific geographical or linguistic region. Locales are used
        // to alter the presentation of information such as numbers or dates to suit the conventions
        // in the region they describe.
        val geocoder = Geocoder(this, Locale.US)

        // Address objects obtained from the Geocoder are returned as a List. The first address is
        // used, and the others only supply a sublocality it lacks.
        var addresses: List<Address> = emptyList<Address>()
        // This stays empty unless a geocoder exception sets it. An empty message later means the
        // lookup worked but matched nothing.
        var errorMessage = ""

        // Either catch leaves addresses empty, so the block below reports the message set here.
        try {
            // The Geocoder may return null when nothing matches; treat it as no address
            addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                // The first address plus the three read by the sublocality fallback.
                4
            ) ?: emptyList()
        } catch (ioException: IOException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.service_not_available)
            CommonUtils.logData(getString(R.string.service_not_available) + " - " + ioException.message)
            Log.e(TAG, errorMessage, ioException)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getString(R.string.invalid_lat_long_used)
            CommonUtils.logData(errorMessage)
            Log.e(TAG, "$errorMessage. Latitude = ${location.latitude} , Longitude = ${location.longitude}", illegalArgumentException)
        }

        try {
            // Handle case where no address was found.
            if (addresses.isEmpty()) {
                // An exception-specific message takes precedence over the generic "no address
                // found".
                if (errorMessage.isEmpty()) {
                    errorMessage = getString(R.string.no_address_found)
                    Log.e(TAG, errorMessage)
                    CommonUtils.logData(errorMessage)
                }
                deliverResultToReceiver(1, errorMessage, "")
            } else {
                val address: Address = addresses[0]
                Log.d("Address", addresses.toString())
                CommonUtils.logData(addresses.toString())

                val addressFragments: List<String> = with(address) {
                    (0..maxAddressLineIndex).map {
                        getAddressLine(it)
                    }
                }
                // Fetch the address lines using getAddressLine,
                // join them, and send them to the receiver.

                var address_country: String? = ""
                var address_city: String? = ""
                var address_sublocality: String? = ""
                var address_final = ""
                var address_name: String? = ""
                if(address != null) {
                    address_country = address.adminArea
                    mCountryName = address.countryName ?: ""
                    address_city = address.locality
                    address_sublocality = address.subLocality
                    address_name = address.featureName
                    if(address_sublocality == null) {
                        if (addresses.size > 0) {
                            try {
                                val address1: Address? = addresses.getOrNull(1);
                                val address2: Address? = addresses.getOrNull(2)
                                val address3: Address? = addresses.getOrNull(3)
                                if (address1 != null && address1.subLocality!=null) {
                                    address_sublocality = address1.subLocality
                                    if(address1.locality!=null){
                                        address_city =  address1.locality
                                    }
                                } else if (address2 != null && address2.subLocality!=null) {
                                    address_sublocality = address2.subLocality
                                    if(address2.locality!=null){
                                        address_city =  address2.locality
                                    }
                                } else if (address3 != null && address3.subLocality!=null) {
                                    address_sublocality = address3.subLocality
                                    if(address3.locality!=null){
                                        address_city =  address3.locality
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The first rule that matches wins. address_country holds adminArea and
                    // mCountryName holds countryName. For example, subLocality "Soho" and locality
                    // "London" give "Soho, London". With no locality, adminArea "England" and
                    // country "United Kingdom", the result is "Soho, England, United Kingdom". If
                    // every field is null or empty, address_final stays "" and is still sent with
                    // code 0.
                    if(address_city!=null && address_sublocality!=null && address_sublocality!="" && address_city!=""){
                        address_final = "${address_sublocality}, ${address_city}" //case 1
                    } else if(address_sublocality!=null && address_sublocality!="" && address_country!=null && address_country!=""){
                        address_final = "${address_sublocality}, ${address_country}, ${mCountryName}" //case 2
                    } else if(address_city!=null && address_city!="" && address_sublocality!=null && address_sublocality!=""){
                        address_final = "${address_sublocality}, ${address_city}" //case 3
                    } else if(address_sublocality!=null && address_sublocality!=""){
                        address_final = "${address_sublocality}" //case4
                    } else if(address_city!=null && address_city!="" && address_country!=null && address_country!=""){
                        address_final = "${address_city}, ${address_country}, ${mCountryName}" //case5
                    } else if(address_country!=null && address_country!="" && mCountryName!=null && mCountryName!=""){
                        address_final = "${address_country}, ${mCountryName}" //case6
                    } else if(address_country!=null && address_country!="" ){
                        address_final = "${address_country}" //case7
                    } else if(address_name!=null && address_name!=""){
                        address_final = "${address_name}" //case8
                    } else if(mCountryName!=null && mCountryName!=""){
                        address_final = "${mCountryName}" //case9
                    }
                    // The first address line and the admin area must be present; a missing one ends in the error branch
                    address.getAddressLine(0)!!
                    val adminArea: String = address.adminArea
                }
                Log.i(TAG, getString(R.string.address_found))
                Log.d("BG--DEBUG","Address Found - Short - $address_final")
                Log.d("BG--DEBUG","Address Found - Full - ${addressFragments.joinToString(separator = "\n")}")
                CommonUtils.logData("Got Convert Address $address_final")
                // The full address is the lines joined by '\n'. Two lines "A" and "B" give "A\nB".
                deliverResultToReceiver(
                    0,
                    address_final,
                    addressFragments.joinToString(separator = "\n")
                )
            }
        }catch (exc: Exception) {
            // Report the failure with placeholder addresses
            deliverResultToReceiver(0, "-", "-")
            CommonUtils.logData("Address Convert Error${exc.message}")
        }
    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private fun deliverResultToReceiver(resultCode: Int, message_short: String, message_long: String) {
        // The receiver must read these same keys.
        val bundle = Bundle().apply { putString("com.google.android.gms.location.sample.locationaddress.RESULT_ADDRESS_SHORT", message_short)
            putString("com.google.android.gms.location.sample.locationaddress.RESULT_ADDRESS_FULL", message_long)
            putString("", mCountryName)
        }
        // The receiver is non-null on every path that gets here, because onHandleIntent returns
        // before reporting when it is missing.
        receiver?.send(resultCode, bundle)
    }
}
