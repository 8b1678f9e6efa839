// Stand-in for the CanHub cropper's com.canhub.cropper.CropImage (no served version has
// CropImage.activity()). There is no cropping screen: the builder's start opens the system image
// picker for request code 203, and getActivityResult hands back the picked image's uri as the result.
// The guidelines and aspect ratio asked for are kept but not applied.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The picked image of a result Intent from the picker, or null when it carries none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return new ActivityResult(data.getData(), null);
    }

    public static final class ActivityBuilder {
        private CropImageView.Guidelines guidelines;
        private int aspectRatioX;
        private int aspectRatioY;

        private ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        /** Opens the system image picker; its result comes to the activity for request code 203. */
        public void start(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        /**
         * A file path of the picked image: the path itself for a file uri, else a copy of the content
         * in the app's cache directory. Null when it can't be read.
         */
        public String getUriFilePath(Context context) {
            if (uri == null) {
                return null;
            }
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            File file = new File(context.getCacheDir(), "picked_image.jpg");
            byte[] buffer = new byte[8192];
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | SecurityException ex) {
                Log.w("CropImage", "Could not read the picked image", ex);
                return null;
            }
            return file.getAbsolutePath();
        }
    }
}
