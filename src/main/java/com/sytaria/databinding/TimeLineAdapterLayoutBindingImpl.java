/*
 * Concrete binding for time_line_adapter_layout that finds its twenty-three views in one pass and
 * keeps a dirty-flag word. The static table gives each id a slot in the array returned by
 * mapBindings, with the ConstraintLayout root in slot 0, and the private constructor casts the
 * slots in the parent's parameter order, which differs from slot order. The layout declares no
 * variables, so a binding pass only clears the flag.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class TimeLineAdapterLayoutBindingImpl extends TimeLineAdapterLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no other binding layouts are included.
        sIncludes = null;
        // Slots 1 to 22 follow the order here; for example R.id.accuracyicon takes slot 8 and
        // R.id.batteryLevel slot 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timeLineDay, 1);
        sViewsWithIds.put(R.id.timeLineTime, 2);
        sViewsWithIds.put(R.id.statusIcon, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.timelineAttendanceLine, 5);
        sViewsWithIds.put(R.id.timelineAttendanceIcon, 6);
        sViewsWithIds.put(R.id.timeLineState, 7);
        sViewsWithIds.put(R.id.accuracyicon, 8);
        sViewsWithIds.put(R.id.attendanceBarrier, 9);
        sViewsWithIds.put(R.id.timeLineAddress, 10);
        sViewsWithIds.put(R.id.timeLineNotes, 11);
        sViewsWithIds.put(R.id.viewMeetingNotes, 12);
        sViewsWithIds.put(R.id.viewCustomerHistory, 13);
        sViewsWithIds.put(R.id.taskViewGroup, 14);
        sViewsWithIds.put(R.id.taskBottomSpace, 15);
        sViewsWithIds.put(R.id.editIcon, 16);
        sViewsWithIds.put(R.id.timelineTaskIcon, 17);
        sViewsWithIds.put(R.id.taskData, 18);
        sViewsWithIds.put(R.id.timelineBottomSpace, 19);
        sViewsWithIds.put(R.id.batteryView, 20);
        sViewsWithIds.put(R.id.batteryIcon, 21);
        sViewsWithIds.put(R.id.batteryLevel, 22);
    }

    public TimeLineAdapterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the twenty-two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private TimeLineAdapterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameters, not slot numbers: accuracyicon comes from
        // bindings[8], timelineContainer from bindings[0], viewMeetingNotes from bindings[12]; a
        // slot cast to the wrong type throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[22]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[15]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (com.sytaria.utils.customviews.MyTextView) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[11]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[7]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            );
        // timelineContainer is the root, so this clears the root's tag.
        this.timelineContainer.setTag(null);
        // Stores this binding on the root so bind can find it later.
        setRootTag(root);
        // Sets the flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 replaces the all-ones starting value; nonzero means a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock shared with hasPendingBindings, leaving the views untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
