/*
 * Concrete binding for the new-settings layout: it maps 30 view ids to array slots, has
 * mapBindings fill a 31-slot array from the root, and passes the slots in field order to the
 * abstract parent. The SettingsActivity variable can be set through setVariable with id 5 or
 * through setViewmodel, and is only stored. Dirty flags in a long, read and written under the
 * object's lock, keep hasPendingBindings true from construction until executeBindings clears them.
 * That method performs no view updates.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityNewSettingsBindingImpl extends ActivityNewSettingsBinding  {

    /**
     * No included layouts exist, so mapBindings has nothing beyond the id map to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root view, so numbering starts at 1 and ends at 30.
        sViewsWithIds.put(R.id.toolBarDivider, 1);
        sViewsWithIds.put(R.id.settingsContainer, 2);
        sViewsWithIds.put(R.id.notificationHolder, 3);
        sViewsWithIds.put(R.id.notificationIcon, 4);
        sViewsWithIds.put(R.id.notificationTitle, 5);
        sViewsWithIds.put(R.id.notificationOnSwitch, 6);
        sViewsWithIds.put(R.id.notification_divider, 7);
        sViewsWithIds.put(R.id.defaultPage, 8);
        sViewsWithIds.put(R.id.defaultIcon, 9);
        sViewsWithIds.put(R.id.defaultScreenContainer, 10);
        sViewsWithIds.put(R.id.defaultTitle, 11);
        sViewsWithIds.put(R.id.defaultselection, 12);
        sViewsWithIds.put(R.id.default_divider, 13);
        sViewsWithIds.put(R.id.mapSetting, 14);
        sViewsWithIds.put(R.id.mapSettingIcon, 15);
        sViewsWithIds.put(R.id.mapSettingContainer, 16);
        sViewsWithIds.put(R.id.mapSettingTitle, 17);
        sViewsWithIds.put(R.id.mapSettingselection, 18);
        sViewsWithIds.put(R.id.mapSetting_divider, 19);
        sViewsWithIds.put(R.id.mapType, 20);
        sViewsWithIds.put(R.id.mapTypeIcon, 21);
        sViewsWithIds.put(R.id.mapTypeContainer, 22);
        sViewsWithIds.put(R.id.mapTypeTitle, 23);
        sViewsWithIds.put(R.id.mapTypeSelection, 24);
        sViewsWithIds.put(R.id.mapType_divider, 25);
        sViewsWithIds.put(R.id.relativeLayout6_shadow, 26);
        sViewsWithIds.put(R.id.action_bar, 27);
        sViewsWithIds.put(R.id.myTextViewSemiBold, 28);
        sViewsWithIds.put(R.id.backArrow, 29);
        sViewsWithIds.put(R.id.spinner, 30);
    }

    public ActivityNewSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 31 covers the root in slot 0 plus the 30 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityNewSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the parent's field order, so slot numbers jump around: actionBar reads
        // bindings[27], rootLayout reads bindings[0] and toolBarDivider reads bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageButton) bindings[29]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[11]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[17]
            , (com.sytaria.utils.customviews.MyTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (com.sytaria.utils.customviews.MyTextView) bindings[24]
            , (com.sytaria.utils.customviews.MyTextView) bindings[23]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[28]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            , (android.view.View) bindings[26]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[30]
            , (android.view.View) bindings[1]
            );
        // Clears the tag the layout put on the root so mapBindings could recognise it; setRootTag
        // then stores this binding on the root so later lookups of the view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the first real dirty flags and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 replaces any earlier bits, including the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any non-zero flag counts; for example, 0x2 after construction gives true until
     * executeBindings resets the field to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any other id and leaves state unchanged; a value of the wrong type for id
     * 5 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding variable id of "viewmodel"
        if (5 == variableId) {
            setViewmodel((com.sytaria.ui.settings.SettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without touching the dirty flags or requesting a rebind.
     */
    @Override
    public void setViewmodel(@Nullable com.sytaria.ui.settings.SettingsActivity Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    /**
     * No observable fields are registered, since the local field count is 0, so there is never a
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock; no view is read or written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
