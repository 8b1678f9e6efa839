/*
 * Declares the help screen's binding type. It holds public references to a web view, its progress
 * bar, the back arrow and surrounding layouts, each set once by the protected constructor. A
 * bindable WebViewActivity model is reached through getModel and the abstract setModel. The static
 * inflate and bind methods hand the activity_help_screen layout id to the data binding library.
 * The library builds the subclass that supplies the views and implements setModel, and the
 * overloads without a component pass the default one.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.help.WebViewActivity;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ActivityHelpScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final MyTextViewSemiBold myTextViewSemiBold;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  /**
   * Typed as a plain View, so only View methods reach it without a cast.
   */
  @NonNull
  public final View relativeLayout6Shadow;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialProgressBar taskProgressbar;

  @NonNull
  public final WebView webview;

  /**
   * Holds whatever the subclass's setModel stores, and stays null until then.
   */
  @Bindable
  protected WebViewActivity mModel;

  /**
   * Arguments arrive in sorted field-name order, and the layout root itself comes in as rootLayout
   * like any other view.
   */
  protected ActivityHelpScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backArrow, MyTextViewSemiBold myTextViewSemiBold,
      ConstraintLayout relativeLayout2, View relativeLayout6Shadow, ConstraintLayout rootLayout,
      MaterialProgressBar taskProgressbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.myTextViewSemiBold = myTextViewSemiBold;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout6Shadow = relativeLayout6Shadow;
    this.rootLayout = rootLayout;
    this.taskProgressbar = taskProgressbar;
    this.webview = webview;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also marks the binding
   * dirty.
   */
  public abstract void setModel(@Nullable WebViewActivity model);

  @Nullable
  public WebViewActivity getModel() {
    // Returns null before any setModel call or after setModel(null).
    return mModel;
  }

  @NonNull
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpScreenBinding>inflateInternal(inflater, R.layout.activity_help_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout stays detached and its root layout parameters have no
    // container to resolve against.
    return ViewDataBinding.<ActivityHelpScreenBinding>inflateInternal(inflater, R.layout.activity_help_screen, null, false, component);
  }

  public static ActivityHelpScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds; the cast assumes the view came from
    // activity_help_screen.
    return (ActivityHelpScreenBinding)bind(component, view, R.layout.activity_help_screen);
  }
}
