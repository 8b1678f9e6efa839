/*
 * Declares a binding for load_more_layout that exposes its one TextView, moreButton, and declares
 * no variables. The inflate and bind factories all resolve to R.layout.load_more_layout, and the
 * non-deprecated ones pass DataBindingUtil's default component.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public abstract class LoadMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreButton;

  /**
   * The subclass supplies moreButton already resolved from the inflated view tree.
   */
  protected LoadMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreButton = moreButton;
  }

  @NonNull
  public static LoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<LoadMoreLayoutBinding>inflateInternal(inflater, R.layout.load_more_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root itself.
    return ViewDataBinding.<LoadMoreLayoutBinding>inflateInternal(inflater, R.layout.load_more_layout, null, false, component);
  }

  public static LoadMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of a load_more_layout tree for this cast to hold.
    return (LoadMoreLayoutBinding)bind(component, view, R.layout.load_more_layout);
  }
}
