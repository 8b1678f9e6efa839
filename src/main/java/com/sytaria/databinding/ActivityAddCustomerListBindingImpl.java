/*
 * Concrete binding for activity_add_customer_list. It finds every view listed in a static
 * id-to-slot table in one pass over the inflated tree, then hands the views to the parent
 * constructor by slot number. The layout binds no variables or expressions, so the rebind cycle
 * shrinks to one dirty-flag word. invalidateAll sets that word, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityAddCustomerListBindingImpl extends ActivityAddCustomerListBinding {

    /**
     * A null value means the layout has no included layouts to resolve during view mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is
        // kept for the root ConstraintLayout, which has no entry, so the ids take slots 1 through
        // 30. For example, R.id.CustomLayout maps to 23, and the private constructor reads it back
        // as bindings[23] for the CustomLayout field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backlayout, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.titleMeetingNotes, 3);
        sViewsWithIds.put(R.id.noInternet, 4);
        sViewsWithIds.put(R.id.no_internet_img, 5);
        sViewsWithIds.put(R.id.no_internet_retry, 6);
        sViewsWithIds.put(R.id.no_internet_text2, 7);
        sViewsWithIds.put(R.id.no_internet_text1, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.label1, 10);
        sViewsWithIds.put(R.id.customer_id, 11);
        sViewsWithIds.put(R.id.label2, 12);
        sViewsWithIds.put(R.id.customer_name, 13);
        sViewsWithIds.put(R.id.label3, 14);
        sViewsWithIds.put(R.id.assignedToLay, 15);
        sViewsWithIds.put(R.id.assignedToImage, 16);
        sViewsWithIds.put(R.id.assignedToText, 17);
        sViewsWithIds.put(R.id.label4, 18);
        sViewsWithIds.put(R.id.other, 19);
        sViewsWithIds.put(R.id.label5, 20);
        sViewsWithIds.put(R.id.address, 21);
        sViewsWithIds.put(R.id.add_location, 22);
        sViewsWithIds.put(R.id.CustomLayout, 23);
        sViewsWithIds.put(R.id.label6, 24);
        sViewsWithIds.put(R.id.custom_field_layout, 25);
        sViewsWithIds.put(R.id.expense, 26);
        sViewsWithIds.put(R.id.progressBar, 27);
        sViewsWithIds.put(R.id.conformationLayout, 28);
        sViewsWithIds.put(R.id.cancel, 29);
        sViewsWithIds.put(R.id.createCustomer, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddCustomerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 31: the root at slot 0 plus the 30 mapped ids. Adding a view means
        // raising this count, extending the table and adding a cast below, all together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityAddCustomerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange ignoring every change. Each cast must
        // match the widget type at its slot; a slot that holds a different view type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[23]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[22]
            , (com.sytaria.utils.customviews.MyEditText) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[17]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , (com.sytaria.utils.customviews.MyEditText) bindings[11]
            , (com.sytaria.utils.customviews.MyEditText) bindings[13]
            , (com.sytaria.ui.reimbursement.NonScrollListview) bindings[26]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[10]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[12]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[14]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[18]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[20]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[24]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[8]
            , (com.sytaria.utils.customviews.MyTextView) bindings[7]
            , (com.sytaria.utils.customviews.MyEditText) bindings[19]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.ScrollView) bindings[9]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then tags the root with this binding so
        // later bind calls on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first frame goes through the rebind path once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this layout uses, and it replaces the all-ones start
                // value.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flags is all that makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
