/*
 * Builds the concrete task binding: a static table gives each view id a slot, mapBindings fills a
 * 29-slot array from the inflated tree, and the private constructor casts the slots into the typed
 * fields. The layout has no binding expressions, so pending work is tracked by a single long.
 * invalidateAll sets that long, hasPendingBindings reads it and executeBindings clears it, each
 * under synchronized(this). The bound TaskFragment is only stored and never read here.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class FragmentTaskBindingImpl extends FragmentTaskBinding {

    /**
     * Null, because no included layouts need nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 28 are assigned here, and slot 0 is the root, which gives the 29 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.r1, 3);
        sViewsWithIds.put(R.id.userImage, 4);
        sViewsWithIds.put(R.id.atten_name, 5);
        sViewsWithIds.put(R.id.atten_location, 6);
        sViewsWithIds.put(R.id.dateTxt, 7);
        sViewsWithIds.put(R.id.addTask, 8);
        sViewsWithIds.put(R.id.reload, 9);
        sViewsWithIds.put(R.id.start, 10);
        sViewsWithIds.put(R.id.stop, 11);
        sViewsWithIds.put(R.id.atten_type, 12);
        sViewsWithIds.put(R.id.atten_time, 13);
        sViewsWithIds.put(R.id.headerslideview, 14);
        sViewsWithIds.put(R.id.rootLayout1, 15);
        sViewsWithIds.put(R.id.switchLayout, 16);
        sViewsWithIds.put(R.id.assigned_layout, 17);
        sViewsWithIds.put(R.id.assignTxt, 18);
        sViewsWithIds.put(R.id.all_task_layout, 19);
        sViewsWithIds.put(R.id.allTxt, 20);
        sViewsWithIds.put(R.id.task_list, 21);
        sViewsWithIds.put(R.id.noTaskLayout, 22);
        sViewsWithIds.put(R.id.no_task_img, 23);
        sViewsWithIds.put(R.id.text1, 24);
        sViewsWithIds.put(com.hbb20.R.id.text2, 25);
        sViewsWithIds.put(R.id.pageRetry, 26);
        sViewsWithIds.put(R.id.spinner, 27);
        sViewsWithIds.put(R.id.spinner1, 28);
    }

    public FragmentTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 must stay equal to the highest slot plus one, or the last slot would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields; for example slot 8 becomes addTask and slot 0
        // becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[20]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.sytaria.utils.customviews.MyTextView) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewBold) bindings[5]
            , (com.sytaria.utils.customviews.MyTextView) bindings[13]
            , (com.sytaria.utils.customviews.MyTextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[28]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[10]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[24]
            , (com.sytaria.utils.customviews.MyTextView) bindings[25]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the root's tag once mapping is done.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that lookups from the view return this
        // instance.
        setRootTag(root);
        // Flags the binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 only; any non-zero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value also reads as pending, so the result becomes false only
            // after executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false without any change for ids other than 4.
        boolean variableSet = true;
        // variable id of the bound fragment
        if (4 == variableId) {
            // null is accepted and clears the fragment; a non-null object of another type fails
            // the cast with ClassCastException.
            setView((com.sytaria.ui.task.TaskFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.sytaria.ui.task.TaskFragment View) {
        // Plain assignment with no dirty flag and no rebind request.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never schedules a rebind.
        return false;
    }

    /**
     * The pass has no expressions to apply and only resets the flags, so after invalidateAll's
     * value of 2 the flags become 0 and no rebind stays pending.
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
