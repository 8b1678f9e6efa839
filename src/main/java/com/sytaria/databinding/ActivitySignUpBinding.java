/*
 * Declares the sign-up screen's binding: public final references to its eight bound views, a
 * bindable SignUpActivity slot, and static factories. The factories either inflate
 * R.layout.activity_sign_up or bind a view that is already inflated. Each inflate and bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its deprecated twin, which does the work through ViewDataBinding. A concrete subclass
 * supplies the views and implements setViewmodel.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.applogin.SignUpActivity;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final MyButtonSemiBold btnSignup;

  @NonNull
  public final ImageButton email;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final MyTextViewSemiBold signUpTitile1;

  @NonNull
  public final MyTextView signUpTitle2;

  @NonNull
  public final MyTextView signUpTitle3;

  @NonNull
  public final ImageButton whatsapp;

  /**
   * Holds whatever was last passed to setViewmodel and is null until then. getViewmodel returns it
   * unchanged.
   */
  @Bindable
  protected SignUpActivity mViewmodel;

  /**
   * Arguments are assigned by position. The two ImageButton parameters share a type, as do the two
   * MyTextView ones, so swapping email and whatsapp, or signUpTitle2 and signUpTitle3, still
   * compiles but wires each field to the wrong view.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyButtonSemiBold btnSignup, ImageButton email, Guideline imageGuideline, ImageView imageView2,
      MyTextViewSemiBold signUpTitile1, MyTextView signUpTitle2, MyTextView signUpTitle3,
      ImageButton whatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignup = btnSignup;
    this.email = email;
    this.imageGuideline = imageGuideline;
    this.imageView2 = imageView2;
    this.signUpTitile1 = signUpTitile1;
    this.signUpTitle2 = signUpTitle2;
    this.signUpTitle3 = signUpTitle3;
    this.whatsapp = whatsapp;
  }

  public abstract void setViewmodel(@Nullable SignUpActivity viewmodel);

  @Nullable
  public SignUpActivity getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one call. With attachToRoot true the new tree
    // is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree stays detached and its root's layout attributes are not
    // resolved against any container. The caller adds getRoot() itself.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_sign_up layout, because the lookup is keyed by that
    // layout id.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
