/*
 * Connects the customer history layout's views to the fields of ActivityCustomerHistoryBinding. A
 * static table gives 15 view ids the slots 1 to 15, and mapBindings fills a 16-slot array from the
 * root. The private constructor casts each slot for the parent and keeps slot 0, the root
 * ConstraintLayout, in its own field. No variables or observable fields are bound, so the dirty
 * flag is the only state, and it is guarded by the instance lock.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityCustomerHistoryBindingImpl extends ActivityCustomerHistoryBinding  {

    /**
     * Null since the layout includes no sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id, valued by array slot; for example R.id.progress_bar maps to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backlayout, 1);
        sViewsWithIds.put(R.id.back_top_bar, 2);
        sViewsWithIds.put(R.id.titleLeadView, 3);
        sViewsWithIds.put(R.id.labelVisited, 4);
        sViewsWithIds.put(R.id.labelVisit, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.relative_visited, 7);
        sViewsWithIds.put(R.id.spinner, 8);
        sViewsWithIds.put(R.id.filter_date, 9);
        sViewsWithIds.put(R.id.clear_filter_date, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.noDataFound, 12);
        sViewsWithIds.put(R.id.noResultFound, 13);
        sViewsWithIds.put(R.id.errorMessage, 14);
        sViewsWithIds.put(R.id.progress_bar, 15);
    }
    /**
     * The root is held here rather than in the parent because the parent declares no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCustomerHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is 15 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order; for example bindings[15], the
        // progress_bar slot, becomes the progressBar field as a ProgressBar.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (com.sytaria.utils.customviews.MyTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.sytaria.utils.customviews.MyTextView) bindings[8]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root, then setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, since bit 0 is set until executeBindings runs.
        invalidateAll();
    }

    /**
     * One bit covers everything because there are no variables to track separately; requestRebind
     * then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings pass, and again after each
     * invalidateAll.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags under the lock is all a pass does, as the layout has no expressions to
     * evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = ~0L;
}
