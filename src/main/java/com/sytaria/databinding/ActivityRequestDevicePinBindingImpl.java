/*
 * Concrete binding for activity_request_device_pin. mapBindings walks the tree into an 8-slot
 * array, with the root in slot 0 and the seven id-mapped views in slots 1 to 7, and the
 * constructor hands them to the parent with casts. The RequestDevicePinActivity variable is only
 * stored and executeBindings updates no view, so the dirty flags shared by invalidateAll,
 * hasPendingBindings and executeBindings only record whether a rebind is still due.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityRequestDevicePinBindingImpl extends ActivityRequestDevicePinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backIcon, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.devicePin, 3);
        sViewsWithIds.put(R.id.devicePinDescription, 4);
        sViewsWithIds.put(R.id.still_searching, 5);
        sViewsWithIds.put(R.id.request_pin, 6);
        sViewsWithIds.put(R.id.close, 7);
    }

    public ActivityRequestDevicePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 for the root and 1 to 7 from sViewsWithIds, for example R.id.close
        // at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRequestDevicePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameters are alphabetical, so the indices look shuffled; close, the second view
        // parameter, reads bindings[7], and rootLayout reads the root from bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (com.sytaria.utils.customviews.MyButton) bindings[7]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (com.sytaria.utils.customviews.MyTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.sytaria.utils.customviews.MyButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            );
        // rootLayout was set by the parent from bindings[0], so this clears the root's layout
        // marker tag once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so a first rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 4 is accepted and other ids return false; a value for id 4 that is not a
        // RequestDevicePinActivity throws ClassCastException.
        if (4 == variableId) {
            setView((com.sytaria.ui.applogin.RequestDevicePinActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the activity; no dirty bit is set and no rebind is requested.
     */
    public void setView(@Nullable com.sytaria.ui.applogin.RequestDevicePinActivity View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
