/*
 * Declares the typed view holder for the task status row layout and the factory methods that
 * create it. Fourteen view references are fixed once in the constructor and never reassigned. Each
 * inflate or bind overload without a component argument passes DataBindingUtil's default component
 * to its deprecated counterpart, which calls into ViewDataBinding with
 * R.layout.activity_task_status_row.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Abstract: a subclass supplies the ViewDataBinding hooks and passes the views it finds into the
 * protected constructor.
 */
public abstract class ActivityTaskStatusRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView cancel;
    @NonNull
    public final RelativeLayout closeContainer;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final ImageView formCancelIcon;
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final com.sytaria.utils.customviews.MyButtonSemiBold submit;
    @NonNull
    public final LinearLayout taskDetail;
    @NonNull
    public final RecyclerView taskList;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextViewSemiBold tiTaskname;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView tiTasktype;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextViewSemiBold title;

    protected ActivityTaskStatusRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backArrow, RelativeLayout bottomLayout, MyTextView cancel,
        RelativeLayout closeContainer, ConstraintLayout constraintLayout3, ImageView formCancelIcon,
        SwipeRefreshLayout pullToRefresh, RelativeLayout relativeLayout6, MyButtonSemiBold submit,
        LinearLayout taskDetail, RecyclerView taskList, MyTextViewSemiBold tiTaskname,
        MyTextView tiTasktype, MyTextViewSemiBold title) {
        // The base class is set up first, with the observed-field count, before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.bottomLayout = bottomLayout;
        this.cancel = cancel;
        this.closeContainer = closeContainer;
        this.constraintLayout3 = constraintLayout3;
        this.formCancelIcon = formCancelIcon;
        this.pullToRefresh = pullToRefresh;
        this.relativeLayout6 = relativeLayout6;
        this.submit = submit;
        this.taskDetail = taskDetail;
        this.taskList = taskList;
        this.tiTaskname = tiTaskname;
        this.tiTasktype = tiTasktype;
        this.title = title;
    }

    @NonNull
    public static ActivityTaskStatusRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskStatusRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_task_status_row and returns the binding for its root,
        // typed by the type argument.
        return ViewDataBinding.<ActivityTaskStatusRowBinding>inflateInternal(inflater, R.layout.activity_task_status_row, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTaskStatusRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskStatusRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned view is detached and has no
        // parent layout parameters until the caller adds it somewhere.
        return ViewDataBinding.<ActivityTaskStatusRowBinding>inflateInternal(inflater, R.layout.activity_task_status_row, null, false, component);
    }

    public static ActivityTaskStatusRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskStatusRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated from activity_task_status_row; the cast
        // assumes that layout.
        return (ActivityTaskStatusRowBinding)bind(component, view, R.layout.activity_task_status_row);
    }
}
