/*
 * Robolectric tests for the full-screen image viewer's previous and next controls, opening it with
 * a list of file URLs and a starting position. The text colour of each control shows whether it
 * can move, and with a single image both controls are hidden.
 */
package com.sytaria.ui.fullscreenimageview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.sytaria.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image viewer the uploads open: previous and next within the list. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenImageTest {

    /**
     * The extras carry the URL list, the starting index within it and the type image; setup runs
     * the activity to the resumed state before it is returned.
     */
    private FullScreenImageActivity open(int position, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageActivity.class);
        intent.putStringArrayListExtra("imageUrl", new ArrayList<>(Arrays.asList(urls)));
        intent.putExtra("position", position);
        intent.putExtra("type", "image");
        return Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
    }

    /**
     * The control's current text colour: text_color while it can move, timeline_gray at an end.
     */
    private static int color(FullScreenImageActivity viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void previousAndNextStopAtTheEnds() {
        // Starting in the middle of three images, one next reaches the last image and two previous
        // reach the first, so each end greys out only its own control.
        FullScreenImageActivity viewer = open(1, "file:///a.jpg", "file:///b.jpg", "file:///c.jpg");
        int enabled = ContextCompat.getColor(viewer, R.color.text_color);
        int disabled = ContextCompat.getColor(viewer, R.color.timeline_gray);
        assertEquals(enabled, color(viewer, R.id.previous));
        assertEquals(enabled, color(viewer, R.id.next));
        viewer.findViewById(R.id.next).performClick();
        assertEquals(disabled, color(viewer, R.id.next));
        viewer.findViewById(R.id.previous).performClick();
        viewer.findViewById(R.id.previous).performClick();
        assertEquals(disabled, color(viewer, R.id.previous));
        assertEquals(enabled, color(viewer, R.id.next));
    }

    @Test
    public void oneImageHasNoButtons() {
        FullScreenImageActivity viewer = open(0, "file:///a.jpg");
        assertEquals(View.GONE, viewer.findViewById(R.id.previous).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.next).getVisibility());
    }
}
