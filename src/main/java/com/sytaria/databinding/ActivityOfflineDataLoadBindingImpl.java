/*
 * Concrete binding for the offline-data-load layout. It builds an 11-slot view array from a static
 * id table, hands slots 1 to 10 to the parent constructor in field order, and keeps slot 0, the
 * root ConstraintLayout, in a private field of its own. No variables or observable fields exist,
 * so a dirty-flag long set by invalidateAll and cleared by executeBindings is the only binding
 * state.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityOfflineDataLoadBindingImpl extends ActivityOfflineDataLoadBinding  {

    /**
     * Null, because no included layouts are bound.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; slot 0 is left for the root, so the entries use slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadowView, 1);
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.backlayout, 4);
        sViewsWithIds.put(R.id.titleTaskDetailView, 5);
        sViewsWithIds.put(R.id.sync_data, 6);
        sViewsWithIds.put(R.id.options, 7);
        sViewsWithIds.put(R.id.attendance, 8);
        // This id comes from com.hbb20.R, so the layout's image view must carry that id to land in
        // slot 9.
        sViewsWithIds.put(com.hbb20.R.id.image, 9);
        sViewsWithIds.put(R.id.list, 10);
    }
    /**
     * Kept here and not in the parent, which declares no root-layout field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityOfflineDataLoadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOfflineDataLoadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the fields, not the slots. For example, actionBar is slot 2,
        // attendance is slot 8, and titleTaskDetailView, the last argument, is slot 5.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            );
        // Slot 0 is the root view, which has no entry in the id table.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so the binding can be looked up from that view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit used; any non-zero value means bindings are pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; the method returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to run, a pass only clears the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
