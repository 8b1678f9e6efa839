// Stand-in for Fast Android Networking's com.androidnetworking.AndroidNetworking (the library isn't
// served here). Requests go out through OkHttp on a background executor; the listeners are called on
// the main thread.
package com.androidnetworking;

import android.content.Context;
import com.androidnetworking.common.ANRequest;
import okhttp3.OkHttpClient;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
        ANRequest.setClient(new OkHttpClient());
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        ANRequest.setClient(okHttpClient);
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }

    public static ANRequest.Builder put(String url) {
        return new ANRequest.Builder("PUT", url);
    }

    public static ANRequest.Builder upload(String url) {
        return new ANRequest.Builder("POST", url);
    }

    /** Cancels the requests sent with this tag; their listeners are not called. */
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }

    public static void forceCancel(Object tag) {
        ANRequest.cancel(tag);
    }
}
