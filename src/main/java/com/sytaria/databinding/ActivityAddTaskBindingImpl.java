/*
 * Connects the views of the add-task activity layout to the ActivityAddTaskBinding fields and runs
 * an empty binding pass. A static table gives each view id a slot. The public constructor has
 * mapBindings fill a 59-slot array from the root. The private constructor casts the slots in the
 * superclass's parameter order, keeps slot 0 as the root layout and requests a first rebind. The
 * dirty flag is the only mutable state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public  class ActivityAddTaskBindingImpl extends ActivityAddTaskBinding {

    /**
     * There are no included layouts, so only the id table guides mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array. Each number must match an index read in
     * the private constructor; for example, R.id.add_lead_customer is slot 6, and bindings[6] is
     * the second argument passed up, becoming addLeadCustomer.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots start at 1 because slot 0 is kept for the root layout, which is not listed.
        sViewsWithIds.put(R.id.backlayout, 1);
        sViewsWithIds.put(R.id.back_arrow, 2);
        sViewsWithIds.put(R.id.titleMeetingNotes, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.label1, 5);
        sViewsWithIds.put(R.id.add_lead_customer, 6);
        sViewsWithIds.put(R.id.customers, 7);
        sViewsWithIds.put(R.id.label2, 8);
        sViewsWithIds.put(R.id.add_task_type, 9);
        sViewsWithIds.put(R.id.edit_task_type, 10);
        sViewsWithIds.put(R.id.delete_task_type, 11);
        sViewsWithIds.put(R.id.task_type, 12);
        sViewsWithIds.put(R.id.label3, 13);
        sViewsWithIds.put(R.id.start_date, 14);
        sViewsWithIds.put(R.id.start_date_picker, 15);
        sViewsWithIds.put(R.id.label4, 16);
        sViewsWithIds.put(R.id.end_date, 17);
        sViewsWithIds.put(R.id.end_date_picker, 18);
        sViewsWithIds.put(R.id.label5, 19);
        sViewsWithIds.put(R.id.start_time, 20);
        sViewsWithIds.put(R.id.start_time_picker, 21);
        sViewsWithIds.put(R.id.label6, 22);
        sViewsWithIds.put(R.id.end_time, 23);
        sViewsWithIds.put(R.id.end_time_picker, 24);
        sViewsWithIds.put(R.id.label7, 25);
        sViewsWithIds.put(R.id.assigned_to_lay, 26);
        sViewsWithIds.put(R.id.assigned_to_image, 27);
        sViewsWithIds.put(R.id.assigned_to_text, 28);
        sViewsWithIds.put(R.id.individual_layout, 29);
        sViewsWithIds.put(R.id.create_individual_task, 30);
        sViewsWithIds.put(R.id.individual_label, 31);
        sViewsWithIds.put(R.id.label8, 32);
        sViewsWithIds.put(R.id.add_meeting_location, 33);
        sViewsWithIds.put(R.id.edit_meeting_location, 34);
        sViewsWithIds.put(R.id.delete_meeting_location, 35);
        sViewsWithIds.put(R.id.meeting_location, 36);
        sViewsWithIds.put(R.id.label9, 37);
        sViewsWithIds.put(R.id.description, 38);
        sViewsWithIds.put(R.id.repeat_layout, 39);
        sViewsWithIds.put(R.id.repeat_modify, 40);
        sViewsWithIds.put(R.id.repeat_task, 41);
        sViewsWithIds.put(R.id.repeat_label, 42);
        sViewsWithIds.put(R.id.repeat_dash, 43);
        sViewsWithIds.put(R.id.repeat_interval, 44);
        sViewsWithIds.put(R.id.daily, 45);
        sViewsWithIds.put(R.id.reminder_layout, 46);
        sViewsWithIds.put(R.id.task_reminder, 47);
        sViewsWithIds.put(R.id.reminder_time_layout, 48);
        sViewsWithIds.put(R.id.label12, 49);
        sViewsWithIds.put(R.id.time, 50);
        sViewsWithIds.put(R.id.add, 51);
        sViewsWithIds.put(R.id.minus, 52);
        sViewsWithIds.put(R.id.mins_or_hour, 53);
        sViewsWithIds.put(R.id.custom_field_layout, 54);
        sViewsWithIds.put(R.id.expense, 55);
        sViewsWithIds.put(R.id.cancel, 56);
        sViewsWithIds.put(R.id.create_task, 57);
        // progressBar takes slot 58, the highest, so mapBindings is given a size of 59.
        sViewsWithIds.put(R.id.progressBar, 58);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from views under root whose ids appear in sViewsWithIds. Any
        // slot not found stays empty, yet the cast below would still hand that empty slot to a
        // field annotated @NonNull.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private ActivityAddTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order; for
        // example, add comes first from slot 51. A slot whose view type differs from its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (com.sytaria.utils.customviews.MyTextView) bindings[28]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[56]
            , (android.widget.CheckBox) bindings[30]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[57]
            , (android.widget.LinearLayout) bindings[54]
            , (com.sytaria.utils.customviews.MyTextView) bindings[7]
            , (android.widget.RadioButton) bindings[45]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[11]
            , (com.sytaria.utils.customviews.MyEditText) bindings[38]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[10]
            , (com.sytaria.utils.customviews.MyTextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.sytaria.utils.customviews.MyTextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (com.sytaria.ui.reimbursement.NonScrollListview) bindings[55]
            , (com.sytaria.utils.customviews.MyCheckedTextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[49]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[8]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[13]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[16]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[19]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[22]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[25]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[32]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[37]
            , (com.sytaria.utils.customviews.MyTextView) bindings[36]
            , (android.widget.Spinner) bindings[53]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ProgressBar) bindings[58]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[48]
            , (com.sytaria.utils.customviews.MyCheckedTextView) bindings[43]
            , (com.sytaria.utils.customviews.MyCheckedTextView) bindings[44]
            , (com.sytaria.utils.customviews.MyCheckedTextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[39]
            , (com.sytaria.utils.customviews.MyTextView) bindings[40]
            , (android.widget.CheckBox) bindings[41]
            , (android.widget.ScrollView) bindings[4]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.CheckBox) bindings[47]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (com.sytaria.utils.customviews.MyEditText) bindings[50]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            );
        // Slot 0 is the layout root, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags by now; invalidateAll
        // narrows it to 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under the lock, then asks for a rebind; requestRebind is called
     * outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever the flag is nonzero, for example from construction until the first
     * executeBindings.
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
     * Keeps no variable and reports success for every id, so setting a variable has no effect on
     * the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * No observable fields are tracked, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so each pass only clears the flag, and hasPendingBindings
     * returns false until invalidateAll runs again.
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
