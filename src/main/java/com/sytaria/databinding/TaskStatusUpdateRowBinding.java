/*
 * Holds the views of the task_status_update_row layout as final fields and offers static factories
 * that produce the binding. The inflate overloads build a new view tree from that layout, while
 * bind wraps a view already inflated from it. The shorter overloads pass the data binding default
 * component to the longer ones, which are marked deprecated. The constructor does no lookup; it
 * only stores views that a subclass has already found.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class TaskStatusUpdateRowBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View methods apply to it without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final MyTextViewSemiBold status;

  @NonNull
  public final MyTextViewSemiBold statusUpdatedBy;

  /**
   * Comes from the circularimageview library rather than the platform widgets.
   */
  @NonNull
  public final CircularImageView statusUpdatedByImage;

  @NonNull
  public final RelativeLayout statusUpdatedByImageLayout;

  @NonNull
  public final MyTextView statusUpdatedDateTime;

  @NonNull
  public final ImageView statusicon;

  @NonNull
  public final RelativeLayout taskStatusUpdatedLayout;

  /**
   * Arguments are positional and matched by type only, so each must be the view carrying the
   * matching id; _localFieldCount sizes the table of observed fields.
   */
  protected TaskStatusUpdateRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, MyTextViewSemiBold status, MyTextViewSemiBold statusUpdatedBy,
      CircularImageView statusUpdatedByImage, RelativeLayout statusUpdatedByImageLayout,
      MyTextView statusUpdatedDateTime, ImageView statusicon,
      RelativeLayout taskStatusUpdatedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.status = status;
    this.statusUpdatedBy = statusUpdatedBy;
    this.statusUpdatedByImage = statusUpdatedByImage;
    this.statusUpdatedByImageLayout = statusUpdatedByImageLayout;
    this.statusUpdatedDateTime = statusUpdatedDateTime;
    this.statusicon = statusicon;
    this.taskStatusUpdatedLayout = taskStatusUpdatedLayout;
  }

  @NonNull
  public static TaskStatusUpdateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params, per the LayoutInflater contract.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskStatusUpdateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.task_status_update_row through the data binding library and returns the
    // binding created for that tree.
    return ViewDataBinding.<TaskStatusUpdateRowBinding>inflateInternal(inflater, R.layout.task_status_update_row, root, attachToRoot, component);
  }

  @NonNull
  public static TaskStatusUpdateRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskStatusUpdateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the tree is neither attached nor given parent layout params.
    return ViewDataBinding.<TaskStatusUpdateRowBinding>inflateInternal(inflater, R.layout.task_status_update_row, null, false, component);
  }

  public static TaskStatusUpdateRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskStatusUpdateRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from task_status_update_row, because the lookup is keyed
    // by that layout id.
    return (TaskStatusUpdateRowBinding)bind(component, view, R.layout.task_status_update_row);
  }
}
