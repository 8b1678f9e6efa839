// Stand-in for the Places SDK's FetchPlaceResponse (the served 6.x SDK needs Compose and minSdk 24):
// the fetched place. PlacesClient's stand-in fails each fetch, so none is made.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {

    private final Place place;

    private FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
