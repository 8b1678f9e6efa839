/*
 * Robolectric tests for the customer list, its add and edit form and its detail screen, each
 * screen built from the intent the previous one started, so the flow follows the app's navigation.
 * A @Before hook stops the shared server, starts a new one on the same port and signs in, so every
 * test begins from the seed data. The port is fixed after the first start, so the address
 * registered once in @BeforeClass stays valid. Helpers wait by polling the main looper (await),
 * read what is visible (texts), scroll rows into existence (row), and drive the user picker and
 * the save button. Most waits check the list's count label and its adapter size.
 */
package com.sytaria.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.sytaria.R;
import com.sytaria.databinding.ActivityAddCustomerListBinding;
import com.sytaria.databinding.ReimbmtListRowBinding;
import host.StartApp;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
 * The customer screens as More → Customers opens them, against the backend replacement, which
 * starts each test from its seed: 12 customers C001–C012, alternately assigned to Asha Rao (101)
 * and Ben Cole (102), the newest (Lakeside Pharmacy, C012) first.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    private static BackendServer server;
    private static int port;
    /**
     * The application the current test signed in with, used to build intents.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DATA).start(0);
        port = server.port();
        System.setProperty("sytaria.server", "http://127.0.0.1:" + port);
        // Runs once with the first server; later replacements are not passed again and depend on
        // having the same port.
        com.sytaria.ui.attendance.AttendanceTest.pointAt(server);
    }

    @Before
    public void signIn() throws Exception {
        // A fresh replacement on the same port, so each test starts from the seed.
        server.stop();
        // start(port) binds the remembered port instead of start(0), so the address set once above
        // still reaches the new server. The old server is stopped first so the port is free.
        server = new BackendServer(BackendServer.DATA).start(port);
        app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
    }

    /**
     * Polls up to 150 times: each round runs main-looper work due in the next 100 ms of simulated
     * time, tests the condition, then sleeps 30 ms of real time for background replies. The text
     * in what only names the wait in the timeout message.
     */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts the user sees under a view. */
    public static List<String> texts(View view) {
        // Walks depth-first in view order, with a parent's text before its children's. A view that
        // is not VISIBLE contributes nothing and its children are not visited, so anything under a
        // hidden layout is skipped. Every TextView subclass counts, EditText and Button included.
        // For a visible layout holding TextView "A" and a GONE TextView "B", the result is ["A"].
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

    /**
     * The root of the newest dialog's window, so its content and its buttons can both be searched;
     * the test fails if no dialog was ever shown.
     */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /**
     * RecyclerView only binds rows near the visible area, so the holder is null until the position
     * has been scrolled to and laid out; this waits for it.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String name(RecyclerView list, int position) throws InterruptedException {
        // Rows use the ReimbmtListRowBinding layout, and the name shown is in its userName field.
        ReimbmtListRowBinding row = DataBindingUtil.getBinding(row(list, position).itemView);
        return row.userName.getText().toString();
    }

    /** The list as the account menu opens it, once its first page shows. */
    private ActivityController<CustomerListActivity> openList() throws InterruptedException {
        ActivityController<CustomerListActivity> list =
                Robolectric.buildActivity(CustomerListActivity.class, new Intent(app, CustomerListActivity.class)).setup();
        // The wait ends at the first non-zero item count, which with the seed is a page of 10.
        await("the first page", () -> rows(list) > 0);
        return list;
    }

    private static RecyclerView listView(ActivityController<CustomerListActivity> list) {
        return list.get().findViewById(R.id.checkinApprovalList);
    }

    private static int rows(ActivityController<CustomerListActivity> list) {
        RecyclerView.Adapter<?> adapter = listView(list).getAdapter();
        // Before the activity sets an adapter, the count reads as 0, so waits can poll from the
        // start.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String first(ActivityController<CustomerListActivity> list) {
        // Returns "" when position 0 has no bound holder, so await can poll it while the list
        // reloads instead of failing.
        RecyclerView.ViewHolder row = listView(list).findViewHolderForAdapterPosition(0);
        return row == null ? "" : DataBindingUtil.<ReimbmtListRowBinding>getBinding(row.itemView).userName.getText().toString();
    }

    private static String count(ActivityController<CustomerListActivity> list) {
        return ((TextView) list.get().findViewById(R.id.Label1)).getText().toString();
    }

    /** Back on the list after another screen: it reloads when that screen asked it to. */
    private static void backTo(ActivityController<CustomerListActivity> list, String count) throws InterruptedException {
        // Pausing and resuming stands in for returning from another screen. The wait needs both
        // the new count text and at least one row, since the label alone does not prove the rows
        // are there.
        list.pause().resume();
        await(count, () -> count(list).equals(count) && rows(list) > 0);
    }

    /** Starts the activity the given one started last. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Each call takes one intent off the shadow's queue of started activities, so it must
        // follow the tap that started the screen and cannot read the same intent twice. The class
        // check fails at once when the tap opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a started screen", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static ActivityController<AddCustomerListActivity> openForm(Activity from) throws InterruptedException {
        ActivityController<AddCustomerListActivity> form = next(from, AddCustomerListActivity.class);
        // The form counts as ready once its save button is enabled.
        await("the form", () -> form.get().getBinding().createCustomer.isEnabled());
        return form;
    }

    /** Clicks the user's row in the open user picker. */
    private static void pick(String user) throws InterruptedException {
        // Each picker row is scrolled into view before its texts are read. A row matches when one
        // of its visible texts equals the user name exactly, the click goes to parent_lay rather
        // than the row root, and the first match wins.
        RecyclerView users = dialogView().findViewById(R.id.mMultipleSubRecycelerView);
        for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
            View row = row(users, i).itemView;
            if (texts(row).contains(user)) {
                row.findViewById(R.id.parent_lay).performClick();
                return;
            }
        }
        throw new AssertionError("no user " + user);
    }

    private static void assign(ActivityController<AddCustomerListActivity> form, String user) throws InterruptedException {
        form.get().getBinding().assignedToLay.performClick();
        pick(user);
    }

    /**
     * The wait ends on either outcome: the form finishing after a successful save, or a showing
     * dialog such as a refusal. && binds tighter than ||, so the null check guards only the dialog
     * half.
     */
    private static void save(ActivityController<AddCustomerListActivity> form) throws InterruptedException {
        form.get().getBinding().createCustomer.performClick();
        await("the save", () -> form.get().isFinishing() || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theListShowsPagesOfTenAndSearches() throws Exception {
        ActivityController<CustomerListActivity> list = openList();
        // The first page holds 10 of the 12 seeded customers, while the label counts all 12.
        assertEquals(10, rows(list));
        assertEquals("12 Customers", count(list));
        assertEquals("Lakeside Pharmacy", name(listView(list), 0));
        // Scrolling to the end loads the second page.
        row(listView(list), 9);
        await("the second page", () -> rows(list) == 12);
        assertEquals("Acme Traders", name(listView(list), 11));

        // Opening search and typing into its field is enough to filter; nothing is submitted.
        list.get().findViewById(R.id.search).performClick();
        ((TextView) list.get().findViewById(R.id.searchEdittext)).setText("bak");
        // The label reads "1 Customers" with no singular form, and the rows are awaited
        // separately.
        await("the search", () -> count(list).equals("1 Customers"));
        await("its row", () -> rows(list) == 1);
        assertEquals("Castle Bakery", name(listView(list), 0));
    }

    @Test
    public void aCustomerAddedFromTheListShowsInItAndItsDetail() throws Exception {
        ActivityController<CustomerListActivity> list = openList();
        list.get().findViewById(R.id.addCustomer).performClick();
        ActivityController<AddCustomerListActivity> form = openForm(list.get());
        ActivityAddCustomerListBinding fields = form.get().getBinding();
        assertEquals("Add Customer", fields.titleMeetingNotes.getText().toString());
        // customerId holds the customer code that must be unique; N100 is not in the seed.
        fields.customerId.setText("N100");
        fields.customerName.setText("Northgate Books");
        fields.address.setText("5 North Road, London");
        fields.other.setText("Opens at 10");
        assign(form, "Ben Cole");
        assertEquals("Ben Cole", fields.assignedToText.getText().toString());
        save(form);
        // A finishing form means the save succeeded without an error dialog.
        assertTrue(form.get().isFinishing());

        // The list reloads on return with the new customer first, matching the newest-first order.
        backTo(list, "13 Customers");
        assertEquals("Northgate Books", name(listView(list), 0));
        // The click goes to mainLayout inside the row, which is what opens the detail.
        DataBindingUtil.<ReimbmtListRowBinding>getBinding(row(listView(list), 0).itemView).mainLayout.performClick();
        ActivityController<CustomerListDetailActivity> detail = next(list.get(), CustomerListDetailActivity.class);
        List<String> seen = texts(detail.get().getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("5 North Road, London"));
        assertTrue(seen.toString(), seen.contains("Ben Cole"));
    }

    @Test
    public void aSecondCustomerWithAUsedCodeIsRefused() throws Exception {
        ActivityController<CustomerListActivity> list = openList();
        list.get().findViewById(R.id.addCustomer).performClick();
        ActivityController<AddCustomerListActivity> form = openForm(list.get());
        // C003 already belongs to a seeded customer, so this save is refused.
        form.get().getBinding().customerId.setText("C003");
        form.get().getBinding().customerName.setText("Castle Bakery Two");
        assign(form, "Asha Rao");
        save(form);
        // On refusal the form stays open and the message shows in a dialog.
        assertFalse(form.get().isFinishing());
        assertTrue(texts(dialogView()).contains("The customer code C003 is already in use"));
        // A newly opened list loads the count from the server again, showing nothing was added.
        assertEquals("12 Customers", count(openList()));
    }

    @Test
    public void anEditFromTheDetailShowsInTheList() throws Exception {
        ActivityController<CustomerListActivity> list = openList();
        DataBindingUtil.<ReimbmtListRowBinding>getBinding(row(listView(list), 0).itemView).mainLayout.performClick();
        ActivityController<CustomerListDetailActivity> detail = next(list.get(), CustomerListDetailActivity.class);
        // The edit opens the same form activity as the add, with the customer's fields filled in.
        detail.get().findViewById(R.id.edit_lead).performClick();
        ActivityController<AddCustomerListActivity> form = openForm(detail.get());
        ActivityAddCustomerListBinding fields = form.get().getBinding();
        // The fields fill in after the form is ready, so the name is awaited separately from
        // openForm.
        await("the customer", () -> fields.customerName.getText().toString().equals("Lakeside Pharmacy"));
        assertEquals("Edit Customer", fields.titleMeetingNotes.getText().toString());
        assertEquals("C012", fields.customerId.getText().toString());
        // The seeded first customer, C012, starts with the other assignee, so the pick below is a
        // real change.
        assertEquals("Ben Cole", fields.assignedToText.getText().toString());
        fields.customerName.setText("Lakeside Chemist");
        assign(form, "Asha Rao");
        save(form);
        assertTrue(form.get().isFinishing());

        // Pausing and resuming the detail makes it show the new assignee.
        detail.pause().resume();
        assertTrue(texts(detail.get().getWindow().getDecorView()).contains("Asha Rao"));
        list.pause().resume();
        await("the edited row", () -> first(list).equals("Lakeside Chemist"));
    }

    @Test
    public void aModifyFromMeetingNotesHandsTheCustomerBackToIt() throws Exception {
        // Opens the form as the meeting notes screen would, with modify, the customer's ids and
        // isCustomer_MN set, and no list or detail screen before it.
        Intent intent = new Intent(app, AddCustomerListActivity.class).putExtra("actionType", "modify")
                .putExtra("customer_id", "1").putExtra("isCustomer_MN", true).putExtra("customer_name", "Acme Traders")
                .putExtra("custom_id", "C001").putExtra("old_custom_id", "C001").putExtra("CUSTOM_VALUES_Modify", new ArrayList<>());
        ActivityController<AddCustomerListActivity> form = Robolectric.buildActivity(AddCustomerListActivity.class, intent).setup();
        ActivityAddCustomerListBinding fields = form.get().getBinding();
        await("the form", () -> fields.createCustomer.isEnabled());
        fields.customerName.setText("Acme Trading");
        save(form);
        // Instead of returning to a list, the form answers with MEETING_NOTES_CUSTOMER_DATA as its
        // result code and the new name as the customer_name extra.
        assertEquals(com.sytaria.utils.Constant.INSTANCE.getMEETING_NOTES_CUSTOMER_DATA(), shadowOf(form.get()).getResultCode());
        assertEquals("Acme Trading", shadowOf(form.get()).getResultIntent().getStringExtra("customer_name"));
    }

    @Test
    public void aDeleteFromTheDetailLeavesTheList() throws Exception {
        ActivityController<CustomerListActivity> list = openList();
        DataBindingUtil.<ReimbmtListRowBinding>getBinding(row(listView(list), 0).itemView).mainLayout.performClick();
        ActivityController<CustomerListDetailActivity> detail = next(list.get(), CustomerListDetailActivity.class);
        detail.get().findViewById(R.id.delete_lead).performClick();
        // The delete asks for confirmation in a dialog, and its accept button carries it out.
        dialogView().findViewById(R.id.accept).performClick();
        await("the delete", () -> detail.get().isFinishing());

        // With C012 deleted, the count drops to 11 and the next newest customer becomes the first
        // row.
        backTo(list, "11 Customers");
        assertEquals("Kestrel Print", name(listView(list), 0));
    }

    @Test
    public void theAssigneeFilterKeepsOnlyTheirCustomers() throws Exception {
        ActivityController<CustomerListActivity> list = openList();
        list.get().findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = list.get().getSupportFragmentManager().findFragmentByTag("CheckInFilterBottomSheet");
        // user_list opens the user picker dialog over the sheet.
        sheet.getView().findViewById(R.id.user_list).performClick();
        // Every user starts selected; taking Asha off leaves Ben.
        pick("Asha Rao");
        // saveButton closes the picker, and the sheet's user_list label then names the remaining
        // user.
        dialogView().findViewById(R.id.saveButton).performClick();
        assertEquals("Ben Cole", ((TextView) sheet.getView().findViewById(R.id.user_list)).getText().toString());
        sheet.getView().findViewById(R.id.apply).performClick();

        // Six of the twelve seeded customers are assigned to the remaining user.
        await("the filtered list", () -> count(list).equals("6 Customers"));
        await("its rows", () -> rows(list) == 6);
        // Only membership is checked, so the order of the filtered rows does not matter.
        for (int i = 0; i < 6; i++) {
            assertTrue(name(listView(list), i), Arrays.asList("Lakeside Pharmacy", "Juniper Florists", "Harbour Cafe",
                    "Fulton Hardware", "Delta Logistics", "Brightside Dental").contains(name(listView(list), i)));
        }
    }

    @Test
    public void aRecreatedListClosesItsOpenFilter() throws Exception {
        ActivityController<CustomerListActivity> list = openList();
        list.get().findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate tears down the activity and builds a new one, which get() then returns.
        list.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new instance has no fragment under that tag, so an open filter sheet is not
        // restored.
        assertEquals(null, list.get().getSupportFragmentManager().findFragmentByTag("CheckInFilterBottomSheet"));
    }

    @Test
    public void theTodayFilterShowsOnlyCustomersAddedToday() throws Exception {
        ActivityController<CustomerListActivity> list = openList();
        list.get().findViewById(R.id.addCustomer).performClick();
        ActivityController<AddCustomerListActivity> form = openForm(list.get());
        // No customer code is entered, only a name and an assignee, and the save is still expected
        // to finish the form.
        form.get().getBinding().customerName.setText("Quayside Books");
        assign(form, "Asha Rao");
        save(form);
        assertTrue(form.get().isFinishing());
        backTo(list, "13 Customers");

        list.get().findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = list.get().getSupportFragmentManager().findFragmentByTag("CheckInFilterBottomSheet");
        // today selects the current day as the period, and apply reloads the list with it.
        sheet.getView().findViewById(R.id.today).performClick();
        sheet.getView().findViewById(R.id.apply).performClick();

        // Only the customer created during this test is expected to match the today period.
        await("the day's customers", () -> count(list).equals("1 Customers"));
        assertEquals("Today", ((TextView) list.get().findViewById(R.id.datePeriod)).getText().toString());
        assertEquals("Quayside Books", name(listView(list), 0));
    }
}
