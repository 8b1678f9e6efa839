/*
 * Connects the check-in detail layout's views to the typed fields of its parent binding class. The
 * static table gives each view id a slot number from 1 to 41, leaving slot 0 for the root. The
 * public constructor has mapBindings fill a 42-slot array from the view tree, then the private
 * constructor casts each slot and hands it to the parent in the parent's parameter order. The
 * layout binds no variables or observable fields, so a rebind only clears the dirty flag.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityCheckinDetailBindingImpl extends ActivityCheckinDetailBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its index in the array that mapBindings returns, so views are
     * found by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 41 with no gaps; slot 0 is never assigned here because mapBindings
        // puts the root view there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.detialsLayout, 3);
        sViewsWithIds.put(R.id.checkInLayout, 4);
        sViewsWithIds.put(R.id.checkintitle, 5);
        sViewsWithIds.put(R.id.editCheckin, 6);
        sViewsWithIds.put(R.id.checkinDate, 7);
        sViewsWithIds.put(R.id.checkin_line_spliter, 8);
        sViewsWithIds.put(R.id.checkinAddressTitle, 9);
        sViewsWithIds.put(R.id.checkinAddress, 10);
        sViewsWithIds.put(R.id.CheckInData, 11);
        sViewsWithIds.put(R.id.checkOutLayout, 12);
        sViewsWithIds.put(R.id.checkouttitle, 13);
        sViewsWithIds.put(R.id.editCheckout, 14);
        sViewsWithIds.put(R.id.checkoutDate, 15);
        sViewsWithIds.put(R.id.checkout_line_spliter, 16);
        sViewsWithIds.put(R.id.checkoutAddressTitle, 17);
        sViewsWithIds.put(R.id.checkoutAddress, 18);
        sViewsWithIds.put(R.id.CheckoutData, 19);
        sViewsWithIds.put(R.id.statuslayout, 20);
        sViewsWithIds.put(R.id.label1, 21);
        sViewsWithIds.put(R.id.line_spliter, 22);
        sViewsWithIds.put(R.id.statusImage, 23);
        sViewsWithIds.put(R.id.statusState, 24);
        sViewsWithIds.put(R.id.statusDateAndTime, 25);
        sViewsWithIds.put(R.id.reason, 26);
        sViewsWithIds.put(R.id.relativeLayout6_shadow, 27);
        sViewsWithIds.put(R.id.action_bar, 28);
        sViewsWithIds.put(R.id.titleMeetingNotes, 29);
        sViewsWithIds.put(R.id.backArrow, 30);
        sViewsWithIds.put(R.id.refresh, 31);
        sViewsWithIds.put(R.id.accept_reject_bottom_bar, 32);
        sViewsWithIds.put(R.id.reject, 33);
        sViewsWithIds.put(R.id.approve, 34);
        sViewsWithIds.put(R.id.closeButton, 35);
        sViewsWithIds.put(R.id.noInternet, 36);
        sViewsWithIds.put(R.id.no_internet_img, 37);
        sViewsWithIds.put(R.id.no_internet_text1, 38);
        sViewsWithIds.put(R.id.no_internet_text2, 39);
        sViewsWithIds.put(R.id.no_internet_retry, 40);
        sViewsWithIds.put(R.id.spinner, 41);
    }

    /**
     * 42 is the 41 id slots plus the root slot 0. A larger id slot such as 42 would fall outside
     * the array.
     */
    public ActivityCheckinDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private ActivityCheckinDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads a slot and casts it; for example R.id.approve is mapped to 34, so
        // bindings[34] arrives as a MyTextView. The argument order must match the parent
        // constructor exactly. The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (com.sytaria.utils.customviews.MyTextView) bindings[34]
                , (android.widget.ImageButton) bindings[30]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[12]
                , (com.sytaria.utils.customviews.MyTextView) bindings[10]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[9]
                , (com.sytaria.utils.customviews.MyTextView) bindings[7]
                , (android.view.View) bindings[8]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
                , (com.sytaria.utils.customviews.MyTextView) bindings[18]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[17]
                , (com.sytaria.utils.customviews.MyTextView) bindings[15]
                , (android.view.View) bindings[16]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
                , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[6]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[14]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[21]
                , (android.view.View) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.ImageView) bindings[37]
                , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[40]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[38]
                , (com.sytaria.utils.customviews.MyTextView) bindings[39]
                , (com.sytaria.utils.customviews.MyTextView) bindings[26]
                , (android.widget.ImageView) bindings[31]
                , (com.sytaria.utils.customviews.MyTextView) bindings[33]
                , (android.view.View) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[41]
                , (com.sytaria.utils.customviews.MyTextView) bindings[24]
                , (com.sytaria.utils.customviews.MyTextView) bindings[25]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.LinearLayout) bindings[20]
                , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[29]
        );
        // Clears the layout tag that mapBindings read on this view, so the view is not seen as a
        // binding marker again.
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Always forces a full rebind. It sets bit 0 under the lock, then asks the framework to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because this layout has no variables needing their own dirty
            // bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it never
     * sees a half-updated value. It returns true from construction until the first executeBindings
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields nothing is ever observed, so it reports that no change needs a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no binding expressions, so executing only resets the flags, and
     * hasPendingBindings then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
