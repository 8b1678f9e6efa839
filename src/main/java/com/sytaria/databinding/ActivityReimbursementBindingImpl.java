/*
 * Supplies the concrete binding for the reimbursement layout: it locates each view by id once,
 * hands them to the abstract parent's constructor and keeps the dirty-flag bookkeeping the data
 * binding base class polls. A static table gives every id a slot in an array filled by
 * mapBindings, and the constructor reads the views out of that array by slot. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under a lock on this. executeBindings
 * writes nothing to the views, so a rebind only clears the flags.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityReimbursementBindingImpl extends ActivityReimbursementBinding {

    /**
     * There are no included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
     * the ids fill slots 1 through 46 and the array needs 47 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadowView, 1);
        sViewsWithIds.put(R.id.no_internet_screen, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.reimbursement_title, 4);
        sViewsWithIds.put(R.id.noNotificationLayout, 5);
        sViewsWithIds.put(R.id.no_internet_img, 6);
        sViewsWithIds.put(R.id.no_internet_text1, 7);
        sViewsWithIds.put(R.id.no_internet_text2, 8);
        sViewsWithIds.put(R.id.no_internet_retry, 9);
        sViewsWithIds.put(R.id.reimbursementScreen, 10);
        sViewsWithIds.put(R.id.backlayout, 11);
        sViewsWithIds.put(R.id.backArrow, 12);
        sViewsWithIds.put(R.id.titleMeetingNotes, 13);
        sViewsWithIds.put(R.id.search, 14);
        sViewsWithIds.put(R.id.notification, 15);
        sViewsWithIds.put(R.id.rejectRequest, 16);
        sViewsWithIds.put(R.id.approveRequest, 17);
        sViewsWithIds.put(R.id.deleteRequest, 18);
        sViewsWithIds.put(R.id.searchLayout, 19);
        sViewsWithIds.put(R.id.searchBackIcon, 20);
        sViewsWithIds.put(R.id.searchEdittext, 21);
        sViewsWithIds.put(R.id.clearSearchIcon, 22);
        sViewsWithIds.put(R.id.frameLayout3, 23);
        sViewsWithIds.put(R.id.list_header, 24);
        sViewsWithIds.put(R.id.claimLabel, 25);
        sViewsWithIds.put(R.id.claimValue, 26);
        sViewsWithIds.put(R.id.pendingLabel, 27);
        sViewsWithIds.put(R.id.pendingValue, 28);
        sViewsWithIds.put(R.id.approvedLabel, 29);
        sViewsWithIds.put(R.id.approvedValue, 30);
        sViewsWithIds.put(R.id.datePeriod, 31);
        sViewsWithIds.put(R.id.Label1, 32);
        sViewsWithIds.put(R.id.refresh, 33);
        sViewsWithIds.put(R.id.filters, 34);
        sViewsWithIds.put(R.id.atten_header, 35);
        sViewsWithIds.put(R.id.ListNotificationLayout, 36);
        sViewsWithIds.put(R.id.listLayout, 37);
        sViewsWithIds.put(R.id.reimbmtList, 38);
        sViewsWithIds.put(R.id.spinner, 39);
        sViewsWithIds.put(R.id.noReimbmtLayout, 40);
        sViewsWithIds.put(R.id.no_task_img, 41);
        sViewsWithIds.put(R.id.text1, 42);
        sViewsWithIds.put(R.id.text2, 43);
        sViewsWithIds.put(R.id.no_reimbmt_retry, 44);
        sViewsWithIds.put(R.id.addReimbmt, 45);
        sViewsWithIds.put(R.id.bulkload_spinner, 46);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the tree under root and fills the 47-slot array from the table; the view
     * with id search, for example, lands in slot 14, which the private constructor casts to
     * ImageView and passes as the search argument.
     */
    public ActivityReimbursementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the parent's parameter type in the parent's parameter order; a layout
     * view of another class would fail its cast with ClassCastException. The local field count is
     * 0 because nothing observable is tracked.
     */
    private ActivityReimbursementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[32]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[45]
            , (android.widget.ImageView) bindings[17]
            , (com.sytaria.utils.customviews.MyTextView) bindings[29]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[46]
            , (com.sytaria.utils.customviews.MyTextView) bindings[25]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[26]
            , (android.widget.ImageButton) bindings[22]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[31]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (android.widget.ImageView) bindings[6]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[7]
            , (com.sytaria.utils.customviews.MyTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[40]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageButton) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[27]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[28]
            , (android.widget.ImageView) bindings[33]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[38]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageButton) bindings[20]
            , (com.sytaria.utils.customviews.MyEditText) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[39]
            , (com.sytaria.utils.customviews.MyTextView) bindings[42]
            , (com.sytaria.utils.customviews.MyTextView) bindings[43]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            );
        // Slot 0 is the layout's outermost ConstraintLayout; it has no entry in the id table, so
        // it is kept here and not in a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on root, which lets DataBindingUtil.getBinding find it from
        // the view later.
        setRootTag(root);
        // Marks the bindings dirty so that a first binding pass is scheduled.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 and does not OR it in. The lock stops this write from
     * interleaving with hasPendingBindings or executeBindings, and requestRebind then schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, so this stays true from invalidateAll until
     * executeBindings next clears the flags.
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
     * Only id 4 is recognised; for any other id nothing is stored and false is returned. A
     * non-null object of another class under id 4 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding variable id of "view"
        if (4 == variableId) {
            setView((com.sytaria.ui.reimbursement.ReimbursementActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no flag is set and no rebind is requested.
     */
    public void setView(@Nullable com.sytaria.ui.reimbursement.ReimbursementActivity View) {
        this.mView = View;
    }

    /**
     * No local fields are observed, so the switch has no cases and every change notification is
     * reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Resets the flags under the lock and applies no values, so after a pass hasPendingBindings
     * returns false and no view has been changed.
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
