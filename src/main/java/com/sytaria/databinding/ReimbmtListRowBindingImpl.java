/*
 * Finds the views of the reimbursement list row and hands them to ReimbmtListRowBinding in the
 * superclass's parameter order. mapBindings fills a 15-slot array: slot 0 is the root
 * LinearLayout, kept privately as mboundView0, and slots 1 to 14 come from the id table. After the
 * fields are set, the constructor tags the root and calls invalidateAll. That sets the single
 * dirty bit and queues a rebind, and executeBindings only clears the bit. No variables or
 * observable fields exist, so setVariable and onFieldChange store and watch nothing.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ReimbmtListRowBindingImpl extends ReimbmtListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.select_all_layout, 1);
        sViewsWithIds.put(R.id.select_all_lay, 2);
        sViewsWithIds.put(R.id.select_all_checkbox, 3);
        sViewsWithIds.put(R.id.select_all, 4);
        // This entry fills slot 5, which the constructor passes on as mainLayout.
        sViewsWithIds.put(2131362887, 5);
        sViewsWithIds.put(R.id.notificationSpilter, 6);
        sViewsWithIds.put(R.id.RelLayout, 7);
        sViewsWithIds.put(R.id.checkbox, 8);
        sViewsWithIds.put(R.id.ID, 9);
        sViewsWithIds.put(R.id.date, 10);
        sViewsWithIds.put(R.id.userName, 11);
        // This entry fills slot 12, which the constructor passes on as status.
        sViewsWithIds.put(2131363357, 12);
        sViewsWithIds.put(R.id.amount, 13);
        sViewsWithIds.put(R.id.userImage, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReimbmtListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover the root at 0 plus the 14 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReimbmtListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass lists its views in a different order from the id table. For example, its
        // first parameter takes slot 9, and userImage takes slot 14.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            , (android.widget.CheckBox) bindings[8]
            , (com.sytaria.utils.customviews.MyTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[11]
            );
        // The root is the only view that has no public field, so it is held here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the queued rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so 0x1 means everything is dirty. The starting value of
                // all ones is replaced here during construction.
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
        boolean variableSet = true;
            // Any variable id is reported as accepted, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
