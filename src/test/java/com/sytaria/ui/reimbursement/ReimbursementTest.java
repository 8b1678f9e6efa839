/*
 * Exercises the reimbursement screens under Robolectric against a local BackendServer that is
 * started once for the class and reached through the sytaria.server property. Each test seeds
 * claims straight through the server with claim and form, signs in with one of the two phone
 * numbers, then builds list, detail, form or KM claim activities and drives their views. The app's
 * replies arrive on the main looper asynchronously, so every check waits first through settle or
 * idle. The server's data lives as long as the class, so tests find their own claims by id, never
 * by row position.
 */
package com.sytaria.ui.reimbursement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytaria.R;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.ui.meetingnotes.MNActivity;
import com.sytaria.ui.meetingnotes.MeetingNotesFormTest;
import com.sytaria.ui.leads.model.ParentResponseModel;
import com.sytaria.utils.CommonUtils;
import host.StartApp;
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
import org.robolectric.shadows.ShadowToast;

/** Reimbursements: list, add, detail, approve and reject, delete, bulk actions, KM claim. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementTest {

    /**
     * The account that sees its team's claims and approves them; signIn gives it its own password.
     */
    private static final String ASHA = "+447911123456";
    private static final String BEN = "+447911123457";
    /**
     * Shared by every test and never reset, so claims from earlier tests stay on the server.
     */
    private static BackendServer server;
    private Application app;
    private PreferenceHelper preference;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which port() then reports.
        server = new BackendServer(BackendServer.DATA).start(0);
        // The app builds its server address from this property, so it must be set before any
        // activity is created.
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preference = new PreferenceHelper(app);
    }

    private void signIn(String phone) throws Exception {
        // The password depends only on whether the phone is ASHA's, so any other phone gets the
        // second password.
        StartApp.signIn(app, server, phone, phone.equals(ASHA) ? "12345" : "54321");
    }

    private static JsonObject post(String path, JsonObject body) throws Exception {
        // Sends the body as raw JSON text to the local port and returns the reply parsed as an
        // object.
        return StartApp.post(server.port(), path, body.toString());
    }

    /** The reimbursement form's data as MNActivity sends it for a claim of one amount. */
    private static String form(String amount) {
        // Field order matters: Amount is the fourth entry, which the detail test reads back as
        // index 3 of the notes list.
        JsonArray form = new JsonArray();
        form.add(field("from_date", "", "From", "date", "2026-12-14"));
        form.add(field("to_date", "", "To", "date", "2026-12-14"));
        form.add(field("expense_type", "1", "Expense type", "select", "Travel"));
        form.add(field("amount", "", "Amount", "number", amount));
        return form.toString();
    }

    /**
     * Every field gets an empty nested form array; only expense_type passes a non-empty key.
     */
    private static JsonObject field(String fieldKey, String key, String name, String type, String value) {
        JsonObject field = new JsonObject();
        field.addProperty("field_key", fieldKey);
        field.addProperty("key", key);
        field.addProperty("field_name", name);
        field.addProperty("field_type", type);
        field.addProperty("value", value);
        field.add("form", new JsonArray());
        return field;
    }

    /** A claim submitted by a user, as the reimbursement form submits it; its id. */
    private static String claim(String userId, String amount) throws Exception {
        JsonObject body = new JsonObject();
        // The claimant is both the owner and the logged-in user, so the claim is created as the
        // user's own.
        body.addProperty("cmp_id", "1");
        body.addProperty("user_id", userId);
        body.addProperty("loggedin_user", userId);
        body.addProperty("from_date", "2026-12-14");
        body.addProperty("to_date", "2026-12-15");
        body.add("reimbmt_type", new JsonArray());
        body.addProperty("reimbmt_data", form(amount));
        // An empty reimbmt_id makes this a new claim rather than an update.
        body.addProperty("reimbmt_id", "");
        String message = post("/admin-rewrite/reimbmt/create", body).get("responseMessage").getAsString();
        // The new id is the second space-separated word of the reply message; a message whose
        // second word is 57 yields "57", and a one-word message would throw.
        return message.split(" ")[1];
    }

    /**
     * Polls at most 80 rounds, each running 100 ms of looper time and then sleeping 50 ms so
     * network threads can post their replies, and stops early once done holds. It never fails on
     * its own, so the callers' asserts catch a timeout (about 12 s real time at most).
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A last 400 ms idle runs the view updates posted by the reply that made done true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * A fixed wait of five 200 ms idles, used where there is no condition to poll, such as a sheet
     * or selection mode opening.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing from the layout or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row of a reimbursement, or null. */
    private static View row(Activity activity, String id) {
        // Only rows currently attached to the RecyclerView are scanned, so a recycled or
        // off-screen row returns null as if absent.
        ViewGroup list = activity.findViewById(R.id.reimbmtList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.ID);
            if (shown != null && shown.getText().toString().equals(id)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private ActivityController<ReimbursementActivity> openList() throws InterruptedException {
        ActivityController<ReimbursementActivity> list =
                Robolectric.buildActivity(ReimbursementActivity.class, new Intent(app, ReimbursementActivity.class)).setup();
        // The list counts as loaded once listLayout turns visible; if it never does, settle gives
        // up and the test's asserts fail.
        settle(() -> ((View) list.get().findViewById(R.id.listLayout)).getVisibility() == View.VISIBLE);
        return list;
    }

    private ReimbursementDetailActivity openDetail(String id) throws InterruptedException {
        ReimbursementDetailActivity detail = Robolectric.buildActivity(ReimbursementDetailActivity.class,
                new Intent(app, ReimbursementDetailActivity.class).putExtra("reimbmt_id", id)).setup().get();
        // The detail is ready when its scroll view is shown, which happens after the claim's
        // reply.
        settle(() -> ((View) detail.findViewById(R.id.scroll)).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static double amount(Activity activity, int id) {
        // Parses a summary value such as "40.00" into 40.0; non-numeric text throws.
        return Double.parseDouble(text(activity, id));
    }

    @Test
    public void theListShowsTheTeamsClaimsWithTheirTotals() throws Exception {
        // Both claims are created on the server before anyone signs in, one for each user id.
        String mine = claim("101", "12.50");
        String bens = claim("102", "40.00");
        signIn(ASHA);
        Activity list = openList().get();
        // The manager's list includes the other user's claim, not only her own.
        View row = row(list, bens);
        assertNotNull(row);
        assertEquals("40.00", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals("Pending", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertEquals("Ben Cole", ((TextView) row.findViewById(R.id.userName)).getText().toString());
        assertNotNull(row(list, mine));
        // A tap on the row opens the claim.
        row.findViewById(R.id.mainLayout).performClick();
        // Pops the intent the list recorded instead of launching the detail.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ReimbursementDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(bens, opened.getStringExtra("reimbmt_id"));

        // Ben sees his own only; a search narrows to one id.
        signIn(BEN);
        Activity his = openList().get();
        // Signed in as BEN, the manager's claim is not in the list.
        assertNull(row(his, mine));
        ((EditText) his.findViewById(R.id.searchEdittext)).setText(bens);
        // Typing into the search box starts a filtered reload; the wait ends when one row is left.
        settle(() -> ((ViewGroup) his.findViewById(R.id.reimbmtList)).getChildCount() == 1);
        assertNotNull(row(his, bens));
        assertEquals(1, ((ViewGroup) his.findViewById(R.id.reimbmtList)).getChildCount());
        // The totals follow the narrowed list: one pending 40.00 claim gives pending and claimed
        // 40.00 and approved 0.00.
        assertEquals("40.00", text(his, R.id.pendingValue));
        assertEquals("40.00", text(his, R.id.claimValue));
        assertEquals("0.00", text(his, R.id.approvedValue));
    }

    @Test
    public void aRecreatedListClosesItsOpenFilter() throws Exception {
        signIn(BEN);
        ActivityController<ReimbursementActivity> list = openList();
        // Opening the filter shows a bottom sheet fragment; idle lets it attach before the
        // activity is recreated.
        list.get().findViewById(R.id.filters).performClick();
        idle();
        list.recreate();
        idle();
        // After recreate the fragment manager must hold no sheet under its tag.
        assertNull(list.get().getSupportFragmentManager().findFragmentByTag("FilterBottomSheetDialogFragment"));
    }

    @Test
    public void theStatusFilterLeavesOutPendingClaims() throws Exception {
        String id = claim("102", "21.00");
        signIn(BEN);
        ReimbursementActivity list = openList().get();
        assertNotNull(row(list, id));
        // Opens the filter sheet, whose status rows are matched by their label text.
        list.findViewById(R.id.filters).performClick();
        idle();
        View sheet = list.getSupportFragmentManager().findFragmentByTag("FilterBottomSheetDialogFragment").getView();
        ViewGroup statuses = sheet.findViewById(R.id.historystatuslist);
        for (int i = 0; i < statuses.getChildCount(); i++) {
            if (((TextView) statuses.getChildAt(i).findViewById(R.id.status_lable)).getText().toString().equals("Pending")) {
                // Clicks the select control of the row labelled Pending.
                statuses.getChildAt(i).findViewById(R.id.select_status).performClick();
            }
        }
        sheet.findViewById(R.id.apply).performClick();
        // Waits for the row to go and the spinner to hide, so the summary is not read mid-reload.
        settle(() -> row(list, id) == null && ((View) list.findViewById(R.id.spinner)).getVisibility() != View.VISIBLE);
        assertNull(row(list, id));
        // With pending claims left out, the pending total becomes 0.00.
        assertEquals("0.00", text(list, R.id.pendingValue));
    }

    @Test
    public void aClaimAddedFromTheListAppearsWithItsAmountAndItsEditIsSaved() throws Exception {
        signIn(BEN);
        ActivityController<ReimbursementActivity> list = openList();
        list.get().findViewById(R.id.addReimbmt).performClick();
        // The form is started for a result, so it is read from the shadow's pending result queue.
        Intent form = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.sytaria.ui.meetingnotes.MNActivity", form.getComponent().getClassName());
        assertEquals(3, form.getIntExtra("form_id", 0));
        assertEquals("reimbmt", form.getStringExtra("req_type"));
        assertTrue(form.getBooleanExtra("isReimbmt", false));

        // The form's submit, as MNActivity makes it, and the flag it leaves for the list.
        ReimbursementViewModel model = new ViewModelProvider(list.get()).get(ReimbursementViewModel.class);
        // The form is not run; the list's own ViewModel is called as the form would call it, with
        // user 102, company 1, the date range, the form data, no types and an empty id for a new
        // claim.
        model.AddReimbursement("102", "1", "2026-12-14", "2026-12-14", form("77.25"), new ArrayList<>(), "");
        // getReimbmtAdd stays null until the reply arrives.
        settle(() -> model.getReimbmtAdd().getValue() != null);
        ParentResponseModel added = model.getReimbmtAdd().getValue();
        // A responseCode of "1" is what the test expects for a created claim.
        assertEquals("1", added.responseCode);
        PreferenceHelperKt.setValue(preference, "refresh_remibmt_list", true);
        // Sets the refresh flag and cycles the list through pause and resume so it reloads and
        // shows the new claim.
        list.pause().resume();
        // As in claim, the new id is the second word of the reply message.
        String id = added.responseMessage.split(" ")[1];
        settle(() -> row(list.get(), id) != null);
        assertEquals("77.25", ((TextView) row(list.get(), id).findViewById(R.id.amount)).getText().toString());

        // Edit from its detail: the same form with its id, sent as an update.
        ReimbursementDetailActivity detail = openDetail(id);
        // The owner's pending claim shows the edit button.
        assertEquals(View.VISIBLE, ((View) detail.findViewById(R.id.edit)).getVisibility());
        detail.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The edit intent carries the claim id, which tells the form to load and update that
        // claim.
        assertEquals(id, edit.getStringExtra("reimbmt_id"));
        // The form comes back filled from the claim; a changed amount is saved.
        MNActivity filled = Robolectric.buildActivity(MNActivity.class, edit).setup().get();
        // Fields are inflated into linearLayout only after the form definition arrives.
        settle(() -> ((ViewGroup) filled.findViewById(R.id.linearLayout)).getChildCount() > 0);
        EditText amount = (EditText) MeetingNotesFormTest.field(filled, "Amount");
        assertEquals("77.25", amount.getText().toString());
        assertEquals("Travel", ((TextView) MeetingNotesFormTest.field(filled, "Expense type")).getText().toString());
        assertEquals("2026-12-14", ((TextView) MeetingNotesFormTest.field(filled, "From")).getText().toString());
        amount.setText("80.00");
        filled.findViewById(R.id.submit).performClick();
        // A successful submit finishes the form, which is the signal the save went through.
        settle(filled::isFinishing);
        assertTrue(filled.isFinishing());
        list.pause().resume();
        // The list is resumed again and the amount polled, because the reload is asynchronous.
        settle(() -> "80.00".equals(((TextView) row(list.get(), id).findViewById(R.id.amount)).getText().toString()));
        assertEquals("80.00", ((TextView) row(list.get(), id).findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void aManagerApprovesWithANoteAndTheClaimedAmountChanges() throws Exception {
        String id = claim("102", "30.00");
        signIn(ASHA);
        // The approved total already includes approvals from earlier tests, so only its change is
        // checked at the end.
        double claimedBefore = amount(openList().get(), R.id.approvedValue);

        ReimbursementDetailActivity detail = openDetail(id);
        assertEquals("Ben Cole", text(detail, R.id.user_main_name));
        assertEquals("30.00", text(detail, R.id.total_amt));
        // The manager viewing someone else's pending claim gets the accept and reject bar.
        assertEquals(View.VISIBLE, ((View) detail.findViewById(R.id.accept_reject_bottom_bar)).getVisibility());
        detail.findViewById(R.id.detailsBtn).performClick();
        Intent notes = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.sytaria.ui.meetingnotes.MeetingNotesActivity", notes.getComponent().getClassName());
        // The notes list carries the form fields in order; index 3 is Amount because form places
        // it fourth.
        assertEquals("Amount", ((List<com.sytaria.data.model.InNotesDetail>) notes.getSerializableExtra("notesList")).get(3).getName());
        detail.findViewById(R.id.approve).performClick();
        // The confirm dialog is held by the CommonUtils singleton, so it is found there rather
        // than through the activity.
        View accept = CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.accept);
        accept.performClick();
        ((EditText) CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.notes)).setText("Receipts checked");
        // Accept is pressed once before the note is entered and again after; settle waits for the
        // status to read Approved.
        accept.performClick();
        settle(() -> text(detail, R.id.status).equals("Approved"));
        // After approval the accept and reject bar gives way to the status bar, and the approver's
        // line shows its status and note.
        assertEquals(View.VISIBLE, ((View) detail.findViewById(R.id.status_bottom_bar)).getVisibility());
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.accept_reject_bottom_bar)).getVisibility());
        assertEquals("Approved", text(detail, R.id.user_2_status));
        assertEquals(View.VISIBLE, ((View) detail.findViewById(R.id.user_2_reason)).getVisibility());

        // The approved total grows by exactly this claim's 30.00; 0.001 absorbs double rounding.
        assertEquals(claimedBefore + 30, amount(openList().get(), R.id.approvedValue), 0.001);
    }

    @Test
    public void rejectingWithoutANoteAsksForOne() throws Exception {
        String id = claim("102", "15.00");
        signIn(ASHA);
        ReimbursementDetailActivity detail = openDetail(id);
        detail.findViewById(R.id.reject).performClick();
        View accept = CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.accept);
        accept.performClick();
        // Two presses with no note end in the "Please add notes" toast, and the dialog stays open.
        accept.performClick();
        idle();
        assertEquals("Please add notes", ShadowToast.getTextOfLatestToast());
        assertTrue(CommonUtils.INSTANCE.getConfirmDialog().isShowing());

        ((EditText) CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.notes)).setText("No receipt");
        // With a note, one more press rejects the claim.
        accept.performClick();
        settle(() -> text(detail, R.id.status).equals("Rejected"));
        assertEquals("Rejected", text(detail, R.id.status));
    }

    @Test
    public void theOwnerDeletesAPendingClaimAndTheDetailCloses() throws Exception {
        String id = claim("102", "9.99");
        signIn(BEN);
        ReimbursementDetailActivity detail = openDetail(id);
        // The owner of a pending claim gets delete and no accept and reject bar.
        assertEquals(View.VISIBLE, ((View) detail.findViewById(R.id.delete)).getVisibility());
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.accept_reject_bottom_bar)).getVisibility());
        detail.findViewById(R.id.delete).performClick();
        CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.accept).performClick();
        settle(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // A delete leaves the list's refresh flag set.
        assertEquals(true, PreferenceHelperKt.getValue(preference, "refresh_remibmt_list", false));
        // The server answers "0" for the deleted id, the code the test expects for a claim that no
        // longer exists.
        assertEquals("0", post("/admin-rewrite/reimbmt/details", details(id, "102")).get("responseCode").getAsString());
    }

    /**
     * Body for the details lookup, also used, with a status added, for a status update; user
     * doubles as the logged-in user.
     */
    private static JsonObject details(String id, String user) {
        JsonObject body = new JsonObject();
        body.addProperty("reimbmt_id", id);
        body.addProperty("cmp_id", 1);
        body.addProperty("user_id", user);
        body.addProperty("loggedin_user", user);
        return body;
    }

    @Test
    public void bulkDeleteRemovesTwoAtOnce() throws Exception {
        String first = claim("102", "5.00");
        String second = claim("102", "6.00");
        signIn(BEN);
        ActivityController<ReimbursementActivity> list = openList();
        // A long click enters selection mode with the first claim; idle lets that mode take effect
        // before the second row is tapped.
        row(list.get(), first).findViewById(R.id.mainLayout).performLongClick();
        idle();
        // In selection mode a plain click adds the row to the selection, so the title counts 2.
        row(list.get(), second).findViewById(R.id.mainLayout).performClick();
        assertEquals("2 Selected Requests", text(list.get(), R.id.titleMeetingNotes));
        list.get().findViewById(R.id.deleteRequest).performClick();
        // The bulk delete confirm is a plain dialog, found as Robolectric's latest dialog.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.desc);
        assertEquals("Are you sure 2 requests should be deleted?", desc.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        // Waits until both rows are gone and the reloaded list is visible again.
        settle(() -> row(list.get(), first) == null && row(list.get(), second) == null
                && ((View) list.get().findViewById(R.id.listLayout)).getVisibility() == View.VISIBLE);
        assertNull(row(list.get(), first));
        assertNull(row(list.get(), second));
        // The server no longer knows the first claim either, not only the screen.
        assertEquals("0", post("/admin-rewrite/reimbmt/details", details(first, "102")).get("responseCode").getAsString());
    }

    @Test
    public void bulkApproveTakesOnlyWhatTheManagerMayApprove() throws Exception {
        String bens = claim("102", "11.00");
        String mine = claim("101", "12.00");
        signIn(ASHA);
        ActivityController<ReimbursementActivity> list = openList();
        row(list.get(), bens).findViewById(R.id.mainLayout).performLongClick();
        idle();
        // The selection holds BEN's claim and the manager's own.
        row(list.get(), mine).findViewById(R.id.mainLayout).performClick();
        list.get().findViewById(R.id.approveRequest).performClick();
        // The bulk approve dialog text reports that one of the two cannot be approved; the wait
        // ends when that text appears.
        settle(() -> ((TextView) CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.desc)).getText().toString().startsWith("1 of 2"));
        TextView desc = CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.desc);
        assertTrue(desc.getText().toString().startsWith("1 of 2 requests can't be approved"));
        View accept = CommonUtils.INSTANCE.getConfirmDialog().findViewById(R.id.accept);
        accept.performClick();
        // Accept is pressed twice, as for single approvals.
        accept.performClick();
        settle(() -> row(list.get(), bens) != null
                && ((TextView) row(list.get(), bens).findViewById(R.id.status)).getText().toString().equals("Approved"));
        assertEquals("Approved", ((TextView) row(list.get(), bens).findViewById(R.id.status)).getText().toString());
        // Only BEN's claim is approved; the manager's own stays Pending.
        assertEquals("Pending", ((TextView) row(list.get(), mine).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void aListWithoutTheViewPermissionSaysSo() throws Exception {
        signIn(BEN);
        String saved = PreferenceHelperKt.getValue(preference, "user_data", "").toString();
        // Rewrites the stored user JSON so the ViewReimbursement permission reads 0; the match is
        // on the exact text, so any other spacing in the stored JSON would leave the data
        // unchanged.
        PreferenceHelperKt.setValue(preference, "user_data", saved.replace(
                "\"name\":\"ViewReimbursement\",\"value\":1", "\"name\":\"ViewReimbursement\",\"value\":0"));
        // Built directly rather than through openList, because listLayout never becomes visible
        // without the permission.
        ReimbursementActivity list = Robolectric.buildActivity(ReimbursementActivity.class,
                new Intent(app, ReimbursementActivity.class)).setup().get();
        settle(() -> ((View) list.findViewById(R.id.noReimbmtLayout)).getVisibility() == View.VISIBLE);
        assertEquals("You don't have permission to do this", text(list, R.id.text1));
    }

    /** The token the app sends as its authorization, as the settings screen fetches it. */
    private void token(String userId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userId);
        body.addProperty("cmp_id", "1");
        // Stores the token under API_TOKEN; each KM claim test calls this right after signIn.
        PreferenceHelperKt.setValue(preference, "API_TOKEN", post("/rewrite-v3/generateToken", body).get("response").getAsString());
    }

    private KMClaimActivity openKmClaim(boolean select) throws InterruptedException {
        // viewCheckBox turns selection and save on or off, and the empty CHECKIN_LIST means no
        // check-in starts selected.
        KMClaimActivity claim = Robolectric.buildActivity(KMClaimActivity.class, new Intent(app, KMClaimActivity.class)
                .putExtra("title", "Travel")
                .putExtra("reimbStartDate", "2026-12-14")
                .putExtra("reimbEndDate", "2026-12-15")
                .putExtra("viewCheckBox", select)
                .putParcelableArrayListExtra("CHECKIN_LIST", new ArrayList<>())).setup().get();
        // The tests treat this empty-state text as the sign the check-ins have loaded, even when
        // rows follow.
        settle(() -> text(claim, R.id.emptySearchContent).equals("No check-ins on this day"));
        return claim;
    }

    @Test
    public void aKmClaimSelectsTheDaysCheckinsAndReturnsTheTotals() throws Exception {
        signIn(BEN);
        token("102");
        KMClaimActivity claim = openKmClaim(true);
        assertEquals("Travel", text(claim, R.id.titleKmClaim));

        // Save with nothing selected asks for a check-in.
        claim.findViewById(R.id.saveButton).performClick();
        // With nothing selected, save shows a message dialog instead of finishing.
        assertEquals("Select at least one check-in to claim", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();

        // Select-all picks every check-in of the day before saving.
        claim.findViewById(R.id.select_all_users).performClick();
        claim.findViewById(R.id.saveButton).performClick();
        assertTrue(claim.isFinishing());
        Intent result = shadowOf(claim).getResultIntent();
        // The result code is the app's KM claim constant, which the form uses to recognise the
        // reply.
        assertEquals(com.sytaria.utils.Constant.INSTANCE.getREIMBURSEMENT_KMCLAIM(), shadowOf(claim).getResultCode());
        // The first day's two check-ins, London to Reading and back: about 59 km each.
        double km = Double.parseDouble(result.getStringExtra("KM_CLAIM_TOTAL_VALUE"));
        // The bounds allow for how the distance is computed around 2 × 59 ≈ 118 km.
        assertTrue(String.valueOf(km), km > 115 && km < 122);
        // Both selected check-ins come back in the result list.
        assertEquals(2, ((List<?>) result.getSerializableExtra("KM_CLAIM_LIST")).size());
    }

    @Test
    public void theFormsKmFieldClaimsACheckInMadeThroughTheAttendancePaths() throws Exception {
        signIn(BEN);
        token("102");
        // Today's check-in at Westminster and check-out at Bank, as the Attendance page sends them.
        JsonObject in = new JsonObject();
        in.addProperty("user_id", "102");
        in.addProperty("cmp_id", "1");
        in.addProperty("lat", "51.5007");
        in.addProperty("lng", "-0.1246");
        JsonObject out = new JsonObject();
        out.addProperty("user_id", "102");
        // The check-in reply's activity_id ties the check-out to that check-in.
        out.addProperty("activity_id", post("/mobile-v5/attendance/in", in).getAsJsonObject("response").get("activity_id").getAsString());
        out.addProperty("lat", "51.5133");
        out.addProperty("lng", "-0.0890");
        post("/mobile-v5/attendance/out", out);

        MNActivity form = Robolectric.buildActivity(MNActivity.class, new Intent(app, MNActivity.class)
                .putExtra("form_id", 3).putExtra("req_type", "reimbmt").putExtra("isReimbmt", true)).setup().get();
        settle(() -> ((ViewGroup) form.findViewById(R.id.linearLayout)).getChildCount() > 0);
        for (String date : new String[] {"From", "To"}) {
            // Each date field opens a picker; accepting its preset date and idling writes the date
            // back into the field.
            MeetingNotesFormTest.field(form, date).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        MeetingNotesFormTest.field(form, "KM travelled").performClick();
        // Tapping the KM field starts the KM claim screen for a result, carrying the chosen dates.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(KMClaimActivity.class.getName(), pick.getComponent().getClassName());
        KMClaimActivity claim = Robolectric.buildActivity(KMClaimActivity.class, pick).setup().get();
        settle(() -> text(claim, R.id.emptySearchContent).equals("No check-ins on this day"));
        claim.findViewById(R.id.select_all_users).performClick();
        claim.findViewById(R.id.saveButton).performClick();
        String km = shadowOf(claim).getResultIntent().getStringExtra("KM_CLAIM_TOTAL_VALUE");
        // Westminster to Bank: under 3 km.
        assertTrue(km, Double.parseDouble(km) > 2 && Double.parseDouble(km) < 3.5);
        // Hands the claim's result to the form as the system would, so the field shows the same km
        // string.
        shadowOf(form).receiveResult(pick, shadowOf(claim).getResultCode(), shadowOf(claim).getResultIntent());
        assertEquals(km, ((TextView) MeetingNotesFormTest.field(form, "KM travelled")).getText().toString());

        // Opened again, the field shows the earlier choice.
        MeetingNotesFormTest.field(form, "KM travelled").performClick();
        KMClaimActivity again = Robolectric.buildActivity(KMClaimActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        // The reopening intent carries the earlier choice, so the first row is already checked.
        assertTrue(((CompoundButton) checkinRow(again).findViewById(R.id.checkbox)).isChecked());

        // The claim is sent; a second claim shows the check-in pending and not selectable, claimed once Asha approves the first.
        MeetingNotesFormTest.field(form, "Expense type").performClick();
        idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mMultipleSubRecycelerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) MeetingNotesFormTest.field(form, "Amount")).setText("4.00");
        form.findViewById(R.id.submit).performClick();
        settle(form::isFinishing);
        // After submit, the new id is the second word of the latest toast.
        String id = ShadowToast.getTextOfLatestToast().split(" ")[1];
        // Rebuilt from the first pick intent, the check-in's first row now shows Pending with an
        // unclickable checkbox.
        View pending = checkinRow(Robolectric.buildActivity(KMClaimActivity.class, pick).setup().get());
        assertEquals("Pending", ((TextView) pending.findViewById(R.id.statusText)).getText().toString());
        assertFalse(pending.findViewById(R.id.checkbox).isClickable());
        JsonObject approve = details(id, "101");
        // Status "2" is what this test sends and later reads back as Approved; user 101 sends it.
        approve.addProperty("reimbmt_status", "2");
        post("/admin-rewrite/reimbmt/update_status", approve);
        View claimed = checkinRow(Robolectric.buildActivity(KMClaimActivity.class, pick).setup().get());
        assertEquals("Approved", ((TextView) claimed.findViewById(R.id.statusText)).getText().toString());
        // Once the claim is approved the row reads Approved and stays unselectable.
        assertFalse(claimed.findViewById(R.id.checkbox).isClickable());
    }

    /** The first check-in row of a KM claim once its list has come, laid out as the screen shows it. */
    private static View checkinRow(KMClaimActivity claim) throws InterruptedException {
        settle(() -> text(claim, R.id.emptySearchContent).equals("No check-ins on this day"));
        RecyclerView list = claim.findViewById(R.id.mMultipleSubRecycelerView);
        // A RecyclerView binds no rows until it is measured and laid out; exact 1080 × 2000 bounds
        // make it bind the first row, and getChildAt(0) is null if the list is empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void theReadOnlyKmClaimHasNoSave() throws Exception {
        signIn(BEN);
        token("102");
        KMClaimActivity claim = openKmClaim(false);
        // With viewCheckBox false, both save and select-all are hidden.
        assertEquals(View.GONE, ((View) claim.findViewById(R.id.saveButton)).getVisibility());
        assertEquals(View.GONE, ((View) claim.findViewById(R.id.select_all)).getVisibility());
    }
}
