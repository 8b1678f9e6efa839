/*
 * Declares the typed view holder for the device PIN screen. It has fifteen public final view
 * fields, assigned once through the protected constructor, one bindable DevicePinActivity
 * reference in mView, and static inflate and bind entry points for activity_device_pin. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which do the work. A subclass implements setView, and getView hands back whatever
 * that stored.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.ui.applogin.DevicePinActivity;

public abstract class ActivityDevicePinBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView bg;

  @NonNull
  public final com.mikhaellopez.circularimageview.CircularImageView companyLogo;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextViewSemiBold companyName;

  @NonNull
  public final com.mukesh.OtpView devicePin;

  /**
   * A ConstraintLayout Guideline is never drawn, and views are positioned against it, so this
   * reference is only useful for reading or moving that position.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  /**
   * ContentLoadingProgressBar delays showing and keeps itself visible for a minimum time to avoid
   * flicker. That only happens through show() and hide(), not through setVisibility.
   */
  @NonNull
  public final androidx.core.widget.ContentLoadingProgressBar loader;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextView loginText;

  public final com.sytaria.utils.customviews.MyTextViewSemiBold logout;

  @NonNull
  public final android.widget.RelativeLayout mobileNumberLayout;

  @NonNull
  public final android.widget.RelativeLayout otpHelpContainer;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextView otpTime;

  @NonNull
  public final android.widget.RelativeLayout otpViewContainer;

  @NonNull
  public final com.sytaria.utils.customviews.MyButton requestPin;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextView userName;

  /**
   * Protected so that the subclass's setView can assign it, while getView reads it back.
   */
  @Bindable
  protected DevicePinActivity mView;

  /**
   * The parameter order must match the order in which a subclass passes its views.
   * _localFieldCount is the number of observable fields the base tracks.
   */
  protected ActivityDevicePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bg, com.mikhaellopez.circularimageview.CircularImageView companyLogo,
      com.sytaria.utils.customviews.MyTextViewSemiBold companyName,
      com.mukesh.OtpView devicePin, androidx.constraintlayout.widget.Guideline guideline3,
      androidx.core.widget.ContentLoadingProgressBar loader,
      com.sytaria.utils.customviews.MyTextView loginText,
      com.sytaria.utils.customviews.MyTextViewSemiBold logout,
      android.widget.RelativeLayout mobileNumberLayout,
      android.widget.RelativeLayout otpHelpContainer, com.sytaria.utils.customviews.MyTextView otpTime,
      android.widget.RelativeLayout otpViewContainer,
      com.sytaria.utils.customviews.MyButton requestPin,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.sytaria.utils.customviews.MyTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.devicePin = devicePin;
    this.guideline3 = guideline3;
    this.loader = loader;
    this.loginText = loginText;
    this.logout = logout;
    this.mobileNumberLayout = mobileNumberLayout;
    this.otpHelpContainer = otpHelpContainer;
    this.otpTime = otpTime;
    this.otpViewContainer = otpViewContainer;
    this.requestPin = requestPin;
    this.rootLayout = rootLayout;
    this.userName = userName;
  }

  /**
   * The subclass provides the storage, and null is allowed.
   */
  public abstract void setView(@Nullable DevicePinActivity View);

  @Nullable
  public DevicePinActivity getView() {
    // Null until setView stores a value.
    return mView;
  }

  @NonNull
  public static ActivityDevicePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #inflate(LayoutInflater)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityDevicePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root view whose layout_ attributes
    // are ignored. The caller must attach getRoot() itself.
    return (ActivityDevicePinBinding)androidx.databinding.ViewDataBinding.<ActivityDevicePinBinding>inflateInternal(inflater, com.sytaria.R.layout.activity_device_pin, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDevicePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component for the form that takes a parent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityDevicePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return (ActivityDevicePinBinding)androidx.databinding.ViewDataBinding.<ActivityDevicePinBinding>inflateInternal(inflater, com.sytaria.R.layout.activity_device_pin, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDevicePinBinding bind(@NonNull View view) {
    // Binds a view that was already inflated instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #bind(View)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityDevicePinBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id picks the binding class, and the cast expects the view to come from
    // activity_device_pin.
    return (ActivityDevicePinBinding)bind(bindingComponent, view, com.sytaria.R.layout.activity_device_pin);
  }
}
