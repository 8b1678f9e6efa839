/*
 * Concrete binding for the lead list layout. The public constructor has mapBindings fill a 28-slot
 * array using the static id-to-slot table, and the private constructor casts each slot and passes
 * the views to ActivityLeadListBinding. Unlike the lead details binding, the root ConstraintLayout
 * in slot 0 goes to the rootLayout field, so no separate root field is kept. Nothing is bound, so
 * the only state is mDirtyFlags under the object lock, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityLeadListBindingImpl extends ActivityLeadListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means mapBindings resolves no included layouts for this layout.
        sIncludes = null;
        // Slots 1 to 27 are assigned without gaps; slot 0 is the root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.r1, 3);
        sViewsWithIds.put(R.id.userImage, 4);
        sViewsWithIds.put(R.id.atten_name, 5);
        sViewsWithIds.put(R.id.atten_location, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.add_lead, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.start, 10);
        sViewsWithIds.put(R.id.stop, 11);
        sViewsWithIds.put(R.id.atten_type, 12);
        sViewsWithIds.put(R.id.atten_time, 13);
        sViewsWithIds.put(R.id.headerslideview, 14);
        sViewsWithIds.put(R.id.backlayout, 15);
        sViewsWithIds.put(R.id.backBtn, 16);
        sViewsWithIds.put(R.id.titleMeetingNotes, 17);
        sViewsWithIds.put(R.id.searchContainer, 18);
        sViewsWithIds.put(R.id.trackSearchIcon, 19);
        sViewsWithIds.put(R.id.searchEdittext, 20);
        sViewsWithIds.put(R.id.searchClearIcon, 21);
        sViewsWithIds.put(R.id.lead_count, 22);
        sViewsWithIds.put(R.id.recyclerView, 23);
        sViewsWithIds.put(R.id.noDataFound, 24);
        sViewsWithIds.put(R.id.noResultFound, 25);
        sViewsWithIds.put(R.id.errorMessage, 26);
        sViewsWithIds.put(R.id.progress_bar, 27);
    }

    public ActivityLeadListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 covers slots 0 to 27, so a new id needs the next slot and this count raised
        // by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityLeadListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parameter order of ActivityLeadListBinding, not slot order. For
        // example, bindings[8] is add_lead, bindings[6] is atten_location, and bindings[0], the
        // root, goes to rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.sytaria.utils.customviews.MyTextView) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[5]
            , (com.sytaria.utils.customviews.MyTextView) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.sytaria.utils.customviews.MyTextView) bindings[26]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[18]
            , (com.sytaria.utils.customviews.MyEditText) bindings[20]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[10]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[11]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            );
        // rootLayout is slot 0, the same view as root, so its tag is cleared here before
        // setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under the lock on this, because invalidation and the binding
        // pass may run on different threads.
        synchronized(this) {
                // One bit stands for everything, and it replaces the all-ones initial value of the
                // field.
                mDirtyFlags = 0x1L;
        }
        // The pass is posted rather than run inline, so repeated calls before the next frame give
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between an invalidateAll and the following executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any variable id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags; views are left as the layout inflated them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
