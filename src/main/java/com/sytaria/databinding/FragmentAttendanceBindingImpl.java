/*
 * Builds the concrete attendance binding by turning an inflated view tree into typed fields and
 * tracking whether a rebind is pending. A static table assigns each view id a slot number;
 * mapBindings walks the tree and fills an array of that many slots, and the private constructor
 * casts each slot to its field type. The layout has no binding expressions, so the dirty-flag
 * cycle only sets and clears a long. invalidateAll, hasPendingBindings and executeBindings guard
 * that long with synchronized(this), because a rebind request and the rebind itself need not
 * happen on the same call path.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class FragmentAttendanceBindingImpl extends FragmentAttendanceBinding {

    /**
     * Null because the layout contains no included layouts that need their own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot; slots run 1 to 36, and slot 0 is kept for the root, so 37
        // slots are needed in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.atten_header, 1);
        sViewsWithIds.put(R.id.r1, 2);
        sViewsWithIds.put(R.id.userImage, 3);
        sViewsWithIds.put(R.id.atten_name, 4);
        sViewsWithIds.put(R.id.atten_location, 5);
        sViewsWithIds.put(R.id.atten_help, 6);
        sViewsWithIds.put(R.id.start, 7);
        sViewsWithIds.put(R.id.stop, 8);
        sViewsWithIds.put(R.id.atten_type, 9);
        sViewsWithIds.put(R.id.atten_time, 10);
        sViewsWithIds.put(R.id.loaderAnimation, 11);
        sViewsWithIds.put(R.id.attendanceContainer, 12);
        sViewsWithIds.put(R.id.atten_container, 13);
        sViewsWithIds.put(R.id.atten_button, 14);
        sViewsWithIds.put(R.id.donut_progress, 15);
        sViewsWithIds.put(R.id.bg_img, 16);
        sViewsWithIds.put(R.id.btn_text, 17);
        sViewsWithIds.put(R.id.login_progress, 18);
        sViewsWithIds.put(R.id.logout_progress, 19);
        sViewsWithIds.put(R.id.checkin_progress, 20);
        sViewsWithIds.put(R.id.checkout_progress, 21);
        sViewsWithIds.put(R.id.atten_switch, 22);
        sViewsWithIds.put(R.id.atten_btn_help_text, 23);
        sViewsWithIds.put(R.id.atten_retry, 24);
        sViewsWithIds.put(R.id.atten_message_container, 25);
        sViewsWithIds.put(R.id.atten_message_type, 26);
        sViewsWithIds.put(R.id.atten_message_time, 27);
        sViewsWithIds.put(R.id.atten_message_text, 28);
        sViewsWithIds.put(R.id.attendanceAlertContainer, 29);
        sViewsWithIds.put(R.id.alerthelp, 30);
        sViewsWithIds.put(R.id.atten_msg_image, 31);
        sViewsWithIds.put(R.id.guideline3, 32);
        sViewsWithIds.put(R.id.atten_msg_title, 33);
        sViewsWithIds.put(R.id.atten_msg_text, 34);
        sViewsWithIds.put(R.id.atten_msg_button, 35);
        sViewsWithIds.put(R.id.atten_loader, 36);
    }

    public FragmentAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 37 must equal the highest slot plus one; with a smaller count, slot 36 (the
        // loader) would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields; each cast picks the slot of its view,
        // for example slot 30 for alerthelp and slot 0 for rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[30]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[23]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[36]
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.sytaria.utils.customviews.MyTextView) bindings[28]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[27]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[26]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[35]
            , (android.widget.ImageView) bindings[31]
            , (com.sytaria.utils.customviews.MyTextView) bindings[34]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[33]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[4]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[24]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[22]
            , (com.sytaria.utils.customviews.MyTextView) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[17]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.ProgressBar) bindings[21]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[7]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[8]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[3]
            );
        // Clears the root's tag after mapping so that it holds no stale value.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (value 2); any non-zero value makes hasPendingBindings report
                // true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start with every bit set, so this returns true even before the constructor
            // reaches invalidateAll, and it returns false only after executeBindings has cleared
            // them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 4 leaves the binding unchanged and returns false, so the caller can
        // tell the variable was not applied.
        boolean variableSet = true;
        // variable id of the bound fragment
        if (4 == variableId) {
            // A null variable passes the cast and clears the fragment; a non-null object of
            // another type makes the cast throw ClassCastException.
            setView((com.sytaria.ui.attendance.AttendanceFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.sytaria.ui.attendance.AttendanceFragment View) {
        // Assigns only: no dirty bit is set and no rebind is requested, since nothing in the
        // layout reads the fragment.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable fields are registered, so no field change can make a
        // rebind pending.
        return false;
    }

    /**
     * Nothing is evaluated and no view is updated; the pass just resets the flags to 0, which ends
     * the pending state. For example, after invalidateAll the flags are 2 and this sets them to 0.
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
