/*
 * Concrete binding for checkin_approval_list_row. Its constructor walks the inflated tree once
 * with mapBindings, using sViewsWithIds to put each view that has an id into a fixed slot of a
 * 16-element array. It then hands those slots to the parent constructor in the parent's field
 * order. No variables are declared and no fields are observed, so the dirty flag only records
 * whether a rebind is pending, and executeBindings only clears it.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class CheckinApprovalListRowBindingImpl extends CheckinApprovalListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root view, so numbering starts at 1 and the array passed to
        // mapBindings has 16 entries, for slots 0 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.RelLayout, 1);
        sViewsWithIds.put(R.id.checkInIcon, 2);
        sViewsWithIds.put(R.id.checkinTimeLine, 3);
        sViewsWithIds.put(R.id.checkdOutIcon, 4);
        sViewsWithIds.put(R.id.checkIn, 5);
        sViewsWithIds.put(R.id.checkInDate, 6);
        sViewsWithIds.put(R.id.checkOut, 7);
        sViewsWithIds.put(R.id.checkOutDate, 8);
        sViewsWithIds.put(R.id.guideline4, 9);
        sViewsWithIds.put(R.id.ID, 10);
        sViewsWithIds.put(R.id.status, 11);
        sViewsWithIds.put(R.id.edit, 12);
        sViewsWithIds.put(R.id.reject, 13);
        sViewsWithIds.put(R.id.approve, 14);
        sViewsWithIds.put(R.id.notificationSpilter, 15);
    }

    public CheckinApprovalListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CheckinApprovalListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow sViewsWithIds. For example, R.id.ID was put at 10, so bindings[10]
        // becomes the ID field. A mismatch hands over the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[14]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            , (com.sytaria.utils.customviews.MyTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[7]
            , (com.sytaria.utils.customviews.MyTextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[15]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[11]
            );
        // Clears the root's plain tag; setRootTag then attaches this binding to the root so a
        // later bind on the same view finds it.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding marked pending and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked; any non-zero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
