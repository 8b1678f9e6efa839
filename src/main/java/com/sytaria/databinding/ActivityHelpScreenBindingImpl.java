/*
 * Wires the help screen's inflated views into its binding. The id table puts six views in slots 1
 * to 6, and mapBindings returns a seven-slot array with the root in slot 0. The constructor passes
 * them to the parent in the parent's parameter order. setModel and setVariable store the
 * WebViewActivity. mDirtyFlags, under the object's lock, marks a rebind as pending until
 * executeBindings clears it.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class ActivityHelpScreenBindingImpl extends ActivityHelpScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, webview maps to slot 1 and reaches the parent call as its last argument,
        // bindings[1].
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.task_progressbar, 2);
        sViewsWithIds.put(R.id.relativeLayout6_shadow, 3);
        sViewsWithIds.put(R.id.relativeLayout2, 4);
        sViewsWithIds.put(R.id.myTextViewSemiBold, 5);
        sViewsWithIds.put(R.id.backArrow, 6);
    }

    public ActivityHelpScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHelpScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, becomes the parent's rootLayout field, so this class keeps no
        // separate root field.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        // Reads the field the parent constructor just assigned from bindings[0] and clears its tag
        // before the binding is set on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone; flag 0 is raised neither here nor by setModel.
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
        // Only id 1 is recognised; other ids return false, and a value of another type for id 1
        // throws ClassCastException.
        if (1 == variableId) {
            setModel((com.sytaria.ui.help.WebViewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sytaria.ui.help.WebViewActivity Model) {
        // Only stores the model; no flag is set and no rebind is requested, so hasPendingBindings
        // is unchanged.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pass, and no view is updated from the model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
