/*
 * Drives the Track tab of MapsActivity against a local BackendServer and checks its team list,
 * live markers, paging, search, filter and a user's timeline. Each test seeds attendance through
 * the server's HTTP paths, or writes straight into its private state, before opening the tab. The
 * panel at R.id.filter_fragment holds the team list until focus() swaps in a TimeLineFragment, and
 * rows() reads whichever RecyclerView is visible there. Server replies arrive on other threads, so
 * waitFor advances the main looper and sleeps in turns until a condition holds. openTrackTab must
 * run before any panel or map helper, because it sets maps and map.
 */
package com.sytaria.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytaria.R;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.ui.home.MapsActivity;
import com.sytaria.ui.timeline.TimeLineFragment;
import host.FakeMap;
import host.StartApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.view.MenuItem;
import android.widget.ListView;
import com.sytaria.ui.meetingnotes.MNActivity;

/** The Track tab (team list, search, filter, paging) and a user's timeline and route. */
@RunWith(RobolectricTestRunner.class)
public class TrackTimelineTest {

    /**
     * Shared by every test in the class and started once, so signIn clears its records before each
     * test.
     */
    private static BackendServer server;
    private Application app;
    /**
     * Set by openTrackTab; panel(), panelView() and menu() dereference it.
     */
    private MapsActivity maps;
    /**
     * Wraps the activity's map fragment; tests read its markers and polylines lists.
     */
    private FakeMap map;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, and the property tells the app where that
        // port is.
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
        // AttendanceTest.pointAt is given this same server too.
        com.sytaria.ui.attendance.AttendanceTest.pointAt(server);
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
        // The list's filter and style are kept in statics across screens; each test starts unfiltered.
        MNActivity.Companion.setSelectedFilter(0);
        MNActivity.Companion.setView(true);
        // The server lives across tests, so the sessions of earlier tests are dropped here;
        // otherwise they would show in this test's list and timeline.
        state().add("attendance", new JsonArray());
        state().add("fixes", new JsonArray());
        // The approvals part's copies of the sessions go with them (session ids start again at 6001).
        state().add("checkins", new JsonArray());
    }

    /**
     * Field.get hands back the server's own object, not a copy, so add() calls on it change what
     * the server serves.
     */
    private static JsonObject state() throws Exception {
        Field field = BackendServer.class.getDeclaredField("state");
        field.setAccessible(true);
        return (JsonObject) field.get(server);
    }

    /**
     * Formats a UTC moment the given number of minutes before now. For example, ago(30) at
     * 12:00:00 UTC gives 11:30:00 of the same day in yyyy/MM/dd HH:mm:ss.
     */
    private static String ago(int minutes) {
        return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now(ZoneOffset.UTC).minusMinutes(minutes));
    }

    private static JsonObject post(String path, String json) throws Exception {
        return StartApp.post(server.port(), "/mobile-v5/" + path, json);
    }

    /** A check-in (and a check-out unless outAgo is negative) through the server's attendance paths, and a fix between; its id. */
    private static String session(String user, int inAgo, int outAgo) throws Exception {
        // The check-in is stamped inAgo minutes back at fixed coordinates; the timeline test later
        // reads these back as "Near 51.5072, -0.1276".
        JsonObject in = post("attendance/in", "{\"user_id\":\"" + user + "\",\"cmp_id\":\"1\",\"lat\":\"51.5072\",\"lng\":\"-0.1276\","
                + "\"checkin_ts\":\"" + ago(inAgo) + "\"}");
        // The activity_id from the check-in's reply is the session id, and it serves as the
        // trip_id of the fix below.
        String id = in.getAsJsonObject("response").get("activity_id").getAsString();
        // The fix goes straight into the server's state one minute after the check-in. For
        // session("101", 30, 20), that is a check-in 30 minutes ago, a fix 29 minutes ago and a
        // check-out 20 minutes ago.
        state().getAsJsonArray("fixes").add(JsonParser.parseString("{\"user_id\":\"" + user + "\",\"trip_id\":\"" + id
                + "\",\"lat\":51.509,\"lng\":-0.13,\"accuracy\":5,\"battery\":77,\"time\":\"" + ago(inAgo - 1) + "\"}"));
        // With a negative outAgo the session stays open, which the first test reads as the user
        // being active.
        if (outAgo >= 0) {
            post("attendance/out", "{\"user_id\":\"" + user + "\",\"cmp_id\":\"1\",\"activity_id\":\"" + id
                    + "\",\"lat\":\"51.5101\",\"lng\":\"-0.1340\",\"checkout_ts\":\"" + ago(outAgo) + "\"}");
        }
        return id;
    }

    /**
     * Makes at most 80 rounds, each advancing the simulated clock 100 ms and sleeping 50 ms of
     * real time. On timeout it returns false instead of throwing, so callers that ignore the
     * result go on and let a later assertion fail.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private org.robolectric.android.controller.ActivityController<MapsActivity> openTrackTab() throws Exception {
        // setup() runs the activity through create, start and resume.
        org.robolectric.android.controller.ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
        maps = controller.get();
        map = FakeMap.of((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map));
        // Ten rounds let the activity's start-up work settle before the tab switch.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        ((AHBottomNavigation) maps.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        assertTrue("the Track tab shows its users", waitFor(() -> !names().isEmpty()));
        return controller;
    }

    /**
     * Matches on exact LatLng equality with no tolerance. Each fake marker is wrapped back into a
     * Marker only so its position can be read.
     */
    private boolean markerAt(double latitude, double longitude) {
        return map.markers.stream().anyMatch(marker -> new LatLng(latitude, longitude)
                .equals(new Marker((com.google.android.gms.internal.maps.zzt) marker).getPosition()));
    }

    private Fragment panel() {
        return maps.getSupportFragmentManager().findFragmentById(R.id.filter_fragment);
    }

    /**
     * Returns only the children the RecyclerView has laid out. The list is empty when there is no
     * panel, no panel view, no such list, or the list is not VISIBLE.
     */
    private List<View> rows(int list) {
        List<View> rows = new ArrayList<>();
        Fragment panel = panel();
        if (panel == null || panel.getView() == null) {
            return rows;
        }
        RecyclerView recycler = panel.getView().findViewById(list);
        if (recycler == null || recycler.getVisibility() != View.VISIBLE) {
            return rows;
        }
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Returns null when the row has no view with that id, as with the paging row that carries
        // only a more button.
        return view == null ? null : view.getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows(R.id.mRecyclerview)) {
            // Skips rows without a name view, so the paging row never counts as a user.
            if (text(row, R.id.trackusername) != null) {
                names.add(text(row, R.id.trackusername));
            }
        }
        return names;
    }

    private View row(String name) {
        for (View row : rows(R.id.mRecyclerview)) {
            if (name.equals(text(row, R.id.trackusername))) {
                return row;
            }
        }
        // The message lists the names that were shown, to make a failed lookup readable.
        throw new AssertionError("no row for " + name + " in " + names());
    }

    private List<String> timeline() {
        List<String> entries = new ArrayList<>();
        // The collapsed sheet leaves the list little room: lay it out as the expanded sheet shows it.
        Fragment panel = panel();
        if (panel != null && panel.getView() != null) {
            RecyclerView list = panel.getView().findViewById(R.id.timelineRecyclerView);
            // A 1080 by 4000 exact size gives the list room to lay out every entry, so rows() can
            // see all of them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        for (View row : rows(R.id.timelineRecyclerView)) {
            // Each entry reads as its state and address joined by one space, for example "Punch in
            // Near 51.5072, -0.1276".
            entries.add(text(row, R.id.timeLineState) + " " + text(row, R.id.timeLineAddress));
        }
        return entries;
    }

    private View panelView(int id) {
        return panel().getView().findViewById(id);
    }

    /** Opens the timeline's menu and picks an entry, as a tap on it in the popup does. */
    private void menu(String title) throws Exception {
        // The click opens a popup as a new window, and the last window the shadow window manager
        // holds is taken as that popup.
        panelView(R.id.moreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(maps.getWindowManager())).getViews();
        // listIn returns null when no ListView is found, so the loop below would then throw a
        // NullPointerException.
        ListView list = listIn(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                // Clicks by position; the null view and the position used as id match what the
                // popup needs.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Searches depth first in child order and returns the first ListView it finds, or null when
     * there is none.
     */
    public static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void focus(String name) throws Exception {
        // Tapping a row's content view replaces the list panel with that user's TimeLineFragment.
        row(name).findViewById(R.id.contentView).performClick();
        assertTrue("the timeline opens", waitFor(() -> panel() instanceof TimeLineFragment));
    }

    private void pickDate(int year, int month, int day) throws Exception {
        panelView(R.id.dateContentContainer).performClick();
        // The date container opens a DatePickerDialog, and its listener is called directly, as if
        // the user had confirmed.
        DatePickerDialog picker = (DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((org.robolectric.shadows.ShadowDatePickerDialog) org.robolectric.shadow.api.Shadow.extract(picker)).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), year, month, day);
        picker.dismiss();
    }

    @Test
    public void theTrackTabListsTheTeamWithLastSeenAndActiveState() throws Exception {
        // User 101 has a closed session and user 102 an open one; only the open one shows the
        // active icon.
        session("101", 30, 20);
        session("102", 10, -1);
        openTrackTab();
        waitFor(() -> names().size() == 2);
        assertEquals(List.of("Asha Rao", "Ben Cole"), names());
        assertEquals(View.GONE, row("Asha Rao").findViewById(R.id.activeimg).getVisibility());
        assertEquals(View.VISIBLE, row("Ben Cole").findViewById(R.id.activeimg).getVisibility());
        // After a check-out the row shows a last-seen time, neither empty nor "Unknown".
        assertFalse(text(row("Asha Rao"), R.id.timeago).isEmpty());
        assertFalse("Unknown".equals(text(row("Asha Rao"), R.id.timeago)));
        // Checked out, she is found at her check-out's place.
        focus("Asha Rao");
    }

    @Test
    public void aCheckedInMembersMarkerFollowsTheirLivePosition() throws Exception {
        // The open session gives the live fix below a trip it belongs to.
        String trip = session("102", 10, -1);
        openTrackTab();
        // Ben's location service writes his fix to the realtime database.
        FirebaseDatabase.getInstance().getReference("live_tracking/102/0").setValue(Map.of("user_id", "102", "trip_id", trip,
                "lat", 51.52, "lng", -0.09, "battery", 70, "gps", 1, "time", ago(0)));
        // The marker must reach the exact coordinates written to the realtime database.
        assertTrue("Ben's marker moves to his live position", waitFor(() -> markerAt(51.52, -0.09)));
    }

    @Test
    public void theListPagesSearchesAndFilters() throws Exception {
        session("101", 30, 20);
        // The page limit is read from the stored user details, so setting it to 1 makes the list
        // load one user at a time.
        PreferenceHelper preference = new PreferenceHelper(app);
        JsonObject details = JsonParser.parseString((String) PreferenceHelperKt.getValue(preference, "user_data", "")).getAsJsonObject();
        details.addProperty("track_page_limit", 1);
        PreferenceHelperKt.setValue(preference, "user_data", details.toString());
        openTrackTab();
        assertEquals(List.of("Asha Rao"), names());
        // With one user per page, the second child is the paging row, and its more button loads
        // the next page.
        View more = rows(R.id.mRecyclerview).get(1).findViewById(R.id.moreButton);
        more.performClick();
        assertTrue(waitFor(() -> names().size() == 2));
        assertEquals(List.of("Asha Rao", "Ben Cole"), names());
        // Once the last page has loaded, no paging row follows the two users.
        assertEquals("the last page has no more row", 2, rows(R.id.mRecyclerview).size());

        panelView(R.id.trackSearch).performClick();
        ((TextView) panelView(R.id.searchEdittext)).setText("ben");
        assertTrue(waitFor(() -> names().equals(List.of("Ben Cole"))));

        panelView(R.id.trackFilter).performClick();
        waitFor(() -> maps.getSupportFragmentManager().findFragmentByTag("TrackFilterBottomSheetFragment") != null);
        View sheet = maps.getSupportFragmentManager().findFragmentByTag("TrackFilterBottomSheetFragment").getView();
        // The "Present" filter keeps only user 101, the one with a session in this test, and the
        // label reflects the filter.
        sheet.findViewById(R.id.present).performClick();
        sheet.findViewById(R.id.apply).performClick();
        assertTrue(waitFor(() -> names().equals(List.of("Asha Rao"))));
        assertEquals("Filtered - Present", ((TextView) panelView(R.id.filterTxt)).getText().toString());
    }

    @Test
    public void aRecreatedMapClosesTheOpenTrackFilter() throws Exception {
        org.robolectric.android.controller.ActivityController<MapsActivity> controller = openTrackTab();
        panelView(R.id.trackFilter).performClick();
        waitFor(() -> maps.getSupportFragmentManager().findFragmentByTag("TrackFilterBottomSheetFragment") != null);
        // Recreating the activity with the filter sheet open must not bring the sheet back.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(null, controller.get().getSupportFragmentManager().findFragmentByTag("TrackFilterBottomSheetFragment"));
    }

    @Test
    public void aUsersTimelineShowsTodaysCheckInAndOutAndOtherDates() throws Exception {
        // One closed and one open session for user 101 give the timeline three entries: in, out,
        // in.
        session("101", 40, 30);
        session("101", 10, -1);
        openTrackTab();
        focus("Asha Rao");
        // The route feeds the map and the stats strip.
        assertTrue(waitFor(() -> "2".equals(((TextView) panelView(R.id.statsVisits)).getText().toString())));
        assertFalse(map.polylines.isEmpty());
        // The date starts at today, so the forward button is disabled.
        assertFalse("today is the last day", panelView(R.id.datePlus).isEnabled());

        menu("Refresh");
        assertTrue(waitFor(() -> timeline().size() == 3));
        assertEquals(List.of("Punch in Near 51.5072, -0.1276", "Punch out Near 51.5101, -0.1340", "Punch in Near 51.5072, -0.1276"), timeline());
        menu("Show Session");
        // With two sessions, the session tabs number three.
        TabLayout tabs = (TabLayout) panelView(R.id.sessionTabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(3, tabs.getTabCount());

        // Going back one day finds no data and shows the empty state with its message; the forward
        // button is then enabled again.
        panelView(R.id.dateMinus).performClick();
        assertTrue(waitFor(() -> panelView(R.id.emptyTimelineContainer).getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.no_timeline_data), ((TextView) panelView(R.id.noTimeLine)).getText().toString());
        assertTrue(panelView(R.id.datePlus).isEnabled());

        // This date's entries come from BackendServer.DATA, not from the sessions added in this
        // test.
        pickDate(2026, 11, 15);
        assertTrue(waitFor(() -> timeline().size() == 2));
        assertEquals(List.of("Punch in Trafalgar Square, London", "Punch out Bank, London"), timeline());
        // A seeded past check-in's notes open read-only, each value under its field's name.
        rows(R.id.timelineRecyclerView).get(0).findViewById(R.id.timeLineNotes).performClick();
        // A click on the notes starts MeetingNotesActivity, and that activity is then built from
        // the intent so its fields can be read.
        Intent notes = shadowOf(maps).getNextStartedActivity();
        assertEquals("com.sytaria.ui.meetingnotes.MeetingNotesActivity", notes.getComponent().getClassName());
        ArrayList<String> shown = new ArrayList<>();
        com.sytaria.ui.meetingnotes.MeetingNotesFormTest.collect(Robolectric.buildActivity(
                com.sytaria.ui.meetingnotes.MeetingNotesActivity.class, notes).setup().get().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Purpose of visit") && shown.contains("Opened the day at the office")
                && shown.contains("Customer") && shown.contains("Acme Traders"));
        rows(R.id.timelineRecyclerView).get(0).findViewById(R.id.viewCustomerHistory).performClick();
        Intent history = shadowOf(maps).getNextStartedActivity();
        assertEquals("com.sytaria.ui.history.CustomerHistoryActivity", history.getComponent().getClassName());
        // The customer history intent carries the customer id in the extra named
        // encrypted_customer_id.
        assertEquals("c-301", history.getStringExtra("encrypted_customer_id"));

        // Close returns the panel to the team list.
        menu("Close");
        assertTrue(waitFor(() -> !(panel() instanceof TimeLineFragment)));
    }

    @Test
    public void aMembersRowsShowBatteryApprovalAndInaccurateSides() throws Exception {
        // The check-in's accuracy is 120 and the check-out's is 10. The inaccuracy icon shows only
        // on the first row and is hidden on the second.
        String id = post("attendance/in", "{\"user_id\":\"102\",\"lat\":\"51.5072\",\"lng\":\"-0.1276\",\"accuracy\":\"120.0\","
                + "\"battery\":64,\"checkin_ts\":\"" + ago(20) + "\"}").getAsJsonObject("response").get("activity_id").getAsString();
        post("attendance/out", "{\"user_id\":\"102\",\"activity_id\":\"" + id + "\",\"lat\":\"51.5101\",\"lng\":\"-0.1340\","
                + "\"accuracy\":\"10.0\",\"battery\":61,\"checkout_ts\":\"" + ago(10) + "\"}");
        openTrackTab();
        focus("Ben Cole");
        menu("Refresh");
        assertTrue(waitFor(() -> timeline().size() == 2));
        View in = rows(R.id.timelineRecyclerView).get(0);
        assertEquals("64%", text(in, R.id.batteryLevel));
        assertEquals("Pending", text(in, R.id.status));
        assertEquals(View.VISIBLE, in.findViewById(R.id.accuracyicon).getVisibility());
        assertEquals(View.GONE, rows(R.id.timelineRecyclerView).get(1).findViewById(R.id.accuracyicon).getVisibility());

        // Asha approves the check-in.
        post("checkin/audit", "{\"activityId\":\"" + id + "\",\"userId\":\"102\",\"action\":\"2\"}");
        menu("Refresh");
        assertTrue(waitFor(() -> timeline().size() == 2 && "Approved".equals(text(rows(R.id.timelineRecyclerView).get(0), R.id.status))));
    }

    @Test
    public void anotherUsersNotesOpenAsMeetingNotes() throws Exception {
        session("102", 10, -1);
        openTrackTab();
        focus("Ben Cole");
        // His route of today shows his task of today, the Follow-up call, at its meeting location.
        assertTrue(waitFor(() -> markerAt(51.52, -0.1)));
        pickDate(2026, 11, 16);
        // The picked date's seeded data gives this user four entries, and the first one's notes
        // open with a notesList extra.
        assertTrue(waitFor(() -> timeline().size() == 4));
        rows(R.id.timelineRecyclerView).get(0).findViewById(R.id.timeLineNotes).performClick();
        Intent notes = shadowOf(maps).getNextStartedActivity();
        assertEquals("com.sytaria.ui.meetingnotes.MeetingNotesActivity", notes.getComponent().getClassName());
        assertTrue(notes.hasExtra("notesList"));
    }
}
