/*
 * Robolectric tests that drive the check-in approval list and detail screens against one local
 * BackendServer started for the whole class, plus a throwaway server in the first test. Each test
 * signs in through signIn, which also repoints Constant's API base URL. It then builds an activity
 * and polls with waitFor, which advances the main looper and sleeps so network replies can land
 * before the assertions read the views. row and status find list rows by the time text they show,
 * and confirm drives the two-tap note dialog used by approve and reject. The server is never reset
 * here, so approvals and rejections made by one test stay in its data for the others.
 */
package com.sytaria.ui.checkinapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.sytaria.R;
import com.sytaria.ui.meetingnotes.MNActivity;
import com.sytaria.utils.Constant;
import host.StartApp;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckinApprovalTest {

    /**
     * Shared by every test in the class; it is started once and never stopped or replaced here.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The address below is built from port() rather than a fixed number, so it matches
        // whichever port start(0) left the server on.
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    /**
     * Must run before an activity is built, because the API base URL is only replaced after
     * StartApp.signIn returns; the application is returned so callers can build intents for it.
     */
    private static Application signIn(String phone, String pin) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, phone, pin);
        // The base URLs are read once per test run; this class's screens talk to its own server.
        Constant.INSTANCE.setAPI_BASE_URL("http://127.0.0.1:" + server.port() + "/mobile-v5/");
        return app;
    }

    /**
     * Polls up to 100 times: each round runs main-looper work due within the next 100 ms of
     * simulated time, checks the condition, then sleeps 50 ms of real time so background network
     * threads can post their results. That caps the wait at about 10 s of looper time and 5 s of
     * sleep, and a condition that never holds ends in an AssertionError rather than a hang.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the activity has no such view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's rows, laid out, by the name they show. */
    private static View row(Activity list, String who) {
        // Measuring and laying out at exactly 1080 by 4000 px gives the RecyclerView attached
        // child rows to scan; only rows that fit in that height are searched. The match is a
        // substring of the checkInDate text, so "09:10 AM" picks the first row whose date line
        // contains that time.
        RecyclerView rows = list.findViewById(R.id.checkinApprovalList);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.checkInDate)).getText().toString().contains(who)) {
                return row;
            }
        }
        throw new AssertionError("no row " + who);
    }

    /** The status a row shows, or "" while the list has no such row. */
    private static String status(Activity list, String who) {
        // Only the AssertionError from row is caught, so a list that is still loading or reloading
        // reads as "" and waitFor keeps polling instead of failing.
        try {
            return ((TextView) row(list, who).findViewById(R.id.status)).getText().toString();
        } catch (AssertionError reloading) {
            return "";
        }
    }

    /** Confirms the approve/reject dialog: the first tap asks for a note, the second sends it. */
    private static void confirm(String note) {
        // Always acts on the most recent dialog, so it must run right after the tap that opened
        // it. If the screen refuses the note, the dialog stays the latest one and confirm can be
        // called on it again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.accept).performClick();
        ((EditText) dialog.findViewById(R.id.notes)).setText(note);
        dialog.findViewById(R.id.accept).performClick();
    }

    /**
     * Returns the local date daysBack days before now as yyyy-MM-dd; Calendar.add carries across
     * month and year ends, so 0 gives today and 1 gives yesterday. Locale.US keeps the digits
     * ASCII whatever the default locale is.
     */
    private static String today(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    @Test
    public void aCheckinMadeByOneUserAppearsInTheirManagersList() throws Exception {
        // A separate server, so the check-in posted below does not change the shared server's data
        // that the other tests count.
        BackendServer fresh = new BackendServer(BackendServer.DATA).start(0);
        // setDoOutput(true) makes HttpURLConnection send a POST once the body is written. The
        // check-in is for user 102 at 07:45 today, with the date's dashes turned into slashes as
        // checkin_ts carries it.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + fresh.port() + "/mobile-v5/attendance/in").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("{\"user_id\":\"102\",\"lat\":\"51.53\",\"lng\":\"-0.1\",\"checkin_ts\":\"" + today(0).replace('-', '/') + " 07:45:00\","
                + "\"form_id\":\"1\",\"meeting_notes\":\"[]\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the reply, so the check-in is stored
        // before the sign-in below.
        assertEquals(200, http.getResponseCode());
        StartApp.signIn(RuntimeEnvironment.getApplication(), fresh, "+447911123456", "12345");
        // The same repointing that signIn does, but at the fresh server, because that helper
        // always uses the shared one.
        Constant.INSTANCE.setAPI_BASE_URL("http://127.0.0.1:" + fresh.port() + "/mobile-v5/");
        Activity list = Robolectric.buildActivity(CheckinApprovalActivity.class).setup().get();
        // status returns "" until a row showing 07:45 AM exists, so this waits for the new
        // check-in to load.
        waitFor(() -> !status(list, "07:45 AM").isEmpty());
        assertEquals("Pending", status(list, "07:45 AM"));
        // Only reached when the assertions above pass.
        fresh.stop();
    }

    @Test
    public void aManagerApprovesOneTeamCheckinAndRejectsAnotherWithAReason() throws Exception {
        // "2 Checkins" in the count label marks the first load of the list as finished.
        signIn("+447911123456", "12345");
        Activity list = Robolectric.buildActivity(CheckinApprovalActivity.class).setup().get();
        waitFor(() -> text(list, R.id.Label1).equals("2 Checkins"));

        row(list, "09:10 AM").findViewById(R.id.approve).performClick();
        // An approval goes through with an empty note.
        confirm("");
        waitFor(() -> status(list, "09:10 AM").equals("Approved"));

        row(list, "11:30 AM").findViewById(R.id.reject).performClick();
        // A rejection with an empty note is refused with a toast, and the status does not change.
        confirm("");
        assertEquals("Please add notes", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the rejection dialog. This call first taps accept against the
        // still-empty note, then types the reason and sends it.
        confirm("No order was taken");
        waitFor(() -> status(list, "11:30 AM").equals("Rejected"));
        // Reading the row directly checks that the earlier approval survived the list reloading
        // after the rejection.
        assertEquals("Approved", ((TextView) row(list, "09:10 AM").findViewById(R.id.status)).getText().toString());

        row(list, "11:30 AM").performClick();
        // Robolectric records the intent that the row tap started instead of launching it, so the
        // detail is built from that intent.
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(CheckinApprovalDetail.class, open).setup().get();
        waitFor(() -> text(detail, R.id.statusState).equals("Rejected"));
        // The reason button opens a dialog whose desc view shows the note sent with the rejection.
        detail.findViewById(R.id.reason).performClick();
        assertEquals("No order was taken", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void theDetailShowsBothSidesNotesAndRejectsWithAReason() throws Exception {
        Application app = signIn("+447911123456", "12345");
        // Builds the detail the way a caller would, with the activity id, owner, form ids and name
        // as extras, without going through the list.
        Intent open = new Intent(app, CheckinApprovalDetail.class)
                .putExtra("activityId", "5005").putExtra("activity_userId", "102")
                .putExtra("inFormID", "0").putExtra("outFormID", "2").putExtra("activity_userName", "102 Ben Cole");
        Activity detail = Robolectric.buildActivity(CheckinApprovalDetail.class, open).setup().get();
        waitFor(() -> text(detail, R.id.statusState).equals("Pending"));
        assertEquals("Greenwich Market, Greenwich", text(detail, R.id.checkinAddress));
        ArrayList<String> texts = new ArrayList<>();
        // collect from MeetingNotesFormTest gathers the texts under the check-out notes view into
        // the list.
        com.sytaria.ui.meetingnotes.MeetingNotesFormTest.collect(detail.findViewById(R.id.CheckoutData), texts);
        assertEquals(Arrays.asList("Summary", "Shelf space agreed"), texts);
        // For this signed-in account the check-out notes offer no edit button.
        assertEquals(View.GONE, detail.findViewById(R.id.editCheckout).getVisibility());

        detail.findViewById(R.id.reject).performClick();
        confirm("Wrong location");
        waitFor(() -> text(detail, R.id.statusState).equals("Rejected"));
        // After the rejection the reject button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.reject).getVisibility());
    }

    @Test
    public void theOwnerEditsTheCheckinNotesThroughTheForm() throws Exception {
        // A different account from the other tests, signing in as the one whose check-in notes are
        // edited below.
        Application app = signIn("+447911123457", "54321");
        Intent open = new Intent(app, CheckinApprovalDetail.class)
                .putExtra("activityId", "5001").putExtra("activity_userId", "102")
                .putExtra("from_page", "USER_TIMELINE").putExtra("activity_type", "");
        Activity detail = Robolectric.buildActivity(CheckinApprovalDetail.class, open).setup().get();
        ArrayList<String> texts = new ArrayList<>();
        // collect appends, so the list is cleared each round; otherwise texts from earlier polls
        // would stay and could satisfy the check.
        waitFor(() -> {
            texts.clear();
            com.sytaria.ui.meetingnotes.MeetingNotesFormTest.collect(detail.findViewById(R.id.CheckInData), texts);
            return texts.contains("Quarterly stock check");
        });
        assertTrue(texts.toString(), texts.contains("Order placed"));

        detail.findViewById(R.id.editCheckin).performClick();
        // The edit opens MNActivity for a result. The recorded intent is kept both to build the
        // form and to match the result handed back below.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(MNActivity.class, edit).setup().get();
        // The form adds its fields to linearLayout after loading, so the field lookups wait for at
        // least one child.
        waitFor(() -> ((android.widget.LinearLayout) form.findViewById(R.id.linearLayout)).getChildCount() > 0);
        EditText purpose = (EditText) com.sytaria.ui.meetingnotes.MeetingNotesFormTest.field(form, "Purpose of visit");
        assertEquals("Quarterly stock check", purpose.getText().toString());
        assertEquals("Order placed", ((EditText) com.sytaria.ui.meetingnotes.MeetingNotesFormTest.field(form, "Outcome")).getText().toString());
        purpose.setText("Stock check and new display");
        form.findViewById(R.id.submit).performClick();

        // The form's result code and intent are handed to the detail explicitly, because the two
        // activities were built separately. The detail then reloads and shows the edited purpose.
        shadowOf(detail).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> {
            texts.clear();
            com.sytaria.ui.meetingnotes.MeetingNotesFormTest.collect(detail.findViewById(R.id.CheckInData), texts);
            return texts.contains("Stock check and new display");
        });
        assertEquals("Meeting notes updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListFirstOpenedOfflineLoadsOnRetryAndOpensItsFilter() throws Exception {
        Application app = signIn("+447911123456", "12345");
        // Setting null capabilities on the active network leaves no usable connection, so the list
        // opens on its no-internet view.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        CheckinApprovalActivity list = Robolectric.buildActivity(CheckinApprovalActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.noInternet).getVisibility() == View.VISIBLE);

        // After StartApp.device is called on the application, the retry below is expected to load
        // the list.
        StartApp.device(app);
        list.findViewById(R.id.no_internet_retry).performClick();
        waitFor(() -> list.findViewById(R.id.listLayout).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.filter).performClick();
        // Idling runs the fragment transaction that adds the filter sheet before it is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("CheckInFilterBottomSheet").isAdded());
    }

    @Test
    public void aRecreatedListClosesItsOpenFilter() throws Exception {
        signIn("+447911123456", "12345");
        // The controller is kept, not just the activity, because recreate needs it and get()
        // returns the new instance afterwards.
        org.robolectric.android.controller.ActivityController<CheckinApprovalActivity> list =
                Robolectric.buildActivity(CheckinApprovalActivity.class).setup();
        waitFor(() -> list.get().findViewById(R.id.listLayout).getVisibility() == View.VISIBLE);
        list.get().findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated activity has no fragment under that tag, so an open filter sheet is not
        // restored.
        assertEquals(null, list.get().getSupportFragmentManager().findFragmentByTag("CheckInFilterBottomSheet"));
    }

    @Test
    public void theListIsFilteredByDatesAndSearched() throws Exception {
        signIn("+447911123456", "12345");
        CheckinApprovalActivity list = Robolectric.buildActivity(CheckinApprovalActivity.class).setup().get();
        waitFor(() -> text(list, R.id.Label1).equals("2 Checkins"));

        // Calls the activity's filter callback directly with a range from yesterday to today,
        // which raises the count from 2 to 3.
        list.filterCheckinDataUpdate(new ArrayList<>(), true, new ArrayList<>(), today(1), today(0), 0, 1);
        waitFor(() -> text(list, R.id.Label1).equals("3 Checkins"));

        list.findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = list.getSupportFragmentManager().findFragmentByTag("CheckInFilterBottomSheet").requireView();
        // The same filtering through the sheet: choosing yesterday and applying leaves one
        // check-in and puts Yesterday in the period label.
        sheet.findViewById(R.id.yesterday).performClick();
        sheet.findViewById(R.id.apply).performClick();
        waitFor(() -> text(list, R.id.Label1).equals("1 Checkin"));
        assertEquals("Yesterday", text(list, R.id.datePeriod));

        ((EditText) list.findViewById(R.id.searchEdittext)).setText("Islington");
        // A search with no match shows the no-result text and the empty layout together.
        waitFor(() -> text(list, R.id.text1).equals(list.getString(R.string.no_result)) && list.findViewById(R.id.noCheckinLayout).getVisibility() == View.VISIBLE);

        // A today-only range again; the row at 11:30 AM must also show a non-empty check-in text.
        list.filterCheckinDataUpdate(new ArrayList<>(), true, new ArrayList<>(), today(0), today(0), 1, 0);
        waitFor(() -> text(list, R.id.Label1).equals("1 Checkin"));
        assertTrue(((TextView) row(list, "11:30 AM").findViewById(R.id.checkIn)).getText().length() > 0);
    }
}
