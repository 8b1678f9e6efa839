/*
 * Builds the marker popup for a Google Map from the custom info-window layout, filling status,
 * time and name from the InfoWindowData stored in the marker's tag; the context must be an
 * Activity or the cast throws.
 */
package com.sytaria.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.sytaria.R
import com.sytaria.data.model.InfoWindowData

class CustomInfoWindowGoogleMap(private val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * The Maps API calls this only when getInfoWindow returns null, which the code below never
     * does, so changes here do not show while that holds. A tag that is null or of another type
     * makes the cast throw.
     */
    override fun getInfoContents(marker: Marker): View? {

        val view: View = (context as Activity).layoutInflater
            .inflate(R.layout.map_custom_infowindow, null)

        val attendanceStatus = view.findViewById<TextView>(R.id.attendanceStatus)
        val attendanceTime = view.findViewById<TextView>(R.id.attendanceTime)
        val name = view.findViewById<TextView>(R.id.name)

        val data = marker.tag as InfoWindowData

        attendanceStatus.text = data.attendanceStatus
        attendanceTime.text = data.attendanceTime
        name.text = data.name

        return view
    }

    override fun getInfoWindow(marker: Marker): View? {
        // Getting view from the info window layout file
        val v: View = (context as Activity).layoutInflater
            .inflate(R.layout.map_custom_infowindow, null)

        val attendanceStatus = v.findViewById<TextView>(R.id.attendanceStatus)
        val attendanceTime = v.findViewById<TextView>(R.id.attendanceTime)
        val name = v.findViewById<TextView>(R.id.name)
        //populate the views
        if (marker.tag != null) {
            val data = marker.tag as InfoWindowData
            attendanceStatus.text = data.attendanceStatus
            attendanceStatus.setTextColor(data.color)
            attendanceTime.text = data.attendanceTime
            name.text = data.name
        }
        // Returning the view containing InfoWindow contents
        return v
    }
}
