/*
 * Binds the task detail layout's inflated views to typed fields of its superclass and tracks
 * whether a binding pass is pending. A static table gives each view id an array slot. The public
 * constructor has the base class fill a 79-slot array from the root, and the private constructor
 * casts each slot to its widget type and passes them on in the superclass's parameter order. One
 * variable, a TaskDetailActivity under id 4, can be set and is only stored. A single dirty-flag
 * word, guarded by this object's lock, is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, which writes no view property.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityTaskDetaillBindingImpl extends ActivityTaskDetaillBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null and fills no nested-binding
     * slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so entries
     * start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: nextScrollViewLayout goes to slot 1, which the private constructor casts to
        // NestedScrollView.
        sViewsWithIds.put(R.id.nextScrollViewLayout, 1);
        sViewsWithIds.put(R.id.atten_header, 2);
        sViewsWithIds.put(R.id.locationImg, 3);
        sViewsWithIds.put(R.id.locationName, 4);
        sViewsWithIds.put(R.id.userDetailContainer, 5);
        sViewsWithIds.put(R.id.userImg, 6);
        sViewsWithIds.put(R.id.contactName, 7);
        sViewsWithIds.put(R.id.start_holder, 8);
        sViewsWithIds.put(R.id.contactImg, 9);
        sViewsWithIds.put(R.id.startTime, 10);
        sViewsWithIds.put(R.id.emailImg, 11);
        sViewsWithIds.put(R.id.emailId, 12);
        sViewsWithIds.put(R.id.day, 13);
        sViewsWithIds.put(R.id.taskDescreptionlayout, 14);
        sViewsWithIds.put(R.id.fileImg, 15);
        sViewsWithIds.put(R.id.taskDescreptionTitle, 16);
        sViewsWithIds.put(R.id.taskDescreption, 17);
        sViewsWithIds.put(R.id.locate, 18);
        sViewsWithIds.put(R.id.mapLayout, 19);
        sViewsWithIds.put(R.id.map, 20);
        sViewsWithIds.put(R.id.locationMapLayout, 21);
        sViewsWithIds.put(R.id.call, 22);
        sViewsWithIds.put(R.id.callLayout, 23);
        sViewsWithIds.put(R.id.customValueLayout, 24);
        sViewsWithIds.put(R.id.customValueLabelIcon, 25);
        sViewsWithIds.put(R.id.customValueLabel, 26);
        sViewsWithIds.put(R.id.customValueList, 27);
        sViewsWithIds.put(R.id.assignbyImg, 28);
        sViewsWithIds.put(R.id.assignedByTitle, 29);
        sViewsWithIds.put(R.id.callCreatedUserLayout, 30);
        sViewsWithIds.put(R.id.assignTobyImageLayout, 31);
        sViewsWithIds.put(R.id.assignByImage, 32);
        sViewsWithIds.put(R.id.assignedByCall, 33);
        sViewsWithIds.put(R.id.assignedBy, 34);
        sViewsWithIds.put(R.id.assignDateTime, 35);
        sViewsWithIds.put(R.id.assigntoImg, 36);
        sViewsWithIds.put(R.id.assignedToTitle, 37);
        sViewsWithIds.put(R.id.assignedToUserLayout, 38);
        sViewsWithIds.put(R.id.assignToImageLayout, 39);
        sViewsWithIds.put(R.id.assignToImage, 40);
        sViewsWithIds.put(R.id.assignedToCall, 41);
        sViewsWithIds.put(R.id.assignedTo, 42);
        sViewsWithIds.put(R.id.assignToPhone, 43);
        sViewsWithIds.put(R.id.assignedToList, 44);
        sViewsWithIds.put(R.id.duration_card_view, 45);
        sViewsWithIds.put(R.id.duration_icon, 46);
        sViewsWithIds.put(R.id.duration_title, 47);
        sViewsWithIds.put(R.id.duration_Layouts, 48);
        sViewsWithIds.put(R.id.durationImageLayouts, 49);
        sViewsWithIds.put(R.id.duration_time, 50);
        sViewsWithIds.put(R.id.meetingNotesLayout, 51);
        sViewsWithIds.put(R.id.task_notes_header_icon, 52);
        sViewsWithIds.put(R.id.meetingNotes, 53);
        sViewsWithIds.put(R.id.meetingList, 54);
        sViewsWithIds.put(R.id.taskStatusLayout, 55);
        sViewsWithIds.put(R.id.task_status_update_icon, 56);
        sViewsWithIds.put(R.id.taskStatus, 57);
        sViewsWithIds.put(R.id.updatedTaskStatusList, 58);
        sViewsWithIds.put(R.id.noTaskLayout, 59);
        sViewsWithIds.put(R.id.noDataFound, 60);
        sViewsWithIds.put(R.id.spinner, 61);
        sViewsWithIds.put(R.id.shadowView, 62);
        sViewsWithIds.put(R.id.action_bar, 63);
        sViewsWithIds.put(R.id.back, 64);
        sViewsWithIds.put(R.id.backArrow, 65);
        sViewsWithIds.put(R.id.titleTaskDetailView, 66);
        sViewsWithIds.put(R.id.toggleIcon, 67);
        sViewsWithIds.put(R.id.clone_task, 68);
        sViewsWithIds.put(R.id.edit_task, 69);
        sViewsWithIds.put(R.id.delete_task, 70);
        sViewsWithIds.put(R.id.refresh, 71);
        sViewsWithIds.put(R.id.shadowView2, 72);
        sViewsWithIds.put(R.id.closeLayout, 73);
        sViewsWithIds.put(R.id.taskType, 74);
        sViewsWithIds.put(R.id.statusTask, 75);
        sViewsWithIds.put(R.id.statusTaskUpdate, 76);
        sViewsWithIds.put(R.id.allowCheckIn, 77);
        // Slot 78 is the highest, which is why the public constructor asks for 79 slots.
        sViewsWithIds.put(R.id.completedStatus, 78);
    }

    public ActivityTaskDetaillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 79 must stay one above the largest slot in sViewsWithIds; a view added at slot
        // 79 without raising it would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDetaillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has
        // anything to handle. Arguments follow the superclass constructor's parameter order, not
        // slot order: the first is slot 63 (action_bar) as a RelativeLayout. Each cast throws
        // ClassCastException if the view at that slot changes type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[63]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[77]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[32]
            , (com.sytaria.utils.customviews.MyTextView) bindings[35]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[39]
            , (com.sytaria.utils.customviews.MyTextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[29]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[42]
            , (android.widget.ImageView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[37]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.RelativeLayout) bindings[73]
            , (com.sytaria.utils.customviews.MyTextView) bindings[78]
            , (android.widget.ImageView) bindings[9]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[7]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.sytaria.utils.customviews.MyTextView) bindings[13]
            , (android.widget.ImageView) bindings[70]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[48]
            , (com.sytaria.utils.customviews.MyTextView) bindings[50]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[47]
            , (android.widget.ImageView) bindings[69]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[51]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.sytaria.utils.customviews.MyTextView) bindings[60]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.ImageView) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[72]
            , (android.widget.ProgressBar) bindings[61]
            , (android.widget.LinearLayout) bindings[8]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[10]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[75]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[76]
            , (com.sytaria.utils.customviews.MyTextView) bindings[17]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[52]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[57]
            , (androidx.cardview.widget.CardView) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[74]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[66]
            , (android.widget.LinearLayout) bindings[67]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // The tag on rootLayout, a superclass field, is cleared; the binding itself is stored on
        // the root by setRootTag under its own key.
        this.rootLayout.setTag(null);
        // Recording the binding on the root lets a later binding lookup on this view return this
        // instance rather than build a new one.
        setRootTag(root);
        // Called last so the first pass is requested only after every field above is assigned; it
        // also replaces the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here touches mDirtyFlags only under this object's lock, so a pass on the UI
        // thread and a call from another thread see one consistent value.
        synchronized(this) {
                // Assigns rather than ORs, so any bits already set are replaced by this single
                // bit.
                mDirtyFlags = 0x2L;
        }
        // Runs outside the lock; the base class schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; from construction until the first executeBindings
            // the value is 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only in the else branch, so the result is true for id 4 and
        // false for every other id.
        boolean variableSet = true;
        // 4 is the id of the "view" variable
        if (4 == variableId) {
            // A null passes the cast; any object that is not a TaskDetailActivity throws
            // ClassCastException here.
            setView((com.sytaria.ui.taskdetail.TaskDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.sytaria.ui.taskdetail.TaskDetailActivity View) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields no change notification reaches here, so it reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit and writes no view, since no expression is bound; for example 0x2
            // after construction becomes 0, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
