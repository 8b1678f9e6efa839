/*
 * Exercises the More tab end to end under Robolectric against a local BackendServer, started once
 * per class with its address published in the sytaria.server system property. Each test signs in,
 * lets the splash screen hand over to MapsActivity, replays that intent to build the map screen
 * and taps the fifth bottom-navigation item to reach AccountFragment. Because navigation and
 * network work finish later, settle pumps the paused main looper while started drains launched
 * intents. Tests then tap rows, accept the shared confirm dialog and check dialog text, launched
 * intents, preferences and the server log.
 */
package com.sytaria.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.sytaria.R;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.ui.home.MapsActivity;
import com.sytaria.ui.splash.SplashActivity;
import com.sytaria.utils.CommonUtils;
import host.StartApp;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The More tab: profile, photo upload, sign out and its guard, logs, help links. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    private static BackendServer server;
    private Application app;
    private PreferenceHelper preference;
    private MapsActivity maps;
    private View account;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; the URL below uses the port it reports.
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preference = new PreferenceHelper(app);
    }

    /** Signs in, opens the app to the map and taps More, as the user does. */
    private void openMore(String phone, String pin) throws Exception {
        StartApp.signIn(app, server, phone, pin);
        // Companion state lives for the whole JVM, so it is set explicitly before every run.
        MapsActivity.Companion.setAttendanceLoading(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        Intent[] home = new Intent[1];
        // Up to 100 rounds, about ten simulated seconds, for the splash to start MapsActivity; its
        // intent, caught in home[0], then builds the real activity.
        settle(() -> started(splash, MapsActivity.class.getName(), home), 100);
        maps = Robolectric.buildActivity(MapsActivity.class, home[0]).setup().get();
        // A supplier that is never true makes settle run all rounds: 10 × 100 ms of looper time
        // plus 10 × 50 ms of real sleep.
        settle(() -> false, 10);
        ((ViewGroup) maps.findViewById(R.id.bottom_navigation)).getChildAt(4).performClick();
        // The tab swaps AccountFragment into filter_fragment later, so its view is read only after
        // it appears.
        settle(() -> maps.getSupportFragmentManager().findFragmentById(R.id.filter_fragment) instanceof AccountFragment, 50);
        account = maps.getSupportFragmentManager().findFragmentById(R.id.filter_fragment).getView();
        assertNotNull(account);
    }

    private static void settle(BooleanSupplier done, int rounds) throws InterruptedException {
        // Stops early once done is true; on running out it simply returns, leaving the following
        // assertion to fail.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            // idleFor advances the paused looper's clock, and the real sleep gives background
            // threads such as network calls time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Whether activity has started the named activity, or the dialer for null (kept in found[0]). */
    private static boolean started(Activity activity, String name, Intent[] found) {
        // Each call drains every queued launch and keeps the last match; non-matching intents are
        // consumed, and found[0] stays set across polls.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (name == null ? Intent.ACTION_DIAL.equals(next.getAction())
                    : next.getComponent() != null && next.getComponent().getClassName().equals(name)) {
                found[0] = next;
            }
        }
        return found[0] != null;
    }

    private String savedPhoto() {
        // Reads user_profile_img from the stored user_data JSON.
        return com.google.gson.JsonParser.parseString(PreferenceHelperKt.getValue(preference, "user_data", "").toString())
                .getAsJsonObject().get("user_profile_img").getAsString();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void clickAccept() {
        // Accepts the most recent confirm dialog that CommonUtils keeps.
        View accept = CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.accept);
        accept.performClick();
    }

    @Test
    public void moreShowsTheProfileAndTheRowsTheUserHas() throws Exception {
        // Uses an account whose data includes a contact to call and the extra menu rows.
        openMore("+447911123457", "54321");
        assertEquals("Ben Cole", text(account, R.id.userName));
        assertEquals("Northwind Field Services", text(account, R.id.companyName));
        assertEquals("Asha Rao", text(account, R.id.rp_name));
        assertEquals(View.VISIBLE, account.findViewById(R.id.rpCallButton).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.menu_reimbursement).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.menu_checkin_approval).getVisibility());
        assertTrue(text(account, R.id.version).startsWith("Version: v"));
        assertTrue(text(account, R.id.versioncode).startsWith("Build: "));
        account.findViewById(R.id.rpCallButton).performClick();
        assertEquals("Are you sure to call Asha Rao?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString());
        clickAccept();
        Intent[] dial = new Intent[1];
        // A null name matches the dialer intent, whose data must be the contact's tel: URI.
        assertTrue(started(maps, null, dial));
        assertEquals("tel:+447911123456", dial[0].getDataString());
    }

    @Test
    public void aPickedPhotoIsUploadedAndShown() throws Exception {
        openMore("+447911123456", "12345");
        // Permissions are granted first, so tapping the photo can go straight to launching a
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        account.findViewById(R.id.profileImage).performClick();
        Intent picker = null;
        // Skips other launches for result until the GET_CONTENT picker is found.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next;
             picker == null && (next = shadowOf(maps).getNextStartedActivityForResult()) != null; ) {
            picker = Intent.ACTION_GET_CONTENT.equals(next.intent.getAction()) ? next.intent : null;
        }
        assertNotNull(picker);

        // An 8×8 PNG written to the cache directory is what the picker returns.
        File photo = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's result to the map activity as if a file had been chosen.
        shadowOf(maps).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(() -> PreferenceHelperKt.getValue(preference, "profilePic", "").toString().startsWith("data:"), 60);

        String shown = PreferenceHelperKt.getValue(preference, "profilePic", "").toString();
        // The source file is PNG, yet the stored value must be a JPEG data URI, so the upload path
        // must re-encode it.
        assertTrue(shown.startsWith("data:image/jpeg;base64,"));
        assertEquals(shown, savedPhoto());
        // The server keeps it: the next sign-in brings it back.
        StartApp.signIn(app, server, "+447911123456", "12345");
        assertEquals(shown, savedPhoto());
    }

    @Test
    public void signOutReturnsToTheIntroAndARestartStartsThere() throws Exception {
        openMore("+447911123456", "12345");
        account.findViewById(R.id.menu_signout).performClick();
        assertEquals("Are you sure you want to sign out?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString());
        // Accepting starts IntroActivity and clears the session preferences checked below.
        clickAccept();
        Intent[] intro = new Intent[1];
        settle(() -> started(maps, "com.sytaria.ui.introscreen.IntroActivity", intro), 60);
        assertNotNull(intro[0]);
        assertEquals("", PreferenceHelperKt.getValue(preference, "t_user_id", "").toString());
        assertEquals("0", PreferenceHelperKt.getValue(preference, "showWelcomeScreen", "").toString());

        // A fresh splash after sign-out must route to the intro, as on an app restart.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        Intent[] next = new Intent[1];
        // The assignment inside the supplier keeps the first launched intent for the check below.
        settle(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 60);
        assertEquals("com.sytaria.ui.introscreen.IntroActivity", next[0].getComponent().getClassName());
    }

    @Test
    public void signOutWithActiveAttendanceSendsToTheAttendanceTab() throws Exception {
        openMore("+447911123456", "12345");
        // With attendance active, sign-out is diverted: the dialog offers to open attendance
        // instead.
        PreferenceHelperKt.setValue(preference, "attendance_active", true);
        account.findViewById(R.id.menu_signout).performClick();
        assertEquals("Open Attendance", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.accept)).getText().toString());
        clickAccept();
        settle(() -> false, 10);
        // Tab 0 is selected and t_user_id keeps its value, so the user stayed signed in.
        assertEquals(0, ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) maps.findViewById(R.id.bottom_navigation)).getCurrentItem());
        assertEquals("101", PreferenceHelperKt.getValue(preference, "t_user_id", "").toString());
    }

    @Test
    public void theProfileScreensSignOutWithActiveAttendanceBringsBackTheMapsAttendanceTab() throws Exception {
        StartApp.signIn(app, server, "+447911123456", "12345");
        PreferenceHelperKt.setValue(preference, "attendance_active", true);
        // The standalone profile screen handles the same case by starting MapsActivity with the
        // open_Attendance tag.
        AccountActivity profile = Robolectric.buildActivity(AccountActivity.class).setup().get();
        profile.findViewById(R.id.menu_signout).performClick();
        clickAccept();
        Intent map = shadowOf(profile).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("open_Attendance", map.getStringExtra("tag"));
    }

    @Test
    public void theAppInfoRowSendsTheLogs() throws Exception {
        openMore("+447911123456", "12345");
        // A written line ensures there is a log file to send.
        com.hypertrack.hyperlog.HyperLog.i("Account", "a line for the log file");
        account.findViewById(R.id.appInfoSection).performClick();
        clickAccept();
        // The upload is asynchronous, so the test waits for a server log line starting with log
        // before checking its file name.
        settle(() -> server.log().stream().anyMatch(l -> l.startsWith("log ")), 60);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("log ") && l.contains(".txt from user")));
    }

    @Test
    public void helpLinksOpenTheWebView() throws Exception {
        openMore("+447911123456", "12345");
        // Rows and expected tags are parallel arrays; each click's launch is consumed before the
        // next row is tapped.
        int[] rows = {R.id.menu_faq, R.id.menu_tc, R.id.menu_privacy_policy};
        String[] tags = {"FAQ", "Terms & Conditions", "Privacy Policy"};
        for (int i = 0; i < rows.length; i++) {
            account.findViewById(rows[i]).performClick();
            Intent web = shadowOf(maps).getNextStartedActivity();
            assertEquals("com.sytaria.ui.help.WebViewActivity", web.getComponent().getClassName());
            assertEquals(tags[i], web.getStringExtra("tag"));
            assertEquals(1, web.getIntExtra("showProgress", 0));
        }
    }
}
