/*
 * Drives the Lead tab inside MapsActivity, the lead details screen and the lead form, all against
 * a local backend replacement. That server is started once and shared, so each test begins by
 * deleting every lead the server lists. Sources and custom-field values are not reset that way.
 * Screens are reached the way a user reaches them. A tap makes the current screen start an intent,
 * and controller() builds the next activity from the last intent that screen started. The maps
 * field holds the home screen the Lead tab lives in. Server state is checked directly by posting
 * to the /task-v5/ lead paths with the signed-in user's company and id. Asynchronous results are
 * awaited with waitFor, which advances the main looper until a condition holds.
 */
package com.sytaria.ui.leads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytaria.R;
import com.sytaria.ui.home.MapsActivity;
import com.sytaria.utils.Constant;
import host.StartApp;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Lead tab, the lead details and the lead form, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LeadScreensTest {

    /**
     * Never restarted between tests, so the per-test cleanup in signIn is what keeps lead counts
     * exact.
     */
    private static BackendServer server;
    private Application app;
    /**
     * Set by openLeadTab. It is the screen that start() and controller() read started intents
     * from, and the screen pause().resume() reloads.
     */
    private ActivityController<MapsActivity> maps;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
        // Each test starts with no leads.
        JsonArray ids = new JsonArray();
        // One delete call removes every listed lead by its encrypted id; with no leads, an empty
        // id array is still posted.
        for (JsonElement lead : leads()) {
            ids.add(lead.getAsJsonObject().get("encrypted_lead_id"));
        }
        JsonObject body = new JsonObject();
        body.add("lead_id", ids);
        post("lead/delete", body);
    }

    @After
    public void closeDialogs() {
        // Dismisses every dialog still shown, so none outlives the test that opened it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    // --- the jobs ---

    @Test
    public void aLeadAddedFromTheLeadTabIsListedAndShownInItsDetails() throws Exception {
        View tab = openLeadTab();
        // The count label reads as the number followed by "LEADS", and the tests compare that
        // whole text.
        assertEquals("0 LEADS", text(tab, R.id.lead_count));
        tab.findViewById(R.id.add_lead).performClick();
        // The form is built from the intent the "+" button started, so the ACTION_TYPE checked
        // below is the one the tab really sent.
        AddLeadActivity form = start(AddLeadActivity.class, maps.get());
        assertEquals(Constant.INSTANCE.getADD_LEAD(), form.getIntent().getStringExtra("ACTION_TYPE"));
        loaded(form);
        fill(form, "Nora", "Quinn", "7400123456");
        ((EditText) form.findViewById(R.id.company)).setText("Quinn Ltd");
        // Custom-field row 1 is the Budget field, as the details screen labels it below; its
        // second input takes the amount.
        customRow(form, 1).<EditText>findViewById(R.id.custom_layout2).setText("5000");
        form.findViewById(R.id.create_lead).performClick();
        // The form finishes only after the server accepts the lead, so finishing is the sign that
        // the save went through.
        waitFor("the save", form::isFinishing);
        assertEquals("Lead created successfully", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the home screen makes the Lead tab fetch its list again.
        maps.pause().resume();
        waitFor("the reloaded list", () -> text(tab, R.id.lead_count).equals("1 LEADS"));
        View row = row(tab, 0);
        assertEquals("Nora Quinn", text(row, R.id.lead_name));
        row.findViewById(R.id.parent_lay).performClick();
        Activity details = start(LeadDetailsActivity.class, maps.get());
        waitFor("the details", () -> text(details, R.id.lead_name).endsWith("Nora Quinn"));
        assertEquals("Quinn Ltd", text(details, R.id.company_name));
        View budget = row(details.findViewById(R.id.customValueList), 0);
        assertEquals("Budget", text(budget, R.id.customValueLabel));
        assertEquals("5000", text(budget, R.id.customValue));
    }

    @Test
    public void editingALeadFromItsDetailsShowsTheNewNameThereAndInTheList() throws Exception {
        create("Nora", "Quinn");
        View tab = openLeadTab();
        row(tab, 0).findViewById(R.id.parent_lay).performClick();
        // The controller is kept, not just the activity, so the details can later be paused and
        // resumed to reload them.
        ActivityController<LeadDetailsActivity> details = controller(LeadDetailsActivity.class, maps.get());
        // The edit button becomes visible only once the lead's details have loaded.
        waitFor("the details", () -> details.get().findViewById(R.id.edit_lead).getVisibility() == View.VISIBLE);
        details.get().findViewById(R.id.edit_lead).performClick();
        AddLeadActivity form = start(AddLeadActivity.class, details.get());
        assertEquals(Constant.INSTANCE.getEDIT_LEAD(), form.getIntent().getStringExtra("ACTION_TYPE"));
        // In edit mode the form must show the saved values: owner 101 appears as Asha Rao, and the
        // country create() sent appears as United Kingdom.
        waitFor("the saved lead in the form", () -> text(form, R.id.first_name).equals("Nora")
                && text(form, R.id.lead_owner_text).equals("Asha Rao") && text(form, R.id.country).equals("United Kingdom"));
        ((EditText) form.findViewById(R.id.first_name)).setText("Norah");
        form.findViewById(R.id.create_lead).performClick();
        waitFor("the save", form::isFinishing);
        assertEquals("Lead updated successfully", ShadowToast.getTextOfLatestToast());

        details.pause().resume();
        waitFor("the reloaded details", () -> text(details.get(), R.id.lead_name).endsWith("Norah Quinn"));
        maps.pause().resume();
        waitFor("the reloaded list", () -> text(row(tab, 0), R.id.lead_name).equals("Norah Quinn"));
        // Reading the server's list confirms the rename was stored, not just shown.
        assertEquals("Norah Quinn", leads().get(0).getAsJsonObject().get("lead_name").getAsString());
    }

    @Test
    public void theListPagesBy25AndSearchFindsALead() throws Exception {
        // 26 pager leads plus Zelda make 27, more than the first page of 25.
        for (int i = 1; i <= 26; i++) {
            create("Pager", "Number" + i);
        }
        create("Zelda", "Moss");
        View tab = openLeadTab();
        assertEquals("25 LEADS", text(tab, R.id.lead_count));
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Scrolling to the last row asks for the next page.
        list.scrollToPosition(24);
        // Without a measure and layout pass the scroll is never carried out, so the list would not
        // notice it reached its end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        waitFor("the second page", () -> text(tab, R.id.lead_count).equals("27 LEADS"));

        tab.findViewById(R.id.search).performClick();
        ((EditText) tab.findViewById(R.id.searchEdittext)).setText("zeld");
        waitFor("the search", () -> text(tab, R.id.lead_count).equals("1 LEADS"));
        assertEquals("Zelda Moss", text(row(tab, 0), R.id.lead_name));
    }

    @Test
    public void callingAsksFirstAndDeletingAfterConfirmingRemovesTheRow() throws Exception {
        create("Nora", "Quinn");
        create("Omar", "Reyes");
        View tab = openLeadTab();
        // Leads are listed newest first, so Omar Reyes, created second, is row 0.
        assertEquals("Omar Reyes", text(row(tab, 0), R.id.lead_name));
        row(tab, 0).findViewById(R.id.phone).performClick();
        // The call button only asks for confirmation first; dismissing the dialog places no call.
        assertEquals("Are you sure to call Omar Reyes?", text(ShadowDialog.getLatestDialog(), R.id.desc));
        ShadowDialog.getLatestDialog().dismiss();

        row(tab, 0).findViewById(R.id.delete_lead).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete Lead", text(confirm, R.id.title));
        // Accepting deletes Omar Reyes on the server; the list then drops from 2 to 1.
        confirm.findViewById(R.id.accept).performClick();
        waitFor("the delete", () -> text(tab, R.id.lead_count).equals("1 LEADS"));
        assertEquals("Lead deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Nora Quinn", text(row(tab, 0), R.id.lead_name));
        assertEquals(1, leads().size());
    }

    @Test
    public void deletingFromTheDetailsClosesThemAndTheListReloadsWithoutTheLead() throws Exception {
        create("Nora", "Quinn");
        View tab = openLeadTab();
        row(tab, 0).findViewById(R.id.parent_lay).performClick();
        Activity details = start(LeadDetailsActivity.class, maps.get());
        waitFor("the details", () -> details.findViewById(R.id.delete_lead).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.delete_lead).performClick();
        // Accepting in the details screen's own confirmation dialog deletes the lead and finishes
        // that screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        waitFor("the delete", details::isFinishing);
        assertEquals(0, leads().size());
        maps.pause().resume();
        waitFor("the reloaded list", () -> text(tab, R.id.lead_count).equals("0 LEADS"));
    }

    // --- the rules the jobs rest on ---

    @Test
    public void deletingALeadAlreadyGoneShowsTheServersMessageAndKeepsTheRow() throws Exception {
        String id = create("Nora", "Quinn");
        View tab = openLeadTab();
        JsonObject body = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(id);
        body.add("lead_id", ids);
        // The lead is deleted on the server behind the list's back, so the row still shown is
        // stale when the user deletes it.
        post("lead/delete", body);
        row(tab, 0).findViewById(R.id.delete_lead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        // The server's refusal message is shown in a dialog, and the list keeps its one row
        // because it is not reloaded.
        waitFor("the error", () -> text(ShadowDialog.getLatestDialog(), R.id.desc).equals("This lead no longer exists"));
        assertEquals("1 LEADS", text(tab, R.id.lead_count));
    }

    @Test
    public void aMissingFirstNameOrAnInvalidNumberShowsTheFormsMessageAndPostsNothing() throws Exception {
        AddLeadActivity form = openForm();
        // An empty first name is refused with a toast before anything is sent.
        fill(form, "", "Quinn", "7400123456");
        form.findViewById(R.id.create_lead).performClick();
        assertEquals("First Name is required", ShadowToast.getTextOfLatestToast());
        // A two-digit mobile number is refused the same way.
        fill(form, "Nora", "Quinn", "12");
        form.findViewById(R.id.create_lead).performClick();
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        // Half a second of looper time gives any save that had been started the chance to finish
        // the form; it must not.
        idle(500);
        assertFalse(form.isFinishing());
        assertEquals(0, leads().size());
    }

    @Test
    public void theOwnerAndCountryPickersNarrowAsTheUserTypes() throws Exception {
        AddLeadActivity form = openForm();
        form.findViewById(R.id.lead_owner_lay).performClick();
        // Typing "ben" narrows the owner picker to one user.
        assertEquals(1, rowsFor("ben"));
        // The owner picker is cancelled first, so the latest dialog below is the country picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        form.findViewById(R.id.country).performClick();
        assertEquals(2, rowsFor("united"));
    }

    /** Types into the open picker's search box; the rows it then shows. */
    private static int rowsFor(String query) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search)).setText(query);
        // The picker filters after the text changes; 500 ms of looper time lets it settle before
        // counting rows.
        idle(500);
        return ((RecyclerView) dialog.findViewById(R.id.mMultipleSubRecycelerView)).getAdapter().getItemCount();
    }

    @Test
    public void aSourceIsAddedRenamedAndDeletedFromTheForm() throws Exception {
        AddLeadActivity form = openForm();
        // A new form starts with Direct as its source.
        assertEquals("Direct", text(form, R.id.source_text));
        form.findViewById(R.id.add_source).performClick();
        sourceDialog("Referral");
        waitFor("the new source", () -> text(form, R.id.source_text).equals("Referral"));
        assertEquals("Source created successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(sources().contains("Referral"));
        // The edit button appears once a source added by the user is selected.
        assertEquals(View.VISIBLE, form.findViewById(R.id.edit_source).getVisibility());

        form.findViewById(R.id.edit_source).performClick();
        sourceDialog("Referrals");
        waitFor("the renamed source", () -> text(form, R.id.source_text).equals("Referrals"));
        assertTrue(sources().contains("Referrals"));

        // Deleting the selected source asks for confirmation, and the form then falls back to
        // Direct.
        form.findViewById(R.id.delete_source).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        waitFor("the deleted source", () -> !sources().contains("Referrals"));
        // The server has deleted it before the form handles its answer.
        waitFor("the default source", () -> text(form, R.id.source_text).equals("Direct"));
    }

    @Test
    public void aCustomFieldsOptionIsAddedEditedAndDeletedAndTheChoiceIsSaved() throws Exception {
        AddLeadActivity form = openForm();
        // Custom-field row 0 holds a list of options. The same add/edit dialog used for sources
        // adds, renames and deletes one of them.
        customRow(form, 0).findViewById(R.id.add).performClick();
        sourceDialog("Energy");
        waitFor("the new option", () -> text(customRow(form, 0), R.id.custom_text).equals("Energy"));
        customRow(form, 0).findViewById(R.id.edit).performClick();
        sourceDialog("Power");
        waitFor("the renamed option", () -> text(customRow(form, 0), R.id.custom_text).equals("Power"));
        assertTrue(industry().contains("Power"));

        customRow(form, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        // After its option is deleted, the field shows no choice.
        waitFor("the deleted option", () -> text(customRow(form, 0), R.id.custom_text).isEmpty());
        assertFalse(industry().contains("Power"));

        // Opens the option picker. Row 1 of its list is what the server then stores as Logistics,
        // as read back below.
        customRow(form, 0).findViewById(R.id.custom_text).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.mMultipleSubRecycelerView);
        row(options, 1).performClick();
        // An empty mobile number is accepted, unlike the two-digit one refused earlier.
        fill(form, "Nora", "Quinn", "");
        form.findViewById(R.id.create_lead).performClick();
        waitFor("the save", form::isFinishing);
        JsonObject saved = details(leads().get(0).getAsJsonObject().get("encrypted_lead_id").getAsString());
        assertEquals("Logistics", saved.getAsJsonArray("custom_fields").get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aPickedLocationFillsTheAddressAndIsSavedWithTheLead() throws Exception {
        AddLeadActivity form = openForm();
        form.findViewById(R.id.add_location).performClick();
        // The location screen is started for a result with a geofence range of 50 to 1000.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1000, pick.getIntExtra(Constant.INSTANCE.getMAX_GEOFENCE(), 0));
        assertEquals(50, pick.getIntExtra(Constant.INSTANCE.getMIN_GEOFENCE(), 0));
        // What the location screen hands back (its map needs a device): every extra as text.
        Intent picked = new Intent().putExtra("latitude", "51.5155").putExtra("longitude", "-0.0922")
                .putExtra("geo_radius", "100").putExtra("name", "Head office")
                .putExtra("meeting_location", "1 Guildhall Yard, London").putExtra("location_id", "0").putExtra("lead_id", "0");
        // Delivers the extras as if the location screen returned them under the form's request
        // code. The form then fills the address from meeting_location.
        shadowOf(form).receiveResult(pick, Constant.INSTANCE.getREQUEST_SELECT_LOCATION(), picked);
        assertEquals("1 Guildhall Yard, London", text(form, R.id.address));

        fill(form, "Nora", "Quinn", "");
        form.findViewById(R.id.create_lead).performClick();
        waitFor("the save", form::isFinishing);
        JsonObject saved = details(leads().get(0).getAsJsonObject().get("encrypted_lead_id").getAsString());
        // The saved lead takes its address from meeting_location, its customer_name from name and
        // its geo_fence_range from geo_radius.
        assertEquals("1 Guildhall Yard, London", saved.get("lead_address").getAsString());
        assertEquals("Head office", saved.get("customer_name").getAsString());
        assertEquals("100", saved.get("geo_fence_range").getAsString());
    }

    // --- helpers ---

    /** The home screen, then its Lead tab (the fourth), as the user opens it. */
    private View openLeadTab() {
        // The flag is static and may have been left set. The home screen refuses tab changes while
        // it is true.
        MapsActivity.Companion.setAttendanceLoading(false);
        maps = Robolectric.buildActivity(MapsActivity.class, new Intent(app, MapsActivity.class)).setup();
        AHBottomNavigation navigation = maps.get().findViewById(R.id.bottom_navigation);
        // The home screen refuses a tab change while its attendance page is loading: tap until it opens.
        waitFor("the Lead tab", () -> {
            if (leadTab() == null) {
                navigation.getChildAt(3).performClick();
            }
            return leadTab() != null && leadTab().getView() != null;
        });
        View tab = leadTab().getView();
        // The list has loaded once its count label shows the word LEADS.
        waitFor("the list", () -> text(tab, R.id.lead_count).endsWith("LEADS"));
        return tab;
    }

    private LeadListFragment leadTab() {
        // Returns null until the Lead page has been added to the home screen.
        for (Fragment fragment : maps.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LeadListFragment) {
                return (LeadListFragment) fragment;
            }
        }
        return null;
    }

    /** The lead form as the Lead tab's "+" opens it, with its data loaded. */
    private AddLeadActivity openForm() throws Exception {
        Intent intent = new Intent(app, AddLeadActivity.class).putExtra("ACTION_TYPE", Constant.INSTANCE.getADD_LEAD());
        return loaded(Robolectric.buildActivity(AddLeadActivity.class, intent).setup().get());
    }

    /** Waits for the form's owners, sources and custom fields. */
    private static AddLeadActivity loaded(AddLeadActivity form) {
        // The form counts as loaded when the owner shows the signed-in user and the custom-field
        // list has its two rows: the option field and Budget.
        waitFor("the form's data", () -> text(form, R.id.lead_owner_text).equals("Asha Rao")
                && ((ListView) form.findViewById(R.id.expense)).getCount() == 2);
        return form;
    }

    private static void fill(Activity form, String first, String last, String phone) {
        ((EditText) form.findViewById(R.id.first_name)).setText(first);
        ((EditText) form.findViewById(R.id.last_name)).setText(last);
        ((EditText) form.findViewById(R.id.phone_number)).setText(phone);
    }

    /** Types into the add/edit dialog (source or custom-field value) and confirms it. */
    private static void sourceDialog(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_task_type)).setText(value);
        dialog.findViewById(R.id.create_button).performClick();
    }

    /** The custom-field row the form's list shows at position. */
    private static View customRow(Activity form, int position) {
        ListView list = form.findViewById(R.id.expense);
        // A ListView keeps children only for the rows on screen, so the child index is the
        // position minus the first visible position. For example, position 1 with the first
        // visible row 0 is child 1.
        waitFor("custom field row " + position, () -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The row a list shows at position, as it is laid out on screen. */
    private static View row(View parent, int position) {
        // Accepts either the RecyclerView itself or a view that contains one under
        // R.id.recyclerView.
        RecyclerView list = parent instanceof RecyclerView ? (RecyclerView) parent : parent.findViewById(R.id.recyclerView);
        waitFor("row " + position, () -> {
            // Waits until the adapter holds the position before scrolling, since scrolling past
            // the end would not bind that row.
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> ActivityController<T> controller(Class<T> type, Activity from) {
        // The home screen may have started others before; the last one started is the one asked for.
        Intent next = null;
        // Drains every intent the screen started and keeps the final one the shadow hands out.
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            next = started;
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    private static <T extends Activity> T start(Class<T> type, Activity from) {
        return controller(type, from).get();
    }

    private static String text(Object parent, int id) {
        // One helper reads text from an Activity, a Dialog or a View by finding the id in
        // whichever was passed.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void idle(long millis) throws InterruptedException {
        // Each round advances the looper 50 ms and sleeps 20 ms; idle(500) is ten rounds, about
        // 0.2 s of real time.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // Checks the condition after each 100 ms of looper time, for up to 150 rounds. That is 15
        // s of looper time and at least 4.5 s of real sleeping, after which the test fails naming
        // what it waited for.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // waitFor declares no checked exception, so it can be called from lambdas and
                // helpers that do not throw.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    // --- the backend replacement, as the app calls it ---

    private static JsonObject post(String path, JsonObject body) throws Exception {
        // Adds the company and signed-in user to the body the caller passed in, then posts it
        // under /task-v5/.
        body.addProperty("cmp_id", "1");
        body.addProperty("loggedin_user", "101");
        return StartApp.post(server.port(), "/task-v5/" + path, body.toString());
    }

    /** Stores a lead as the form sends it and returns its encrypted id. */
    private static String create(String first, String last) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("lead_first_name", first);
        body.addProperty("lead_last_name", last);
        body.addProperty("lead_owner", "101");
        body.addProperty("source", "4");
        body.addProperty("lead_number", "7400123456");
        body.addProperty("lead_mobile_cid", "3");
        body.addProperty("country", "United Kingdom");
        body.addProperty("created_by", "101");
        // The server answers with the new lead's encrypted id, which later calls use to refer to
        // it.
        return post("lead/create", body).getAsJsonObject("response").get("encrypted_lead_id").getAsString();
    }

    private static JsonArray leads() throws Exception {
        JsonObject body = new JsonObject();
        // A limit of 1000 lets a single call return every lead these tests create, at most 27.
        body.addProperty("limit", "1000");
        return post("lead/list", body).getAsJsonObject("response").getAsJsonArray("leadList");
    }

    private static JsonObject details(String id) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("lead_id", id);
        return post("lead/details", body).getAsJsonObject("response");
    }

    private static String formData(String list) {
        try {
            JsonObject body = new JsonObject();
            body.addProperty("module", "LEAD");
            // Returns the raw JSON text of one list from the form-data answer. Callers check it
            // with contains, so a name matches wherever it appears in that text.
            return post("lead_users/list", body).getAsJsonObject("response").get(list).toString();
        } catch (Exception e) {
            // Checked exceptions become AssertionError so sources() and industry() can be used
            // inside waitFor conditions.
            throw new AssertionError(e);
        }
    }

    private static String sources() {
        return formData("sourceList");
    }

    private static String industry() {
        return formData("custom_values");
    }
}
