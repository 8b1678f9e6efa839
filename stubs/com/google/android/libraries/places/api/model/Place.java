// Stand-in for the Places SDK's Place (the served 6.x SDK needs Compose and minSdk 24): the fields the
// code asks for and reads. PlacesClient's stand-in fetches none.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}
