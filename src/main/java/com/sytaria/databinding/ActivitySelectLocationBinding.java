/*
 * Holds typed references to the views of activity_select_location, among them an auto-complete
 * text field, edit fields named latitude, longitude and geoRadius, a progress bar and the save and
 * cancel controls, and offers static inflate and bind factories. Unlike bindings that carry a
 * variable, this type declares no bindable variable and no setter, so callers use it only for view
 * access. The factories without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms. Those give the layout id to ViewDataBinding to build the concrete subclass
 * that fills the fields.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Abstract, leaving to the subclass how the views are located, while this type fixes the field set
 * and the entry points.
 */
public abstract class ActivitySelectLocationBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoTextView;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout backlayout;

  @NonNull
  public final TextView button;

  @NonNull
  public final MyTextViewSemiBold cancel;

  @NonNull
  public final MyTextViewSemiBold geoMeter;

  @NonNull
  public final MyEditText geoRadius;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MyEditText latitude;

  @NonNull
  public final MyEditText longitude;

  @NonNull
  public final MyTextViewSemiBold meetingLatitude;

  @NonNull
  public final MyTextViewSemiBold meetingLoc;

  @NonNull
  public final MyEditText meetingLocation;

  @NonNull
  public final MyTextViewSemiBold meetingLongitude;

  @NonNull
  public final MyEditText name;

  @NonNull
  public final MyTextViewSemiBold nameView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MyTextViewSemiBold save;

  @NonNull
  public final MyTextViewSemiBold titleMeetingLocation;

  /**
   * Receives each view already located, in alphabetical order, and stores it once; there is no
   * variable to initialise.
   */
  protected ActivitySelectLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteTextView autoTextView, ImageButton backArrow,
      RelativeLayout backlayout, TextView button, MyTextViewSemiBold cancel,
      MyTextViewSemiBold geoMeter, MyEditText geoRadius, Guideline guideline, MyEditText latitude,
      MyEditText longitude, MyTextViewSemiBold meetingLatitude, MyTextViewSemiBold meetingLoc,
      MyEditText meetingLocation, MyTextViewSemiBold meetingLongitude, MyEditText name,
      MyTextViewSemiBold nameView, ProgressBar progressBar, MyTextViewSemiBold save,
      MyTextViewSemiBold titleMeetingLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoTextView = autoTextView;
    this.backArrow = backArrow;
    this.backlayout = backlayout;
    this.button = button;
    this.cancel = cancel;
    this.geoMeter = geoMeter;
    this.geoRadius = geoRadius;
    this.guideline = guideline;
    this.latitude = latitude;
    this.longitude = longitude;
    this.meetingLatitude = meetingLatitude;
    this.meetingLoc = meetingLoc;
    this.meetingLocation = meetingLocation;
    this.meetingLongitude = meetingLongitude;
    this.name = name;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.save = save;
    this.titleMeetingLocation = titleMeetingLocation;
  }

  /**
   * Uses the default component; attachToRoot keeps LayoutInflater's meaning, and otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to ViewDataBinding, which returns the subclass registered for
   * activity_select_location.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectLocationBinding>inflateInternal(inflater, R.layout.activity_select_location, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root receives no parent layout parameters.
   */
  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectLocationBinding>inflateInternal(inflater, R.layout.activity_select_location, null, false, component);
  }

  /**
   * Attaches to an already inflated hierarchy instead of inflating a new one.
   */
  public static ActivitySelectLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_select_location.
    return (ActivitySelectLocationBinding)bind(component, view, R.layout.activity_select_location);
  }
}
