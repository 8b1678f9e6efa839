/*
 * Declares the force-update screen's binding type, with final fields for its eight views that have
 * ids and a bindable ForceUpdateActivity reference. Static factories inflate or bind
 * R.layout.activity_force_update. The overloads without a component fetch DataBindingUtil's
 * default one and forward to the deprecated overloads, which call into ViewDataBinding. A subclass
 * supplies setView and the view lookup.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.applogin.ForceUpdateActivity;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Abstract because setView has no body here, so callers get a concrete instance through inflate or
 * bind.
 */
public abstract class ActivityForceUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final MyTextViewSemiBold cancel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MyTextView text;

  @NonNull
  public final MyTextViewSemiBold title;

  @NonNull
  public final MyTextViewSemiBold title2;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final MyButtonSemiBold updateapp;

  /**
   * Protected so that a subclass's setView can store the activity here; getView returns it and
   * gives null until a non-null activity is set.
   */
  @Bindable
  protected ForceUpdateActivity mView;

  /**
   * Views are assigned in parameter order, so callers must pass them in exactly this order.
   * Several parameters share a type (two Guidelines, three MyTextViewSemiBold), so a swap among
   * them still compiles but fills the wrong fields.
   */
  protected ActivityForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideLine, MyTextViewSemiBold cancel, ImageView image, MyTextView text,
      MyTextViewSemiBold title, MyTextViewSemiBold title2, Guideline topGuideLine,
      MyButtonSemiBold updateapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideLine = bottomGuideLine;
    this.cancel = cancel;
    this.image = image;
    this.text = text;
    this.title = title;
    this.title2 = title2;
    this.topGuideLine = topGuideLine;
    this.updateapp = updateapp;
  }

  public abstract void setView(@Nullable ForceUpdateActivity View);

  @Nullable
  public ForceUpdateActivity getView() {
    return mView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is neither attached nor given layout params from a
    // parent.
    return ViewDataBinding.<ActivityForceUpdateBinding>inflateInternal(inflater, R.layout.activity_force_update, null, false, component);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityForceUpdateBinding>inflateInternal(inflater, R.layout.activity_force_update, parent, attachToParent, component);
  }

  /**
   * Expects a view inflated from activity_force_update; the result is cast to this type in the
   * overload below.
   */
  public static ActivityForceUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForceUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForceUpdateBinding)bind(component, view, R.layout.activity_force_update);
  }
}
