/*
 * Concrete binding for the sign-up screen. It maps the eight ids in the static table to slots 1 to
 * 8, puts the root ConstraintLayout in slot 0, and passes the views to ActivitySignUpBinding in
 * that class's parameter order. The viewmodel can be set directly or by id through setVariable,
 * but it is only stored. No expression reads it, so executeBindings has nothing to write and just
 * clears mDirtyFlags.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signUpTitile1, 1);
        sViewsWithIds.put(R.id.imageGuideline, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.signUpTitle2, 4);
        sViewsWithIds.put(R.id.signUpTitle3, 5);
        sViewsWithIds.put(R.id.whatsapp, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.btn_signup, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: R.id.btn_signup is put at 8, so bindings[8] is cast to MyButtonSemiBold
        // and passed as the first parameter, which becomes btnSignup.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[1]
            , (com.sytaria.utils.customviews.MyTextView) bindings[4]
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than 0x1. Since executeBindings clears every bit without
                // testing any, the effect is the same: the binding reports pending work and a
                // rebind is scheduled.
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
        // 5 is the generated binding id of the "viewmodel" variable
        if (5 == variableId) {
            // A variable of any other type makes this cast throw ClassCastException. Null passes
            // the cast and clears the stored viewmodel.
            setViewmodel((com.sytaria.ui.applogin.SignUpActivity) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.sytaria.ui.applogin.SignUpActivity Viewmodel) {
        // Only stores the reference. It sets no dirty bit and does not call requestRebind, so no
        // binding pass follows from this call alone.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Replaced by 0x2 in the constructor's invalidateAll before the instance is used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
