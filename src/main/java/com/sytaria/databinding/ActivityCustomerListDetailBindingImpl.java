/*
 * Connects the customer detail layout to the holder's fields. A static table gives each of 22 ids
 * a slot, mapBindings fills a 23-slot array from the inflated tree, and the private constructor
 * passes the slots to the base constructor in its parameter order. No variables exist here, so
 * setVariable stores nothing. executeBindings only clears the dirty flags that invalidateAll sets
 * and hasPendingBindings reads.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityCustomerListDetailBindingImpl extends ActivityCustomerListDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids take slots 1 to 22, and slot 0 is the root RelativeLayout, which is why 23 is
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backlayout, 1);
        sViewsWithIds.put(R.id.dateTxt, 2);
        sViewsWithIds.put(R.id.titleLeadView, 3);
        sViewsWithIds.put(R.id.edit_lead, 4);
        sViewsWithIds.put(R.id.delete_lead, 5);
        sViewsWithIds.put(R.id.viewGroup, 6);
        sViewsWithIds.put(R.id.cardView1, 7);
        sViewsWithIds.put(R.id.CreatedOnImg, 8);
        sViewsWithIds.put(R.id.CreatedOnTitle, 9);
        sViewsWithIds.put(R.id.CreatedOnlayout, 10);
        sViewsWithIds.put(R.id.CreatedOn, 11);
        sViewsWithIds.put(R.id.cardView2, 12);
        sViewsWithIds.put(R.id.assignbyImg, 13);
        sViewsWithIds.put(R.id.assignedByTitle, 14);
        sViewsWithIds.put(R.id.assigned_layout, 15);
        sViewsWithIds.put(R.id.assigned_to, 16);
        sViewsWithIds.put(R.id.cardView3, 17);
        sViewsWithIds.put(R.id.addressImg, 18);
        sViewsWithIds.put(R.id.addressTitle, 19);
        sViewsWithIds.put(R.id.addressLayout, 20);
        sViewsWithIds.put(R.id.address, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCustomerListDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places each view it finds with a listed id at that id's slot. A slot whose
        // view is not found stays null, and so does its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerListDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. CreatedOn comes
        // first from bindings[11], and viewGroup comes last from bindings[6].
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[22]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            );
        // The root RelativeLayout sits in slot 0. setRootTag attaches this binding to root so the
        // library can return it for that view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial value of the field with 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for every id without storing anything, since the base declares no variable
        // to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero observable fields, so no change notification is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags and writes to no view, so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
