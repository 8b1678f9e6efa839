/*
 * Supplies the concrete binding for the account layout, which holds no variables and no binding
 * expressions, so all it does is find views and hand them on. A static table maps each view id to
 * a slot number. mapBindings fills an array of that size from the view tree, and the private
 * constructor casts each slot into the matching parent field. The remaining overrides keep only a
 * dirty-flag word: construction marks it dirty and requests a rebind, and executeBindings clears
 * it without touching any view.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    /**
     * Set to null because this layout brings in no included layouts that have bindings of their
     * own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array. For example, R.id.loader maps to 6, so
     * bindings[6] becomes the loader field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 60 are handed out here, one per id. Slot 0 is left for the root, which
        // mapBindings places at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 1);
        sViewsWithIds.put(R.id.relativeLayout5, 2);
        sViewsWithIds.put(R.id.profileimgContainer, 3);
        sViewsWithIds.put(R.id.profileImage, 4);
        sViewsWithIds.put(R.id.profileEditButton, 5);
        sViewsWithIds.put(R.id.loader, 6);
        sViewsWithIds.put(R.id.userName, 7);
        sViewsWithIds.put(R.id.companyName, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.relativeLayout4, 10);
        sViewsWithIds.put(R.id.reportingManagerImage, 11);
        sViewsWithIds.put(R.id.rp_container, 12);
        sViewsWithIds.put(R.id.rp_name, 13);
        sViewsWithIds.put(R.id.rp_title, 14);
        sViewsWithIds.put(R.id.rpCallButton, 15);
        sViewsWithIds.put(R.id.scrollView, 16);
        // R.id.view2 lands in slot 17, and the constructor passes bindings[17] as the rootLayout
        // argument. The rootLayout field therefore holds the view whose id is view2.
        sViewsWithIds.put(R.id.view2, 17);
        sViewsWithIds.put(R.id.menu_reimbursement, 18);
        sViewsWithIds.put(R.id.img_reimbursement, 19);
        sViewsWithIds.put(R.id.reimbursement_menu, 20);
        sViewsWithIds.put(R.id.menu_checkin_approval, 21);
        sViewsWithIds.put(R.id.img_checkin_approval, 22);
        sViewsWithIds.put(R.id.checkin_approval_menu, 23);
        sViewsWithIds.put(R.id.menu_customer_list, 24);
        sViewsWithIds.put(R.id.img_customer_list, 25);
        sViewsWithIds.put(R.id.customer_list_menu, 26);
        sViewsWithIds.put(R.id.menu_settings, 27);
        sViewsWithIds.put(R.id.img_settings, 28);
        sViewsWithIds.put(R.id.setting_menu, 29);
        sViewsWithIds.put(R.id.menu_help, 30);
        sViewsWithIds.put(R.id.img_help, 31);
        sViewsWithIds.put(R.id.help_menu, 32);
        sViewsWithIds.put(R.id.menu_faq, 33);
        sViewsWithIds.put(R.id.img_faq, 34);
        sViewsWithIds.put(R.id.faq_menu, 35);
        sViewsWithIds.put(R.id.menu_tc, 36);
        sViewsWithIds.put(R.id.img_tc, 37);
        sViewsWithIds.put(R.id.tc_menu, 38);
        sViewsWithIds.put(R.id.menu_privacy_policy, 39);
        sViewsWithIds.put(R.id.img_privacy_policy, 40);
        sViewsWithIds.put(R.id.privacy_policy_menu, 41);
        sViewsWithIds.put(R.id.app_settings, 42);
        sViewsWithIds.put(R.id.img_app_settings, 43);
        sViewsWithIds.put(R.id.app_setting_menu, 44);
        sViewsWithIds.put(R.id.menu_signout, 45);
        sViewsWithIds.put(R.id.img_signout, 46);
        sViewsWithIds.put(R.id.signout_menu, 47);
        sViewsWithIds.put(R.id.appInfoSection, 48);
        sViewsWithIds.put(R.id.version, 49);
        sViewsWithIds.put(R.id.versioncode, 50);
        sViewsWithIds.put(R.id.header, 51);
        sViewsWithIds.put(R.id.r1, 52);
        sViewsWithIds.put(R.id.userImage, 53);
        sViewsWithIds.put(R.id.myTextViewSemiBold, 54);
        sViewsWithIds.put(R.id.atten_location, 55);
        sViewsWithIds.put(R.id.reload, 56);
        sViewsWithIds.put(R.id.start, 57);
        sViewsWithIds.put(R.id.stop, 58);
        sViewsWithIds.put(R.id.atten_type, 59);
        sViewsWithIds.put(R.id.atten_time, 60);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the tree under root and puts each view in its slot. The array size of 61
     * must exceed the highest slot number, 60; adding an id at 61 without raising this count would
     * leave that view out.
     */
    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * A private constructor is needed so that bindings can be computed once, in the public
     * constructor, before the super call that uses them.
     */
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields. Each cast follows the parent's parameter order: for example,
        // bindings[48] is first because appInfoSection is the first view parameter. A mismatched
        // type in the layout would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[48]
            , (com.sytaria.utils.customviews.MyTextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[42]
            , (com.sytaria.utils.customviews.MyTextView) bindings[55]
            , (com.sytaria.utils.customviews.MyTextView) bindings[60]
            , (com.sytaria.utils.customviews.MyTextView) bindings[59]
            , (com.sytaria.utils.customviews.MyTextView) bindings[23]
            , (com.sytaria.utils.customviews.MyTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextView) bindings[26]
            , (com.sytaria.utils.customviews.MyTextView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.FrameLayout) bindings[51]
            , (com.sytaria.utils.customviews.MyTextView) bindings[32]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[37]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[54]
            , (com.sytaria.utils.customviews.MyTextView) bindings[41]
            , (android.widget.ImageButton) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[52]
            , (com.sytaria.utils.customviews.MyTextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[56]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.sytaria.utils.customviews.MyTextView) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (com.sytaria.utils.customviews.MyTextView) bindings[29]
            , (com.sytaria.utils.customviews.MyTextView) bindings[47]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[57]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[58]
            , (com.sytaria.utils.customviews.MyTextView) bindings[38]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[53]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[7]
            , (com.sytaria.utils.customviews.MyTextView) bindings[49]
            , (com.sytaria.utils.customviews.MyTextView) bindings[50]
            );
        // The root ConstraintLayout is kept only privately and is not exposed through the parent's
        // fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root, which mapBindings used to locate it in the tree.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so that it can be found again from that view, for
        // example by bind(view).
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, even though that pass has nothing to
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the lock because a rebind may be requested from a
        // thread other than the one that runs executeBindings.
        synchronized(this) {
                // Bit 0 is the only flag in use. Setting it replaces the all-ones value the field
                // starts with, so the word is never zero between construction and the first
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass in which executeBindings runs. The work is queued, not
        // done on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still queued. The answer is true from construction
            // until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so this accepts every id, keeps nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so a change never
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step. With no expressions, no view is updated,
            // and afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
