/*
 * Declares a binding for the location_allow_all_time layout that exposes its title, description,
 * two images, the accept and noThanks texts, and a ConstraintLayout named warningContainer. It
 * declares no variables, so it only gives typed access to views. The inflate overloads route to
 * inflateInternal with R.layout.location_allow_all_time, and the non-deprecated ones supply the
 * default binding component. The bind overloads wrap a view that has already been inflated from
 * that layout.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class LocationAllowAllTimeBinding extends ViewDataBinding {
  @NonNull
  public final MyTextViewSemiBold accept;

  @NonNull
  public final MyTextView desc;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MyTextView noThanks;

  @NonNull
  public final MyTextViewSemiBold title;

  /**
   * This is a child ConstraintLayout that the subclass passes in along with the other views; it is
   * set once in the constructor.
   */
  @NonNull
  public final ConstraintLayout warningContainer;

  /**
   * The view parameters are in alphabetical field order, and a subclass must pass its resolved
   * views in that exact order.
   */
  protected LocationAllowAllTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextViewSemiBold accept, MyTextView desc, ImageView iconTop, ImageView imageView3,
      MyTextView noThanks, MyTextViewSemiBold title, ConstraintLayout warningContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.desc = desc;
    this.iconTop = iconTop;
    this.imageView3 = imageView3;
    this.noThanks = noThanks;
    this.title = title;
    this.warningContainer = warningContainer;
  }

  @NonNull
  public static LocationAllowAllTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationAllowAllTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LocationAllowAllTimeBinding>inflateInternal(inflater, R.layout.location_allow_all_time, root, attachToRoot, component);
  }

  @NonNull
  public static LocationAllowAllTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationAllowAllTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller has to add the returned root to a container
    // itself.
    return ViewDataBinding.<LocationAllowAllTimeBinding>inflateInternal(inflater, R.layout.location_allow_all_time, null, false, component);
  }

  public static LocationAllowAllTimeBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationAllowAllTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a location_allow_all_time tree for the returned binding to be
    // of this type.
    return (LocationAllowAllTimeBinding)bind(component, view, R.layout.location_allow_all_time);
  }
}
