/*
 * Gives typed access to the views of the activity_offline_data_load layout: a header made of a
 * RelativeLayout, an ImageView and a title, three Buttons, a LinearLayout and a RecyclerView.
 * inflate and bind hand the layout id to ViewDataBinding, which creates the binding and passes
 * each view to the protected constructor, where it is kept in a final field. The overloads without
 * a component supply DataBindingUtil's default one.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Unlike the other bindings here, this one exposes no rootLayout field; the root is reached
 * through getRoot.
 */
public abstract class ActivityOfflineDataLoadBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final Button attendance;

  @NonNull
  public final RelativeLayout back;

  /**
   * Despite the layout-like name, backlayout is an ImageView, while back is the RelativeLayout.
   */
  @NonNull
  public final ImageView backlayout;

  /**
   * Filled from a view whose id comes from com.hbb20.R rather than this app's R.
   */
  @NonNull
  public final Button image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final View shadowView;

  @NonNull
  public final Button syncData;

  @NonNull
  public final MyTextViewSemiBold titleTaskDetailView;

  /**
   * Views must be passed in declaration order. Three Buttons and two RelativeLayouts share types,
   * so a reordered call compiles but assigns the wrong views.
   */
  protected ActivityOfflineDataLoadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actionBar, Button attendance, RelativeLayout back,
      ImageView backlayout, Button image, RecyclerView list, LinearLayout options,
      View shadowView, Button syncData, MyTextViewSemiBold titleTaskDetailView) {
    // Passes the component, root and observable-field count to ViewDataBinding before the fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.attendance = attendance;
    this.back = back;
    this.backlayout = backlayout;
    this.image = image;
    this.list = list;
    this.options = options;
    this.shadowView = shadowView;
    this.syncData = syncData;
    this.titleTaskDetailView = titleTaskDetailView;
  }

  @NonNull
  public static ActivityOfflineDataLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineDataLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_offline_data_load and returns the binding created for it.
    return ViewDataBinding.<ActivityOfflineDataLoadBinding>inflateInternal(inflater, R.layout.activity_offline_data_load, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineDataLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineDataLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the root detached, with no parent layout params
    // applied.
    return ViewDataBinding.<ActivityOfflineDataLoadBinding>inflateInternal(inflater, R.layout.activity_offline_data_load, null, false, component);
  }

  @NonNull
  public static ActivityOfflineDataLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineDataLoadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of an inflated activity_offline_data_load layout; the result is cast to
    // this type.
    return (ActivityOfflineDataLoadBinding)bind(component, view, R.layout.activity_offline_data_load);
  }
}
