/*
 * Builds the full-screen image binding from an inflated view tree. The id table assigns seven
 * views to array slots, and mapBindings fills an eight-slot array with the root in slot 0. The
 * private constructor casts each slot into the parent's fields. The layout has no variables to
 * apply, so the dirty-flag cycle only tracks whether the first rebind has run.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityFullScreenImageBindingImpl extends ActivityFullScreenImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings; for example, next maps to 7 and arrives
        // as bindings[7] in the parent's next parameter.
        sViewsWithIds.put(R.id.backlayout, 1);
        sViewsWithIds.put(R.id.back_top_bar, 2);
        sViewsWithIds.put(R.id.titleLeadView, 3);
        sViewsWithIds.put(R.id.photo_view, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.previous, 6);
        sViewsWithIds.put(R.id.next, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFullScreenImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFullScreenImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's sorted parameter list, so back_top_bar's slot
        // 2 is passed before backlayout's slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[7]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[4]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and this binding is set on the root before invalidateAll, so
        // the first pass runs on a fully wired object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and stands for a full refresh.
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
            // Keeps no variable, yet reports every id and value as set.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the pending state, since no view here takes bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
