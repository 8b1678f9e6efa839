/*
 * Tests background live tracking after a check-in against a shared local BackendServer. Before
 * each test, checkedIn signs in, grants permissions and sets the trip preferences. startTracking
 * then has the service started as the system would, and feed hands it fixes. Results are read from
 * the server's log lines, the realtime database and two Room tables: queued fixes and waiting
 * markers. The waitFor and idle helpers advance the main looper so queued work runs, while
 * background() keeps Room calls off the main thread. running() must be called before code that
 * asks which services are up, as the sync and check-out tests do.
 */
package com.sytaria.utils.services.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import backend.BackendServer;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.sytaria.data.db.LiveTracking.LTModel;
import com.sytaria.data.db.LiveTracking.LiveTrackingDao;
import com.sytaria.data.db.LiveTracking.LiveTrackingDatabase;
import com.sytaria.data.model.UserDetails;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.ui.attendance.waiting_marker.WaitingDTODao;
import com.sytaria.ui.attendance.waiting_marker.WaitingMarkerDTO;
import com.sytaria.ui.attendance.waiting_marker.WaitingMarkerDatabase;
import com.sytaria.utils.Constant;
import com.sytaria.utils.boardcast.GpsLocationReceiver;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import host.StartApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Background live tracking after a check-in, against the backend replacement. Robolectric plays
 * the system: it runs the services the app starts, fires its alarms, runs its WorkManager work and
 * delivers its broadcasts. Play services can't deliver a fix here, so a test hands the fix to the
 * service's own LocationCallback, as the fused location provider would.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTrackingTest {

    /**
     * Started once for the class, so every test talks to the same server and log.
     */
    private static BackendServer server;
    private Application app;
    private PreferenceHelper preference;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        // The property carries the server's address, and checkedIn also sets the API base URL from
        // the same port.
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    /** Signed in as Asha (user 101, live_tracking "1") with the prefs a check-in leaves behind. */
    @Before
    public void checkedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The base URLs are read once per test run; this class's services talk to its own server.
        Constant.INSTANCE.setAPI_BASE_URL("http://127.0.0.1:" + server.port() + "/mobile-v5/");
        StartApp.signIn(app, server, "+447911123456", "12345");
        // All four permissions are granted so starting tracking is not refused;
        // PermissionCheckerTest shows that background location is required.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        preference = new PreferenceHelper(app);
        PreferenceHelperKt.setValue(preference, "attendance_active", true);
        // "trip-7" is the trip id the server log lines are expected to name.
        PreferenceHelperKt.setValue(preference, "parent_activity_id", "trip-7");
        PreferenceHelperKt.setValue(preference, "trip_id", "trip-7");
        // Each test starts with no queued fixes and no waiting markers left from earlier work.
        background(() -> {
            LiveTrackingDatabase.Companion.getDatabase(app).liveTrackingDao().remove(Integer.MAX_VALUE);
            WaitingMarkerDatabase.Companion.getInstance(app).waitingDTODao().deleteAllWaitingMarkerData();
            return null;
        });
    }

    @Test
    public void aFixAfterCheckInReachesTheServerAndTheRealtimeDatabase() throws Exception {
        LocationUpdateService service = startTracking();
        feed(service, 51.5007, -0.1246);

        // Log lines name the user, the trip and the coordinates, which is what proves the fix
        // reached the server.
        waitForLog("of user 101 on trip trip-7 at 51.5007,-0.1246");
        // The service writes the fix under the user's live_tracking path at child 0.
        Map<?, ?> live = (Map<?, ?>) realtime("live_tracking/101/0");
        assertEquals(51.5007, ((Number) live.get("lat")).doubleValue(), 1e-9);
        assertEquals("trip-7", live.get("trip_id"));
    }

    @Test
    public void offlineFixesAreQueuedThenTheSyncWorkerSendsAndRemovesThem() throws Exception {
        LocationUpdateService service = startTracking();
        LiveTrackingDao fixes = LiveTrackingDatabase.Companion.getDatabase(app).liveTrackingDao();
        WaitingDTODao markers = WaitingMarkerDatabase.Companion.getInstance(app).waitingDTODao();
        // Nothing in the app's code queues a waiting marker yet: one is put in its table as it would be.
        background(() -> { markers.insertAll(marker("101")); return null; });

        // Without an internet capability, the two fixes are stored in the local table instead of
        // being sent.
        network(false);
        feed(service, 52.2053, 0.1218);
        feed(service, 52.2060, 0.1230);
        waitFor(() -> background(fixes::getAll).size() == 2);

        network(true);
        // Running the sync worker sends the waiting markers and starts
        // OfflineDataForegroundService, whose start intent is taken and run here.
        runWork(DBSyncWorker.Companion.getUNIQUE_WORK_NAME());
        waitFor(() -> background(markers::getAllWaitingDataList).isEmpty());
        Intent sync = waitForService(OfflineDataForegroundService.class);
        // The sync service must be reported as running before it is built.
        running(OfflineDataForegroundService.class);
        Robolectric.buildService(OfflineDataForegroundService.class, sync).create().startCommand(0, 1);

        waitFor(() -> background(fixes::getAll).isEmpty());
        waitForLog("of user 101 on trip trip-7 at 52.2053,0.1218");
        // Doubles are logged without trailing zeros, so 52.2060, 0.1230 appears as 52.206,0.123.
        waitForLog("of user 101 on trip trip-7 at 52.206,0.123");
        waitForLog("POST /mobile-v5/tracking/record_batch -> 1");
        waitForLog("stored waiting_markers");
    }

    @Test
    public void aBatchTheServerRefusesRemovesNothing() throws Exception {
        LiveTrackingDao fixes = LiveTrackingDatabase.Companion.getDatabase(app).liveTrackingDao();
        WaitingDTODao markers = WaitingMarkerDatabase.Companion.getInstance(app).waitingDTODao();
        // Rows of a user the replacement doesn't know: it answers both batches with responseCode 0.
        background(() -> {
            // User 999 is unknown to the server, which answers each batch with responseCode 0.
            fixes.insertAll(new LTModel(0, "{\"user_id\":\"999\",\"trip_id\":\"trip-7\",\"lat\":1,\"lng\":2}"));
            markers.insertAll(marker("999"));
            return null;
        });
        running(OfflineDataForegroundService.class);

        background(() -> {
            new DBSync(app).waitingMarkerData();
            new DBSync(app).prepareData(true);
            return null;
        });
        waitForLog("POST /mobile-v5/waiting_marker/batch -> 0");
        waitForLog("POST /mobile-v5/tracking/record_batch -> 0");
        // The extra idle time leaves room for any removal, so the counts below show that nothing
        // was removed.
        idle(500);
        assertEquals(1, background(fixes::getAll).size());
        assertEquals(1, background(markers::getAllWaitingDataList).size());
    }

    @Test
    public void aWaitingMarkerAddedWhileTheBatchIsSentStaysForTheNextOne() throws Exception {
        WaitingDTODao markers = WaitingMarkerDatabase.Companion.getInstance(app).waitingDTODao();
        background(() -> {
            markers.insertAll(marker("101"));
            // The batch is sent between the two inserts, so only the marker of user 101 belongs to
            // it.
            new DBSync(app).waitingMarkerData();
            markers.insertAll(marker("102"));
            return null;
        });
        waitFor(() -> background(markers::getAllWaitingDataList).size() < 2);
        idle(500);
        // The marker left is 102's: the removal after a sent batch touches only the rows that
        // batch carried.
        assertEquals("102", background(markers::getAllWaitingDataList).get(0).getUser_id());
    }

    @Test
    public void theWorkerTheAlarmAndABootRestartTheService() throws Exception {
        startTracking();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // Both the worker and the boot broadcast set an alarm due within seconds, and firing it
        // leads to a new start of LocationUpdateService.
        runWork(BackgroundWorker.Companion.getUNIQUE_WORK_NAME());
        fireAlarmDueNow(alarms);
        waitForService(LocationUpdateService.class);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        fireAlarmDueNow(alarms);
        waitForService(LocationUpdateService.class);
    }

    @Test
    public void checkOutMakesALastPostAndStopsTheService() throws Exception {
        LocationUpdateService service = startTracking();
        feed(service, 53.4808, -2.2426);
        waitForLog("of user 101 on trip trip-7 at 53.4808,-2.2426");
        running(LocationUpdateService.class);

        // What check-out does after attendance/out answers.
        PreferenceHelperKt.setValue(preference, "attendance_active", false);
        new LiveTracking().stopTracking(app);
        // With no arguments, the system reports no service running.
        running();
        LocationUpdateService last = Robolectric.buildService(LocationUpdateService.class,
                waitForService(LocationUpdateService.class)).create().startCommand(0, 2).get();

        // With attendance inactive, the service posts the last fix once more, flagged "(last)",
        // and then stops itself.
        waitForLog("of user 101 on trip trip-7 at 53.4808,-2.2426 (last)");
        waitFor(() -> shadowOf(last).isStoppedBySelf());
    }

    @Test
    public void aFixForASessionTheServerClosedStopsTracking() throws Exception {
        // A check-in without a timestamp gives a real session id for the server to close below.
        String trip = StartApp.post(server.port(), "/mobile-v5/attendance/in", "{\"user_id\":\"101\",\"lat\":\"51.5\",\"lng\":\"-0.12\"}")
                .getAsJsonObject("response").get("activity_id").getAsString();
        PreferenceHelperKt.setValue(preference, "trip_id", trip);
        LocationUpdateService service = startTracking();
        // The server logs the session out while the app still tracks it.
        StartApp.post(server.port(), "/mobile-v5/attendance/autologout/update", "{\"user_id\":\"101\",\"activity_id\":\"" + trip + "\"}");
        feed(service, 51.5007, -0.1246);

        // Once the server has closed the session, the next fix is posted as the last one and the
        // service stops.
        waitForLog("of user 101 on trip " + trip + " at 51.5007,-0.1246 (last)");
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void switchingGpsOffIsRecordedForTheUser() throws Exception {
        // MapsActivity registers the receiver for provider changes like this.
        app.registerReceiver(new GpsLocationReceiver(), new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // The wait spans a little over five seconds before the realtime database is read.
        idle(5100);

        Map<?, ?> gps = (Map<?, ?>) realtime("gps/101");
        // Every value under the user's gps path is false.
        assertEquals(Collections.singleton(false), new java.util.HashSet<Object>(gps.values()));

        // Signed out, a change records nothing.
        PreferenceHelperKt.setValue(preference, "user_data", "");
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle(5100);
        assertEquals(Collections.singleton(false), new java.util.HashSet<Object>(((Map<?, ?>) realtime("gps/101")).values()));
    }

    @Test
    public void aModeChangeRestartsTheServiceInTheNewMode() throws Exception {
        startTracking();
        Intent transition = new Intent(app, com.sytaria.utils.services.motion.TransitionRecognitionReceiver.class);
        // The transition result is packed into the extra the Play services library reads, as a
        // real STILL transition would arrive.
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(Collections.singletonList(
                new ActivityTransitionEvent(DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 0))),
                transition, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        app.sendBroadcast(transition);
        idle(4100);

        waitForService(LocationUpdateService.class);
        // The service restarts, and the stored mode becomes "Still".
        assertEquals("Still", new LocationUtils().getMode());
    }

    /** Fires the alarm set to go off within seconds (the service's own is 15 minutes away). */
    private static void fireAlarmDueNow(AlarmManager alarms) throws Exception {
        // Only an alarm due within ten seconds of now counts, which skips the service's own alarm
        // set further out.
        waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null
                && shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime < System.currentTimeMillis() + 10_000);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
    }

    /** What a check-in does: restart live tracking and the workers; then the system runs the service. */
    private LocationUpdateService startTracking() throws Exception {
        // The user details are rebuilt from the stored user_data JSON that sign-in wrote.
        UserDetails user = new Gson().fromJson(PreferenceHelperKt.getValue(preference, "user_data", "").toString(), UserDetails.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LiveTracking().reStartLiveTracking(user, activity, activity);
        new WorkUtils().startBackgroundWorker(activity);
        idle(600);
        Intent start = waitForService(LocationUpdateService.class);
        // Start id 1 marks this as the service's first start.
        return Robolectric.buildService(LocationUpdateService.class, start).create().startCommand(0, 1).get();
    }

    /** Hands a fix to the service's LocationCallback, as the fused location provider does. */
    private static void feed(LocationUpdateService service, double lat, double lng) throws Exception {
        // The callback is a private field, read by reflection so a fix can be fed without Play
        // services.
        Field field = LocationUpdateService.class.getDeclaredField("mLocationCallback");
        field.setAccessible(true);
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy 8 keeps the fix well under the 120 that the timeline test shows as inaccurate.
        location.setAccuracy(8);
        location.setTime(System.currentTimeMillis());
        ((LocationCallback) field.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(location)));
        idle(100);
    }

    private static WaitingMarkerDTO marker(String userId) {
        // Only the user id varies between markers, and the tests tell markers apart by it.
        return new WaitingMarkerDTO(null, "trip-7", userId, "1", "52.2", "0.12", "2026/12/17 08:00:00",
                "2026/12/17 08:20:00", "20", "0", "Market Square, Cambridge", "Market Square", "android", "1.0", "1", 1, 0);
    }

    /** Runs a unique work now, as WorkManager does when the system's job fires. */
    private void runWork(String name) throws Exception {
        // Takes the first work registered under the unique name and runs it at once, whatever its
        // constraints.
        String id = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().get(0).getId().toString();
        WorkManagerImpl.getInstance(app).startWork(id);
    }

    /** Tells the app which of its services the system reports as running. */
    private void running(Class<?>... services) {
        // Each class becomes a RunningServiceInfo naming that component; with no arguments the
        // list is empty.
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> infos = new java.util.ArrayList<>();
        for (Class<?> type : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, type);
            infos.add(info);
        }
        shadowOf(manager).setServices(infos);
    }

    private void network(boolean internet) throws Exception {
        if (internet) {
            // true hands the network back to StartApp.device; false leaves the active network with
            // no capabilities, so no internet.
            StartApp.device(app);
        } else {
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        }
    }

    /**
     * Drains the started-service queue until a matching intent appears. Non-matching intents taken
     * on the way are lost, and a timeout throws instead of returning null.
     */
    private Intent waitForService(Class<? extends Service> type) throws Exception {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    private static Object realtime(String path) throws Exception {
        AtomicReference<Object> value = new AtomicReference<>();
        // A single-value listener reads the path once; errors are ignored, so a missing value
        // fails the assertNotNull below.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(100);
        assertNotNull(path, value.get());
        return value.get();
    }

    /** Waits for a server log line that contains part. */
    private static void waitForLog(String part) throws Exception {
        waitFor(() -> server.log().stream().anyMatch(line -> line.contains(part)));
    }

    /** Room refuses the main thread; the app's own reads run on workers too. */
    private static <T> T background(Callable<T> work) throws Exception {
        // Each call makes a new single-thread executor. get() blocks until the work ends and
        // rethrows its failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Makes at most 100 rounds of 50 ms of looper time and 50 ms of sleep. Unlike the track test's
     * helper it throws on timeout, so an unchecked call still fails the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (condition.call()) {
                return;
            }
            idle(50);
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
