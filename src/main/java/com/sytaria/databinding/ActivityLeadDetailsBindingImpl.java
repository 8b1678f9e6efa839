/*
 * Connects the lead details layout to a binding object whose fields give typed access to 53
 * identified views plus the root RelativeLayout. The public constructor has mapBindings fill a
 * 54-slot array from the layout, using the static id-to-slot table. The private constructor then
 * casts each slot to its view type and hands the views to the superclass. The layout binds no
 * variables or observables, so the only state is mDirtyFlags, guarded by the object lock:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityLeadDetailsBindingImpl extends ActivityLeadDetailsBinding {

    /**
     * Null means mapBindings resolves no included layouts here, so every view comes from
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its fixed slot in the bindings array. The slots run from 1 to 53
        // without gaps, and slot 0 is left for the root view. Adding a view means giving it the
        // next slot, raising the 54 passed to mapBindings and adding the matching cast in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backlayout, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.titleLeadView, 3);
        sViewsWithIds.put(R.id.edit_lead, 4);
        sViewsWithIds.put(R.id.delete_lead, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.viewGroup, 7);
        sViewsWithIds.put(R.id.cardView1, 8);
        sViewsWithIds.put(R.id.locationImg, 9);
        sViewsWithIds.put(R.id.company_name, 10);
        sViewsWithIds.put(R.id.userDetailContainer, 11);
        sViewsWithIds.put(R.id.userImg, 12);
        sViewsWithIds.put(R.id.lead_name, 13);
        sViewsWithIds.put(R.id.titleContainer, 14);
        sViewsWithIds.put(R.id.emailImg1, 15);
        sViewsWithIds.put(R.id.job_title, 16);
        sViewsWithIds.put(R.id.day1, 17);
        sViewsWithIds.put(R.id.emailImg, 18);
        sViewsWithIds.put(R.id.lead_email, 19);
        sViewsWithIds.put(R.id.day, 20);
        sViewsWithIds.put(R.id.taskDescreptionlayout, 21);
        sViewsWithIds.put(R.id.fileImg, 22);
        sViewsWithIds.put(R.id.lead_location, 23);
        sViewsWithIds.put(R.id.locate, 24);
        sViewsWithIds.put(R.id.mapLayout, 25);
        sViewsWithIds.put(R.id.map, 26);
        sViewsWithIds.put(R.id.locationMapLayout, 27);
        sViewsWithIds.put(R.id.call, 28);
        sViewsWithIds.put(R.id.callLayout, 29);
        sViewsWithIds.put(R.id.cardView2, 30);
        sViewsWithIds.put(R.id.assignbyImg, 31);
        sViewsWithIds.put(R.id.assignedByTitle, 32);
        sViewsWithIds.put(R.id.callCreatedUserLayout, 33);
        sViewsWithIds.put(R.id.assignTobyImageLayout, 34);
        sViewsWithIds.put(R.id.lead_owner_image, 35);
        sViewsWithIds.put(R.id.assignedByCall, 36);
        sViewsWithIds.put(R.id.lo_container, 37);
        sViewsWithIds.put(R.id.lead_owner, 38);
        sViewsWithIds.put(R.id.lead_phone, 39);
        sViewsWithIds.put(R.id.customValueLayout, 40);
        sViewsWithIds.put(R.id.customValueLabelIcon, 41);
        sViewsWithIds.put(R.id.customValueLabel, 42);
        sViewsWithIds.put(R.id.customValueList, 43);
        sViewsWithIds.put(R.id.cardView3, 44);
        sViewsWithIds.put(R.id.assignbyImg1, 45);
        sViewsWithIds.put(R.id.assignedByTitle1, 46);
        sViewsWithIds.put(R.id.callCreatedUseLayout, 47);
        sViewsWithIds.put(R.id.source, 48);
        sViewsWithIds.put(R.id.sText, 49);
        sViewsWithIds.put(R.id.source_text, 50);
        sViewsWithIds.put(R.id.created, 51);
        sViewsWithIds.put(R.id.created_lead, 52);
        sViewsWithIds.put(R.id.updated_lead, 53);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLeadDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 54 because the table uses slots 1 through 53 and slot 0 holds the
        // root, so a smaller size would leave no room for slot 53.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivityLeadDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that the static table gave that id, so the argument list
        // follows the superclass parameter order, not slot order. For example, bindings[34] is
        // assignTobyImageLayout and bindings[2] is backArrow. The leading 0 is the count of
        // observed local fields, since nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[36]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[32]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[46]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[10]
            , (android.widget.LinearLayout) bindings[51]
            , (com.sytaria.utils.customviews.MyTextView) bindings[52]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[42]
            , (android.widget.ImageView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (com.sytaria.utils.customviews.MyTextView) bindings[20]
            , (com.sytaria.utils.customviews.MyTextView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (com.sytaria.utils.customviews.MyTextView) bindings[16]
            , (com.sytaria.utils.customviews.MyTextView) bindings[19]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[23]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[38]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[35]
            , (com.sytaria.utils.customviews.MyTextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ProgressBar) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[49]
            , (android.widget.RelativeLayout) bindings[48]
            , (com.sytaria.utils.customviews.MyTextView) bindings[50]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (com.sytaria.utils.customviews.MyTextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            );
        // Slot 0 is the layout root, which is kept in its own field; its tag is cleared now that
        // mapBindings has finished reading it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so library lookups on that view, such as
        // DataBindingUtil.getBinding, return this object.
        setRootTag(root);
        // Leaves the binding marked dirty and schedules the first pass, so hasPendingBindings
        // reports true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes the lock on this, because invalidation can be
        // requested from other threads while executeBindings runs on the UI thread.
        synchronized(this) {
                // A single bit is enough since there are no variables to track; this also replaces
                // the all-ones starting value of the field.
                mDirtyFlags = 0x1L;
        }
        // requestRebind posts the pass rather than running it, so several invalidations before the
        // next frame lead to one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are nonzero from the constructor until the first executeBindings, and
            // again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id and value are accepted and ignored, and the call
        // reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change can arrive here, and this path never asks
        // for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view receives a value from the binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
