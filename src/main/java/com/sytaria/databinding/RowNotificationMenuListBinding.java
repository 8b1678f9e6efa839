/*
 * Declares the typed handle for a notification menu row: an image, a RelativeLayout container, a
 * semibold text view and a divider view. The inflate overloads build the row from
 * R.layout.row_notification_menu_list through inflateInternal, and the bind overloads attach to an
 * existing tree. The shorter forms fill in DataBindingUtil's default component.
 * RowNotificationMenuListBindingImpl locates the views and passes them to the constructor in its
 * parameter order.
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
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class RowNotificationMenuListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTc;

  @NonNull
  public final RelativeLayout menuTc;

  @NonNull
  public final MyTextViewSemiBold tcMenu;

  @NonNull
  public final View viewLine;

  /**
   * Views are stored exactly as passed, with no null check, so the caller must supply all four in
   * this order.
   */
  protected RowNotificationMenuListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgTc, RelativeLayout menuTc, MyTextViewSemiBold tcMenu,
      View viewLine) {
    // The local field count sizes the base class's observer table; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTc = imgTc;
    this.menuTc = menuTc;
    this.tcMenu = tcMenu;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static RowNotificationMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNotificationMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowNotificationMenuListBinding>inflateInternal(inflater, R.layout.row_notification_menu_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters on the row's root are ignored until the caller
   * adds it to a container.
   */
  @NonNull
  public static RowNotificationMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNotificationMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowNotificationMenuListBinding>inflateInternal(inflater, R.layout.row_notification_menu_list, null, false, component);
  }

  public static RowNotificationMenuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNotificationMenuListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the library returns; the view must be the root of this
    // layout.
    return (RowNotificationMenuListBinding)bind(component, view, R.layout.row_notification_menu_list);
  }
}
