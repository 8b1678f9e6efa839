/*
 * Concrete binding for the notification-detail layout. It walks the inflated tree once, collects
 * the views whose ids appear in a static table into an array, and passes them to the parent
 * constructor. The layout binds no variables and observes no fields, so the binding state comes
 * down to one dirty-flag long. Construction and invalidateAll set it to 1 and request a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is non-zero. Inside
 * these methods the flag is read and written under a lock on this.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

/**
 * Only this subclass can supply the views to the protected parent constructor, since it alone
 * builds the view array.
 */
public class ActivityNotificationDetailBindingImpl extends ActivityNotificationDetailBinding  {

    /**
     * Stays null: no included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, which has no entry here, so the listed ids start at 1.
        // The highest slot, 24, sets the array length of 25 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        // Slot 2 is cast to ConstraintLayout and becomes the parent's mainLayout field.
        sViewsWithIds.put(R.id.view4, 2);
        sViewsWithIds.put(R.id.allow_notification_lay, 3);
        sViewsWithIds.put(R.id.allow_notification_title, 4);
        sViewsWithIds.put(R.id.allow_notification_icon_on_switch, 5);
        sViewsWithIds.put(R.id.allow_notification_divider, 6);
        sViewsWithIds.put(R.id.content_lay, 7);
        sViewsWithIds.put(R.id.notification_content, 8);
        sViewsWithIds.put(R.id.notification_content_divider, 9);
        sViewsWithIds.put(R.id.notification_type, 10);
        sViewsWithIds.put(R.id.app_notification_lay, 11);
        sViewsWithIds.put(R.id.app_notification_icon, 12);
        sViewsWithIds.put(R.id.app_notification_title, 13);
        sViewsWithIds.put(R.id.app_notification_icon_on_switch, 14);
        sViewsWithIds.put(R.id.app_notification_divider, 15);
        sViewsWithIds.put(R.id.email_notification_lay, 16);
        sViewsWithIds.put(R.id.email_notification_icon, 17);
        sViewsWithIds.put(R.id.email_notification_title, 18);
        sViewsWithIds.put(R.id.email_notification_icon_on_switch, 19);
        sViewsWithIds.put(R.id.email_notification_divider, 20);
        sViewsWithIds.put(R.id.shadowView, 21);
        sViewsWithIds.put(R.id.backlayout, 22);
        sViewsWithIds.put(R.id.back_arrow, 23);
        sViewsWithIds.put(R.id.titlePage, 24);
    }

    public ActivityNotificationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is slots 0 through 24. mapBindings fills each slot with the view found for that
        // slot's id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are in table order, while the arguments are in field order. For example, the
        // first argument, allowNotificationDivider, is slot 6, and rootLayout is slot 0, the root.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.sytaria.utils.customviews.MyTextView) bindings[8]
            , (android.view.View) bindings[9]
            , (com.sytaria.utils.customviews.MyTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[21]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[24]
            );
        // Clears the root's tag now that mapBindings has read it.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the same binding can be looked up from that
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; 0x1L is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule executeBindings. The flag is set first so that pass
        // sees pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the method returns true for any id and any value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so a pass only clears the flag, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
