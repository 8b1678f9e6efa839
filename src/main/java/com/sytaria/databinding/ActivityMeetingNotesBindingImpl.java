/*
 * Binds the meeting-notes screen's view tree to typed fields and holds one variable, a
 * MeetingNotesActivity set through setView or setVariable. The public constructor has mapBindings
 * walk the root and fill a 12-slot array, with slot 0 for the root and slots 1 to 11 for the ids
 * in sViewsWithIds; the private constructor casts each slot to its field. A long of dirty flags,
 * guarded by the object's lock, records pending work: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it without updating any view.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityMeetingNotesBindingImpl extends ActivityMeetingNotesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the slot in the bindings array where the view with that id lands; the
        // casts in the private constructor depend on these exact pairs.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.ll_main_layout, 2);
        sViewsWithIds.put(R.id.relativeLayout6_shadow, 3);
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.titleMeetingNotes, 5);
        sViewsWithIds.put(R.id.backArrow, 6);
        sViewsWithIds.put(R.id.shadowView2, 7);
        sViewsWithIds.put(R.id.closeLayout, 8);
        sViewsWithIds.put(R.id.taskType, 9);
        sViewsWithIds.put(R.id.completedStatus, 10);
        sViewsWithIds.put(R.id.spinner, 11);
    }

    public ActivityMeetingNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMeetingNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, not slot order, so actionBar
        // comes first but reads bindings[4]; a local field count of 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.ProgressBar) bindings[11]
            , (com.sytaria.utils.customviews.MyTextView) bindings[9]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs once super returns, so this call replaces its all-ones
        // start value with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding variable id of "view"
        if (4 == variableId) {
            setView((com.sytaria.ui.meetingnotes.MeetingNotesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.sytaria.ui.meetingnotes.MeetingNotesActivity View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
