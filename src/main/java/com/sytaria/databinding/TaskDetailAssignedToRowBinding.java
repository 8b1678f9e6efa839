/*
 * Declares the typed handle for the row that shows who a task is assigned to, with the assignee's
 * image, image container, phone text, name text, call icon and outer container. The inflate
 * overloads build the row from R.layout.task_detail_assigned_to_row through inflateInternal, and
 * the bind overloads attach to an existing tree. The shorter forms supply DataBindingUtil's
 * default component. The constructor only stores the six views that a subclass has located, in the
 * exact parameter order.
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

public abstract class TaskDetailAssignedToRowBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView assignToImage;

  /**
   * A RelativeLayout that wraps the assignee image.
   */
  @NonNull
  public final RelativeLayout assignToImageLayout;

  @NonNull
  public final MyTextView assignToPhone;

  @NonNull
  public final MyTextViewSemiBold assignedTo;

  @NonNull
  public final ImageView assignedToCall;

  @NonNull
  public final RelativeLayout assignedToUserLayout;

  protected TaskDetailAssignedToRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularImageView assignToImage, RelativeLayout assignToImageLayout,
      MyTextView assignToPhone, MyTextViewSemiBold assignedTo, ImageView assignedToCall,
      RelativeLayout assignedToUserLayout) {
    // The local field count sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.assignToImage = assignToImage;
    this.assignToImageLayout = assignToImageLayout;
    this.assignToPhone = assignToPhone;
    this.assignedTo = assignedTo;
    this.assignedToCall = assignedToCall;
    this.assignedToUserLayout = assignedToUserLayout;
  }

  @NonNull
  public static TaskDetailAssignedToRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the row is added to root; when it is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDetailAssignedToRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskDetailAssignedToRowBinding>inflateInternal(inflater, R.layout.task_detail_assigned_to_row, root, attachToRoot, component);
  }

  @NonNull
  public static TaskDetailAssignedToRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters on the row's root are ignored until the
    // row is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDetailAssignedToRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the row comes back detached.
    return ViewDataBinding.<TaskDetailAssignedToRowBinding>inflateInternal(inflater, R.layout.task_detail_assigned_to_row, null, false, component);
  }

  public static TaskDetailAssignedToRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskDetailAssignedToRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the library returns; the view must be the root of this
    // layout.
    return (TaskDetailAssignedToRowBinding)bind(component, view, R.layout.task_detail_assigned_to_row);
  }
}
