/*
 * Connects the force-update screen's inflated layout to its binding. A static table maps view ids
 * to array slots, and the public constructor has the view tree walked into a nine-slot array. The
 * private constructor then hands the typed views to the parent class and arms the first rebind.
 * The one variable, the screen's activity, is kept by setView. mDirtyFlags, read and written under
 * the object's lock, records whether a rebind is pending until executeBindings clears it.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbb20.R;

public class ActivityForceUpdateBindingImpl extends ActivityForceUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills, and slot 0 stays free for
        // the root layout; for example, the cancel view lands in slot 8 and reaches the parent as
        // bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.sytaria.R.id.topGuideLine, 2);
        sViewsWithIds.put(com.sytaria.R.id.bottomGuideLine, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(com.sytaria.R.id.title2, 5);
        sViewsWithIds.put(com.sytaria.R.id.text, 6);
        sViewsWithIds.put(com.sytaria.R.id.updateapp, 7);
        sViewsWithIds.put(com.sytaria.R.id.cancel, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityForceUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root plus the eight ids listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityForceUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so bindings[3] comes
        // first; the 0 means no observable fields are tracked, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.sytaria.utils.customviews.MyTextView) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, then this binding is set on the root view so a
        // later bind on that view can reach it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone, which replaces the all-ones start value of mDirtyFlags.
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
        // Only variable id 4 is accepted; any other id changes nothing and returns false, and a
        // value of the wrong type for id 4 throws ClassCastException.
        if (4 == variableId) {
            setView((com.sytaria.ui.applogin.ForceUpdateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.sytaria.ui.applogin.ForceUpdateActivity View) {
        // Stores the activity without raising a dirty flag or requesting a rebind, so
        // hasPendingBindings is not changed by this call.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view is written, and hasPendingBindings
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
