/*
 * Declares the typed binding for task_list_type_1, with the same two fields as TaskListRowBinding
 * (contentViewType1 and title) but tied to a different layout id. The plain inflate and bind
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated Object-typed ones. Those
 * hand R.layout.task_list_type_1 to ViewDataBinding, which inflates or binds the views and returns
 * the binding cast to this type.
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
 * TaskListType1BindingImpl extends this and supplies both views.
 */
public abstract class TaskListType1Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentViewType1;
    @NonNull
    public final MyTextViewSemiBold title;

    /**
     * Views are stored once in final fields; TaskListType1BindingImpl passes 0 for
     * _localFieldCount.
     */
    protected TaskListType1Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout contentViewType1, MyTextViewSemiBold title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentViewType1 = contentViewType1;
        this.title = title;
    }

    @NonNull
    public static TaskListType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static TaskListType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the caller must add the
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_list_type_1, root, attachToRoot,
                component);
    }

    @NonNull
    public static TaskListType1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static TaskListType1Binding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // A null parent means the root element's layout_ attributes are ignored when inflating.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_list_type_1, null, false, component);
    }

    /**
     * The view must be the root of an already inflated task_list_type_1 layout.
     */
    public static TaskListType1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static TaskListType1Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds existing views rather than inflating; the layout id selects which binding
        // ViewDataBinding creates.
        return (TaskListType1Binding)bind(component, view, R.layout.task_list_type_1);
    }
}
