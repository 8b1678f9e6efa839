/*
 * Exercises the Task tab of the home map, the task form in its add, edit and clone modes and the
 * task detail screen under Robolectric against a local backend, asserting both on what the screens
 * show and on the server's own JSON state. The server starts once per class; its state field is
 * read by reflection, snapshotted right after start, and before each test the snapshot's entries
 * are copied back so every test begins from the same seed. Helpers pump the main looper in short
 * rounds with real sleeps so background calls can answer, poll conditions with waitFor, gather
 * visible texts from view trees, and click through pickers and dialogs as a user would. Screens
 * are reached by taking the intent from getNextStartedActivity and building that activity
 * explicitly.
 */
package com.sytaria.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytaria.R;
import com.sytaria.data.preference.PreferenceHelper;
import com.sytaria.data.preference.PreferenceHelperKt;
import com.sytaria.ui.attendance.AttendanceTest;
import com.sytaria.ui.home.MapsActivity;
import com.sytaria.ui.taskdetail.TaskDetailActivity;
import host.StartApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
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

/** The Task tab, the task form (add, edit, clone) and the task detail against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * Shared by all tests; tests read and change its state directly through state().
     */
    private static BackendServer server;
    /**
     * Never changed itself; only deep copies of its entries are handed back to the server.
     */
    private static JsonObject seeded;
    private Application app;
    /**
     * Kept so backToTheTab can pause and resume the same map that hosts the tab.
     */
    private ActivityController<MapsActivity> home;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
        // deepCopy keeps the seed apart from the live state that tests later change.
        seeded = state().deepCopy();
    }

    /** The server's state (package-private in the replacement), back to its seed before each test. */
    private static JsonObject state() throws Exception {
        // Reflection returns the live object, so edits through tasks() change what the server
        // answers next.
        Field field = BackendServer.class.getDeclaredField("state");
        field.setAccessible(true);
        return (JsonObject) field.get(server);
    }

    @Before
    public void signIn() throws Exception {
        // Each seed key is deep-copied and add replaces that key's current value; keys that exist
        // only in the live state are not touched.
        seeded.entrySet().forEach(entry -> {
            try {
                state().add(entry.getKey(), entry.getValue().deepCopy());
            } catch (Exception e) {
                // The lambda may not throw checked exceptions, so a reflection failure is rethrown
                // as an AssertionError.
                throw new AssertionError(e);
            }
        });
        app = RuntimeEnvironment.getApplication();
        // Static flag on the companion, reset so a value left by an earlier test does not carry
        // over.
        MapsActivity.Companion.setAttendanceLoading(false);
        StartApp.signIn(app, server, "+447911123456", "12345");
    }

    // ------------------------------------------------------------------ helpers

    private static void idle(int rounds) throws InterruptedException {
        // Each round advances the main looper by 50 ms of simulated time, then sleeps 20 ms of
        // real time for background threads.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Checks before each round and returns at once if already true; 150 rounds give about 3 s of
     * real sleep (150 × 20 ms) before failing with the given description.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(1);
        }
        throw new AssertionError("waited in vain for " + what);
    }

    /** The visible texts under a view; lists are laid out at a phone's size first. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden labels never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A RecyclerView has row children only after layout; measuring and laying it out at
        // exactly 1080 × 4000 px makes the rows that fit in that size exist as children to be
        // read.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        // Empty texts are left out; buttons are TextViews too, so their labels are collected as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of a list whose texts hold text. */
    private static View row(RecyclerView list, String text) {
        // Called only for its layout side effect, so the list's row children exist before the loop
        // reads them.
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches a whole text exactly, and the first matching row is returned.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    private static JsonArray tasks() throws Exception {
        return state().getAsJsonArray("tasks");
    }

    private static JsonObject task(int index) throws Exception {
        // A negative index counts from the end: with 4 tasks, -1 gives index 3, the task added
        // last.
        return tasks().get(index < 0 ? tasks().size() + index : index).getAsJsonObject();
    }

    /** Clicks a view and waits for the dialog the click (or the answer it waits for) shows. */
    private static Dialog dialogAfter(View view) throws InterruptedException {
        // Remembers the newest dialog before the click so the wait ends only on a different dialog
        // that is showing.
        Dialog last = ShadowDialog.getLatestDialog();
        view.performClick();
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The home map, and its Task tab opened as the user opens it. */
    private TaskFragment taskTab() throws Exception {
        home = Robolectric.buildActivity(MapsActivity.class, new Intent(app, MapsActivity.class)).setup();
        idle(10);
        ((ViewGroup) home.get().findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // A one-element array because the lambda can only capture effectively final locals yet
        // must hand the fragment out.
        TaskFragment[] tab = new TaskFragment[1];
        waitFor("the Task tab", () -> {
            for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TaskFragment && fragment.getView() != null) {
                    tab[0] = (TaskFragment) fragment;
                }
            }
            // Waits both for the fragment's view to exist and for its list call to end, so callers
            // read a loaded list.
            return tab[0] != null && !tab[0].getOngoingApiCall();
        });
        return tab[0];
    }

    private static RecyclerView list(TaskFragment tab) {
        return tab.getView().findViewById(R.id.task_list);
    }

    /** Comes back to the map, as after a screen the tab opened closes. */
    private void backToTheTab(TaskFragment tab) throws InterruptedException {
        // Pausing and resuming the same controller replays the return to the map; the wait then
        // covers the list call this starts.
        home.pause().resume();
        idle(2);
        waitFor("the list to reload", () -> !tab.getOngoingApiCall());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // getNextStartedActivity yields null when nothing was started, so a missing or wrong
        // navigation fails here with a clear message.
        assertNotNull("nothing was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(10);
        return activity;
    }

    private AddTaskActivity form(Intent intent) throws InterruptedException {
        AddTaskActivity form = open(AddTaskActivity.class, intent);
        // The form's progress bar being hidden is taken as its lookup data having arrived.
        waitFor("the form's data", () -> form.getBinding().progressBar.getVisibility() != View.VISIBLE);
        return form;
    }

    private TaskDetailActivity detail(Intent intent) throws InterruptedException {
        TaskDetailActivity detail = open(TaskDetailActivity.class, intent);
        // The view with id spinner is treated as the detail's loading indicator.
        waitFor("the task", () -> detail.findViewById(R.id.spinner).getVisibility() != View.VISIBLE);
        return detail;
    }

    /** Picks an entry of the single-choice list the last click opened. */
    private static void pick(String text) throws InterruptedException {
        // Reads the newest dialog, so it must follow directly after the click that opened the
        // picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        row((RecyclerView) picker.findViewById(R.id.mMultipleSubRecycelerView), text).findViewById(R.id.parent_lay).performClick();
        idle(10);
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle(10);
    }

    private static String shownText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills customer, task type and meeting location as the user picks them. */
    private static void fill(AddTaskActivity form, String customer, String type, String location) throws InterruptedException {
        // Picks go in the order customer, task type, meeting location, with an extra idle after
        // the customer before the next picker opens.
        click(form, R.id.customers);
        pick(customer);
        idle(10);
        click(form, R.id.task_type);
        pick(type);
        click(form, R.id.meeting_location);
        pick(location);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void theTaskTabListsTheDaysTasksForTheAssignedAndAllTabs() throws Exception {
        TaskFragment tab = taskTab();
        List<String> mine = texts(list(tab));
        // The whole list goes into the failure message to show what was there instead.
        assertTrue(mine.toString(), mine.contains("Site visit"));
        assertTrue(mine.contains("Harbour Foods depot"));
        // This task is absent from the assigned list and only appears once the All tab is chosen.
        assertFalse(mine.contains("Follow-up call"));
        // Today's pending count reaches the map.
        assertEquals(Integer.valueOf(1), new androidx.lifecycle.ViewModelProvider(home.get())
                .get(com.sytaria.ui.home.MapsViewModel.class).getTodayTaskCount().getValue());

        // Switches to All, which starts a list call.
        tab.getView().findViewById(R.id.allTxt).performClick();
        // A date picked while that list is loading is not taken.
        tab.getView().findViewById(R.id.dateTxt).performClick();
        // The date dialog opens while the All list is still loading.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        // Calling onClick with BUTTON_POSITIVE directly acts as pressing OK; the row opened later
        // still carries today's date, showing this pick was dropped.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        waitFor("the team's tasks", () -> !tab.getOngoingApiCall());
        List<String> team = texts(list(tab));
        assertTrue(team.toString(), team.contains("Ben Cole"));
        assertTrue(team.contains("Follow-up call"));

        // A row opens its detail with the task and the list's date.
        row(list(tab), "Follow-up call").findViewById(R.id.layout).performClick();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The Follow-up call row opens the seed task with id 2.
        assertEquals("2", opened.getStringExtra("leadActivityId"));
        assertEquals(LocalDate.now().toString(), opened.getStringExtra("SelectedDate"));
    }

    @Test
    public void aTaskAddedFromTheTaskTabShowsInTheListAndItsDetail() throws Exception {
        TaskFragment tab = taskTab();
        tab.getView().findViewById(R.id.addTask).performClick();
        // The + of the tab starts the form; its intent is taken from the map.
        AddTaskActivity form = form(shadowOf(home.get()).getNextStartedActivity());
        assertEquals("Add Task", shownText(form, R.id.titleMeetingNotes));
        // The signed-in user is the assignee until another is chosen.
        assertEquals("Asha Rao", shownText(form, R.id.assigned_to_text));
        // Each text must match an entry the seed offers in that picker.
        fill(form, "Kestrel Print", "Product demo", "Kestrel Print works - 22 Mill Lane, London");
        form.getBinding().description.setText("Bring the samples");
        click(form, R.id.create_task);

        // The form finishes only once the server has accepted the task.
        waitFor("the task to be saved", form::isFinishing);
        assertEquals("Task created successfully", ShadowToast.getTextOfLatestToast());
        // The new task is appended, so task(-1) reads it.
        JsonObject saved = task(-1);
        assertEquals("Product demo", saved.get("title").getAsString());
        // The picked customer and location are stored as their seed ids, and the default assignee
        // is saved as the one-element array [101].
        assertEquals(502, saved.get("lead_id").getAsInt());
        assertEquals(602, saved.get("location").getAsInt());
        assertEquals("[101]", saved.get("assigned_to").toString());

        backToTheTab(tab);
        row(list(tab), "Product demo").findViewById(R.id.layout).performClick();
        // The new row is expected in the reloaded list, and clicking it opens its detail.
        TaskDetailActivity detail = detail(shadowOf(home.get()).getNextStartedActivity());
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Product demo"));
        assertTrue(shown.contains("Kestrel Print works"));
        assertTrue(shown.contains("Bring the samples"));
        assertTrue(shown.contains("Upcoming"));

        // Its map, call and check-in actions.
        click(detail, R.id.locationMapLayout);
        assertEquals("geo:0,0?q=51.52,-0.1 (16842755)", shadowOf(detail).getNextStartedActivity().getData().toString());
        // The call action asks for confirmation first; accepting starts the tel: intent.
        dialogAfter(detail.findViewById(R.id.callLayout)).findViewById(R.id.accept).performClick();
        assertEquals("tel:+447700900888", shadowOf(detail).getNextStartedActivity().getData().toString());
        // Check-in goes back to the map with tag open_Attendance and this task's id and title.
        click(detail, R.id.allowCheckIn);
        Intent checkIn = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), checkIn.getComponent().getClassName());
        assertEquals("open_Attendance", checkIn.getStringExtra("tag"));
        assertEquals(saved.get("id").getAsString(), checkIn.getStringExtra("task_id"));
        assertEquals("Product demo", checkIn.getStringExtra("task_title"));
    }

    @Test
    public void theDetailEditsClonesUpdatesTheStatusAndDeletesItsTask() throws Exception {
        TaskFragment tab = taskTab();
        row(list(tab), "Site visit").findViewById(R.id.layout).performClick();
        Intent toDetail = shadowOf(home.get()).getNextStartedActivity();
        // The same intent is reused later to open a fresh detail of this task.
        TaskDetailActivity detail = detail(toDetail);

        // Edit: another task type is the task's new title.
        click(detail, R.id.edit_task);
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        // One form class serves add, edit and clone; actionType selects the mode.
        assertEquals("edit", toEdit.getStringExtra("actionType"));
        AddTaskActivity edit = form(toEdit);
        assertEquals("Site visit", shownText(edit, R.id.task_type));
        click(edit, R.id.task_type);
        pick("Follow-up call");
        click(edit, R.id.create_task);
        waitFor("the edit to be saved", edit::isFinishing);
        // task(0) is the seeded Site visit task, whose title follows the task type chosen.
        assertEquals("Follow-up call", task(0).get("title").getAsString());
        backToTheTab(tab);
        assertTrue(texts(list(tab)).contains("Follow-up call"));
        assertFalse(texts(list(tab)).contains("Site visit"));

        // Clone: a second task like it.
        detail = detail(toDetail);
        click(detail, R.id.clone_task);
        Intent toClone = shadowOf(detail).getNextStartedActivity();
        assertEquals("clone", toClone.getStringExtra("actionType"));
        AddTaskActivity clone = form(toClone);
        click(clone, R.id.create_task);
        waitFor("the clone to be saved", clone::isFinishing);
        // Three seed tasks plus the clone make 4.
        assertEquals(4, tasks().size());

        // Status: the list of statuses, then a confirmation.
        Dialog statuses = dialogAfter(detail.findViewById(R.id.statusTaskUpdate));
        // Choosing Completed in the status list does not save it; submit opens a confirmation and
        // its accept sends the change.
        row((RecyclerView) statuses.findViewById(R.id.task_list), "Completed").findViewById(R.id.mainLayout).performClick();
        idle(2);
        dialogAfter(statuses.findViewById(R.id.submit)).findViewById(R.id.accept).performClick();
        // An effectively final copy of detail, which was reassigned above, so the lambdas can
        // capture it.
        TaskDetailActivity updated = detail;
        waitFor("the new status", () -> shownText(updated, R.id.statusTask).equals("Completed"));
        assertEquals("Task status updated", ShadowToast.getTextOfLatestToast());
        backToTheTab(tab);
        assertTrue(texts(list(tab)).contains("Completed"));

        // Delete, confirmed.
        dialogAfter(detail.findViewById(R.id.delete_task)).findViewById(R.id.accept).performClick();
        waitFor("the delete", updated::isFinishing);
        assertEquals("Task deleted successfully!", ShadowToast.getTextOfLatestToast());
        // Back to the three tasks of the seed after the edit and clone.
        assertEquals(3, tasks().size());
        // The map reloads the tab on task_refresh when the Task tab is its page; reload as well.
        backToTheTab(tab);
        tab.getView().findViewById(R.id.reload).performClick();
        idle(2);
        waitFor("the list to reload", () -> !tab.getOngoingApiCall());
        assertFalse(texts(list(tab)).contains("Completed"));
    }

    /** Open Check In or Out on a task's detail: the map it opens, its attendance button held and the form sent. */
    private MapsActivity attend(TaskDetailActivity detail, String formType, String notes) throws Exception {
        click(detail, R.id.allowCheckIn);
        MapsActivity map = open(MapsActivity.class, shadowOf(detail).getNextStartedActivity());
        AttendanceTest.hold(AttendanceTest.attendancePage(map));
        AttendanceTest.fillForm(map, formType, notes);
        // onCheckin is expected to set attendance_active to true and onCheckout to false.
        boolean in = formType.equals("onCheckin");
        // The default !in makes a missing key read as not yet done, so the wait ends only on a
        // real change.
        waitFor("the " + formType, () -> PreferenceHelperKt.getValue(new PreferenceHelper(app), "attendance_active", !in).equals(in));
        return map;
    }

    @Test
    public void aCheckInFromATasksOpenCheckInBelongsToThatTaskUntilItsCheckOut() throws Exception {
        AttendanceTest.locate(app);
        TaskFragment tab = taskTab();
        row(list(tab), "Site visit").findViewById(R.id.layout).performClick();
        Intent toSiteVisit = shadowOf(home.get()).getNextStartedActivity();
        // Built directly rather than from a row, opening seed task id 3.
        Intent toDemo = new Intent(app, TaskDetailActivity.class).putExtra("leadActivityId", "3");
        attend(detail(toSiteVisit), "onCheckin", "Cold store fittings");

        TaskDetailActivity site = detail(toSiteVisit);
        // With an open check-in the same button is labelled Open Check Out.
        assertEquals("Open Check Out", shownText(site, R.id.allowCheckIn));
        RecyclerView meetings = site.findViewById(R.id.meetingList);
        List<String> meeting = texts(meetings);
        // One meeting entry that holds a check-in but no check-out yet.
        assertEquals(1, meetings.getAdapter().getItemCount());
        assertTrue(meeting.toString(), meeting.contains("Check in") && !meeting.contains("Check out"));
        // The first meeting's view button opens the check-in approval screen with the notes that
        // were sent.
        meetings.getChildAt(0).findViewById(R.id.cviewbtn).performClick();
        Activity notes = open(com.sytaria.ui.checkinapproval.CheckinApprovalDetail.class, shadowOf(site).getNextStartedActivity());
        waitFor("the notes", () -> texts(notes.getWindow().getDecorView()).contains("Cold store fittings"));
        assertTrue(texts(notes.getWindow().getDecorView()).contains("Purpose of visit"));
        // Another task waits for this one's check-out.
        Dialog refused = dialogAfter(detail(toDemo).findViewById(R.id.allowCheckIn));
        assertTrue(texts(refused.getWindow().getDecorView()).contains("You have an open task, checkout the current task and then check-in with the new task!"));

        // Checking out from the same detail that showed Open Check Out.
        attend(site, "onCheckout", "Fittings replaced");
        site = detail(toSiteVisit);
        assertEquals("Open Check In", shownText(site, R.id.allowCheckIn));
        assertTrue(texts(site.findViewById(R.id.meetingList)).contains("Check out"));
        TaskDetailActivity demo = detail(toDemo);
        click(demo, R.id.allowCheckIn);
        // Once checked out, the other task may start its check-in, carrying task id 3.
        assertEquals("3", shadowOf(demo).getNextStartedActivity().getStringExtra("task_id"));
    }

    @Test
    public void theFormAddsRenamesAndDeletesTaskTypesAndDeletesAMeetingLocation() throws Exception {
        // The Task tab's + opens the form with no extras.
        AddTaskActivity form = form(new Intent(app, AddTaskActivity.class));
        // The new type is expected to become the form's selected type.
        Dialog add = dialogAfter(form.findViewById(R.id.add_task_type));
        ((TextView) add.findViewById(R.id.new_task_type)).setText("Training");
        add.findViewById(R.id.create_button).performClick();
        waitFor("the new type", () -> shownText(form, R.id.task_type).equals("Training"));
        Dialog rename = dialogAfter(form.findViewById(R.id.edit_task_type));
        ((TextView) rename.findViewById(R.id.new_task_type)).setText("Training day");
        rename.findViewById(R.id.create_button).performClick();
        waitFor("the renamed type", () -> shownText(form, R.id.task_type).equals("Training day"));
        // Index 3 is the entry after the three seeded types, now holding the renamed name.
        assertEquals("Training day", state().getAsJsonArray("task_types").get(3).getAsJsonObject().get("activity_type").getAsString());

        // A name that is taken is refused with the server's message.
        Dialog taken = dialogAfter(form.findViewById(R.id.add_task_type));
        ((TextView) taken.findViewById(R.id.new_task_type)).setText("site visit");
        taken.findViewById(R.id.create_button).performClick();
        // String.valueOf handles a null toast text while no toast has shown yet.
        waitFor("the refusal", () -> "This task type already exists".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        dialogAfter(form.findViewById(R.id.delete_task_type)).findViewById(R.id.accept).performClick();
        // Deleting the selected type clears the field and leaves the three seeded types.
        waitFor("the type to go", () -> shownText(form, R.id.task_type).isEmpty());
        assertEquals(3, state().getAsJsonArray("task_types").size());

        click(form, R.id.customers);
        pick("Harbour Foods");
        click(form, R.id.meeting_location);
        pick("Harbour Foods depot - 4 Dock Road, London");
        // The selected meeting location is deleted after confirmation, leaving one on the server.
        dialogAfter(form.findViewById(R.id.delete_meeting_location)).findViewById(R.id.accept).performClick();
        waitFor("the location to go", () -> shownText(form, R.id.meeting_location).isEmpty());
        assertEquals(1, state().getAsJsonArray("meeting_locations").size());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void aRequiredFieldLeftEmptyShowsTheMessageAndPostsNothing() throws Exception {
        TaskFragment tab = taskTab();
        tab.getView().findViewById(R.id.addTask).performClick();
        AddTaskActivity form = form(shadowOf(home.get()).getNextStartedActivity());
        int before = tasks().size();
        // Each save attempt checks the required fields in the order customer, task type, meeting
        // location and reports only the first one missing.
        click(form, R.id.create_task);
        assertEquals("Please choose a customer", ShadowToast.getTextOfLatestToast());
        click(form, R.id.customers);
        pick("Harbour Foods");
        click(form, R.id.create_task);
        assertEquals("Please choose a task type", ShadowToast.getTextOfLatestToast());
        click(form, R.id.task_type);
        pick("Site visit");
        click(form, R.id.create_task);
        assertEquals("Please choose a meeting location", ShadowToast.getTextOfLatestToast());
        // The form stays open and the server's task count is unchanged.
        assertFalse(form.isFinishing());
        assertEquals(before, tasks().size());
    }

    @Test
    public void aWeeklyRepeatNeedsItsEndDateMakesATaskAWeekAndDeletesWithItsFollowing() throws Exception {
        TaskFragment tab = taskTab();
        tab.getView().findViewById(R.id.addTask).performClick();
        AddTaskActivity form = form(shadowOf(home.get()).getNextStartedActivity());
        fill(form, "Harbour Foods", "Product demo", "Harbour Foods depot - 4 Dock Road, London");

        click(form, R.id.repeat_task);
        Dialog repeat = ShadowDialog.getLatestDialog();
        ((Spinner) repeat.findViewById(R.id.repeat_mode_spinner)).setSelection(1);
        idle(5);
        // Saving without an end date is refused first.
        repeat.findViewById(R.id.create_button).performClick();
        assertEquals("Please choose the repeat end date", ShadowToast.getTextOfLatestToast());
        repeat.findViewById(R.id.repeat_end_date).performClick();
        idle(2);
        // serverFormatDate turns the shown start date into a form LocalDate.parse accepts.
        LocalDate start = LocalDate.parse(form.serverFormatDate(shownText(form, R.id.start_date)));
        // An end 13 days after the start covers start and start + 7, while start + 14 lies past
        // it, so exactly two weekly tasks are expected.
        LocalDate end = start.plusDays(13);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        // Here the OK button itself is clicked, not onClick.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        repeat.findViewById(R.id.create_button).performClick();
        idle(2);
        assertEquals("Every 1 week(s)", shownText(form, R.id.repeat_interval));
        click(form, R.id.create_task);
        waitFor("the repeat to be saved", form::isFinishing);

        // One task on the start's weekday in each of the two weeks, in one series.
        List<JsonObject> series = new ArrayList<>();
        for (JsonElement task : tasks()) {
            // A non-null, non-zero series value marks a task that belongs to a repeat series.
            if (task.getAsJsonObject().get("series") != null && task.getAsJsonObject().get("series").getAsInt() != 0) {
                series.add(task.getAsJsonObject());
            }
        }
        assertEquals(2, series.size());
        assertTrue(series.get(0).get("start").getAsString().startsWith(start.toString()));
        assertTrue(series.get(1).get("start").getAsString().startsWith(start.plusDays(7).toString()));

        // A repeat task can't be edited here; deleting it offers its following tasks.
        Intent intent = new Intent(app, TaskDetailActivity.class)
                .putExtra("leadActivityId", series.get(0).get("id").getAsString())
                .putExtra("SelectedDate", start.toString());
        TaskDetailActivity detail = detail(intent);
        click(detail, R.id.edit_task);
        // Edit on a repeat task starts no screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        Dialog options = dialogAfter(detail.findViewById(R.id.delete_task));
        // The message counts the tasks in the series, here the two created above.
        assertEquals("There are 2 tasks associated with the task. Assign an option to proceed further",
                ((TextView) options.findViewById(R.id.label1)).getText().toString());
        ((Spinner) options.findViewById(R.id.delete_option_spinner)).setSelection(1);
        idle(5);
        dialogAfter(options.findViewById(R.id.update)).findViewById(R.id.accept).performClick();
        waitFor("the delete", detail::isFinishing);
        for (JsonElement task : tasks()) {
            assertTrue(task.getAsJsonObject().get("series") == null || task.getAsJsonObject().get("series").getAsInt() == 0);
        }
    }

    @Test
    public void aTaskGoneFromTheServerShowsTheServersMessageOnStatusAndDelete() throws Exception {
        // Seed task id 1, opened for today.
        Intent intent = new Intent(app, TaskDetailActivity.class).putExtra("leadActivityId", "1")
                .putExtra("SelectedDate", LocalDate.now().toString());
        TaskDetailActivity detail = detail(intent);
        // Deleted elsewhere between the status query and the confirmed delete.
        Dialog confirm = dialogAfter(detail.findViewById(R.id.delete_task));
        // Removed from the live state after the confirmation opens but before accept, so the
        // server no longer knows the task when the delete arrives.
        tasks().remove(task(0));
        Dialog refused = dialogAfter(confirm.findViewById(R.id.accept));
        List<String> shown = texts(refused.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Unable Delete Task"));
        assertTrue(shown.contains("This task no longer exists"));
        // A refused delete leaves the detail screen open.
        assertFalse(detail.isFinishing());

        // The status query answers the same; its dialog closes the screen.
        refused.dismiss();
        Dialog error = dialogAfter(detail.findViewById(R.id.statusTaskUpdate));
        assertTrue(texts(error.getWindow().getDecorView()).contains("This task no longer exists"));
        error.findViewById(R.id.accept).performClick();
        // Accepting the status query's error dialog finishes the detail screen.
        assertTrue(detail.isFinishing());
    }
}
