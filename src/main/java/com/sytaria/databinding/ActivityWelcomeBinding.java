/*
 * Declares the typed view holder for the welcome layout: four view references fixed at
 * construction and a bindable ForceUpdateActivity reference for the "view" variable. Inflate and
 * bind overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated overloads, which call ViewDataBinding with R.layout.activity_welcome.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.applogin.ForceUpdateActivity;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final com.sytaria.utils.customviews.MyButtonSemiBold explore;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView setUpDevice;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextViewSemiBold title;
    @NonNull
    public final ImageView welcomeImg;
    /**
     * Written only by the subclass's setView; it is null until a variable is set.
     */
    @Bindable
    protected ForceUpdateActivity mView;

    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MyButtonSemiBold explore, MyTextView setUpDevice, MyTextViewSemiBold title,
        ImageView welcomeImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.explore = explore;
        this.setUpDevice = setUpDevice;
        this.title = title;
        this.welcomeImg = welcomeImg;
    }

    /**
     * Implemented by the subclass, which also accepts the same object through setVariable with id
     * 4.
     */
    public abstract void setView(@Nullable ForceUpdateActivity View);

    @Nullable
    public ForceUpdateActivity getView() {
        // Returns whatever was last set, or null if nothing was.
        return mView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and not attached, so the caller must add the returned root view itself.
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
    }

    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_welcome.
        return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
    }
}
