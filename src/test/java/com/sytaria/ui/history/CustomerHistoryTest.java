package com.sytaria.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytaria.R;
import com.sytaria.utils.Constant;
import host.StartApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A customer's visit history as a timeline row opens it. The check-ins that name the customer are
 * put into the backend replacement's state, as the attendance part stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerHistoryTest {

    private static BackendServer server;
    private static int port;
    private Application app;
    private JsonObject state;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        port = server.port();
        System.setProperty("sytaria.server", "http://127.0.0.1:" + port);
        // The base URLs are set once per process; another test class may have set them first.
        String here = "http://127.0.0.1:" + port;
        Constant urls = Constant.INSTANCE;
        urls.setADMIN_BASE_URL(urls.getADMIN_BASE_URL().replaceFirst("^https?://[^/]+", here));
        urls.setADMIN_REWRITE_BASE_URL(urls.getADMIN_REWRITE_BASE_URL().replaceFirst("^https?://[^/]+", here));
        urls.setADMIN_API_URL_V3(urls.getADMIN_API_URL_V3().replaceFirst("^https?://[^/]+", here));
    }

    @Before
    public void signIn() throws Exception {
        server.stop();
        server = new BackendServer(BackendServer.DATA).start(port);
        Field field = BackendServer.class.getDeclaredField("state");
        field.setAccessible(true);
        state = (JsonObject) field.get(server);
        state.add("checkins", new JsonArray());
        app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
    }

    /** A check-in (type "in", naming the customer) or check-out of a user. */
    private void checkin(String user, String type, String time, int customerId) {
        JsonArray checkins = state.getAsJsonArray("checkins");
        JsonObject entry = new JsonObject();
        entry.addProperty("activity_id", 500 + checkins.size());
        entry.addProperty("user_id", user);
        entry.addProperty("type", type);
        entry.addProperty("time", time);
        entry.addProperty("address", "Market Street, London");
        JsonArray form = new JsonArray();
        if (customerId != 0) {
            JsonObject customer = new JsonObject();
            customer.addProperty("field_name", "Customer");
            customer.addProperty("field_type", "customer");
            customer.addProperty("value", "Customer " + customerId);
            customer.addProperty("is_customer", 1);
            customer.addProperty("customer_id", String.valueOf(customerId));
            form.add(customer);
            JsonObject notes = new JsonObject();
            notes.addProperty("field_name", "Notes");
            notes.addProperty("field_type", "text");
            notes.addProperty("value", "Left the spring catalogue");
            notes.addProperty("is_customer", 0);
            notes.addProperty("customer_id", "");
            form.add(notes);
        }
        entry.add("form", form);
        checkins.add(entry);
    }

    private String encryptedId(int customerId) {
        return state.getAsJsonArray("customers").get(customerId - 1).getAsJsonObject().get("encrypted_id").getAsString();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ActivityController<CustomerHistoryActivity> open(int customerId, int visits) throws InterruptedException {
        Intent intent = new Intent(app, CustomerHistoryActivity.class).putExtra("encrypted_customer_id", encryptedId(customerId));
        ActivityController<CustomerHistoryActivity> history = Robolectric.buildActivity(CustomerHistoryActivity.class, intent).setup();
        await(visits + " visits", () -> rows(history) == visits);
        return history;
    }

    private static int rows(ActivityController<CustomerHistoryActivity> history) {
        RecyclerView.Adapter<?> adapter = history.get().getBinding().recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void visits() {
        checkin("101", "in", "2026-12-15 09:30:00", 1);
        checkin("102", "in", "2026-12-15 11:00:00", 2);
        checkin("101", "out", "2026-12-15 10:15:00", 0);
        checkin("102", "out", "2026-12-15 11:40:00", 0);
        checkin("102", "in", "2026-12-16 14:00:00", 1);
    }

    @Test
    public void theHistoryShowsTheVisitsThatNameTheCustomerAndOpensTheirNotes() throws Exception {
        visits();
        ActivityController<CustomerHistoryActivity> history = open(1, 2);
        assertEquals("Acme Traders", history.get().getBinding().titleLeadView.getText().toString());
        RecyclerView list = history.get().getBinding().recyclerView;
        List<String> newest = texts(row(list, 0));
        assertTrue(newest.toString(), newest.contains("Ben Cole") && newest.contains("16 Dec 2026") && newest.contains("02:00 PM"));
        List<String> first = texts(row(list, 1));
        assertTrue(first.toString(), first.contains("Asha Rao") && first.contains("09:30 AM") && first.contains("10:15 AM"));

        row(list, 1).findViewById(R.id.inNotes).performClick();
        Intent notes = shadowOf(history.get()).getNextStartedActivity();
        assertNotNull(notes);
        assertEquals("com.sytaria.ui.meetingnotes.MeetingNotesActivity", notes.getComponent().getClassName());
        assertEquals(2, ((List<?>) notes.getSerializableExtra("notesList")).size());
    }

    @Test
    public void theDateAndUserFiltersNarrowTheVisits() throws Exception {
        visits();
        ActivityController<CustomerHistoryActivity> history = open(1, 2);
        history.get().getBinding().filterDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the day's visit", () -> rows(history) == 1);
        assertEquals("15 Dec 2026", history.get().getBinding().filterDate.getText().toString());
        assertTrue(texts(row(history.get().getBinding().recyclerView, 0)).contains("Asha Rao"));

        history.get().getBinding().clearFilterDate.performClick();
        await("every visit", () -> rows(history) == 2);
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
        for (int day = 1; day <= 12; day++) {
            checkin("101", "in", String.format("2026-12-%02d 09:00:00", day), 3);
        }
        ActivityController<CustomerHistoryActivity> history = open(3, 10);
        row(history.get().getBinding().recyclerView, 9);
        await("the second page", () -> rows(history) == 12);
        assertTrue(texts(row(history.get().getBinding().recyclerView, 11)).contains("01 Dec 2026"));
    }
}
