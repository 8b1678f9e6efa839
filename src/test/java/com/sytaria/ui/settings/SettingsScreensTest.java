/*
 * Exercises the settings screens under Robolectric against a local BackendServer, signing in as
 * the same account before each test. Tests open NewSettingsActivity, change a choice through its
 * dialogs or a notification switch, then check the screen as well as the server's stored user
 * details, read by reflection, or its request log. The default-page test follows the saved choice
 * through SplashActivity into MapsActivity. The notification test walks from the settings screen
 * through the list and sub-list to one detail, and briefly points the admin base URL at a dead
 * port to force a failed save.
 */
package com.sytaria.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.sytaria.R;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.ui.home.MapsActivity;
import com.sytaria.ui.splash.SplashActivity;
import com.sytaria.utils.Constant;
import host.FakeMap;
import host.StartApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: default page, map style and type, and the notification preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Started once for the class; the state it stores is read by details and its log by the
     * notification test.
     */
    private static BackendServer server;
    private Application app;
    private PreferenceHelper preference;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
        com.sytaria.ui.attendance.AttendanceTest.pointAt(server);
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test starts signed in as the same account, whose server record details reads as
        // user 101.
        StartApp.signIn(app, server, "+447911123456", "12345");
        preference = new PreferenceHelper(app);
    }

    /**
     * Up to 80 rounds of 100 ms looper time and 50 ms sleep, checking after each idle; it returns
     * whether done held, so callers assert on the result, and gives up with false after at most 80
     * rounds.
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

    private static JsonObject details(String userId) throws Exception {
        // The server keeps its data in a private field, read here by reflection.
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        for (com.google.gson.JsonElement user : ((JsonObject) state.get(server)).getAsJsonArray("users")) {
            // Returns the same details object the server holds, so each call sees later updates.
            JsonObject details = user.getAsJsonObject().getAsJsonObject("details");
            if (details.get("user_id").getAsString().equals(userId)) {
                return details;
            }
        }
        // An unknown user id fails the test, with the id as its message.
        throw new AssertionError(userId);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private NewSettingsActivity settings() throws Exception {
        NewSettingsActivity screen = open(NewSettingsActivity.class, new Intent(app, NewSettingsActivity.class));
        // The settings screen is loaded once its spinner is gone; asserting on waitFor fails the
        // test if that never happens.
        assertTrue(waitFor(() -> screen.findViewById(R.id.spinner).getVisibility() == View.GONE));
        return screen;
    }

    /** Opens a settings dialog from its row and picks a choice, then OK. */
    private static void choose(FragmentActivity screen, int row, String choice) throws Exception {
        screen.findViewById(row).performClick();
        // Waits until the dialog fragment is attached and shows the wanted choice.
        assertTrue(waitFor(() -> dialog(screen) != null && radio(dialog(screen), choice) != null));
        radio(dialog(screen), choice).performClick();
        dialog(screen).findViewById(R.id.okButton).performClick();
        // Not asserted, so a dialog that stays open does not fail the test here.
        waitFor(() -> dialog(screen) == null);
    }

    private static View dialog(FragmentActivity screen) {
        // Every settings dialog is found under this one tag; a fragment that is no longer added
        // counts as closed.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("some tag");
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    private static RadioButton radio(View dialog, String label) {
        // Picks whichever choice group the open dialog holds, trying screenName, then
        // mapStyleList, then mapTypeList, so one helper serves all three dialogs; each child is
        // cast to RadioButton.
        ViewGroup group = dialog.findViewById(R.id.screenName) != null ? dialog.findViewById(R.id.screenName)
                : dialog.findViewById(R.id.mapStyleList) != null ? dialog.findViewById(R.id.mapStyleList) : dialog.findViewById(R.id.mapTypeList);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(label)) {
                return (RadioButton) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void choosingTaskAsTheDefaultPageOpensTheTaskTabOnTheNextStart() throws Exception {
        NewSettingsActivity screen = settings();
        assertEquals("Attendance", text(screen, R.id.defaultselection));
        // The server has every notification on, so the switch shows on.
        assertTrue(((CompoundButton) screen.findViewById(R.id.notificationOnSwitch)).isChecked());
        choose(screen, R.id.defaultPage, "Task");
        // The label updates on screen first; the server write is polled separately.
        assertTrue(waitFor(() -> "Task".equals(text(screen, R.id.defaultselection))));
        assertTrue(waitFor(() -> {
            try {
                // default_view 3 is the value the test expects once Task is chosen.
                return details("101").get("default_view").getAsInt() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));

        // isOpenFirst is reset to 0 before SplashActivity is built, so the splash goes on to start
        // the next screen.
        PreferenceHelperKt.setValue(preference, "isOpenFirst", 0);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MapsActivity is built from the intent the splash started, carrying the saved default.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, next).setup().get();
        assertTrue("the Task tab opens", waitFor(() -> maps.getSupportFragmentManager().findFragmentById(R.id.filter_fragment)
                instanceof com.sytaria.ui.task.TaskFragment));
        // The bottom navigation marks item index 2, the Task tab.
        assertEquals(2, ((AHBottomNavigation) maps.findViewById(R.id.bottom_navigation)).getCurrentItem());
    }

    @Test
    public void theMapStyleIsSavedAndTheMapTypeKeptOnTheDevice() throws Exception {
        NewSettingsActivity screen = settings();
        assertEquals("Sytaria", text(screen, R.id.mapSettingselection));
        choose(screen, R.id.mapSetting, "Google");
        assertEquals("Google", text(screen, R.id.mapSettingselection));
        // Picking this style brings up the map type row.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mapType).getVisibility());
        assertTrue(waitFor(() -> {
            try {
                // map_style 2 is what the server should hold once this style is chosen.
                return details("101").get("map_style").getAsInt() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));

        choose(screen, R.id.mapType, "Satellite");
        assertEquals("Satellite", text(screen, R.id.mapTypeSelection));
        // Satellite is stored on the device as map_type 2.
        assertEquals(2, PreferenceHelperKt.getValue(preference, "map_type", 0));
        // map_style stays 2 after the type change, so the type never reached the server.
        assertEquals(2, details("101").get("map_style").getAsInt());
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        FakeMap map = FakeMap.of((com.google.android.gms.maps.SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map));
        // The opened map uses MAP_TYPE_HYBRID for the stored Satellite choice.
        assertEquals(com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID, map.map.getMapType());
    }

    /** Opens Settings → notifications → the first category → its first type. */
    private NotificationDetailActivity preference() throws Exception {
        NewSettingsActivity settings = settings();
        settings.findViewById(R.id.notificationHolder).performClick();
        NotificationListPageActivity list = open(NotificationListPageActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView categories = list.findViewById(R.id.notification_menu_list);
        // Exactly two categories must load, the first of them Tasks; the sub-list must also show
        // exactly two types.
        assertTrue(waitFor(() -> categories.getChildCount() == 2));
        assertEquals("Tasks", ((TextView) categories.getChildAt(0).findViewById(R.id.tc_menu)).getText().toString());
        categories.getChildAt(0).findViewById(R.id.menu_tc).performClick();
        SubNotificationListActivity sub = open(SubNotificationListActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView types = sub.findViewById(R.id.notification_menu_list);
        assertTrue(waitFor(() -> types.getChildCount() == 2));
        types.getChildAt(0).findViewById(R.id.menu_tc).performClick();
        NotificationDetailActivity detail = open(NotificationDetailActivity.class, shadowOf(sub).getNextStartedActivity());
        assertEquals("Task assigned", text(detail, R.id.titlePage));
        return detail;
    }

    private static void touch(CompoundButton button) {
        // Holds the pressed state around the click, so it happens while isPressed() is true, as
        // during a real touch.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    @Test
    public void turningANotificationSwitchOffIsKeptAndAFailedSaveRevertsIt() throws Exception {
        NotificationDetailActivity detail = preference();
        CompoundButton push = detail.findViewById(R.id.app_notification_icon_on_switch);
        assertTrue(push.isChecked());
        touch(push);
        assertTrue(waitFor(() -> {
            try {
                // Waits for the server's log to show the update request answered with 1.
                return server.log().stream().anyMatch(line -> line.contains("notification/update -> 1"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        detail.onBackPressed();

        // Reopening reloads the preference from the server, so the switch state proves the change
        // was stored.
        NotificationDetailActivity reopened = preference();
        CompoundButton pushAgain = reopened.findViewById(R.id.app_notification_icon_on_switch);
        assertFalse("the server kept it off", pushAgain.isChecked());

        String admin = Constant.INSTANCE.getADMIN_PANEL_REWRITE_BASE_URL();
        // Port 1 on loopback refuses connections, so the next save fails.
        Constant.INSTANCE.setADMIN_PANEL_REWRITE_BASE_URL("http://127.0.0.1:1/admin-panel-rewrite/");
        try {
            CompoundButton email = reopened.findViewById(R.id.email_notification_icon_on_switch);
            touch(email);
            // The switch turns off at once, before any reply.
            assertFalse(email.isChecked());
            // The failure then turns the switch back on.
            assertTrue("a failed save puts the switch back", waitFor(email::isChecked));
        } finally {
            // Constant is a shared singleton, so the real URL is restored even when an assert
            // fails.
            Constant.INSTANCE.setADMIN_PANEL_REWRITE_BASE_URL(admin);
        }
    }
}
