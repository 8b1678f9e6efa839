/*
 * Declares the typed binding for task_list_row, exposing its contentViewType1 container and title
 * text view, along with static inflate and bind factories. The plain overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated Object-typed ones. Those hand
 * R.layout.task_list_row to ViewDataBinding, which inflates or binds the views and returns the
 * matching binding.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * TaskListRowBindingImpl extends this and supplies the two views from its mapped array.
 */
public abstract class TaskListRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentViewType1;
    @NonNull
    public final MyTextViewSemiBold title;

    /**
     * Both views are stored once in final fields; TaskListRowBindingImpl passes 0 for
     * _localFieldCount because nothing is observed.
     */
    protected TaskListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout contentViewType1, MyTextViewSemiBold title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentViewType1 = contentViewType1;
        this.title = title;
    }

    /**
     * The default component may be null if none has been registered.
     */
    @NonNull
    public static TaskListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static TaskListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the
        // returned view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_list_row, root, attachToRoot, component);
    }

    @NonNull
    public static TaskListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static TaskListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, LayoutInflater ignores the layout_ attributes on the row's root element.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_list_row, null, false, component);
    }

    /**
     * The view must be the root of an already inflated task_list_row.
     */
    public static TaskListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static TaskListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps existing views instead of inflating; the cast relies on the layout id mapping to a
        // TaskListRowBinding subclass.
        return (TaskListRowBinding) bind(component, view, R.layout.task_list_row);
    }
}
