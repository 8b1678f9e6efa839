/*
 * Binds the device-PIN screen's layout. A static table gives 15 layout ids fixed slots, and the
 * constructor finds those views in one pass and hands them to the superclass fields. A single long
 * of dirty flags tracks whether a rebind is pending. The constructor ends with invalidateAll,
 * which sets the flags and asks for a rebind; executeBindings later clears them without touching
 * any view. setVariable accepts only variable id 4 and passes it to setView.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityDevicePinBindingImpl extends ActivityDevicePinBinding  {

    /**
     * The layout has no included layouts, so null is passed to mapBindings for this.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; index 0 is left for the root, so
        // the table uses indices 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.parent, 2);
        sViewsWithIds.put(R.id.companyName, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.companyLogo, 5);
        sViewsWithIds.put(R.id.login_text, 6);
        sViewsWithIds.put(R.id.mobileNumberLayout, 7);
        sViewsWithIds.put(R.id.otpViewContainer, 8);
        sViewsWithIds.put(R.id.device_pin, 9);
        sViewsWithIds.put(R.id.otp_help_container, 10);
        sViewsWithIds.put(R.id.request_pin, 11);
        sViewsWithIds.put(R.id.otp_time, 12);
        sViewsWithIds.put(R.id.loader, 13);
        sViewsWithIds.put(R.id.logout, 14);
        sViewsWithIds.put(R.id.guideline3, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityDevicePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, covering the root at index 0 plus the 15 indices from
        // sViewsWithIds; every cast in the private constructor below relies on these index
        // numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDevicePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not index order, so
        // bindings[1] comes first and bindings[15] sits in the middle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[5]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (com.mukesh.OtpView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.sytaria.utils.customviews.MyButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.sytaria.utils.customviews.MyTextView) bindings[4]
            );
        // Index 0 holds the root view, so this cast needs the layout's root to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, where DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the "view" binding variable
        if (4 == variableId) {
            setView((com.sytaria.ui.applogin.DevicePinActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity in the inherited mView field; it does not change mDirtyFlags or request
     * a rebind.
     */
    public void setView(@Nullable com.sytaria.ui.applogin.DevicePinActivity View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads a bound expression, so a rebind only clears the pending flags under
            // the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
