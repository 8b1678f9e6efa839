/*
 * Concrete binding for fragment_timeline_1 that finds all the layout's id'd views in one tree walk
 * and passes them to its parent's constructor. A static table maps each view id to a slot number,
 * and mapBindings fills an array by those slots, with the root FrameLayout at slot 0. With no
 * variables and no observed fields, the dirty-flag cycle does little: invalidateAll marks a rebind
 * as pending and executeBindings clears it, pushing no values into any view.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class FragmentTimeline1BindingImpl extends FragmentTimeline1Binding  {

    /**
     * No include tags are mapped, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run 1 to 48 because slot 0 is
        // kept for the root, which is why mapBindings is asked for 49 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerslideview, 1);
        sViewsWithIds.put(R.id.userImage, 2);
        sViewsWithIds.put(R.id.userActiveState, 3);
        sViewsWithIds.put(R.id.lastSeen, 4);
        sViewsWithIds.put(R.id.headerBottomLine, 5);
        sViewsWithIds.put(R.id.userName, 6);
        sViewsWithIds.put(R.id.userLocation, 7);
        sViewsWithIds.put(R.id.batteryIcon, 8);
        sViewsWithIds.put(R.id.batteryLevel, 9);
        sViewsWithIds.put(R.id.callButton, 10);
        sViewsWithIds.put(R.id.callButton1, 11);
        sViewsWithIds.put(R.id.moreButton, 12);
        sViewsWithIds.put(R.id.battery, 13);
        sViewsWithIds.put(R.id.sessionCountContainer, 14);
        sViewsWithIds.put(R.id.batteryContainer, 15);
        sViewsWithIds.put(R.id.leftContainer, 16);
        sViewsWithIds.put(R.id.middleContainer, 17);
        sViewsWithIds.put(R.id.rightContainer, 18);
        sViewsWithIds.put(R.id.statsHrsImg, 19);
        sViewsWithIds.put(R.id.statsKmsImg, 20);
        sViewsWithIds.put(R.id.statsVisitsImg, 21);
        sViewsWithIds.put(R.id.statsHrsLabel, 22);
        sViewsWithIds.put(R.id.statsHrs, 23);
        sViewsWithIds.put(R.id.statsKmsLabel, 24);
        sViewsWithIds.put(R.id.statsKms, 25);
        sViewsWithIds.put(R.id.statsVisitsLabel, 26);
        sViewsWithIds.put(R.id.statsVisits, 27);
        sViewsWithIds.put(R.id.statsBottomLine, 28);
        sViewsWithIds.put(R.id.stats1, 29);
        sViewsWithIds.put(R.id.stats2, 30);
        sViewsWithIds.put(R.id.stats3, 31);
        sViewsWithIds.put(R.id.dateContainer, 32);
        sViewsWithIds.put(R.id.dateShadowContainer, 33);
        sViewsWithIds.put(R.id.dateBorderLimit, 34);
        sViewsWithIds.put(R.id.loader, 35);
        sViewsWithIds.put(R.id.dateMinus, 36);
        sViewsWithIds.put(R.id.dateContentContainer, 37);
        sViewsWithIds.put(R.id.calendarIcon, 38);
        sViewsWithIds.put(R.id.selectedDate, 39);
        sViewsWithIds.put(R.id.datePlus, 40);
        sViewsWithIds.put(R.id.sessionTabs, 41);
        sViewsWithIds.put(R.id.timelineRecyclerView, 42);
        sViewsWithIds.put(R.id.timeLineContainer, 43);
        sViewsWithIds.put(R.id.emptyTimelineContainer, 44);
        sViewsWithIds.put(R.id.emptyUserImg, 45);
        sViewsWithIds.put(R.id.noTimeLineTitle, 46);
        sViewsWithIds.put(R.id.noTimeLine, 47);
        sViewsWithIds.put(R.id.retry, 48);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * mapBindings walks the inflated tree once and stores each id'd view at its slot. For example,
     * R.id.battery maps to 13, so bindings[13] is the Group later passed as battery.
     */
    public FragmentTimeline1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's parameter order, not slot order: battery comes
     * first from bindings[13] and userName last from bindings[6]. The 0 is the local field count,
     * since nothing observable is tracked.
     */
    private FragmentTimeline1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[9]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (com.sytaria.utils.customviews.MyTimeTextView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.widget.ProgressBar) bindings[35]
            , (android.view.View) bindings[17]
            , (android.widget.ImageButton) bindings[12]
            , (com.sytaria.utils.customviews.MyTextView) bindings[47]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[46]
            , (android.widget.Button) bindings[48]
            , (android.view.View) bindings[18]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[39]
            , (com.sytaria.utils.customviews.MyTextView) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[41]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (android.view.View) bindings[28]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (com.sytaria.utils.customviews.MyTextView) bindings[22]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (com.sytaria.utils.customviews.MyTextView) bindings[24]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (com.sytaria.utils.customviews.MyTextView) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.sytaria.utils.customviews.MyTextView) bindings[7]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[6]
            );
        // Slot 0 is the layout root; the cast requires the root of fragment_timeline_1 to be a
        // FrameLayout, otherwise construction throws ClassCastException.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag now that mapping is done. setRootTag then stores this
        // binding on the root so later bind(view) calls find it instead of mapping again.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also touch;
        // requestRebind runs outside the lock.
        synchronized(this) {
                // Only this one bit is ever set; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags; the initial all-ones
            // value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as this binding declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound into the views, so executing only resets the dirty flags to 0, which
        // makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
