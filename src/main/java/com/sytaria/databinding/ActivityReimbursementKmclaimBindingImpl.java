/*
 * Concrete binding for activity_reimbursement_kmclaim. The public constructor walks the view tree
 * once with mapBindings, guided by a static table from view id to array slot, then passes each
 * slot to the parent constructor cast to its view type. The KMClaimActivity variable is only
 * stored, and because executeBindings sets no view property, a rebind simply clears the dirty
 * flags. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * object's lock. The constructor ends with invalidateAll, so a rebind is pending from the start.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityReimbursementKmclaimBindingImpl extends ActivityReimbursementKmclaimBinding {

    /**
     * Null because no included binding layouts are declared, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 38 are used and slot 0 is
     * kept for the root, which is why mapBindings is asked for 39 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.titleKmClaim, 3);
        sViewsWithIds.put(R.id.iv_calendar_previous, 4);
        sViewsWithIds.put(R.id.iv_calendar_next, 5);
        sViewsWithIds.put(R.id.dateRecyclerView, 6);
        sViewsWithIds.put(R.id.select_all, 7);
        sViewsWithIds.put(R.id.text, 8);
        sViewsWithIds.put(R.id.select_all_users, 9);
        sViewsWithIds.put(R.id.mMultipleSubRecycelerView, 10);
        sViewsWithIds.put(R.id.view_total_lay, 11);
        sViewsWithIds.put(R.id.view_total_title, 12);
        sViewsWithIds.put(R.id.dropdown, 13);
        sViewsWithIds.put(R.id.expandable_layout_0, 14);
        sViewsWithIds.put(R.id.sub_total_title, 15);
        sViewsWithIds.put(R.id.sub_colen, 16);
        sViewsWithIds.put(R.id.sub_llkm, 17);
        sViewsWithIds.put(R.id.sub_llkm_value, 18);
        sViewsWithIds.put(R.id.sub_claimkm, 19);
        sViewsWithIds.put(R.id.sub_claimkm_value, 20);
        sViewsWithIds.put(R.id.total_title, 21);
        sViewsWithIds.put(R.id.total_colen, 22);
        sViewsWithIds.put(R.id.total_llkm, 23);
        sViewsWithIds.put(R.id.total_llkm_value, 24);
        sViewsWithIds.put(R.id.total_claimkm, 25);
        sViewsWithIds.put(R.id.total_claimkm_value, 26);
        sViewsWithIds.put(R.id.line_spliter, 27);
        sViewsWithIds.put(R.id.cancelButton, 28);
        sViewsWithIds.put(R.id.saveButton, 29);
        sViewsWithIds.put(R.id.no_data, 30);
        sViewsWithIds.put(R.id.emptySearchImg, 31);
        sViewsWithIds.put(R.id.emptySearchContent, 32);
        sViewsWithIds.put(R.id.noNotificationLayout, 33);
        sViewsWithIds.put(R.id.no_network_img, 34);
        sViewsWithIds.put(R.id.text1, 35);
        // This id is taken from the com.hbb20 package's R class rather than the app's own R.
        sViewsWithIds.put(com.hbb20.R.id.text2, 36);
        sViewsWithIds.put(R.id.no_notification_retry, 37);
        sViewsWithIds.put(R.id.spinner, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityReimbursementKmclaimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 39-slot array with the root at index 0 and each view whose id
        // appears in sViewsWithIds at its mapped index, for example R.id.cancelButton at 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityReimbursementKmclaimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not array order, so each
        // index must match its id in sViewsWithIds; cancelButton, the third view parameter, reads
        // bindings[28]. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[37]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[29]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.ProgressBar) bindings[38]
            , (com.sytaria.utils.customviews.MyTextView) bindings[19]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[20]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[16]
            , (com.sytaria.utils.customviews.MyTextView) bindings[17]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[18]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[8]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[35]
            , (com.sytaria.utils.customviews.MyTextView) bindings[36]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (com.sytaria.utils.customviews.MyTextView) bindings[25]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[26]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[22]
            , (com.sytaria.utils.customviews.MyTextView) bindings[23]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[24]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            );
        // The root has no entry in sViewsWithIds, so it is reached only through slot 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag left on the root once mapping is done.
        this.rootLayout.setTag(null);
        // Associates this binding with root, so later bind calls on that view return it instead of
        // creating another.
        setRootTag(root);
        // Marks the binding dirty, so a first rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock so it cannot interleave with executeBindings clearing the flags;
        // requestRebind is called only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still due; both the initial all-ones value and
            // the 0x2 set by invalidateAll count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled, and any other id returns false; a value for id 4 that is
        // not a KMClaimActivity fails the cast with ClassCastException.
        if (4 == variableId) {
            setView((com.sytaria.ui.reimbursement.KMClaimActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity without touching mDirtyFlags or requesting a rebind, so setting it
     * schedules no view update.
     */
    public void setView(@Nullable com.sytaria.ui.reimbursement.KMClaimActivity View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
