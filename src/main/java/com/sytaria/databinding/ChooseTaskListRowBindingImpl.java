/*
 * Concrete binding for choose_task_list_row. The constructor lets mapBindings fill a 7-slot array,
 * with slot 0 for the root and slots 1 to 6 for the ids listed in sViewsWithIds. It passes those
 * slots to the parent in field order, then clears the root's tag and attaches itself to the root.
 * No variables or observed fields exist, so the dirty flag only tracks whether a rebind is
 * pending.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ChooseTaskListRowBindingImpl extends ChooseTaskListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view.
        sViewsWithIds.put(R.id.RelLayout, 1);
        sViewsWithIds.put(R.id.taskSelectedState, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.location, 4);
        sViewsWithIds.put(R.id.range, 5);
        sViewsWithIds.put(R.id.contact_person_name, 6);
    }

    public ChooseTaskListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChooseTaskListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, not slot numbers. For example,
        // R.id.contact_person_name sits at slot 6, so bindings[6] is the second argument and
        // becomes contactPersonName.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextView) bindings[6]
            , (com.sytaria.utils.customviews.MyTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            );
        // Clears the root's plain tag before setRootTag stores this binding on it.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending; the lock matches the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
