/*
 * Concrete binding for activity_maps. A static id-to-slot table drives mapBindings, which fills a
 * 35-slot array from the inflated tree. The private constructor then casts each slot to the type
 * the parent expects. setVariable routes id 4 to setView, which keeps the LoginActivity reference
 * in mView. invalidateAll sets the dirty-flag field and executeBindings clears it, both under the
 * instance lock; neither touches any view.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityMapsBindingImpl extends ActivityMapsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Some keys are literal integers rather than R.id names. They are used as view ids in the
        // same way, and slot 1 reaches the parent cast to CoordinatorLayout as mapRootLayout.
        sViewsWithIds.put(2131362891, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.rightIcon, 3);
        sViewsWithIds.put(R.id.sessionTabs, 4);
        sViewsWithIds.put(R.id.sessionSwitch, 5);
        sViewsWithIds.put(R.id.sessionDate, 6);
        sViewsWithIds.put(R.id.sessionBgContainer, 7);
        sViewsWithIds.put(R.id.gpsContainer, 8);
        sViewsWithIds.put(R.id.gpsBgShadow, 9);
        sViewsWithIds.put(R.id.infoGps, 10);
        sViewsWithIds.put(R.id.gpsStatus, 11);
        // Slot 12 reaches the parent as dateMinus and slot 15 as datePlus, each cast to
        // ImageButton.
        sViewsWithIds.put(2131362339, 12);
        sViewsWithIds.put(R.id.calendarIcon, 13);
        sViewsWithIds.put(R.id.sessionSelectedDate, 14);
        sViewsWithIds.put(2131362341, 15);
        sViewsWithIds.put(R.id.trackBack, 16);
        sViewsWithIds.put(R.id.playContainerBg, 17);
        sViewsWithIds.put(R.id.closePlayContainer, 18);
        sViewsWithIds.put(R.id.playBtn, 19);
        sViewsWithIds.put(R.id.simpleSeekBar, 20);
        sViewsWithIds.put(R.id.playContainer, 21);
        sViewsWithIds.put(R.id.seekbartime, 22);
        sViewsWithIds.put(R.id.taskView, 23);
        sViewsWithIds.put(R.id.showRoute, 24);
        sViewsWithIds.put(R.id.routeProgress, 25);
        sViewsWithIds.put(R.id.bottomSheetGuideLine, 26);
        sViewsWithIds.put(R.id.filter_fragment, 27);
        sViewsWithIds.put(R.id.fragment, 28);
        sViewsWithIds.put(R.id.signout, 29);
        sViewsWithIds.put(R.id.attendanceActive, 30);
        // Slots 31 and 33 go to bottomNavigation and bottomSpliter, respectively.
        sViewsWithIds.put(2131362137, 31);
        sViewsWithIds.put(R.id.attendanceActive1, 32);
        sViewsWithIds.put(2131362136, 33);
        sViewsWithIds.put(R.id.trackProgress, 34);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots cover indices 0 to 34, and 34 (trackProgress) is the highest value in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, so slot numbers jump around: slot
        // 30 comes first, then 32, then 31.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[32]
            , (com.aurelhubert.ahbottomnavigation.AHBottomNavigation) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[28]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ImageButton) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[25]
            , (com.sytaria.utils.customviews.MyTextView) bindings[22]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[14]
            , (android.widget.Spinner) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[29]
            , (android.widget.SeekBar) bindings[20]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[34]
            );
        // Slot 0 holds the root FrameLayout. It is kept privately because the parent has no field
        // for it.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the root's tag once mapping is done; setRootTag then ties this binding to root.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Called last, so a rebind is requested only after every field is assigned.
        invalidateAll();
    }

    /**
     * Sets exactly bit 0x2, discarding any other bit, then asks the library to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use, so it sees either the set value or the
     * cleared one.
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
     * Example: setVariable(4, activity) stores the activity and returns true; setVariable(7, x)
     * leaves mView alone and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setView((com.sytaria.ui.applogin.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A plain assignment with no rebind request and no dirty bit.
     */
    public void setView(@Nullable com.sytaria.ui.applogin.LoginActivity View) {
        this.mView = View;
    }

    /**
     * Returns false for every field, which matches the 0 local field count passed to the parent.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags. Since no expression is bound, a rebind changes no view.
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
