/*
 * Concrete binding for the notification-menu layout. It maps the inflated tree into a 17-slot view
 * array using a static id table and passes the slots to the parent constructor in field order. No
 * variables or observable fields exist, so one dirty-flag long is the whole binding state: it is
 * set to 1 on construction and in invalidateAll, cleared in executeBindings, and tested in
 * hasPendingBindings, always under a lock on this.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityNotificationMenuBindingImpl extends ActivityNotificationMenuBinding  {

    /**
     * Null, because the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots; slot 0 is kept for the root, so the entries run from 1 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        // Slot 2 is cast to LinearLayout to fill mainLayout.
        sViewsWithIds.put(R.id.view4, 2);
        sViewsWithIds.put(R.id.ListNotificationMenuLayout, 3);
        sViewsWithIds.put(R.id.notification_menu_list, 4);
        sViewsWithIds.put(R.id.notification_content_divider, 5);
        sViewsWithIds.put(R.id.notification_content, 6);
        sViewsWithIds.put(R.id.shadowView, 7);
        sViewsWithIds.put(R.id.backLayout, 8);
        sViewsWithIds.put(R.id.back_arrow, 9);
        sViewsWithIds.put(R.id.titleMeetingNotes, 10);
        sViewsWithIds.put(R.id.noNotificationLayout, 11);
        sViewsWithIds.put(R.id.no_network_img, 12);
        sViewsWithIds.put(R.id.text1, 13);
        // This id comes from com.hbb20.R, not com.sytaria.R, so the layout's text2 view must use
        // that id to be found.
        sViewsWithIds.put(com.hbb20.R.id.text2, 14);
        sViewsWithIds.put(R.id.no_notification_retry, 15);
        sViewsWithIds.put(R.id.spinner, 16);
    }

    public ActivityNotificationMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is slots 0 through 16, one more than the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, ListNotificationMenuLayout comes first as an argument but is slot 3, and
        // titleMeetingNotes comes last but is slot 10. Slot 0 is the root and fills rootLayout.
        // The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.ProgressBar) bindings[16]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[10]
            );
        // Clears the root's tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so the binding can be found from that view later.
        setRootTag(root);
        // Sets the flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit set; any non-zero value means bindings are pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through ViewDataBinding after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that guards the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
