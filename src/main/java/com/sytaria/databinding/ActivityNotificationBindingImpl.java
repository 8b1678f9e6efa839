/*
 * Concrete binding for the notification layout: 14 ids are mapped to slots 1 to 14, mapBindings
 * fills a 15-slot array from the root, and the slots are passed in field order to the abstract
 * parent. The NotificationActivity variable, id 4, is only stored by setView. Dirty flags kept
 * under the object's lock make hasPendingBindings true until executeBindings clears them, and that
 * method touches no view.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaria.R;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.atten_header, 1);
        sViewsWithIds.put(R.id.pullToRefresh, 2);
        sViewsWithIds.put(R.id.ListNotificationLayout, 3);
        sViewsWithIds.put(R.id.notification_list, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.noNotificationLayout, 6);
        sViewsWithIds.put(R.id.no_task_img, 7);
        sViewsWithIds.put(R.id.text1, 8);
        // This id comes from com.hbb20.R rather than the app's R, so the layout's text2 view must
        // carry that package's id for slot 9 to be filled.
        sViewsWithIds.put(com.hbb20.R.id.text2, 9);
        sViewsWithIds.put(R.id.notificationRetry, 10);
        sViewsWithIds.put(R.id.shadowView, 11);
        sViewsWithIds.put(R.id.backlayout, 12);
        sViewsWithIds.put(R.id.backArrow, 13);
        sViewsWithIds.put(R.id.titleMeetingNotes, 14);
    }

    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots hold the root in slot 0 plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so ListNotificationLayout reads bindings[3]
        // and rootLayout reads bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[8]
            , (com.sytaria.utils.customviews.MyTextView) bindings[9]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[14]
            );
        // Drops the root's layout tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Any other id returns false and changes nothing; a value for id 4 that is not a
     * NotificationActivity throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding variable id of "view"
        if (4 == variableId) {
            setView((com.sytaria.ui.notification.NotificationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; the flags and rebind scheduling are untouched.
     */
    @Override
    public void setView(@Nullable com.sytaria.ui.notification.NotificationActivity View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock and sets nothing on the views.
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
