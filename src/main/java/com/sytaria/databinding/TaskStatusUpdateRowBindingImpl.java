/*
 * Concrete binding for task_status_update_row that finds all of its views in one pass and keeps a
 * dirty-flag word for rebinding. The static table maps each view id to a slot in the array that
 * mapBindings returns, with slot 0 holding the root LinearLayout, and the private constructor
 * casts those slots and passes them to the parent. The layout declares no variables or
 * expressions, so a rebind only clears the flag and leaves the views as they are.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class TaskStatusUpdateRowBindingImpl extends TaskStatusUpdateRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other binding layouts.
        sIncludes = null;
        // Slots 1 to 8; for example R.id.statusicon lands in bindings[6], which the constructor
        // casts to ImageView and passes as statusicon.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.taskStatusUpdatedLayout, 1);
        sViewsWithIds.put(R.id.statusUpdatedByImageLayout, 2);
        sViewsWithIds.put(R.id.statusUpdatedByImage, 3);
        sViewsWithIds.put(R.id.statusUpdatedBy, 4);
        sViewsWithIds.put(R.id.statusUpdatedDateTime, 5);
        sViewsWithIds.put(R.id.statusicon, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.bottomLine, 8);
    }
    /**
     * Root view in slot 0, which the parent class does not expose.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TaskStatusUpdateRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: root slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TaskStatusUpdateRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[7]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that the views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind call on that view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with bit 1; any nonzero value counts as a
                // pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as hasPendingBindings keeps the two consistent across
            // threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
