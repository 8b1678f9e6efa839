/*
 * Drives the customer visit history screen against a local backend replacement seeded with its
 * standard data. Each test first posts check-ins and check-outs straight to the mobile-v5
 * attendance paths, with meeting notes whose customer field carries a customer id. It then opens
 * CustomerHistoryActivity with that customer's encrypted id and checks the rows, the notes link,
 * the date and user filters and paging. The static server and port are shared. signIn restarts the
 * server on the same port before every test, so each test starts from the seed data alone and its
 * exact row counts hold.
 */
package com.sytaria.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.sytaria.ui.customer.CustomerScreensTest.await;
import static com.sytaria.ui.customer.CustomerScreensTest.texts;
import static com.sytaria.ui.track.TrackTimelineTest.listIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytaria.R;
import com.sytaria.ui.meetingnotes.MNActivity;
import com.sytaria.ui.meetingnotes.MeetingNotesFormTest;
import host.StartApp;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * A customer's visit history as a timeline row opens it: the check-ins whose notes name the
 * customer, sent to the backend replacement's attendance paths as the app sends them, and the one
 * team.json seeds (Asha Rao at Acme Traders on 15 Dec).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerHistoryTest {

    /**
     * Replaced by a fresh instance before every test; only the port survives the restart.
     */
    private static BackendServer server;
    /**
     * Kept so the restarted server listens where the system property and pointAt were aimed once
     * in startServer.
     */
    private static int port;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; the port actually bound is read back through
        // port() below.
        server = new BackendServer(BackendServer.DATA).start(0);
        port = server.port();
        System.setProperty("sytaria.server", "http://127.0.0.1:" + port);
        com.sytaria.ui.attendance.AttendanceTest.pointAt(server);
    }

    @Before
    public void signIn() throws Exception {
        // Stopping and restarting drops every visit posted by earlier tests. Without this, open(1,
        // 3) would also count another test's visits for customer 1 and wait in vain for exactly
        // three rows.
        server.stop();
        server = new BackendServer(BackendServer.DATA).start(port);
        app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
    }

    private static JsonObject post(String path, JsonObject body) throws Exception {
        // Every helper call goes under the /mobile-v5/ prefix, and the parsed JSON answer is
        // returned so callers can read ids out of it.
        return StartApp.post(port, "/mobile-v5/" + path, body.toString());
    }

    /** The check-in notes the form sends when a customer is picked in its customer field. */
    private static String notes(int customerId) {
        // Builds a two-entry form. The first is a plain text answer with is_customer 0 and an
        // empty customer_id. The second is the customer field, whose key and customer_id both
        // carry the id and whose is_customer is 1. For example, notes(1) gives key "1",
        // customer_id "1" and value "Customer 1".
        JsonArray form = new JsonArray();
        JsonObject notes = new JsonObject();
        notes.addProperty("field_key", "purpose");
        notes.addProperty("field_name", "Purpose of visit");
        notes.addProperty("field_type", "text");
        notes.addProperty("value", "Left the spring catalogue");
        notes.addProperty("is_customer", 0);
        notes.addProperty("customer_id", "");
        form.add(notes);
        JsonObject customer = new JsonObject();
        customer.addProperty("field_key", "customer");
        customer.addProperty("key", String.valueOf(customerId));
        customer.addProperty("field_name", "Customer");
        customer.addProperty("field_type", "customer");
        customer.addProperty("value", "Customer " + customerId);
        customer.addProperty("is_customer", 1);
        customer.addProperty("customer_id", String.valueOf(customerId));
        form.add(customer);
        return form.toString();
    }

    /** A user's check-in (UTC "yyyy/MM/dd HH:mm:ss") with these notes and, unless out is null, its check-out. */
    private static void visit(String user, String in, String out, String notes) throws Exception {
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("user_id", user);
        checkIn.addProperty("cmp_id", "1");
        checkIn.addProperty("lat", "51.5000");
        checkIn.addProperty("lng", "-0.1200");
        checkIn.addProperty("checkin_ts", in);
        checkIn.addProperty("form_id", "1");
        checkIn.addProperty("meeting_notes", notes);
        // The check-out must name the activity_id the check-in answered with, or it would not
        // close that same visit.
        String id = post("attendance/in", checkIn).getAsJsonObject("response").get("activity_id").getAsString();
        // A null out leaves the visit open, as the 16 Dec visit in visits() is left.
        if (out != null) {
            JsonObject checkOut = new JsonObject();
            checkOut.addProperty("user_id", user);
            checkOut.addProperty("activity_id", id);
            checkOut.addProperty("lat", "51.5010");
            checkOut.addProperty("lng", "-0.1210");
            checkOut.addProperty("checkout_ts", out);
            post("attendance/out", checkOut);
        }
    }

    /** The id a timeline row hands the history screen: the same at each start. */
    private static String encryptedId(int customerId) {
        // Derived only from the customer id, so the same customer always maps to the same value:
        // customer 1 gives "c-301" and customer 3 gives "c-303".
        return "c-" + (300 + customerId);
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling makes the list bind a holder for that position; await then polls until the
        // holder exists, because binding happens after layout.
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ActivityController<CustomerHistoryActivity> open(int customerId, int visits) throws InterruptedException {
        Intent intent = new Intent(app, CustomerHistoryActivity.class).putExtra("encrypted_customer_id", encryptedId(customerId));
        // setup() runs create, start and resume, so the screen has already asked for its data when
        // this returns.
        ActivityController<CustomerHistoryActivity> history = Robolectric.buildActivity(CustomerHistoryActivity.class, intent).setup();
        // The rows arrive asynchronously from the server, so this polls until the adapter's count
        // equals the expected number of visits.
        await(visits + " visits", () -> rows(history) == visits);
        return history;
    }

    private static int rows(ActivityController<CustomerHistoryActivity> history) {
        RecyclerView.Adapter<?> adapter = history.get().getBinding().recyclerView.getAdapter();
        // Before the data arrives the adapter may not be set yet; that case counts as zero rows
        // rather than failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void visits() throws Exception {
        // Customer 1 is named in two of these three visits, one by user 101 and one by user 102,
        // and the customer 2 visit must stay out. Together with the seeded 15 Dec visit, customer
        // 1 has three rows.
        visit("101", "2026/12/14 09:30:00", "2026/12/14 10:15:00", notes(1));
        visit("102", "2026/12/14 11:00:00", "2026/12/14 11:40:00", notes(2));
        visit("102", "2026/12/16 14:00:00", null, notes(1));
    }

    @Test
    public void theHistoryShowsTheVisitsThatNameTheCustomerAndOpensTheirNotes() throws Exception {
        visits();
        // Three rows are expected: the two customer 1 visits posted above plus the seeded one.
        ActivityController<CustomerHistoryActivity> history = open(1, 3);
        assertEquals("Acme Traders", history.get().getBinding().titleLeadView.getText().toString());
        RecyclerView list = history.get().getBinding().recyclerView;
        // Rows run newest first. The open 16 Dec visit is row 0, the seeded 15 Dec visit is row 1
        // and the 14 Dec visit is row 2. A check-in posted as 14:00:00 is shown on a 12-hour clock
        // as 02:00 PM.
        List<String> newest = texts(row(list, 0));
        assertTrue(newest.toString(), newest.contains("Ben Cole") && newest.contains("16 Dec 2026") && newest.contains("02:00 PM"));
        List<String> seeded = texts(row(list, 1));
        assertTrue(seeded.toString(), seeded.contains("Asha Rao") && seeded.contains("15 Dec 2026") && seeded.contains("Trafalgar Square, London"));
        List<String> first = texts(row(list, 2));
        assertTrue(first.toString(), first.contains("Asha Rao") && first.contains("09:30 AM") && first.contains("10:15 AM"));

        // Tapping the check-in notes of the 14 Dec visit must start the meeting notes screen. Its
        // notesList has the two entries notes() built.
        row(list, 2).findViewById(R.id.inNotes).performClick();
        Intent notes = shadowOf(history.get()).getNextStartedActivity();
        assertNotNull(notes);
        assertEquals("com.sytaria.ui.meetingnotes.MeetingNotesActivity", notes.getComponent().getClassName());
        assertEquals(2, ((List<?>) notes.getSerializableExtra("notesList")).size());
    }

    @Test
    public void theDateAndUserFiltersNarrowTheVisits() throws Exception {
        visits();
        ActivityController<CustomerHistoryActivity> history = open(1, 3);
        history.get().getBinding().filterDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December and this selects 14 Dec 2026.
        picker.updateDate(2026, 11, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the 14 Dec check-in by user 101 falls on that day.
        await("the day's visit", () -> rows(history) == 1);
        assertEquals("14 Dec 2026", history.get().getBinding().filterDate.getText().toString());
        assertTrue(texts(row(history.get().getBinding().recyclerView, 0)).contains("Asha Rao"));

        // Clearing the date brings back all three visits for customer 1.
        history.get().getBinding().clearFilterDate.performClick();
        await("every visit", () -> rows(history) == 3);
        // The visited-by control opens a dialog listing users; the loop taps Ben Cole's row,
        // leaving only his open 16 Dec visit.
        history.get().getBinding().relativeVisited.performClick();
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.mMultipleSubRecycelerView);
        for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
            if (texts(row(users, i)).contains("Ben Cole")) {
                row(users, i).findViewById(R.id.parent_lay).performClick();
                break;
            }
        }
        await("Ben's visit", () -> rows(history) == 1);
        assertTrue(texts(row(history.get().getBinding().recyclerView, 0)).contains("16 Dec 2026"));
    }

    @Test
    public void moreThanTenVisitsComeInPages() throws Exception {
        // Twelve closed visits, one per day from 1 to 12 Dec, all for customer 3. %02d pads the
        // day, so day 5 becomes "2026/12/05 09:00:00".
        for (int day = 1; day <= 12; day++) {
            visit("101", String.format("2026/12/%02d 09:00:00", day), String.format("2026/12/%02d 10:00:00", day), notes(3));
        }
        // The first page holds ten rows, which are the ten newest days.
        ActivityController<CustomerHistoryActivity> history = open(3, 10);
        // Bringing the tenth row, the last of the first page, into view makes the list ask for
        // more; the two remaining visits then bring the count to 12.
        row(history.get().getBinding().recyclerView, 9);
        await("the second page", () -> rows(history) == 12);
        // Newest first, so the last row, index 11, is the oldest day, 1 Dec.
        assertTrue(texts(row(history.get().getBinding().recyclerView, 11)).contains("01 Dec 2026"));
    }

    @Test
    public void aCustomerPickedInTheCheckInFormHasThatVisitInItsHistory() throws Exception {
        // The check-in form is opened with the same extras the app passes for form 1 on check-in.
        Activity form = Robolectric.buildActivity(MNActivity.class, new Intent(app, MNActivity.class)
                .putExtra("form_id", 1).putExtra("form_type", "onCheckin").putExtra("type", "1")).setup().get();
        // The form adds its field views to linearLayout only after its definition loads, so this
        // waits for the first child.
        await("the check-in form", () -> ((ViewGroup) form.findViewById(R.id.linearLayout)).getChildCount() > 0);
        ((EditText) MeetingNotesFormTest.field(form, "Purpose of visit")).setText("Tasting");
        // An Outcome is chosen through its pick dialog before submitting.
        MeetingNotesFormTest.field(form, "Outcome").performClick();
        RecyclerView outcomes = ShadowDialog.getLatestDialog().findViewById(R.id.mMultipleSubRecycelerView);
        // The dialog's list has no layout pass of its own here, and without one
        // findViewHolderForAdapterPosition returns null. Measuring and laying it out at 1000 by
        // 1000 creates the holder for position 0.
        outcomes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        outcomes.layout(0, 0, 1000, 1000);
        outcomes.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The customer field suggests the company's customers by name; the user taps one.
        AutoCompleteTextView customer = (AutoCompleteTextView) MeetingNotesFormTest.field(form, "Customer");
        customer.setText("Castle");
        // Typing "Castle" narrows the company's customers to a single suggestion.
        await("the suggestion", () -> customer.getAdapter().getCount() == 1);
        customer.showDropDown();
        // Idling the main looper lets the drop-down popup be attached as a window.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is the most recently added window, so its ListView is found in the last view
        // the window manager holds.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(form.getWindowManager())).getViews();
        ListView suggestions = listIn(windows.get(windows.size() - 1));
        // Choosing the suggestion fills the field with the customer's full name.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        assertEquals("Castle Bakery", customer.getText().toString());
        form.findViewById(R.id.submit).performClick();

        // The meeting_notes the form returned in its result are posted unchanged as user 102's
        // visit on 10 Dec. The history of customer 3 must then hold exactly this visit.
        visit("102", "2026/12/10 10:00:00", "2026/12/10 11:00:00", shadowOf(form).getResultIntent().getStringExtra("meeting_notes"));
        ActivityController<CustomerHistoryActivity> history = open(3, 1);
        assertTrue(texts(row(history.get().getBinding().recyclerView, 0)).contains("Ben Cole"));
    }
}
