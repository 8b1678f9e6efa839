// Stand-in for the Places SDK's com.google.android.libraries.places.api.Places. The served Places SDK
// (6.x) needs Compose and minSdk 24 and has no initialize(Context, String). No place service is behind
// this one: its client answers no predictions and fails each fetch (see PlacesClient).
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
