/*
 * Binds the login screen's view tree to a typed holder. A static table gives each view id a slot
 * number. The constructor has the library walk the inflated tree into an array of that many slots
 * and passes each slot, cast to its view type, to the parent constructor. The only variable it
 * accepts is a LoginActivity reference. Dirty flags decide whether a rebind is pending, but
 * executeBindings only clears them, so no view property is ever written from the variable.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and finds every view directly
     * in this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed here; it holds
        // the root FrameLayout, which is read at the end of the constructor.
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.bg maps to 1, so the view with that id lands in bindings[1] and reaches
        // the parent as the ImageView argument.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.login_title, 3);
        sViewsWithIds.put(R.id.login_icon, 4);
        sViewsWithIds.put(R.id.login_text, 5);
        sViewsWithIds.put(R.id.mobileNumberLayout, 6);
        sViewsWithIds.put(R.id.mobileViewContainer, 7);
        sViewsWithIds.put(R.id.countryCode, 8);
        sViewsWithIds.put(R.id.mobileNumber, 9);
        sViewsWithIds.put(R.id.btn_send_otp, 10);
        sViewsWithIds.put(R.id.otpViewContainer, 11);
        sViewsWithIds.put(R.id.otp_view, 12);
        sViewsWithIds.put(R.id.otp_help_container, 13);
        sViewsWithIds.put(R.id.otp_help_text, 14);
        sViewsWithIds.put(R.id.otp_time, 15);
        // R.id.loader takes slot 16, which the constructor casts to ContentLoadingProgressBar; a
        // view of another type in that slot would throw ClassCastException during construction.
        sViewsWithIds.put(R.id.loader, 16);
        sViewsWithIds.put(R.id.btn_resend_otp, 17);
        sViewsWithIds.put(R.id.otp_sent_mobile, 18);
        sViewsWithIds.put(R.id.linearLayout, 19);
        sViewsWithIds.put(R.id.password_field, 20);
        sViewsWithIds.put(R.id.keyboard, 21);
        sViewsWithIds.put(R.id.t9_key_1, 22);
        sViewsWithIds.put(R.id.t9_key_2, 23);
        sViewsWithIds.put(R.id.t9_key_3, 24);
        sViewsWithIds.put(R.id.t9_key_4, 25);
        sViewsWithIds.put(R.id.t9_key_5, 26);
        sViewsWithIds.put(R.id.t9_key_6, 27);
        sViewsWithIds.put(R.id.t9_key_7, 28);
        sViewsWithIds.put(R.id.t9_key_8, 29);
        sViewsWithIds.put(R.id.t9_key_9, 30);
        sViewsWithIds.put(R.id.t9_key_clear, 31);
        sViewsWithIds.put(R.id.t9_key_0, 32);
        sViewsWithIds.put(R.id.t9_key_backspace, 33);
        sViewsWithIds.put(R.id.otp_container, 34);
        sViewsWithIds.put(R.id.otp_text, 35);
        sViewsWithIds.put(R.id.otp_view1, 36);
        sViewsWithIds.put(R.id.agree, 37);
        sViewsWithIds.put(R.id.terms_conditions, 38);
        sViewsWithIds.put(R.id.guideline3, 39);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array length: slots 0 to 39, one more than the highest slot number, 39, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Private so the array is only ever produced by mapBindings in the public constructor.
     */
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which fits onFieldChange always returning
        // false. The casts follow the parent constructor's parameter order, not slot order: slot
        // 37 comes first and slot 1 second.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextView) bindings[37]
            , (android.widget.ImageView) bindings[1]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[17]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[10]
            , (com.hbb20.CountryCodePicker) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (android.widget.TableLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (com.sytaria.utils.customviews.MyEditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (com.sytaria.utils.customviews.MyTextView) bindings[18]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[35]
            , (com.sytaria.utils.customviews.MyTextView) bindings[15]
            , (com.mukesh.OtpView) bindings[12]
            , (com.mukesh.OtpView) bindings[36]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.sytaria.utils.customviews.MyTextView) bindings[32]
            , (com.sytaria.utils.customviews.MyTextView) bindings[22]
            , (com.sytaria.utils.customviews.MyTextView) bindings[23]
            , (com.sytaria.utils.customviews.MyTextView) bindings[24]
            , (com.sytaria.utils.customviews.MyTextView) bindings[25]
            , (com.sytaria.utils.customviews.MyTextView) bindings[26]
            , (com.sytaria.utils.customviews.MyTextView) bindings[27]
            , (com.sytaria.utils.customviews.MyTextView) bindings[28]
            , (com.sytaria.utils.customviews.MyTextView) bindings[29]
            , (com.sytaria.utils.customviews.MyTextView) bindings[30]
            , (com.sytaria.utils.customviews.MyTextView) bindings[33]
            , (com.sytaria.utils.customviews.MyTextView) bindings[31]
            , (com.sytaria.utils.customviews.MyTextView) bindings[38]
            );
        // Slot 0 is the root FrameLayout. It is kept in this class's own field rather than passed
        // to the parent.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the root view's tag now that the mapping step has read it.
        this.frameLayout.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding and later bind calls on the
        // same root return this instance.
        setRootTag(root);
        // This must run last, after every field is assigned. It marks the flags dirty and asks the
        // library to schedule executeBindings.
        invalidateAll();
    }

    /**
     * Replaces every flag with bit 0x2, overwriting the all-ones start value from the field
     * initializer. hasPendingBindings then reports true until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against the read in hasPendingBindings and the clear in
        // executeBindings; requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value counts, not only bit 0x2, so this is true from construction until the
     * first executeBindings.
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

    /**
     * Only variable id 4 is accepted, and its value is cast to LoginActivity. A null value passes
     * the cast and clears mView. Another object type throws ClassCastException. Any other id
     * returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setView((com.sytaria.ui.applogin.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, so the views stay as
     * they are.
     */
    public void setView(@Nullable com.sytaria.ui.applogin.LoginActivity View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    /**
     * Clears the flags under the lock and binds nothing, so the pending state ends without any
     * view being written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
