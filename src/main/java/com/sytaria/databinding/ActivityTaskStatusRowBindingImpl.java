/*
 * Binds the task status row layout's views to the fields of ActivityTaskStatusRowBinding. A static
 * table assigns 14 view ids to slots 1 to 14, and mapBindings fills a 15-slot array from the root.
 * The private constructor casts each slot and passes it to the superclass, keeping the root
 * ConstraintLayout in its own field. No variables or expressions exist, so a binding pass only
 * clears the dirty flag.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityTaskStatusRowBindingImpl extends ActivityTaskStatusRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 1);
        sViewsWithIds.put(R.id.taskDetail, 2);
        sViewsWithIds.put(R.id.ti_taskname, 3);
        sViewsWithIds.put(R.id.ti_tasktype, 4);
        sViewsWithIds.put(R.id.pullToRefresh, 5);
        sViewsWithIds.put(R.id.task_list, 6);
        sViewsWithIds.put(R.id.relativeLayout6, 7);
        sViewsWithIds.put(R.id.backArrow, 8);
        // This slot is keyed by com.hbb20.R.id.title rather than com.sytaria.R, unlike every other
        // entry here.
        sViewsWithIds.put(com.hbb20.R.id.title, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.closeContainer, 11);
        sViewsWithIds.put(R.id.form_cancel_icon, 12);
        sViewsWithIds.put(R.id.cancel, 13);
        sViewsWithIds.put(R.id.submit, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTaskStatusRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot, 14; slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTaskStatusRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: the first argument is slot 8 (backArrow) and
        // the last is slot 9 (title).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (com.sytaria.utils.customviews.MyTextView) bindings[4]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[9]
            );
        // The root sits in slot 0 and is kept here because the superclass has no field for it; its
        // view tag is cleared before the binding is recorded on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout uses bit 0x1 for a full invalidation; hasPendingBindings stays true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0), so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
