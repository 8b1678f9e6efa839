// Stand-in for the CanHub cropper's com.canhub.cropper.CropImageView (no served version has
// CropImage.activity(), which the code uses with it). The code uses only its Guidelines values, which
// CropImage's builder takes; no cropping view is drawn.
package com.canhub.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
