/*
 * Robolectric tests of the home map's Attendance tab: checking in and out by holding its button,
 * the forms that follow, failures with retry, offline rows and their sync, and the auto-logout
 * prompt. All run against a local BackendServer shared by the class. Before each test the user is
 * signed in, given a London location fix, checked out of any session open on the server, and left
 * with no offline rows. After each test the map is destroyed and the Room database singletons are
 * reset through reflection, so the next test opens new instances. Results are checked both on
 * screen and by posting to the server's attendance endpoints through call.
 */
package com.sytaria.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytaria.R;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.databinding.FragmentAttendanceBinding;
import com.sytaria.ui.attendance.offfline_contact.OfflineContactDatabase;
import com.sytaria.ui.attendance.offfline_contact.OfflineContactsDbModel;
import com.sytaria.ui.attendance.offline_attendance.OfflineDataDTO;
import com.sytaria.ui.attendance.offline_attendance.OfflineDataDatabase;
import com.sytaria.ui.attendance.offline_data_list.OfflineDataLoadActivity;
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDTO;
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDatabase;
import com.sytaria.ui.home.MapsActivity;
import com.sytaria.ui.meetingnotes.MNActivity;
import com.sytaria.ui.meetingnotes.MeetingNotesFormTest;
import com.sytaria.utils.CommonUtils;
import com.sytaria.utils.Constant;
import host.StartApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The Attendance tab of the home map against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Shared by all tests; sessions it records carry over until signedInWithALocation checks them
     * out.
     */
    private static BackendServer server;
    private Application app;
    private PreferenceHelper preference;
    /**
     * Set only when a test calls home(); processEnds skips the teardown when it is null.
     */
    private ActivityController<MapsActivity> controller;
    private MapsActivity home;
    /**
     * Replaced whenever the page is looked up again, because after switching tabs the map may show
     * a different fragment instance.
     */
    private AttendanceFragment page;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
        // The system property covers readers that run later; pointAt rewrites the base URLs
        // already held in Constant.
        pointAt(server);
    }

    /** The setting is read once per process: a later test class points the base URLs at its own server. */
    public static void pointAt(BackendServer server) {
        String host = "http://127.0.0.1:" + server.port();
        Constant c = Constant.INSTANCE;
        c.setAPI_BASE_URL(c.getAPI_BASE_URL().replaceFirst("^https?://[^/]+", host));
        c.setREWRITE_API_BASE_URL(c.getREWRITE_API_BASE_URL().replaceFirst("^https?://[^/]+", host));
        c.setADMIN_BASE_URL(c.getADMIN_BASE_URL().replaceFirst("^https?://[^/]+", host));
        c.setADMIN_REWRITE_BASE_URL(c.getADMIN_REWRITE_BASE_URL().replaceFirst("^https?://[^/]+", host));
        c.setADMIN_PANEL_REWRITE_BASE_URL(c.getADMIN_PANEL_REWRITE_BASE_URL().replaceFirst("^https?://[^/]+", host));
        c.setADMIN_API_URL_V3(c.getADMIN_API_URL_V3().replaceFirst("^https?://[^/]+", host));
    }

    @Before
    public void signedInWithALocation() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
        preference = new PreferenceHelper(app);
        // Clears a flag held on MapsActivity's companion, so a value left by an earlier test does
        // not carry into this one.
        MapsActivity.Companion.setAttendanceLoading(false);
        locate(app);
        // Each test starts checked out, with no stored offline rows.
        JsonObject open = openSession();
        if (open != null) {
            // Uses user 101, the same id openSession queries, with the open session's activity_id.
            call("attendance/out", "{\"user_id\":\"101\",\"activity_id\":\"" + open.get("activity_id").getAsString() + "\"}");
        }
        // Room DAO calls run off the main thread, because Room by default refuses queries on the
        // main thread.
        background(() -> {
            OfflineDataDatabase.Companion.getInstance(app).offlineDataDTODao().deleteAllOfflineDataDTOs();
            return null;
        });
    }

    /** The device's location on, allowed, and at a fix in London. */
    public static void locate(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5007);
        fix.setLongitude(-0.1246);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        // Permission, location switch, GPS provider and a fix must all be set for the app to get a
        // position. The fix's latitude 51.5007 is the value the check-in test expects on the
        // server.
        shadowOf(locations).simulateLocation(fix);
    }

    /** A new process for the next test: the screen ends (the host clears WorkManager's statics). */
    @After
    public void processEnds() throws Exception {
        if (controller != null) {
            // Pausing, stopping and destroying in that order gives the activity the same lifecycle
            // as a screen that really closes.
            controller.pause().stop().destroy();
        }
        // The app's Room databases too keep their instance (and its file) in statics.
        for (Class<?> database : new Class<?>[] {OfflineDataDatabase.class, OfflineContactDatabase.class, OfflineImageDatabase.class}) {
            // Each class must declare a static field named "instance"; if one does not,
            // getDeclaredField throws and the teardown fails.
            Field field = database.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static <T> T background(Callable<T> work) throws Exception {
        // get() blocks until the work finishes and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static JsonObject call(String path, String json) throws Exception {
        // Every call goes to the server's /mobile-v5/ paths with a JSON body.
        return StartApp.post(server.port(), "/mobile-v5/" + path, json);
    }

    /** The user's open session as attendance/status reports it, or null. */
    private static JsonObject openSession() throws Exception {
        JsonObject status = call("attendance/status", "{\"user_id\":\"101\",\"cmp_id\":\"1\"}").getAsJsonObject("response");
        // A login_status other than "1" means no session is open. Otherwise the first listed
        // session whose checkout is 0 is the open one.
        if (!status.getAsJsonObject("last_status").get("login_status").getAsString().equals("1")) {
            return null;
        }
        for (JsonElement session : status.getAsJsonArray("attendance_status")) {
            if (session.getAsJsonObject().get("checkout").getAsInt() == 0) {
                return session.getAsJsonObject();
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // One round advances the looper 50 ms and sleeps 20 ms of real time for background
        // threads.
        Thread.sleep(20);
    }

    private static void until(BooleanSupplier condition, String what) throws InterruptedException {
        // Up to 200 rounds, or 10 s of looper time; the message names the condition that never
        // came true.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("never happened: " + what);
    }

    /** Opens the app from the launcher, follows the splash screen to the map and waits for today's status. */
    private void home() throws Exception {
        android.app.Activity splash = Robolectric.buildActivity(com.sytaria.ui.splash.SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The splash screen decides where to go on its own, so the test waits for it to start the
        // map and then builds the map from that intent.
        until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, "the splash screen's next screen");
        assertEquals(MapsActivity.class.getName(), next[0].getComponent().getClassName());
        controller = Robolectric.buildActivity(MapsActivity.class, next[0]).setup();
        home = controller.get();
        page = attendancePage(home);
    }

    /** The map's attendance page, once it shows today's status. */
    public static AttendanceFragment attendancePage(MapsActivity home) throws InterruptedException {
        // First waits until the attendance fragment sits in R.id.filter_fragment, then until its
        // loader is GONE, the sign that today's status has loaded.
        until(() -> home.getSupportFragmentManager().findFragmentById(R.id.filter_fragment) instanceof AttendanceFragment,
                "the attendance page");
        AttendanceFragment page = (AttendanceFragment) home.getSupportFragmentManager().findFragmentById(R.id.filter_fragment);
        until(() -> page.getMFragmentBinding().attenLoader.getVisibility() == View.GONE, "the status");
        return page;
    }

    private FragmentAttendanceBinding binding() {
        return page.getMFragmentBinding();
    }

    /** Holds the button until the ring is full, then lets go. */
    public static void hold(AttendanceFragment page) throws InterruptedException {
        View button = page.getMFragmentBinding().attenButton;
        // The down and up events are 1600 ms apart in event time, and the looper is advanced by
        // the same amount between them.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1600, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Waits for the check-in or check-out form, fills and submits it on its screen, and hands its result back. */
    public static void fillForm(MapsActivity home, String formType, String text) throws Exception {
        ShadowActivity.IntentForResult form = awaitForm(home, formType);
        // 300300 is the result code the form screen sets, as submitForm asserts. The result goes
        // back to the map as if the form had closed.
        shadowOf(home).receiveResult(form.intent, 300300, submitForm(form, text));
    }

    private static ShadowActivity.IntentForResult awaitForm(MapsActivity home, String formType) throws InterruptedException {
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult[] form = new ShadowActivity.IntentForResult[1];
        // Screens started without a result (the splash screen's map) are passed over.
        until(() -> (form[0] = shadow.getNextStartedActivityForResult()) != null
                && "com.sytaria.ui.meetingnotes.MNActivity".equals(form[0].intent.getComponent().getClassName()), "the " + formType + " form");
        // The form_type extra tells which form was opened: "onCheckin" or "onCheckout".
        assertEquals(formType, form[0].intent.getStringExtra("form_type"));
        return form[0];
    }

    /**
     * The form screen as a user fills it: the text of its required text field, on the check-in form an
     * outcome picked from its list, then Submit. Returns what the screen hands back.
     */
    private static Intent submitForm(ShadowActivity.IntentForResult form, String text) throws Exception {
        MNActivity screen = Robolectric.buildActivity(MNActivity.class, form.intent).setup().get();
        LinearLayout fields = screen.findViewById(R.id.linearLayout);
        // The fields are added to the layout only after the form has loaded.
        until(() -> fields.getChildCount() > 0, "the form's fields");
        boolean checkin = "onCheckin".equals(form.intent.getStringExtra("form_type"));
        ((EditText) MeetingNotesFormTest.field(screen, checkin ? "Purpose of visit" : "Summary")).setText(text);
        if (checkin) {
            MeetingNotesFormTest.field(screen, "Outcome").performClick();
            idle();
            RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.mMultipleSubRecycelerView);
            // The first option in the outcome list is chosen.
            options.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        screen.findViewById(R.id.submit).performClick();
        assertEquals(300300, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The returned meeting_notes must contain the typed text.
        assertTrue(result.getStringExtra("meeting_notes").contains(text));
        return result;
    }

    private List<OfflineDataDTO> offlineRows() throws Exception {
        return background(() -> OfflineDataDatabase.Companion.getInstance(app).offlineDataDTODao().getAllOfflineDataList());
    }

    private void network(boolean on) throws Exception {
        if (on) {
            StartApp.device(app);
        } else {
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With the active network's capabilities set to null the app sees no connection.
            // StartApp.device sets the network up again.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        }
    }

    private boolean active() {
        // The stored value is turned to text before parsing, so both a Boolean and a String work.
        // Anything but "true" in any case counts as false.
        return Boolean.parseBoolean(PreferenceHelperKt.getValue(preference, "attendance_active", false).toString());
    }

    @Test
    public void holdingTheButtonChecksInAndThenOut() throws Exception {
        home();
        assertEquals("Punch in", binding().btnText.getText().toString());

        hold(page);
        fillForm(home, "onCheckin", "Morning visit");
        until(() -> binding().attenMessageType.getText().toString().equals("Punch in done"), "the check-in message");
        assertEquals(View.VISIBLE, binding().attenMessageContainer.getVisibility());
        assertTrue(active());
        JsonObject session = openSession();
        assertNotNull(session);
        assertEquals(session.get("activity_id").getAsString(), PreferenceHelperKt.getValue(preference, "parent_activity_id", "").toString());
        // The latitude comes from the fix set in locate.
        assertEquals("51.5007", session.get("latitude").getAsString());
        // Asha has a task today: task/availability turns the map to the Tasks tab. She comes back to check out.
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        // After check-in the map switches to the Tasks tab, index 2. The test moves back to tab 0
        // and looks the page up again.
        until(() -> tabs.getCurrentItem() == 2, "the Tasks tab");
        tabs.setCurrentItem(0);
        page = attendancePage(home);
        assertEquals("Punch out", binding().btnText.getText().toString());

        hold(page);
        fillForm(home, "onCheckout", "Done for today");
        until(() -> !active(), "the check-out");
        assertEquals("Punch out done", binding().attenMessageType.getText().toString());
        assertEquals(null, openSession());
        // The last session listed today must be the one checked in, now with checkout 1.
        JsonArray today = call("attendance/status", "{\"user_id\":\"101\"}").getAsJsonObject("response").getAsJsonArray("attendance_status");
        JsonObject last = today.get(today.size() - 1).getAsJsonObject();
        assertEquals(session.get("activity_id"), last.get("activity_id"));
        assertEquals(1, last.get("checkout").getAsInt());
    }

    @Test
    public void aFailedCheckInShowsRetryAndTheRetrySendsIt() throws Exception {
        home();
        hold(page);
        ShadowActivity.IntentForResult form = awaitForm(home, "onCheckin");
        Intent notes = submitForm(form, "Morning visit");
        String api = Constant.INSTANCE.getAPI_BASE_URL();
        // The form result is delivered while the API base points at port 1 on the loopback
        // address, where the check-in request is expected to fail. The finally block puts the real
        // base back before the retry.
        Constant.INSTANCE.setAPI_BASE_URL("http://127.0.0.1:1/mobile-v5/");
        try {
            shadowOf(home).receiveResult(form.intent, 300300, notes);
            until(() -> binding().attenMsgButton.getText().toString().equals(app.getString(R.string.retry)), "the retry label");
        } finally {
            Constant.INSTANCE.setAPI_BASE_URL(api);
        }
        assertEquals(View.VISIBLE, binding().attenRetry.getVisibility());
        // The failed check-in must not have opened a session on the server.
        assertEquals(null, openSession());

        binding().attenRetry.performClick();
        // The retry uses the restored base URL and must succeed.
        until(this::active, "the check-in");
        assertNotNull(openSession());
    }

    @Test
    public void anOfflineCheckInIsStoredAndSyncedWhenTheNetworkReturns() throws Exception {
        home();
        network(false);
        hold(page);
        // Offline, holding the button checks in without waiting for a form and stores one row with
        // in = 1 and isSynced = 0, while the server still has no session.
        until(() -> binding().attenMessageType.getText().toString().equals("Punch in done"), "the offline check-in");
        List<OfflineDataDTO> rows = offlineRows();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getIn());
        assertEquals(0, rows.get(0).isSynced());
        assertEquals(null, openSession());

        network(true);
        until(() -> {
            // BooleanSupplier cannot throw checked exceptions, so a database failure is rethrown
            // unchecked.
            try {
                return offlineRows().get(0).isSynced() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, "the sync");
        JsonObject session = openSession();
        // The server records the offline row's activity id as offline_activity_id, while the app
        // stores the server's own activity_id as parent_activity_id.
        assertEquals(rows.get(0).getActivity_id(), session.get("offline_activity_id").getAsString());
        assertEquals(session.get("activity_id").getAsString(), PreferenceHelperKt.getValue(preference, "parent_activity_id", "").toString());

        // Checked out online, the synced row goes, so the next press isn't taken for an unsynced one.
        hold(page);
        fillForm(home, "onCheckout", "Done for today");
        until(() -> !active(), "the check-out");
        // Checking out online removes the synced row, so the table is empty.
        assertEquals(0, offlineRows().size());
    }

    @Test
    public void theOfflineDataScreenListsStoredRowsAndItsSyncSendsThem() throws Exception {
        home();
        network(false);
        hold(page);
        until(() -> binding().attenMessageType.getText().toString().equals("Punch in done"), "the offline check-in");
        network(true);

        OfflineDataLoadActivity screen = Robolectric.buildActivity(OfflineDataLoadActivity.class).setup().get();
        idle();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.list);
        // The attendance list shows the one offline check-in.
        assertEquals(1, list.getAdapter().getItemCount());
        // A form's image kept while offline is listed under Images.
        int images = background(() -> {
            // The count taken after the insert includes any rows already stored, and the Images
            // tab must list exactly that many.
            OfflineImageDatabase.Companion.getInstance(app).offlineImageDao().insert(new OfflineImageDTO("visit.jpg", "/data/visit.jpg", null));
            return OfflineImageDatabase.Companion.getInstance(app).offlineImageDao().getAllOfflineDataList().size();
        });
        screen.findViewById(R.id.image).performClick();
        assertEquals(images, list.getAdapter().getItemCount());

        // The list is switched back to attendance before syncing. The sync asks for confirmation
        // and then sends the row, which must open a session on the server.
        screen.findViewById(R.id.attendance).performClick();
        screen.findViewById(R.id.sync_data).performClick();
        idle();
        CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.accept).performClick();
        until(() -> {
            try {
                return openSession() != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, "the synced check-in");
    }

    @Test
    public void anOpenSessionShowsCheckOutAndTheAutoLogoutDialogEndsIt() throws Exception {
        // The session is opened on the server before the app starts, so the page must load it as
        // checked in and store its activity_id.
        call("attendance/in", "{\"user_id\":\"101\",\"cmp_id\":\"1\",\"lat\":\"51.5\",\"lng\":\"-0.12\",\"checkin_ts\":\"\"}");
        String activityId = openSession().get("activity_id").getAsString();
        home();
        assertEquals("Punch out", binding().btnText.getText().toString());
        assertEquals(activityId, PreferenceHelperKt.getValue(preference, "parent_activity_id", "").toString());

        // The map receives the auto_logout notification as a new intent. Its notify_type JSON
        // supplies the dialog's title, text and buttons.
        controller.newIntent(new Intent(app, MapsActivity.class).putExtra("type", "auto_logout")
                .putExtra("notify_type", "{\"title\":\"Still working?\",\"content\":\"You have been checked in for 10 hours\","
                        + "\"button_one\":\"Yes, check me out\",\"button_two\":\"Open Attendance\"}"));
        idle();
        android.app.Dialog dialog = CommonUtils.INSTANCE.getConfirmDialog();
        assertTrue(dialog.isShowing());
        // Accepting the dialog checks the user out, and the page returns to "Punch in".
        dialog.findViewById(R.id.accept).performClick();
        until(() -> binding().btnText.getText().toString().equals("Punch in"), "the page after the auto-logout");
        assertEquals(null, openSession());
    }

    @Test
    public void theContactsForOfflineUseFillTheOfflineTable() throws Exception {
        home();
        until(() -> {
            try {
                List<OfflineContactsDbModel> contacts = background(() ->
                        (List<OfflineContactsDbModel>) (List<?>) OfflineContactDatabase.Companion.getInstance(app).offlineContactsDTODao().getContactsByCustomer(1));
                return contacts != null && contacts.size() == 2;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, "the company's contacts of customer 1");
    }
}
