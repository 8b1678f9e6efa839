/*
 * Connects the views of the add-lead activity layout to the ActivityAddLeadBinding fields and runs
 * an empty binding pass. A static table gives each view id a slot number. The public constructor
 * has mapBindings walk the root and fill a 50-slot array. The private constructor casts each slot
 * to its widget type and hands it to the superclass, keeps slot 0 as the root layout, and requests
 * a first rebind. The only mutable state is the dirty flag: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public  class ActivityAddLeadBindingImpl extends ActivityAddLeadBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them and only the id table
     * drives the mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The numbers must match the indices read
     * in the private constructor; for example, R.id.email is slot 18 and is read back as
     * bindings[18].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Numbering starts at 1 because slot 0 is reserved for the root layout, which has no entry
        // here.
        sViewsWithIds.put(R.id.backlayout, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.titleMeetingNotes, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.label1, 5);
        sViewsWithIds.put(R.id.first_name, 6);
        sViewsWithIds.put(R.id.label2, 7);
        sViewsWithIds.put(R.id.last_name, 8);
        sViewsWithIds.put(R.id.label3, 9);
        sViewsWithIds.put(R.id.phone_lay, 10);
        sViewsWithIds.put(R.id.ccp, 11);
        sViewsWithIds.put(R.id.phone_number, 12);
        sViewsWithIds.put(R.id.label4, 13);
        sViewsWithIds.put(R.id.work_phone_lay, 14);
        sViewsWithIds.put(R.id.ccp_2, 15);
        sViewsWithIds.put(R.id.work_phone_number, 16);
        sViewsWithIds.put(R.id.label5, 17);
        sViewsWithIds.put(R.id.email, 18);
        sViewsWithIds.put(R.id.label6, 19);
        sViewsWithIds.put(R.id.company, 20);
        sViewsWithIds.put(R.id.label7, 21);
        sViewsWithIds.put(R.id.address, 22);
        sViewsWithIds.put(R.id.add_location, 23);
        sViewsWithIds.put(R.id.label8, 24);
        sViewsWithIds.put(R.id.city, 25);
        sViewsWithIds.put(R.id.label9, 26);
        sViewsWithIds.put(R.id.state, 27);
        sViewsWithIds.put(R.id.label10, 28);
        sViewsWithIds.put(R.id.zipcode, 29);
        sViewsWithIds.put(R.id.label11, 30);
        sViewsWithIds.put(R.id.country, 31);
        sViewsWithIds.put(R.id.label12, 32);
        sViewsWithIds.put(R.id.lead_owner_lay, 33);
        sViewsWithIds.put(R.id.lead_owner_image, 34);
        sViewsWithIds.put(R.id.lead_owner_text, 35);
        sViewsWithIds.put(R.id.label13, 36);
        sViewsWithIds.put(R.id.job_title, 37);
        sViewsWithIds.put(R.id.label14, 38);
        sViewsWithIds.put(R.id.source, 39);
        sViewsWithIds.put(R.id.add_source, 40);
        sViewsWithIds.put(R.id.edit_source, 41);
        sViewsWithIds.put(R.id.delete_source, 42);
        sViewsWithIds.put(R.id.source_lay, 43);
        sViewsWithIds.put(R.id.source_text, 44);
        sViewsWithIds.put(R.id.custom_field_layout, 45);
        sViewsWithIds.put(R.id.expense, 46);
        sViewsWithIds.put(R.id.cancel, 47);
        sViewsWithIds.put(R.id.create_lead, 48);
        // Slot 49 is the highest, which is why the array size passed to mapBindings is 50.
        sViewsWithIds.put(R.id.progressBar, 49);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings stores every view under root whose id appears in sViewsWithIds at its slot. The
     * size argument must be at least one more than the highest slot.
     */
    public ActivityAddLeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityAddLeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position, so a view whose
        // layout type differs from its cast throws ClassCastException here. The local field count
        // is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[23]
            , (android.widget.ImageView) bindings[40]
            , (com.sytaria.utils.customviews.MyEditText) bindings[22]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[47]
            , (com.hbb20.CountryCodePicker) bindings[11]
            , (com.hbb20.CountryCodePicker) bindings[15]
            , (com.sytaria.utils.customviews.MyEditText) bindings[25]
            , (com.sytaria.utils.customviews.MyEditText) bindings[20]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[31]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[48]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[41]
            , (com.sytaria.utils.customviews.MyEditText) bindings[18]
            , (com.sytaria.ui.reimbursement.NonScrollListview) bindings[46]
            , (com.sytaria.utils.customviews.MyEditText) bindings[6]
            , (com.sytaria.utils.customviews.MyEditText) bindings[37]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[28]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[30]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[32]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[36]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[38]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[7]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[9]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[17]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[19]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[21]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[24]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[26]
            , (com.sytaria.utils.customviews.MyEditText) bindings[8]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[35]
            , (android.widget.LinearLayout) bindings[10]
            , (com.sytaria.utils.customviews.MyEditText) bindings[12]
            , (android.widget.ProgressBar) bindings[49]
            , (android.widget.ScrollView) bindings[4]
            , (gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner) bindings[39]
            , (android.widget.LinearLayout) bindings[43]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[44]
            , (com.sytaria.utils.customviews.MyEditText) bindings[27]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (com.sytaria.utils.customviews.MyEditText) bindings[16]
            , (com.sytaria.utils.customviews.MyEditText) bindings[29]
            );
        // Slot 0 holds the layout root, which the id table does not list.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // By the time this runs, the field initializer has already set mDirtyFlags to all ones;
        // invalidateAll replaces that with 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, then schedules a rebind. The lock keeps the write from
     * interleaving with executeBindings or hasPendingBindings on another thread.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings clears the flag; right after
     * construction the flag is 1, so this returns true.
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
     * Stores nothing and reports true for every variable id and value, so setting a variable never
     * changes the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions to evaluate, so a pass only resets the flag to 0.
     * hasPendingBindings then returns false until the next invalidateAll.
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
