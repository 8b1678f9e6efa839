/*
 * Binds the customer list layout to typed view references. A static id table gives each view a
 * slot, the library fills a 28-slot array from the view tree, and the private constructor passes
 * those slots to the base class. The activity set through setVariable or setView is only stored.
 * The constructor marks the binding dirty, requestRebind schedules executeBindings, and
 * executeBindings clears the flags without touching any view.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityCustomerListBindingImpl extends ActivityCustomerListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slots in the bindings array, and slot 0 belongs to the root, so these slots
        // run from 1 to 27. Slot 9 takes its id from com.hbb20.R rather than the app's R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkinListLayout, 1);
        sViewsWithIds.put(R.id.ListNotificationLayout, 2);
        sViewsWithIds.put(R.id.spinner, 3);
        sViewsWithIds.put(R.id.listLayout, 4);
        sViewsWithIds.put(R.id.checkinApprovalList, 5);
        sViewsWithIds.put(R.id.noCheckinLayout, 6);
        sViewsWithIds.put(R.id.no_task_img, 7);
        sViewsWithIds.put(R.id.no_checkin_retry, 8);
        sViewsWithIds.put(com.hbb20.R.id.text2, 9);
        sViewsWithIds.put(R.id.text1, 10);
        sViewsWithIds.put(R.id.noInternet, 11);
        sViewsWithIds.put(R.id.no_internet_img, 12);
        sViewsWithIds.put(R.id.no_internet_retry, 13);
        sViewsWithIds.put(R.id.no_internet_text2, 14);
        sViewsWithIds.put(R.id.no_internet_text1, 15);
        sViewsWithIds.put(R.id.backlayout, 16);
        sViewsWithIds.put(R.id.backArrow, 17);
        sViewsWithIds.put(R.id.filter, 18);
        sViewsWithIds.put(R.id.search, 19);
        sViewsWithIds.put(R.id.titleMeetingNotes, 20);
        sViewsWithIds.put(R.id.datePeriod, 21);
        sViewsWithIds.put(R.id.Label1, 22);
        sViewsWithIds.put(R.id.searchbacklayout, 23);
        sViewsWithIds.put(R.id.searchbackarrow, 24);
        sViewsWithIds.put(R.id.searchEdittext, 25);
        sViewsWithIds.put(R.id.clearSearchIcon, 26);
        sViewsWithIds.put(R.id.addCustomer, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCustomerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot, 27, so every view listed in sViewsWithIds has a
        // place in the array that mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observable fields, which matches onFieldChange. Each cast
        // takes the slot for its parameter: bindings[27], the FloatingActionButton, goes third. A
        // view of another type in a slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[27]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (com.sytaria.utils.customviews.MyTextView) bindings[21]
            , (android.widget.ImageButton) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[13]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (com.sytaria.utils.customviews.MyEditText) bindings[25]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[3]
            , (com.sytaria.utils.customviews.MyTextView) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[9]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[20]
            );
        // Slot 0 is the root ConstraintLayout, which has no entry in sViewsWithIds. setRootTag
        // then attaches this binding to root, so a later lookup of the view's binding returns it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones. This call replaces
        // that with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value counts as pending, so hasPendingBindings returns true until
        // executeBindings clears it. The lock guards the flags that are shared with those two
        // methods.
        synchronized(this) {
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
        // Only id 4 is routed to setView, and any other id changes nothing and returns false. A
        // value of the wrong type for id 4 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setView((com.sytaria.ui.customer.CustomerListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.sytaria.ui.customer.CustomerListActivity View) {
        // Stores the activity in the inherited field without setting a flag or requesting a
        // rebind, and executeBindings never reads it.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags and writes to no view, so afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
