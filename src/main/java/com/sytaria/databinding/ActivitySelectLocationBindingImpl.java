/*
 * Connects the select-location screen's layout to typed view references. At construction it walks
 * the inflated tree once, fills a 20-slot array using the id table in the static block, and hands
 * those views to the base class constructor. The layout has no variables and no observed fields,
 * so the dirty flags only record whether a rebind was requested. executeBindings writes nothing to
 * the views and just clears the flags. Construction ends with invalidateAll, which marks the
 * binding dirty and schedules the first pass.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivitySelectLocationBindingImpl extends ActivitySelectLocationBinding  {

    /**
     * There are no included layouts here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids
        // fill slots 1 to 19 and the array passed to mapBindings has length 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backlayout, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.titleMeetingLocation, 3);
        sViewsWithIds.put(R.id.autoTextView, 4);
        sViewsWithIds.put(R.id.name_view, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.geo_meter, 8);
        sViewsWithIds.put(R.id.geo_radius, 9);
        sViewsWithIds.put(R.id.button, 10);
        sViewsWithIds.put(R.id.meeting_loc, 11);
        sViewsWithIds.put(R.id.meeting_location, 12);
        sViewsWithIds.put(R.id.meetingLatitude, 13);
        sViewsWithIds.put(R.id.latitude, 14);
        sViewsWithIds.put(R.id.meetingLongitude, 15);
        sViewsWithIds.put(R.id.longitude, 16);
        sViewsWithIds.put(R.id.map_curve_card, 17);
        sViewsWithIds.put(R.id.save, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must be one more than the highest slot in sViewsWithIds (19); a smaller
        // count would leave no room for the higher ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivitySelectLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class constructor's parameter order, not slot order: the first
        // is bindings[4], the autoTextView id, cast to AutoCompleteTextView. The 0 means no
        // observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[17]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[8]
            , (com.sytaria.utils.customviews.MyEditText) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.sytaria.utils.customviews.MyEditText) bindings[14]
            , (com.sytaria.utils.customviews.MyEditText) bindings[16]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[11]
            , (com.sytaria.utils.customviews.MyEditText) bindings[12]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[15]
            , (com.sytaria.utils.customviews.MyEditText) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            , (android.widget.ProgressBar) bindings[19]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[18]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that identified the root during mapping. setRootTag then records this
        // binding on the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, replacing the all-ones initializer, and requests the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. Which bit is set does not matter, because
                // executeBindings never reads the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writes in invalidateAll and executeBindings, so a flag
        // set on one thread is seen on another.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables; every id is accepted.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * There is nothing to push to the views. It only resets the flags to 0, after which
     * hasPendingBindings reports false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no field change to react to.
        return false;
    }

    /**
     * Starts at all ones, but the constructor's invalidateAll replaces it with 0x1 before the
     * instance is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
