// Stand-in for the Places SDK's AutocompletePrediction (the served 6.x SDK needs Compose and
// minSdk 24): one prediction's place id and full text. PlacesClient's stand-in answers none.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {

    public abstract String getPlaceId();

    public abstract SpannableString getFullText(CharacterStyle matchStyle);
}
