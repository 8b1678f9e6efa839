/*
 * Gives typed access to the views of the activity_check_internet layout through four final view
 * fields and one nullable CheckInternetActivity variable. Callers get an instance from a static
 * inflate or bind method, and each of these resolves the concrete subclass through ViewDataBinding
 * using the same layout resource. The activity can then be handed in with setView. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take one explicitly.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.ui.internet.CheckInternetActivity;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ActivityCheckInternetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final CircularProgressButton retryIcon;

  @NonNull
  public final MyTextView text;

  @NonNull
  public final MyTextViewSemiBold title;

  /**
   * Holds whatever setView last stored; it stays null on a fresh binding, so getView returns null
   * until setView runs.
   */
  @Bindable
  protected CheckInternetActivity mView;

  /**
   * Takes views that the subclass has already located and assigns each one exactly once;
   * _localFieldCount is passed unchanged to the ViewDataBinding constructor.
   */
  protected ActivityCheckInternetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CircularProgressButton retryIcon, MyTextView text,
      MyTextViewSemiBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.retryIcon = retryIcon;
    this.text = text;
    this.title = title;
  }

  /**
   * Left to the concrete subclass, and it is the only shown place where mView is assigned.
   */
  public abstract void setView(@Nullable CheckInternetActivity view);

  @Nullable
  public CheckInternetActivity getView() {
    return mView;
  }

  @NonNull
  public static ActivityCheckInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters for the inflated tree; when attachToRoot is true the
    // tree is also added to that root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use {@link #inflate(LayoutInflater,
   * ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate paths end here or in the no-parent variant below, so switching to
    // another layout resource means changing every R.layout reference in this class.
    return ViewDataBinding.<ActivityCheckInternetBinding>inflateInternal(inflater, R.layout.activity_check_internet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use {@link #inflate(LayoutInflater)}
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new tree gets no layout parameters
    // from a container and is not attached anywhere.
    return ViewDataBinding.<ActivityCheckInternetBinding>inflateInternal(inflater, R.layout.activity_check_internet, null, false, component);
  }

  public static ActivityCheckInternetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityCheckInternetBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view tree that already exists instead of inflating a new one; the cast succeeds
    // only when the returned binding is of this type.
    return (ActivityCheckInternetBinding)bind(component, view, R.layout.activity_check_internet);
  }
}
