/*
 * Connects the device incompatible layout to the holder. Five ids get slots 1 to 5, mapBindings
 * fills a 6-slot array with slot 0 as the root ConstraintLayout, and the private constructor
 * passes the slots in the base constructor's order. setVariable routes id 4 to setView, which only
 * stores the activity. The dirty flags that invalidateAll sets are cleared by executeBindings
 * without any view being written.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hbb20.R;

public class ActivityDeviceIncompatibleScreenBindingImpl extends ActivityDeviceIncompatibleScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The unqualified R here is com.hbb20.R from the import. So the image and title ids come
        // from that class, while the rest name com.sytaria.R explicitly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.sytaria.R.id.text, 3);
        sViewsWithIds.put(com.sytaria.R.id.nextButton, 4);
        sViewsWithIds.put(com.sytaria.R.id.helpButton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceIncompatibleScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one past the highest slot, 5, so every listed view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceIncompatibleScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order: helpButton from bindings[5] comes first, and title
        // from bindings[2] comes last.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.sytaria.utils.customviews.MyButton) bindings[4]
            , (com.sytaria.utils.customviews.MyTextView) bindings[3]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2 and schedules the first executeBindings.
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
        // Any other id returns false and stores nothing. For id 4, a value that is not a
        // DeviceIncompatibleActivity throws ClassCastException.
        if (4 == variableId) {
            setView((com.sytaria.ui.splash.DeviceIncompatibleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.sytaria.ui.splash.DeviceIncompatibleActivity View) {
        // Only stores the value, without setting a dirty flag or requesting a rebind.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags, so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
