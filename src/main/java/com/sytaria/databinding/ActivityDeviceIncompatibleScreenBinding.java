/*
 * Declares the typed view holder for the device incompatible screen. It has five public final view
 * fields, set once through the protected constructor, one bindable activity reference in mView,
 * and static inflate and bind entry points for activity_device_incompatible_screen. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which do
 * the inflating or binding. How setView stores the activity is left to the subclass. getView
 * returns whatever was stored last, or null before anything is stored.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.ui.splash.DeviceIncompatibleActivity;

public abstract class ActivityDeviceIncompatibleScreenBinding extends ViewDataBinding {

  public final com.sytaria.utils.customviews.MyButtonSemiBold helpButton;

  @NonNull
  public final android.widget.ImageView image;

  public final com.sytaria.utils.customviews.MyButton nextButton;

  public final com.sytaria.utils.customviews.MyTextView text;

  public final com.sytaria.utils.customviews.MyTextViewSemiBold title;

  /**
   * Protected so that the subclass's setView can write it, while getView reads it back.
   */
  @Bindable
  protected DeviceIncompatibleActivity mView;

  protected ActivityDeviceIncompatibleScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.sytaria.utils.customviews.MyButtonSemiBold helpButton,
      android.widget.ImageView image, com.sytaria.utils.customviews.MyButton nextButton,
      com.sytaria.utils.customviews.MyTextView text,
      com.sytaria.utils.customviews.MyTextViewSemiBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpButton = helpButton;
    this.image = image;
    this.nextButton = nextButton;
    this.text = text;
    this.title = title;
  }

  /**
   * The subclass supplies the storing step, and callers may pass null.
   */
  public abstract void setView(@Nullable DeviceIncompatibleActivity View);

  @Nullable
  public DeviceIncompatibleActivity getView() {
    // Returns null until setView has been called with a value.
    return mView;
  }

  @NonNull
  public static ActivityDeviceIncompatibleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #inflate(LayoutInflater)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceIncompatibleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root view whose layout_ attributes
    // are ignored. The caller attaches getRoot() itself.
    return (ActivityDeviceIncompatibleScreenBinding)androidx.databinding.ViewDataBinding.<ActivityDeviceIncompatibleScreenBinding>inflateInternal(inflater, com.sytaria.R.layout.activity_device_incompatible_screen, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDeviceIncompatibleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceIncompatibleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return (ActivityDeviceIncompatibleScreenBinding)androidx.databinding.ViewDataBinding.<ActivityDeviceIncompatibleScreenBinding>inflateInternal(inflater, com.sytaria.R.layout.activity_device_incompatible_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDeviceIncompatibleScreenBinding bind(@NonNull View view) {
    // Binds a view that already exists rather than inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #bind(View)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceIncompatibleScreenBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id picks the binding class, and the cast expects the view to come from
    // activity_device_incompatible_screen.
    return (ActivityDeviceIncompatibleScreenBinding)bind(bindingComponent, view, com.sytaria.R.layout.activity_device_incompatible_screen);
  }
}
