/*
 * Exercises the home map screen against a local backend replacement that is shared by all tests
 * and never restarted. Each test signs in, adjusts saved preferences such as user_data, API_TOKEN
 * or isOpenFirst, and then opens MapsActivity. It is opened either through SplashActivity, via
 * home(), or directly, via saved(). Tests then tap bottom-navigation tabs and read the fragment in
 * filter_fragment, deliver notification extras at launch or through newIntent, or write Firebase
 * realtime nodes and check that the screen reacted and removed them. Because the server's request
 * log keeps growing across tests, server calls are compared as before-and-after counts. The
 * controller field lets close() tear down whichever map a test opened.
 */
package com.sytaria.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import backend.BackendServer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytaria.R;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.ui.account.AccountFragment;
import com.sytaria.ui.attendance.AttendanceFragment;
import com.sytaria.ui.leads.activity.LeadListFragment;
import com.sytaria.ui.splash.SplashActivity;
import com.sytaria.ui.task.TaskFragment;
import com.sytaria.ui.track.TrackFragment;
import host.StartApp;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home map after sign-in: its tabs, default page, notification extras and realtime nodes. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Shared by every test without a restart, so its log and stored data build up across tests.
     */
    private static BackendServer server;
    private Application app;
    private PreferenceHelper preference;
    /**
     * Set by home() and saved() so close() can end the screen; a map built any other way must be
     * destroyed by its test.
     */
    private ActivityController<MapsActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
        com.sytaria.ui.attendance.AttendanceTest.pointAt(server);
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
        preference = new PreferenceHelper(app);
        // The loading flag is static, so a test that sets it true would otherwise leave later
        // tests unable to change tabs.
        MapsActivity.Companion.setAttendanceLoading(false);
    }

    /** The screen ends, so its realtime-database listeners go with it. */
    @After
    public void close() {
        if (controller != null) {
            // Driving the lifecycle to destroy in order detaches the screen's listeners before the
            // next test writes to the same realtime nodes.
            controller.pause().stop().destroy();
        }
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round moves the main looper's clock 50 ms, running anything due, then sleeps 20
            // ms of real time so background network threads can post results. idle(20) therefore
            // advances 1 s of looper time with about 0.4 s of real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Opens the app from the launcher and follows the splash screen to the map. */
    private MapsActivity home(Intent launch) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Polls for up to 100 rounds until the splash screen starts its next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(1);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MapsActivity.class.getName(), next.getComponent().getClassName());
        // The map is built from the very intent the splash screen started, so extras given at
        // launch reach the map.
        controller = Robolectric.buildActivity(MapsActivity.class, next).setup();
        idle(20);
        return controller.get();
    }

    private MapsActivity home() throws Exception {
        return home(new Intent(app, SplashActivity.class));
    }

    /** Opens the map as the splash screen does, keeping the saved user details as they are. */
    private MapsActivity saved() throws Exception {
        controller = Robolectric.buildActivity(MapsActivity.class, new Intent(app, MapsActivity.class)).setup();
        idle(20);
        return controller.get();
    }

    /** The activities the screen started, oldest first. */
    private static java.util.List<Intent> started(Activity activity) {
        java.util.LinkedList<Intent> intents = new java.util.LinkedList<>();
        // Drains every started intent. Each one is put at the front, so the list holds them in the
        // reverse of the order the shadow hands them out.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intents.addFirst(next);
        }
        return intents;
    }

    private static Fragment page(MapsActivity home) {
        // The current tab's page is whatever fragment sits in the filter_fragment container.
        return home.getSupportFragmentManager().findFragmentById(R.id.filter_fragment);
    }

    private static void tap(MapsActivity home, int tab) throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(tab).performClick();
        idle(20);
    }

    private void userDetail(String key, Object value) {
        // Requires user_data to hold a JSON object, as signIn saves it. The key is added or
        // replaced and the whole object written back. Gson turns the array of maps into a JSON
        // array of objects, such as [{"id":1,"name":"TaskOnly","value":0,"errorMessage":"No tasks
        // for you"}].
        JsonObject details = JsonParser.parseString(PreferenceHelperKt.getValue(preference, "user_data", "").toString()).getAsJsonObject();
        details.add(key, new com.google.gson.Gson().toJsonTree(value));
        PreferenceHelperKt.setValue(preference, "user_data", details.toString());
    }

    @Test
    public void theMapOpensOnAttendanceAndEachTabOpensItsPageInTheSheet() throws Exception {
        // Emptying the token first means a non-empty token afterwards can only have come from this
        // start.
        PreferenceHelperKt.setValue(preference, "API_TOKEN", "");
        MapsActivity home = home();
        assertTrue(page(home) instanceof AttendanceFragment);
        // The token generateToken answered is kept for the API calls.
        assertNotEquals("", PreferenceHelperKt.getValue(preference, "API_TOKEN", "").toString());

        // Tab n opens pages[n - 1]; for example, tab 3 opens LeadListFragment.
        Class<?>[] pages = {TrackFragment.class, TaskFragment.class, LeadListFragment.class, AccountFragment.class};
        for (int tab = 1; tab <= 4; tab++) {
            tap(home, tab);
            assertEquals(pages[tab - 1], page(home).getClass());
        }
        home.openAttendance();
        idle(20);
        assertTrue(page(home) instanceof AttendanceFragment);
    }

    @Test
    public void aTabIsRefusedWithoutItsPermissionOrWhileAttendanceLoads() throws Exception {
        Map<String, Object> noTasks = new HashMap<>();
        noTasks.put("id", 1);
        noTasks.put("name", "TaskOnly");
        noTasks.put("value", 0);
        noTasks.put("errorMessage", "No tasks for you");
        // The saved permissions become this single entry with value 0. Tapping the Task tab (index
        // 2) below is refused with its errorMessage.
        userDetail("permissions", new Object[] {noTasks});
        MapsActivity home = saved();
        // While attendance is loading, the Track tap is ignored: both the page and the
        // navigation's current item stay at attendance.
        MapsActivity.Companion.setAttendanceLoading(true);
        tap(home, 1);
        assertTrue(page(home) instanceof AttendanceFragment);
        assertEquals(0, ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getCurrentItem());

        MapsActivity.Companion.setAttendanceLoading(false);
        tap(home, 2);
        // A refused tab starts NoPermissionActivity carrying the permission's message, and the
        // sheet keeps its page.
        Intent refused = shadowOf(home).getNextStartedActivity();
        assertEquals("com.sytaria.ui.permission.NoPermissionActivity", refused.getComponent().getClassName());
        assertEquals("No tasks for you", refused.getStringExtra("error_message"));
        assertTrue(page(home) instanceof AttendanceFragment);
    }

    @Test
    public void theDefaultViewOpensNotificationsAfterTheFirstStart() throws Exception {
        // isOpenFirst 0 together with a saved default_view of 5 must send the map straight to the
        // notification screen.
        PreferenceHelperKt.setValue(preference, "isOpenFirst", 0);
        userDetail("default_view", 5);
        MapsActivity home = saved();
        assertEquals("com.sytaria.ui.notification.NotificationActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMapWithoutSavedUserDetailsSendsToTheIntroAndEnds() throws Exception {
        PreferenceHelperKt.setValue(preference, "user_data", "");
        // Only create() is run because the screen finishes itself there. It is built outside the
        // controller field, so it is destroyed here rather than in close().
        ActivityController<MapsActivity> signedOut = Robolectric.buildActivity(MapsActivity.class, new Intent(app, MapsActivity.class)).create();
        assertTrue(signedOut.get().isFinishing());
        assertEquals("com.sytaria.ui.introscreen.IntroActivity", shadowOf(signedOut.get()).getNextStartedActivity().getComponent().getClassName());
        signedOut.destroy();
    }

    @Test
    public void notificationExtrasOpenTheirScreens() throws Exception {
        // The notification extras go to the splash screen and travel through it to the map, as a
        // tapped notification would deliver them.
        MapsActivity home = home(new Intent(app, SplashActivity.class).putExtra("type", "reimbmt").putExtra("reimbmt_id", "12"));
        // The claim's detail opens over the reimbursement list (More tab).
        java.util.List<Intent> opened = started(home);
        assertEquals("com.sytaria.ui.reimbursement.ReimbursementDetailActivity", opened.get(0).getComponent().getClassName());
        assertEquals("12", opened.get(0).getStringExtra("reimbmt_id"));
        assertEquals("com.sytaria.ui.reimbursement.ReimbursementActivity", opened.get(1).getComponent().getClassName());

        // newIntent delivers extras to the map that is already running; the task id reaches
        // TaskDetailActivity under leadActivityId.
        controller.newIntent(new Intent(app, MapsActivity.class).putExtra("type", "open_task").putExtra("task_id", "77"));
        Intent task = shadowOf(home).getNextStartedActivity();
        assertEquals("com.sytaria.ui.taskdetail.TaskDetailActivity", task.getComponent().getClassName());
        assertEquals("77", task.getStringExtra("leadActivityId"));

        // Moving to Track first means the attendance extra has to change the page back for the
        // assertion to pass.
        tap(home, 1);
        controller.newIntent(new Intent(app, MapsActivity.class).putExtra("type", "attendance"));
        idle(20);
        assertTrue(page(home) instanceof AttendanceFragment);
    }

    @Test
    public void realtimeNodesAreActedOnAndRemoved() throws Exception {
        MapsActivity home = home();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The log is shared with earlier tests, so only the increase after the write is
        // meaningful.
        long statusCalls = calls("device/status");
        Map<String, Object> config = new HashMap<>();
        config.put("user_id", "101");
        // Writing under the signed-in user's id, 101, is what the map reacts to.
        database.getReference("config_update").child("101").setValue(config);
        idle(60);
        // The device status (and with it the user's details) was asked for again.
        assertEquals(statusCalls + 1, calls("device/status"));
        // A null read shows the map deleted the node after handling it; the "unread" placeholder
        // would mean no answer arrived at all.
        assertNull(read(database, "config_update/101"));

        Map<String, Object> notification = new HashMap<>();
        notification.put("user_id", "101");
        notification.put("active", true);
        notification.put("clear_notification", "1");
        notification.put("locationname", "Near 51.5, -0.12");
        notification.put("today_date", "2026-12-17");
        notification.put("last_seen_gmt", "2026/12/17 08:00:00");
        notification.put("attendance_type", 1L);
        notification.put("last_login", "08:00");
        notification.put("last_logout", "");
        notification.put("login_status", "1");
        notification.put("lat", "51.5");
        notification.put("lng", "-0.12");
        notification.put("name", "Asha Rao");
        notification.put("type", "attendance");
        long attendanceCalls = calls("attendance/status");
        database.getReference("notification").child("101").setValue(notification);
        idle(60);
        assertNull(read(database, "notification/101"));
        // The attendance page loaded today's status again.
        assertTrue(calls("attendance/status") > attendanceCalls);
    }

    private static long calls(String path) {
        // The leading slash and trailing space match the whole path, so a line for a longer path
        // that begins with the same text is not counted.
        return server.log().stream().filter(line -> line.contains("/" + path + " ")).count();
    }

    private static Object read(FirebaseDatabase database, String path) throws InterruptedException {
        // Starts as "unread" so a value that never arrives can be told apart from a node that is
        // really absent and reads as null.
        AtomicReference<Object> value = new AtomicReference<>("unread");
        database.getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Gives the single-value callback about 250 ms of looper time to arrive before the value
        // is read.
        idle(5);
        return value.get();
    }
}
