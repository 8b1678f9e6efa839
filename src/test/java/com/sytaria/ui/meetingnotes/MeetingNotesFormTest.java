/*
 * Robolectric tests drive the meeting-notes form screen and the notes viewer against a local
 * backend server that is started once for the whole class. Each test signs in, builds a screen
 * from an intent, and then pumps the main looper through waitFor until the fields or dialogs that
 * load asynchronously appear. Helpers find a form field by the title view placed just before it,
 * pick an option from the select dialog's list, and read the text of the latest alert. The form
 * tests check the result intent and notes JSON returned on submit, the validation alerts, and the
 * missing-form case. The viewer test checks the visible text and the intents started from images,
 * videos and activities.
 */
package com.sytaria.ui.meetingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.sytaria.R;
import com.sytaria.data.model.InNotesDetail;
import com.sytaria.ui.fullscreenimageview.FullScreenImageActivity;
import com.sytaria.ui.reimbursement.KMClaimActivity;
import com.sytaria.utils.Constant;
import host.StartApp;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeetingNotesFormTest {

    /**
     * Shared by every test in the class and started only once, in startServer.
     */
    private static BackendServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server choose a free port, and port() then reports the real one, which
        // every URL in these tests is built from.
        server = new BackendServer(BackendServer.DATA).start(0);
        System.setProperty("sytaria.server", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so each test starts signed in as the same user.
        app = RuntimeEnvironment.getApplication();
        StartApp.signIn(app, server, "+447911123456", "12345");
        // The base URLs are read once per test run; this class's screens talk to its own server.
        Constant.INSTANCE.setAPI_BASE_URL("http://127.0.0.1:" + server.port() + "/mobile-v5/");
    }

    /**
     * Polls up to 100 times. Each round advances the main looper by 50 ms of simulated time,
     * checks the condition, and then sleeps 50 ms of real time so that work off the main thread
     * can progress. After about 5 s of each kind of time it throws an AssertionError instead of
     * returning.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The form as the attendance screen opens it for a check-in whose user has a form. */
    static Intent checkinForm(Application app, int formId) {
        // Only form_id varies between tests: the server has form 1 but not form 99.
        return new Intent(app, MNActivity.class)
                .putExtra("form_id", formId)
                .putExtra("activity_id", "")
                .putExtra("isFormAvailable", true)
                .putExtra("reimbmt_id", 0)
                .putExtra("isReimbmt", false)
                .putExtra("editForm", false)
                .putExtra("isTaskAvailable", false)
                .putExtra("form_type", "onCheckin")
                .putExtra("type", "1");
    }

    static LinearLayout fields(Activity activity) {
        // Holds the built form as a sequence in which each title view is followed by its input
        // view, which is the layout that field relies on.
        return activity.findViewById(R.id.linearLayout);
    }

    /** The view built right after the title of the field titled title. */
    public static View field(Activity activity, String title) {
        LinearLayout fields = fields(activity);
        // The loop stops one short of the last child, so i + 1 is always a valid index. EditText
        // is excluded because it extends TextView, and an input whose text begins with the title
        // would otherwise match. Because startsWith is used, the title view may carry extra text
        // after the name, and the first match wins.
        for (int i = 0; i < fields.getChildCount() - 1; i++) {
            View child = fields.getChildAt(i);
            if (child instanceof TextView && !(child instanceof EditText) && ((TextView) child).getText().toString().startsWith(title)) {
                return fields.getChildAt(i + 1);
            }
        }
        throw new AssertionError("no field " + title);
    }

    /**
     * Clicking the field opens the options dialog. Its list is measured and laid out by hand
     * because findViewHolderForAdapterPosition returns null for rows that have not been laid out.
     * row is a zero-based adapter position.
     */
    static void pick(Activity activity, String title, int row) throws InterruptedException {
        field(activity, title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.mMultipleSubRecycelerView);
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 1000);
        options.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog or the latest one is hidden, so callers can poll on
        // its length.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.desc)).getText().toString() : "";
    }

    @Test
    public void aCheckinFormIsFilledWithATextASelectAndAPhotoAndReturnsItsNotes() throws Exception {
        Activity form = Robolectric.buildActivity(MNActivity.class, checkinForm(app, 1)).setup().get();
        // The fields are built only after the form loads, so the test waits until at least one
        // child exists.
        waitFor(() -> fields(form).getChildCount() > 0);

        ((EditText) field(form, "Purpose of visit")).setText("Quarterly stock check");
        // Row 1 is the second option, and its label is written into the Outcome input.
        pick(form, "Outcome", 1);
        assertEquals("Follow-up needed", ((EditText) field(form, "Outcome")).getText().toString());

        field(form, "Shop photo").performClick();
        // The photo field starts a camera capture for a result; the intent is only recorded, not
        // run.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // A 40x30 bitmap is returned under the "data" extra. The form then uploads it, and the
        // wait below ends once the shared upload list keyed "shop_photo" holds exactly one item
        // marked as uploaded.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> {
            ArrayList<com.sytaria.data.model.UploadItem> items = MNActivity.Companion.getUploadList().get("shop_photo");
            return items != null && items.size() == 1 && items.get(0).isUploaded();
        });

        form.findViewById(R.id.submit).performClick();
        // 300300 is the result code the form sets on a successful submit.
        assertEquals(300300, shadowOf(form).getResultCode());
        Intent result = shadowOf(form).getResultIntent();
        assertEquals("1", result.getStringExtra("form_id"));
        assertEquals("1", result.getStringExtra("type"));
        // The notes come back in field order: index 0 is the text, index 1 is the select with its
        // option key "2" and its label, and index 2 is the photo, whose value is an array of file
        // objects.
        JSONArray notes = new JSONArray(result.getStringExtra("meeting_notes"));
        assertEquals("Quarterly stock check", notes.getJSONObject(0).getString("value"));
        assertEquals("2", notes.getJSONObject(1).getString("key"));
        assertEquals("Follow-up needed", notes.getJSONObject(1).getString("value"));
        JSONObject file = notes.getJSONObject(2).getJSONArray("value").getJSONObject(0);
        assertTrue(file.getString("file_url").startsWith("http://127.0.0.1:" + server.port() + "/"));
        assertTrue(server.log().stream().anyMatch(line -> line.contains("upload/file -> 1")));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNamedAndNothingIsReturned() throws Exception {
        Activity form = Robolectric.buildActivity(MNActivity.class, checkinForm(app, 1)).setup().get();
        waitFor(() -> fields(form).getChildCount() > 0);
        // Only Outcome is filled, which leaves the required purpose field empty.
        pick(form, "Outcome", 0);

        form.findViewById(R.id.submit).performClick();
        // Lets the validation alert be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter the purpose of the visit", alertText());
        assertEquals(false, form.isFinishing());

        // A number field takes no more than two decimals.
        EditText visitors = (EditText) field(form, "People met");
        // The over-long input is rejected as a whole and leaves the field empty rather than being
        // cut to two decimals.
        visitors.setText("3.456");
        assertEquals("", visitors.getText().toString());
        visitors.setText("3.5");
        assertEquals("3.5", visitors.getText().toString());
    }

    @Test
    public void aFormTheServerDoesNotHaveIsReportedAndClosesTheScreen() throws Exception {
        // The server has no form 99, so an alert replaces the fields. Accepting the alert finishes
        // the screen without setting any result intent.
        Activity form = Robolectric.buildActivity(MNActivity.class, checkinForm(app, 99)).setup().get();
        waitFor(() -> alertText().length() > 0);
        assertEquals("This form is not available", alertText());
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        assertTrue(form.isFinishing());
        assertNull(shadowOf(form).getResultIntent());
    }

    @Test
    public void theViewerShowsSubmittedNotesAndOpensTheirImagesAndActivities() throws Exception {
        // The viewer takes its notes straight from the intent. Upload values are lists of maps
        // with file_name and file_url, the same shape the form returns.
        ArrayList<InNotesDetail> notes = new ArrayList<>();
        notes.add(new InNotesDetail(0, "Purpose of visit", "text", "Quarterly stock check"));
        notes.add(new InNotesDetail(0, "Outcome", "select", "Follow-up needed"));
        LinkedHashMap<String, Object> photo = new LinkedHashMap<>();
        photo.put("file_name", "IMG_1.jpg");
        photo.put("file_url", "http://127.0.0.1:" + server.port() + "/mobile-v5/uploads/1/IMG_1.jpg");
        ArrayList<Object> photos = new ArrayList<>();
        photos.add(photo);
        notes.add(new InNotesDetail(0, "Shop photo", "image_upload", photos));
        LinkedHashMap<String, Object> clip = new LinkedHashMap<>();
        clip.put("file_name", "VID_1.mp4");
        clip.put("file_url", "http://127.0.0.1:" + server.port() + "/mobile-v5/uploads/2/VID_1.mp4");
        ArrayList<Object> clips = new ArrayList<>();
        clips.add(clip);
        notes.add(new InNotesDetail(0, "Walkthrough", "video_upload", clips));
        notes.add(new InNotesDetail(0, "Travel", "activities", "12 km"));
        Intent intent = new Intent(app, MeetingNotesActivity.class)
                .putExtra("notesList", notes)
                .putExtra("noteDetail", 0)
                .putExtra("title", app.getString(R.string.meeting_notes));
        Activity viewer = Robolectric.buildActivity(MeetingNotesActivity.class, intent).setup().get();
        // Runs the work the viewer posts while building its rows.
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<String> texts = new ArrayList<>();
        collect(viewer.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Quarterly stock check"));
        assertTrue(texts.toString(), texts.contains("Follow-up needed"));
        assertTrue(texts.toString(), texts.contains("Shop photo"));

        // The first RecyclerView found depth-first under the main layout is the image list.
        RecyclerView images = find(viewer.findViewById(R.id.ll_main_layout), RecyclerView.class);
        assertNotNull(images);
        // Laid out by hand so that the holder at position 0 exists.
        images.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1000, 400);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.uImage).performClick();
        Intent full = shadowOf(viewer).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(photo.get("file_url"), full.getStringArrayListExtra("imageUrl").get(0));

        // The video list is taken by child index 7, so any view added or removed before it in the
        // viewer's layout shifts this index.
        RecyclerView videos = (RecyclerView) ((ViewGroup) viewer.findViewById(R.id.ll_main_layout)).getChildAt(7);
        videos.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1000, 400);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.uImage).performClick();
        Intent video = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        assertEquals(clip.get("file_url"), video.getData().toString());

        // On this screen, the view with this id opens the claim screen for the activities entry,
        // passing viewCheckBox as false.
        viewer.findViewById(R.id.VerifyWithOTP).performClick();
        Intent claims = shadowOf(viewer).getNextStartedActivity();
        assertEquals(KMClaimActivity.class.getName(), claims.getComponent().getClassName());
        assertEquals(false, claims.getBooleanExtra("viewCheckBox", true));
    }

    /**
     * Walks the tree depth-first and adds the text of every visible TextView, including EditTexts
     * and buttons. A view that is not VISIBLE is skipped together with its whole subtree. The
     * notification tests reuse it.
     */
    public static void collect(View view, ArrayList<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Pre-order depth-first search that returns the view itself if it matches, otherwise the first
     * match among its descendants, or null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
