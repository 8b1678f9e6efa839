/*
 * Resolves the track fragment's views into the fields declared by FragmentTrackBinding and keeps a
 * dirty-flag word that shows whether a rebind is pending. The static table gives each of 29 view
 * ids a slot from 1 to 29, and mapBindings fills a 30-entry array from the root view. The private
 * constructor passes the cast slots upward in alphabetical field order. invalidateAll sets one
 * flag bit and requests a rebind, executeBindings clears the flags, and setView only stores the
 * TaskFragment under variable id 4.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.task.TaskFragment;

public class FragmentTrackBindingImpl extends FragmentTrackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root FrameLayout, so view ids occupy slots 1 through 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.r1, 2);
        sViewsWithIds.put(R.id.userImage, 3);
        sViewsWithIds.put(R.id.atten_name, 4);
        sViewsWithIds.put(R.id.atten_location, 5);
        sViewsWithIds.put(R.id.reload, 6);
        sViewsWithIds.put(R.id.trackFilter, 7);
        sViewsWithIds.put(R.id.trackSearch, 8);
        sViewsWithIds.put(R.id.start, 9);
        sViewsWithIds.put(R.id.stop, 10);
        sViewsWithIds.put(R.id.atten_type, 11);
        sViewsWithIds.put(R.id.atten_time, 12);
        sViewsWithIds.put(R.id.searchContainer, 13);
        sViewsWithIds.put(R.id.trackSearchIcon, 14);
        sViewsWithIds.put(R.id.searchEdittext, 15);
        sViewsWithIds.put(R.id.trackClearIcon, 16);
        sViewsWithIds.put(R.id.filterContainer, 17);
        sViewsWithIds.put(R.id.filterTxt, 18);
        sViewsWithIds.put(R.id.filterClear, 19);
        sViewsWithIds.put(R.id.mRecyclerview, 20);
        sViewsWithIds.put(R.id.emptyTrackUserContainer, 21);
        sViewsWithIds.put(R.id.emptyUserImg, 22);
        sViewsWithIds.put(R.id.text1, 23);
        sViewsWithIds.put(R.id.noTrackUser, 24);
        sViewsWithIds.put(R.id.retry, 25);
        sViewsWithIds.put(R.id.loadMore, 26);
        sViewsWithIds.put(R.id.switchbutton, 27);
        sViewsWithIds.put(R.id.progressTrackUser, 28);
        sViewsWithIds.put(R.id.headerslideview, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 30 is one more than the highest slot index (29); adding a view id
        // means raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is set by the superclass parameters, not by the slot numbers: attenLocation
        // receives bindings[5], while the next argument, attenName, receives bindings[4].
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[4]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (com.sytaria.utils.customviews.MyTextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (com.sytaria.utils.customviews.MyTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[29]
            , (com.sytaria.utils.customviews.MyTextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.sytaria.utils.customviews.MyTextView) bindings[24]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[25]
            , (android.widget.FrameLayout) bindings[13]
            , (com.sytaria.utils.customviews.MyEditText) bindings[15]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[9]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[10]
            , (com.sytaria.utils.customviews.MyButton) bindings[27]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            );
        // The root is a FrameLayout here, unlike the ConstraintLayout roots of the other layouts.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first rebind never sees unassigned views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; this leaves only bit 1 set.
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
        // Id 4 is the view variable; other ids return false, and the value is not stored.
        if (4 == variableId) {
            setView((TaskFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable TaskFragment View) {
        // Stores the fragment without setting a dirty bit or requesting a rebind, so no view is
        // updated as a result.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are never observed fields whose changes need
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here; the only effect is that pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
