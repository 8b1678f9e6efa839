/*
 * Declares the typed holder for the notification layout: final fields for its list, empty-state
 * and header views, a bindable NotificationActivity reference, and static factories that inflate
 * R.layout.activity_notification or bind an existing view. ViewDataBinding turns the layout id
 * into the concrete subclass, whose constructor passes each view into the protected constructor
 * here for storage. The variable is written only through the subclass's setView and read through
 * getView.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

/**
 * A holder of this abstract type reaches views through public fields, while view lookup and
 * variable handling live in the subclass.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.RelativeLayout ListNotificationLayout;
    @NonNull
    public final android.widget.LinearLayout attenHeader;
    @NonNull
    public final android.widget.ImageButton backArrow;
    @NonNull
    public final android.widget.RelativeLayout backlayout;
    @NonNull
    public final android.widget.RelativeLayout noNotificationLayout;
    @NonNull
    public final android.widget.ImageView noTaskImg;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView notificationList;
    @NonNull
    public final com.sytaria.utils.customviews.MyButtonSemiBold notificationRetry;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh;
    /**
     * The subclass fills rootLayout from slot 0, the root of the inflated layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final View shadowView;
    @NonNull
    public final android.widget.ProgressBar spinner;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextViewSemiBold text1;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView text2;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextViewSemiBold titleMeetingNotes;
    // variables
    @Bindable
    protected com.sytaria.ui.notification.NotificationActivity mView;

    /**
     * Parameter order must match the subclass's argument list, because several RelativeLayout and
     * text-view parameters share types and a swap would still compile. _localFieldCount sizes the
     * base class's observable-field tracking and is 0 from the subclass.
     */
    protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout ListNotificationLayout
        , android.widget.LinearLayout attenHeader
        , android.widget.ImageButton backArrow
        , android.widget.RelativeLayout backlayout
        , android.widget.RelativeLayout noNotificationLayout
        , android.widget.ImageView noTaskImg
        , androidx.recyclerview.widget.RecyclerView notificationList
        , com.sytaria.utils.customviews.MyButtonSemiBold notificationRetry
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , View shadowView
        , android.widget.ProgressBar spinner
        , com.sytaria.utils.customviews.MyTextViewSemiBold text1
        , com.sytaria.utils.customviews.MyTextView text2
        , com.sytaria.utils.customviews.MyTextViewSemiBold titleMeetingNotes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ListNotificationLayout = ListNotificationLayout;
        this.attenHeader = attenHeader;
        this.backArrow = backArrow;
        this.backlayout = backlayout;
        this.noNotificationLayout = noNotificationLayout;
        this.noTaskImg = noTaskImg;
        this.notificationList = notificationList;
        this.notificationRetry = notificationRetry;
        this.pullToRefresh = pullToRefresh;
        this.rootLayout = rootLayout;
        this.shadowView = shadowView;
        this.spinner = spinner;
        this.text1 = text1;
        this.text2 = text2;
        this.titleMeetingNotes = titleMeetingNotes;
    }
    /**
     * Implemented in the subclass, which only stores the reference in mView.
     */
    public abstract void setView(@Nullable com.sytaria.ui.notification.NotificationActivity View);
    /**
     * Returns the last reference set, or null before any set.
     */
    @Nullable
    public com.sytaria.ui.notification.NotificationActivity getView() {
        return mView;
    }
    /**
     * Uses the default component; attachToRoot adds the inflated tree to root when true.
     */
    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through ViewDataBinding so the returned object is the binding created for this
        // layout.
        return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static ActivityNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding; the cast assumes the view came from this layout.
        return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
    }
}
