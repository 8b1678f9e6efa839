/*
 * A Robolectric test checks the notification list against a local backend server. It signs in,
 * waits for the user's rows, and opens each row's target screen to check that the screen shows the
 * server's data. It then appends a notification straight into the server's state and calls the
 * refresh handler. The helpers read only the rows the RecyclerView currently has attached.
 */
package com.sytaria.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytaria.R;
import host.StartApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification list: what the server recorded for the user, tapping a row, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * Started once and shared by the class.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
        com.sytaria.ui.attendance.AttendanceTest.pointAt(server);
    }

    /**
     * Returns false instead of throwing, so callers wrap it in assertTrue. It runs 80 rounds, each
     * advancing the main looper by 100 ms and sleeping 50 ms of real time.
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

    /**
     * Returns only the children currently attached to the RecyclerView, and an empty list while
     * the list is not visible.
     */
    private static List<View> rows(NotificationActivity screen) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.notification_list);
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Reads each attached row's title view, in display order.
     */
    private static List<String> titles(NotificationActivity screen) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(screen)) {
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Uses the meeting-notes collect, so only visible text is returned.
     */
    private static List<String> shown(android.app.Activity activity) {
        ArrayList<String> texts = new ArrayList<>();
        com.sytaria.ui.meetingnotes.MeetingNotesFormTest.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void theListShowsTheUsersNotificationsOpensThemAndRefreshes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, new Intent(app, NotificationActivity.class)).setup().get();
        // The server's data holds two notifications for this user.
        assertTrue(waitFor(() -> titles(screen).size() == 2));
        assertEquals("2026-12-16 09:05:00", ((TextView) rows(screen).get(0).findViewById(R.id.dateTime)).getText().toString());
        assertEquals("Reminder: your site visit at Harbour Foods", titles(screen).get(0));

        // Each row opens its item, which the server has.
        rows(screen).get(0).findViewById(R.id.mainLayout).performClick();
        // The recorded intent is used below to build the task screen, which must then load the
        // task from the server.
        Intent task = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.sytaria.ui.taskdetail.TaskDetailActivity", task.getComponent().getClassName());
        assertEquals("2026-12-16", task.getStringExtra("SelectedDate"));
        com.sytaria.ui.taskdetail.TaskDetailActivity detail = Robolectric.buildActivity(com.sytaria.ui.taskdetail.TaskDetailActivity.class, task).setup().get();
        assertTrue(waitFor(() -> shown(detail).contains("Check the cold store fittings")));
        rows(screen).get(1).findViewById(R.id.mainLayout).performClick();
        // The second row opens a reimbursement detail screen, which is built from its intent in
        // the same way.
        Intent claim = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.sytaria.ui.reimbursement.ReimbursementDetailActivity", claim.getComponent().getClassName());
        com.sytaria.ui.reimbursement.ReimbursementDetailActivity reimbursement =
                Robolectric.buildActivity(com.sytaria.ui.reimbursement.ReimbursementDetailActivity.class, claim).setup().get();
        assertTrue(waitFor(() -> shown(reimbursement).contains("Ben Cole") && shown(reimbursement).contains("18.50")));

        // BackendServer exposes no way to add a notification, so reflection reaches its private
        // state object. The field name "state" must match that class.
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        ((JsonObject) state.get(server)).getAsJsonArray("notifications").add(JsonParser.parseString(
                "{\"user_id\":\"101\",\"added_ts\":\"2026-12-17 08:00:00\",\"notification_type\":\"task\",\"notified_on\":\"2026-12-17 08:00:00\","
                        + "\"sent_user_id\":\"102\",\"session_id\":\"9003\",\"start_or_stop\":\"\",\"title1\":\"New task\",\"title2\":\"\",\"title3\":\"\",\"user_profile_img\":\"\"}"));
        // What the pull-to-refresh layout calls when the user pulls the list down.
        screen.onRefresh();
        // The refresh fetches the list again. The added notification, which has the latest
        // timestamp, appears as the first of three rows.
        assertTrue(waitFor(() -> titles(screen).size() == 3));
        assertEquals("New task", titles(screen).get(0));
    }
}
