/*
 * Finds the settings screen views, hands them to SettingsActivityBinding, and accepts a model
 * variable that it stores but never reads. mapBindings fills an 8-slot array, and the root
 * LinearLayout in slot 0 becomes rootLayout. Construction ends with invalidateAll, which sets bit
 * 1 and queues a rebind. executeBindings then clears all flags without touching any view, so
 * hasPendingBindings is true only between those two calls.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class SettingsActivityBindingImpl extends SettingsActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id table covers slots 1 to 7; slot 0 is the root.
        sViewsWithIds.put(R.id.imageIconHolder, 1);
        sViewsWithIds.put(R.id.profileImage, 2);
        sViewsWithIds.put(R.id.editIcon, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.companyName, 5);
        sViewsWithIds.put(R.id.loader, 6);
        sViewsWithIds.put(R.id.settings, 7);
    }

    public SettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes in as rootLayout, and the other slots are reordered to match the
        // superclass parameters.
        super(bindingComponent, root, 0
            , (com.sytaria.utils.customviews.MyTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2) and leaves the model bit at 0, so a fresh binding reads
                // 0x2 until executeBindings runs.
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            // A non-null object of another type here throws ClassCastException; null passes the
            // cast and clears the model.
            setModel((com.sytaria.ui.settings.SettingsActivity) variable);
        }
        else {
            // Returning false lets the caller see that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sytaria.ui.settings.SettingsActivity Model) {
        // Only the field is written: no dirty bit is set and no rebind is queued.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets both flag bits; no view is updated from the model.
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
