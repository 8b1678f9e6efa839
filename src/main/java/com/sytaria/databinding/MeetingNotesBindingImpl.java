/*
 * Connects the 27 identified views of the meeting_notes layout, plus its root, to
 * MeetingNotesBinding. A static table maps each view id to a slot in the array that mapBindings
 * fills. The constructor reads the slots back in the order the superclass expects, keeps the root
 * ConstraintLayout in its own field, and marks the binding dirty. The single variable, an
 * MNActivity, is stored through setView or setVariable. executeBindings writes nothing to the
 * views and only clears the dirty flags that hasPendingBindings reads.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class MeetingNotesBindingImpl extends MeetingNotesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 of the mapBindings array holds the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 1);
        sViewsWithIds.put(R.id.taskDetail, 2);
        sViewsWithIds.put(R.id.ti_taskname, 3);
        sViewsWithIds.put(R.id.ti_tasktype, 4);
        sViewsWithIds.put(R.id.pullToRefresh, 5);
        sViewsWithIds.put(R.id.task_list, 6);
        sViewsWithIds.put(R.id.meetingnotesContainer, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.secondLayout, 9);
        sViewsWithIds.put(R.id.network_error, 10);
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(R.id.text1, 12);
        sViewsWithIds.put(R.id.text2, 13);
        sViewsWithIds.put(R.id.pageRetry, 14);
        sViewsWithIds.put(R.id.loaderLayout, 15);
        sViewsWithIds.put(R.id.requestLoader, 16);
        sViewsWithIds.put(R.id.relativeLayout6_shadow, 17);
        sViewsWithIds.put(R.id.relativeLayout6, 18);
        sViewsWithIds.put(R.id.backArrow, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.progress_horizontal, 21);
        sViewsWithIds.put(R.id.mnBottomShadowContainer, 22);
        sViewsWithIds.put(R.id.bottomLayout, 23);
        sViewsWithIds.put(R.id.closeContainer, 24);
        sViewsWithIds.put(R.id.form_cancel_icon, 25);
        sViewsWithIds.put(R.id.cancel, 26);
        sViewsWithIds.put(R.id.submit, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MeetingNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 28 slots: the root in slot 0 plus the 27 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MeetingNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of id order because the superclass takes its views alphabetically by
        // field name. For example, backArrow is its first parameter but sits in slot 19, and
        // bindings[1] is passed fifth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.sytaria.utils.customviews.MyTextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ScrollView) bindings[7]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[14]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[12]
            , (com.sytaria.utils.customviews.MyTextView) bindings[13]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
            , (com.sytaria.utils.customviews.MyTextView) bindings[4]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[20]
            );
        // The root is not among the superclass fields, so this class keeps it here. It comes from
        // slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method and the field's initial value make the flags nonzero. setView
                // sets no bit, so storing the activity alone does not change what
                // hasPendingBindings reports.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true after construction or invalidateAll, until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the generated id of the "view" binding variable
        if (4 == variableId) {
            // The cast throws ClassCastException for an object that is not an MNActivity. A null
            // value passes the cast and clears the stored activity.
            setView((com.sytaria.ui.meetingnotes.MNActivity) variable);
        }
        else {
            // Any other id returns false, which tells the caller this layout has no variable with
            // that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.sytaria.ui.meetingnotes.MNActivity View) {
        // This only stores the reference. No view reads it, so no rebind is requested.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass was given a count of 0, so
        // there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only resets the
            // dirty flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
