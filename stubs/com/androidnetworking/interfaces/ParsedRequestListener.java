// Stand-in for Fast Android Networking's com.androidnetworking.interfaces.ParsedRequestListener
// (the library isn't served here): receives the response parsed into the asked class.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
