/*
 * Fills TaskDetailMeetingRowBinding's fifteen view fields from one mapping pass over the inflated
 * row. The static table gives each id a slot from 1 to 15. mapBindings walks the view tree into a
 * 16-entry array with the root at slot 0, and the private constructor casts each slot into the
 * superclass constructor. The layout has no variables, so the rebind cycle is only setting and
 * clearing a single dirty bit.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class TaskDetailMeetingRowBindingImpl extends com.sytaria.databinding.TaskDetailMeetingRowBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static, so one table serves every instance; it is filled once when the class loads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here must agree with the bindings[n] indexes in the private constructor;
        // for example, R.id.date is slot 1 and becomes the date argument.
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.statusicon, 2);
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.CheckInLayout, 4);
        sViewsWithIds.put(R.id.checkInIcon, 5);
        sViewsWithIds.put(R.id.checkIn, 6);
        sViewsWithIds.put(R.id.checkInDate, 7);
        sViewsWithIds.put(R.id.checkInNotes, 8);
        sViewsWithIds.put(R.id.cviewbtn, 9);
        sViewsWithIds.put(R.id.checkOutLayout, 10);
        sViewsWithIds.put(R.id.checkOutIcon, 11);
        sViewsWithIds.put(R.id.checkdOut, 12);
        sViewsWithIds.put(R.id.checkOutDate, 13);
        sViewsWithIds.put(R.id.checkOutRemark, 14);
        // 15 is the highest slot, which is why the array below has 16 entries.
        sViewsWithIds.put(R.id.viewbtn, 15);
    }

    /**
     * The root LinearLayout, held here because the superclass has no field for it.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView0;

    public TaskDetailMeetingRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 = the root at slot 0 plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TaskDetailMeetingRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not the slots: CheckInLayout is passed
        // first but reads slot 4, and status reads slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[6]
            , (com.sytaria.utils.customviews.MyTextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.sytaria.utils.customviews.MyTextView) bindings[8]
            , (com.sytaria.utils.customviews.MyTextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping no longer needs it.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        setRootTag(root);
        // Overwrites the all-ones initial flags with the single bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit; any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can force a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the bit is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
