/*
 * Declares typed references to the six views of the notification_list_row layout and the static
 * ways to get a binding for it. inflate creates new views, while bind attaches to views that were
 * already inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads, which call into ViewDataBinding. No bindable variable is declared,
 * so a binding only exposes the views its subclass passes to the constructor.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NotificationListRowBinding extends ViewDataBinding {
  /**
   * This is not the row's outermost view. The subclass fills mainLayout from slot 0, the root, and
   * this field from slot 1.
   */
  @NonNull
  public final ConstraintLayout RelLayout;

  @NonNull
  public final MyTextView dateTime;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final View notificationSpilter;

  @NonNull
  public final MyTextViewSemiBold title;

  @NonNull
  public final CircleImageView userImage;

  protected NotificationListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout RelLayout, MyTextView dateTime,
      RelativeLayout mainLayout, View notificationSpilter, MyTextViewSemiBold title,
      CircleImageView userImage) {
    // The base class receives the observed-field count. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters are in alphabetical order, with RelLayout first because uppercase sorts before
    // lowercase. A subclass must supply its views in this order.
    this.RelLayout = RelLayout;
    this.dateTime = dateTime;
    this.mainLayout = mainLayout;
    this.notificationSpilter = notificationSpilter;
    this.title = title;
    this.userImage = userImage;
  }

  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds the row to
    // a parent later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes the binding returned for R.layout.notification_list_row a
    // NotificationListRowBinding.
    return ViewDataBinding.<NotificationListRowBinding>inflateInternal(inflater, R.layout.notification_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so the XML root's layout params take effect only once the row
    // is added to a parent.
    return ViewDataBinding.<NotificationListRowBinding>inflateInternal(inflater, R.layout.notification_list_row, null, false, component);
  }

  @NonNull
  public static NotificationListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from notification_list_row. ViewDataBinding.bind
    // returns the binding for that view and layout id.
    return (NotificationListRowBinding)bind(component, view, R.layout.notification_list_row);
  }
}
