/*
 * Binds the welcome layout's four views to the fields of ActivityWelcomeBinding and stores the
 * ForceUpdateActivity variable. mapBindings fills a 5-slot array from the root using the id table,
 * and the private constructor casts each slot and keeps the root ConstraintLayout in its own
 * field. A dirty flag guarded by this object's lock records whether a pass is pending, and the
 * pass itself only clears the flag.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hbb20.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R here is com.hbb20.R from the import, so title is keyed by that library's id. The other
        // views name com.sytaria.R explicitly. Changing the import changes which id this line
        // uses.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.sytaria.R.id.welcomeImg, 2);
        sViewsWithIds.put(com.sytaria.R.id.setUpDevice, 3);
        sViewsWithIds.put(com.sytaria.R.id.explore, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root in slot 0 plus the four ids mapped to 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order explore, setUpDevice, title, welcomeImg, so the
        // slots read 4, 3, 1, 2.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[4]
            , (com.sytaria.utils.customviews.MyTextView) bindings[3]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain view tag is cleared; setRootTag then stores this binding on it under
        // its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and replaces the all-ones start value during
                // construction.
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
        // 4 is the id of the "view" variable
        if (4 == variableId) {
            // Null passes the cast; an object of any other type throws ClassCastException. Ids
            // other than 4 leave variableSet false.
            setView((com.sytaria.ui.applogin.ForceUpdateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.sytaria.ui.applogin.ForceUpdateActivity View) {
        // Only stores the reference: no dirty bit is set and no rebind follows.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
