/*
 * Concrete binding for the reimbursement detail layout. A static table pairs each view id with a
 * slot number, the public constructor asks the base class to walk the root view and fill a 72-slot
 * array by that table, and the private constructor casts each slot to its field type and passes
 * them up. Slot 0 holds the root ConstraintLayout, kept in a private field and not exposed. The
 * class handles no binding variables or expressions, so its dirty-flag methods only record whether
 * a rebind was requested and executeBindings writes nothing to any view.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.ui.reimbursement.NonScrollListview;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Apart from the inherited view fields, the only state is the dirty-flag word, guarded by
 * synchronizing on this instance.
 */
public class ActivityReimbursementDetailBindingImpl extends ActivityReimbursementDetailBinding  {

    /**
     * Null because no included layouts are mapped; mapBindings receives it unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by all instances and filled once when the class loads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array; slots run from 1 to
        // 71 with no repeats, leaving slot 0 for the root. Changing a slot here means changing the
        // matching bindings index in the private constructor, or a field receives the wrong view
        // or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.backArrow, 3);
        sViewsWithIds.put(R.id.titleTaskDetailView, 4);
        sViewsWithIds.put(R.id.toggleIcon, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.edit, 7);
        sViewsWithIds.put(R.id.delete, 8);
        sViewsWithIds.put(R.id.scroll, 9);
        sViewsWithIds.put(R.id.top_card, 10);
        sViewsWithIds.put(R.id.assignedByTitle2, 11);
        sViewsWithIds.put(R.id.user_main_image, 12);
        sViewsWithIds.put(R.id.empId, 13);
        sViewsWithIds.put(R.id.user_main_name, 14);
        sViewsWithIds.put(R.id.rid, 15);
        sViewsWithIds.put(R.id.reimbursment_id, 16);
        sViewsWithIds.put(R.id.slabel, 17);
        sViewsWithIds.put(R.id.updatedDate, 18);
        sViewsWithIds.put(R.id.start, 19);
        sViewsWithIds.put(R.id.cal_1, 20);
        sViewsWithIds.put(R.id.start_date_label, 21);
        sViewsWithIds.put(R.id.start_date, 22);
        sViewsWithIds.put(R.id.end, 23);
        sViewsWithIds.put(R.id.cal_2, 24);
        sViewsWithIds.put(R.id.end_date_label, 25);
        sViewsWithIds.put(R.id.end_date, 26);
        sViewsWithIds.put(R.id.expense_data_lay, 27);
        sViewsWithIds.put(R.id.expenseTitle, 28);
        sViewsWithIds.put(R.id.expense, 29);
        sViewsWithIds.put(R.id.total_text, 30);
        sViewsWithIds.put(R.id.total_amt, 31);
        sViewsWithIds.put(R.id.detailsBtn, 32);
        sViewsWithIds.put(R.id.status_card, 33);
        sViewsWithIds.put(R.id.assignedByTitle, 34);
        sViewsWithIds.put(R.id.status_lay, 35);
        sViewsWithIds.put(2131363598, 36);
        sViewsWithIds.put(R.id.lay_1, 37);
        sViewsWithIds.put(R.id.user_1_image, 38);
        sViewsWithIds.put(R.id.user_1_name, 39);
        sViewsWithIds.put(R.id.user_1_time, 40);
        sViewsWithIds.put(R.id.user_reason_lay_1, 41);
        sViewsWithIds.put(R.id.user_1_status, 42);
        sViewsWithIds.put(R.id.user_1_reason, 43);
        sViewsWithIds.put(R.id.lay_2, 44);
        sViewsWithIds.put(R.id.user_2_image, 45);
        sViewsWithIds.put(R.id.user_2_name, 46);
        sViewsWithIds.put(R.id.user_2_time, 47);
        sViewsWithIds.put(R.id.user_reason_lay_2, 48);
        sViewsWithIds.put(R.id.user_2_status, 49);
        sViewsWithIds.put(R.id.user_2_reason, 50);
        sViewsWithIds.put(R.id.lay_3, 51);
        sViewsWithIds.put(R.id.user_3_image, 52);
        sViewsWithIds.put(R.id.user_3_name, 53);
        sViewsWithIds.put(R.id.user_3_time, 54);
        sViewsWithIds.put(R.id.user_reason_lay_3, 55);
        sViewsWithIds.put(R.id.user_3_status, 56);
        sViewsWithIds.put(R.id.user_3_reason, 57);
        sViewsWithIds.put(R.id.reason, 58);
        sViewsWithIds.put(R.id.noInternet, 59);
        sViewsWithIds.put(R.id.no_internet_img, 60);
        sViewsWithIds.put(R.id.no_internet_text1, 61);
        sViewsWithIds.put(R.id.no_internet_text2, 62);
        sViewsWithIds.put(R.id.no_internet_retry, 63);
        sViewsWithIds.put(R.id.status_bottom_bar, 64);
        sViewsWithIds.put(R.id.status_icon, 65);
        sViewsWithIds.put(2131363357, 66);
        sViewsWithIds.put(R.id.status_date, 67);
        sViewsWithIds.put(R.id.accept_reject_bottom_bar, 68);
        sViewsWithIds.put(R.id.reject, 69);
        sViewsWithIds.put(R.id.approve, 70);
        sViewsWithIds.put(R.id.spinner, 71);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings sizes the array at 72, one slot for the root plus 71 mapped ids, and places each
     * view whose id it finds in the tree into its slot; a slot whose id is not found stays null.
     */
    public ActivityReimbursementDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because nothing observable is tracked. Each cast follows
     * the parent's argument order, for example slot 68 becomes acceptRejectBottomBar and slot 1
     * actionBar, the same pairs the id table above sets up.
     */
    private ActivityReimbursementDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextView) bindings[70]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[34]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[32]
            , (android.widget.ImageView) bindings[7]
            , (com.sytaria.utils.customviews.MyTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.sytaria.utils.customviews.MyTextView) bindings[26]
            , (com.sytaria.utils.customviews.MyTextView) bindings[25]
            , (com.sytaria.ui.reimbursement.NonScrollListview) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[28]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[63]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[61]
            , (com.sytaria.utils.customviews.MyTextView) bindings[62]
            , (com.sytaria.utils.customviews.MyTextView) bindings[58]
            , (android.widget.ImageView) bindings[6]
            , (com.sytaria.utils.customviews.MyTextView) bindings[16]
            , (com.sytaria.utils.customviews.MyTextView) bindings[69]
            , (com.sytaria.utils.customviews.MyTextView) bindings[15]
            , (android.widget.ScrollView) bindings[9]
            , (com.sytaria.utils.customviews.MyTextView) bindings[17]
            , (android.widget.ProgressBar) bindings[71]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.sytaria.utils.customviews.MyTextView) bindings[22]
            , (com.sytaria.utils.customviews.MyTextView) bindings[21]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[66]
            , (android.widget.RelativeLayout) bindings[64]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (com.sytaria.utils.customviews.MyTextView) bindings[67]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[31]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[30]
            , (com.sytaria.utils.customviews.MyTextView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[38]
            , (com.sytaria.utils.customviews.MyTextView) bindings[39]
            , (com.sytaria.utils.customviews.MyTextView) bindings[43]
            , (com.sytaria.utils.customviews.MyTextView) bindings[42]
            , (com.sytaria.utils.customviews.MyTextView) bindings[40]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[45]
            , (com.sytaria.utils.customviews.MyTextView) bindings[46]
            , (com.sytaria.utils.customviews.MyTextView) bindings[50]
            , (com.sytaria.utils.customviews.MyTextView) bindings[49]
            , (com.sytaria.utils.customviews.MyTextView) bindings[47]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[52]
            , (com.sytaria.utils.customviews.MyTextView) bindings[53]
            , (com.sytaria.utils.customviews.MyTextView) bindings[57]
            , (com.sytaria.utils.customviews.MyTextView) bindings[56]
            , (com.sytaria.utils.customviews.MyTextView) bindings[54]
            , (android.widget.LinearLayout) bindings[36]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[55]
            );
        // The root is bindings[0], kept here so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag that marked the layout root, so the view no longer carries layout
        // metadata in its untyped tag.
        this.mboundView0.setTag(null);
        // Stores this binding as a keyed tag on the root, so a later bind or lookup on that root
        // returns this object instead of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass as the last construction
        // step, after every field is assigned.
        invalidateAll();
    }

    /**
     * Sets the flag word to 1, the only bit this class uses, under the lock, then asks for a
     * rebind outside the lock so the scheduling call does not run while holding it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because the flag starts with all
     * bits set and invalidateAll sets it to 1; afterwards it is true again only after another
     * invalidateAll.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0 nothing is ever observed, so no field change can mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag under the lock; with no expressions there are no view values to compute
     * or set, so hasPendingBindings reports false afterwards.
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
