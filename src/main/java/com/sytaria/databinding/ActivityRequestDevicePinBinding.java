/*
 * Holds typed references to the views of activity_request_device_pin, including its
 * ConstraintLayout root, together with a RequestDevicePinActivity variable, and provides static
 * inflate and bind factories. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those give the layout id to
 * ViewDataBinding, so the subclass registered for that layout fills every field through the
 * protected constructor.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.applogin.RequestDevicePinActivity;
import com.sytaria.utils.customviews.MyButton;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ActivityRequestDevicePinBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final MyButton close;

  @NonNull
  public final MyTextViewSemiBold devicePin;

  @NonNull
  public final MyTextView devicePinDescription;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MyButton requestPin;

  /**
   * Unlike the other view fields, this holds the layout's root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MyTextView stillSearching;

  /**
   * Stays null until setView stores a value; getView returns it unchanged.
   */
  @Bindable
  protected RequestDevicePinActivity mView;

  /**
   * Views arrive already located, in alphabetical order by field name, and are kept in final
   * fields.
   */
  protected ActivityRequestDevicePinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backIcon, MyButton close, MyTextViewSemiBold devicePin,
      MyTextView devicePinDescription, ImageView logo, MyButton requestPin,
      ConstraintLayout rootLayout, MyTextView stillSearching) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.close = close;
    this.devicePin = devicePin;
    this.devicePinDescription = devicePinDescription;
    this.logo = logo;
    this.requestPin = requestPin;
    this.rootLayout = rootLayout;
    this.stillSearching = stillSearching;
  }

  /**
   * The implementing class decides whether storing the activity also triggers a rebind.
   */
  public abstract void setView(@Nullable RequestDevicePinActivity view);

  @Nullable
  public RequestDevicePinActivity getView() {
    return mView;
  }

  @NonNull
  public static ActivityRequestDevicePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestDevicePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with this layout's id; root and attachToRoot keep
    // LayoutInflater's usual meaning.
    return ViewDataBinding.<ActivityRequestDevicePinBinding>inflateInternal(inflater, R.layout.activity_request_device_pin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestDevicePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestDevicePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityRequestDevicePinBinding>inflateInternal(inflater, R.layout.activity_request_device_pin, null, false, component);
  }

  public static ActivityRequestDevicePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestDevicePinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes view holds an activity_request_device_pin hierarchy.
    return (ActivityRequestDevicePinBinding)bind(component, view, R.layout.activity_request_device_pin);
  }
}
