/*
 * Checks that checkLocationPermissions is false with only fine and coarse location granted, and
 * becomes true once background location is also granted.
 */
package com.sytaria.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void trackingNeedsBackgroundLocationFromApi29() {
        // A plain activity is enough for the checker to read grants from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowApplication app = shadowOf(activity.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(new PermissionChecker().checkLocationPermissions(activity));
        // Granting is cumulative, so all three location permissions now hold.
        app.grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertTrue(new PermissionChecker().checkLocationPermissions(activity));
    }
}
