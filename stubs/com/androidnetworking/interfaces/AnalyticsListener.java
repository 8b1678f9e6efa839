// Stand-in for Fast Android Networking's com.androidnetworking.interfaces.AnalyticsListener (the
// library isn't served here): told the time and sizes of each finished request.
package com.androidnetworking.interfaces;

public interface AnalyticsListener {
    void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache);
}
