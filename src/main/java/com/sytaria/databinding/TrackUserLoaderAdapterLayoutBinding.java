/*
 * Inflates or attaches the loader row and returns its binding. Each overload either fills in the
 * default component and delegates, or calls into the library with the fixed layout id, so every
 * path builds the binding for track_user_loader_adapter_layout.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

/**
 * Binding for track_user_loader_adapter_layout, the loader row of the track user list. It has no
 * views with ids and no variables.
 */
public abstract class TrackUserLoaderAdapterLayoutBinding extends ViewDataBinding {
  protected TrackUserLoaderAdapterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TrackUserLoaderAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's process-wide default component, so callers that never set one get
    // the same result as the deprecated overload would with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackUserLoaderAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrackUserLoaderAdapterLayoutBinding>inflateInternal(inflater, R.layout.track_user_loader_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TrackUserLoaderAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root's layout attributes are not turned into LayoutParams,
    // and the view is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackUserLoaderAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrackUserLoaderAdapterLayoutBinding>inflateInternal(inflater, R.layout.track_user_loader_adapter_layout, null, false, component);
  }

  public static TrackUserLoaderAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackUserLoaderAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to choose the binding class for the view; the cast relies on
    // that class extending this one.
    return (TrackUserLoaderAdapterLayoutBinding)bind(component, view, R.layout.track_user_loader_adapter_layout);
  }
}
