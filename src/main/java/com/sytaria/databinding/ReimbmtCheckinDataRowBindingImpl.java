/*
 * Maps the views of the check-in data row layout onto the typed fields of
 * ReimbmtCheckinDataRowBinding and runs the library's dirty-flag cycle, which here binds no data.
 * The public constructor has mapBindings walk the inflated tree into a 15-slot array. The private
 * constructor then casts each slot into the superclass fields, in the order the superclass
 * constructor expects. invalidateAll, called last during construction, marks the binding dirty and
 * queues a rebind. executeBindings later clears the flag without writing to any view.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ReimbmtCheckinDataRowBindingImpl extends ReimbmtCheckinDataRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_icon, 1);
        sViewsWithIds.put(R.id.activity_name, 2);
        sViewsWithIds.put(R.id.colen, 3);
        sViewsWithIds.put(R.id.activity_time, 4);
        sViewsWithIds.put(R.id.statusLayout, 5);
        sViewsWithIds.put(R.id.claimedIcon, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(2131362863, 8);
        sViewsWithIds.put(R.id.checkbox, 9);
        sViewsWithIds.put(R.id.lystlockm_title, 10);
        sViewsWithIds.put(R.id.llkm, 11);
        sViewsWithIds.put(R.id.claimkm_title, 12);
        sViewsWithIds.put(R.id.claimkm, 13);
        sViewsWithIds.put(R.id.line_spliter, 14);
    }

    public ReimbmtCheckinDataRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is one more than the highest slot index (14); a smaller count would leave
        // the higher views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReimbmtCheckinDataRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange never reports a change. Each cast is matched by position to a superclass
        // parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.sytaria.utils.customviews.MyTextView) bindings[2]
            , (com.sytaria.utils.customviews.MyTextView) bindings[4]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.sytaria.utils.customviews.MyEditText) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (com.sytaria.utils.customviews.MyTextView) bindings[3]
            , (android.view.View) bindings[14]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[11]
            , (com.sytaria.utils.customviews.MyTextView) bindings[8]
            , (com.sytaria.utils.customviews.MyTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.sytaria.utils.customviews.MyTextView) bindings[7]
            );
        // The root ConstraintLayout from slot 0 arrives here as RelLayout, and its plain tag is
        // cleared once mapping is done.
        this.RelLayout.setTag(null);
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists in the flag mapping, so 0x1 marks everything dirty.
                mDirtyFlags = 0x1L;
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
            // Any id is reported as accepted, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses is what turns
            // hasPendingBindings false; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
