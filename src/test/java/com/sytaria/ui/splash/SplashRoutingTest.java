/*
 * Drives the splash screen under Robolectric against a local backend server and checks which
 * screen it routes to in each start-up case: no saved login, a set-up device, a device the server
 * does not know, an unreachable server and no network. One server is started per class on a free
 * port, is shared by every test, and its address is published as a system property before any test
 * runs. Each test prepares the device with StartApp, may write a saved login into preferences,
 * then launches the splash through route, which pumps the main looper until the splash starts
 * another activity.
 */
package com.sytaria.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import backend.BackendServer;
import host.StartApp;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.utils.Constant;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /**
     * Used both in the saved login and in the PIN verification post, so the two refer to the same
     * user on the server.
     */
    private static final String PHONE = "+447911123456";
    private static BackendServer server;
    private Application app;
    private PreferenceHelper preference;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartApp.device(app);
        preference = new PreferenceHelper(app);
    }

    /** Launches the splash screen and returns the activity it routes to. */
    private Intent route() throws InterruptedException {
        return route(new Intent(app, SplashActivity.class));
    }

    /**
     * Polls up to 100 rounds: each idles the main looper for 50 ms of simulated time, checks for a
     * started activity, then sleeps 50 ms of real time so background calls can answer, giving
     * about 5 s (100 × 50 ms) of real waiting before failing. Only the first activity started is
     * returned.
     */
    private Intent route(Intent launch) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the splash screen went nowhere");
    }

    /**
     * Writes the preference keys of a signed-in profile; the user id stored on its own matches the
     * one inside user_data.
     */
    private void savedLogin() throws Exception {
        PreferenceHelperKt.setValue(preference, "t_user_id", "101");
        PreferenceHelperKt.setValue(preference, "t_phone", PHONE);
        PreferenceHelperKt.setValue(preference, "t_cmp_id", "1");
        PreferenceHelperKt.setValue(preference, "device_setup", "1");
        PreferenceHelperKt.setValue(preference, "user_data", "{\"user_id\":\"101\",\"offline_attendance\":1}");
    }

    /**
     * Posts raw JSON straight to the shared server, outside the app, and fails the test unless it
     * answers 200; used to put server-side state in place before routing.
     */
    private static void post(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void noSavedLoginShowsTheIntro() throws Exception {
        assertEquals("com.sytaria.ui.introscreen.IntroActivity", route().getComponent().getClassName());
    }

    @Test
    public void aSetUpDeviceGoesToTheMapWithTheNotificationsTask() throws Exception {
        // Verifies the PIN for the device id robolectric-device on the server before routing,
        // whereas the unknown-device test changes ANDROID_ID instead.
        post("/rewrite-v3/device/verifyPIN", "{\"phone\":\"" + PHONE + "\",\"pin\":\"12345\",\"device_id\":\"robolectric-device\"}");
        savedLogin();
        // The extras type=open_task and task_id=77 are expected to be handed on to the map as
        // leadActivityId.
        Intent next = route(new Intent(app, SplashActivity.class).putExtra("type", "open_task").putExtra("task_id", "77"));
        assertEquals("com.sytaria.ui.home.MapsActivity", next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("leadActivityId"));
    }

    @Test
    public void aDeviceTheServerDoesNotKnowAsksForThePin() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        savedLogin();
        assertEquals("com.sytaria.ui.applogin.DevicePinActivity", route().getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerShowsTheServerError() throws Exception {
        savedLogin();
        String api = Constant.INSTANCE.getAPI_BASE_URL();
        // Points the API at loopback port 1 so the request fails; Constant is a shared singleton,
        // so the finally block restores it or every later test would hit the same address.
        Constant.INSTANCE.setAPI_BASE_URL("http://127.0.0.1:1/mobile-v5/");
        try {
            Intent next = route();
            assertEquals("com.sytaria.ui.internet.CheckInternetActivity", next.getComponent().getClassName());
            // Type 2 tells the server-error case apart from type 1, the no-internet case checked
            // below.
            assertEquals(2, next.getIntExtra("type", 0));
        } finally {
            Constant.INSTANCE.setAPI_BASE_URL(api);
        }
    }

    @Test
    public void offlineWithoutAnOfflineProfileShowsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network's capabilities makes the device look offline; no saved login
        // is written, so there is no offline profile to fall back on.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        Intent next = route();
        assertEquals("com.sytaria.ui.internet.CheckInternetActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
