/*
 * Builds the check-in approval binding by mapping the layout's views into an array and handing
 * them to the parent. The public constructor has mapBindings fill twenty-seven slots from the
 * root: slot 0 is the root ConstraintLayout, and slots 1 to 26 are the views whose ids are keyed
 * in sViewsWithIds. The private constructor casts each slot to its view type and passes it in the
 * parent's parameter order, then marks the binding dirty. mDirtyFlags, read and written under
 * synchronized(this), is the only mutable state besides mView: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports whether it is nonzero.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityCheckinApprovalBindingImpl extends ActivityCheckinApprovalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array; for example R.id.Label1
        // maps to 22, and the private constructor passes bindings[22] as the Label1 argument.
        sViewsWithIds = new SparseIntArray();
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
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCheckinApprovalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-seven is one slot for the root plus the twenty-six ids registered above, so
        // adding an id means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityCheckinApprovalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered here, which is consistent with onFieldChange always
        // returning false. Each cast must match the real view type at that slot, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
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
        // Slot 0 is the root itself and is kept privately rather than exposed as a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, replacing that value with 0x2
        // and requesting the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
        // Variable id 4 is the only id handled; every other id returns false and leaves mView
        // unchanged.
        if (4 == variableId) {
            setView((com.sytaria.ui.checkinapproval.CheckinApprovalActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.sytaria.ui.checkinapproval.CheckinApprovalActivity View) {
        // Stores the activity and nothing more: no flag bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered in the constructor, there is no change to react to, so
        // false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole rebind; afterward hasPendingBindings returns false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
