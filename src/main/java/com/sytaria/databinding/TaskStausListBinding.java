/*
 * Holds the five views of the task_staus_list layout as final fields and supplies static factories
 * for the binding. The inflate overloads create a new tree from that layout, and bind wraps a view
 * already inflated from it. The overloads without a component pass the default component to the
 * deprecated ones that take it. The constructor only stores views that a subclass has located.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class TaskStausListBinding extends ViewDataBinding {
  /**
   * Declared as a ConstraintLayout; the field keeps the layout id's capitalised name.
   */
  @NonNull
  public final ConstraintLayout RelLayout;

  @NonNull
  public final MyTextView dateTime;

  /**
   * Root of the layout in the subclass mapping, slot 0.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView taskState;

  @NonNull
  public final MyTextViewSemiBold title;

  /**
   * Views are matched by position and type, so each argument must be the view carrying the
   * matching id.
   */
  protected TaskStausListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout RelLayout, MyTextView dateTime, RelativeLayout mainLayout,
      ImageView taskState, MyTextViewSemiBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelLayout = RelLayout;
    this.dateTime = dateTime;
    this.mainLayout = mainLayout;
    this.taskState = taskState;
    this.title = title;
  }

  @NonNull
  public static TaskStausListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskStausListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.task_staus_list and returns the binding the library creates for it.
    return ViewDataBinding.<TaskStausListBinding>inflateInternal(inflater, R.layout.task_staus_list, root, attachToRoot, component);
  }

  @NonNull
  public static TaskStausListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskStausListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no parent layout params.
    return ViewDataBinding.<TaskStausListBinding>inflateInternal(inflater, R.layout.task_staus_list, null, false, component);
  }

  public static TaskStausListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskStausListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from task_staus_list.
    return (TaskStausListBinding)bind(component, view, R.layout.task_staus_list);
  }
}
