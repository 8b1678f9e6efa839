/*
 * Implements the grid cell binding on the same view set as the list row. The constructor fills a
 * six-slot array from the FrameLayout root and five ids, hands the typed views to the base class
 * and requests a first rebind. setVariable forwards only the model id to the setter, which stores
 * it. executeBindings clears the dirty flag and leaves the views unchanged.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.BR;
import com.sytaria.R;
import com.sytaria.ui.track.Track;

public class TrackUserGridAdapterLayoutBindingImpl extends TrackUserGridAdapterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot. The root takes slot 0, which makes 6 slots in total.
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.profileImage, 2);
        sViewsWithIds.put(R.id.activeimg, 3);
        sViewsWithIds.put(R.id.trackusername, 4);
        sViewsWithIds.put(R.id.timeago, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TrackUserGridAdapterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrackUserGridAdapterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: slot 3 is activeimg, slot 1
        // contentView, slot 2 profileImage, slot 5 timeago and slot 4 trackusername.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.sytaria.utils.customviews.MyTimeTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the binding dirty, and requestRebind then schedules
                // executeBindings.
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
        // Accepts id 2 only. A non-Track object throws ClassCastException, and any other id yields
        // false.
        if (BR.trackuseradaptermodel == variableId) {
            setTrackuseradaptermodel((Track) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackuseradaptermodel(@Nullable Track Trackuseradaptermodel) {
        // Only keeps the Track for the getter. It sets no dirty bit and requests no rebind.
        this.mTrackuseradaptermodel = Trackuseradaptermodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zero flags make hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
