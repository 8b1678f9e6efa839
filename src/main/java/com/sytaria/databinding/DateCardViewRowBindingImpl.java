/*
 * Concrete binding for date_card_view_row. The constructor has mapBindings fill a 3-slot array:
 * the root at 0, then tv_calendar_date at 1 and tv_calendar_month at 2. It passes those to the
 * parent, attaches itself to the root, and marks itself pending. Because no variables or fields
 * are tracked, executeBindings only clears the dirty flag.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class DateCardViewRowBindingImpl extends DateCardViewRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so the two ids take slots 1 and 2, matching the size 3
        // passed to mapBindings.
        sViewsWithIds.put(R.id.tv_calendar_date, 1);
        sViewsWithIds.put(R.id.tv_calendar_month, 2);
    }

    public DateCardViewRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DateCardViewRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the parent's parameters here, so bindings[1] becomes tvCalendarDate
        // and bindings[2] becomes tvCalendarMonth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[1]
            , (com.sytaria.utils.customviews.MyTextView) bindings[2]
            );
        // Clears the root's plain tag, and setRootTag then links this binding to the root view.
        this.cardCalendar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit records the pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole effect; no view changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
