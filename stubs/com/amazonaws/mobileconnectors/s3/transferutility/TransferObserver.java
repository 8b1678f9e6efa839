// Stand-in for the AWS Android SDK's TransferObserver (the SDK isn't served here). No storage service
// is behind it, so nothing is uploaded: once a listener is set, it is told on the main thread of an
// error saying so, then of the state FAILED.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {

    private final int id;
    private final String bucket;
    private final String key;

    TransferObserver(int id, String bucket, String key) {
        this.id = id;
        this.bucket = bucket;
        this.key = key;
    }

    public void setTransferListener(final TransferListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(id, new IllegalStateException(
                        "No storage service is configured: " + key + " was not uploaded to " + bucket));
                listener.onStateChanged(id, TransferState.FAILED);
            }
        });
    }
}
