// Stand-in for the AWS Android SDK's com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
// (the SDK isn't served here). No storage service is behind it: each upload's observer reports
// FAILED (see TransferObserver); it never pretends to upload.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import com.amazonaws.services.s3.AmazonS3Client;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private TransferUtility() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file) {
        return new TransferObserver(NEXT_ID.getAndIncrement(), bucket, key);
    }

    public static class Builder {
        private Context context;
        private AmazonS3Client s3Client;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility();
        }
    }
}
