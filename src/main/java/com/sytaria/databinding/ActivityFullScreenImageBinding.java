/*
 * Declares the full-screen image screen's binding type. It holds seven public view references,
 * fixed once by the protected constructor. Static factories either inflate the
 * activity_full_screen_image layout or attach to a view already inflated from it. Each factory
 * path ends in the data binding library, which builds the concrete subclass that fills the fields;
 * the shorter overloads only add the default binding component.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ActivityFullScreenImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backTopBar;

  @NonNull
  public final LinearLayout backlayout;

  @NonNull
  public final MyTextViewSemiBold next;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final MyTextViewSemiBold previous;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MyTextViewSemiBold titleLeadView;

  /**
   * Parameters come in sorted field-name order; a subclass that swaps two same-typed arguments,
   * such as next and previous, still compiles but binds the wrong view to each field.
   */
  protected ActivityFullScreenImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backTopBar, LinearLayout backlayout,
      MyTextViewSemiBold next, PhotoView photoView, MyTextViewSemiBold previous,
      ProgressBar progressBar, MyTextViewSemiBold titleLeadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBar = backTopBar;
    this.backlayout = backlayout;
    this.next = next;
    this.photoView = photoView;
    this.previous = previous;
    this.progressBar = progressBar;
    this.titleLeadView = titleLeadView;
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout parameters for the inflated layout; attachToRoot
    // decides whether the layout is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFullScreenImageBinding>inflateInternal(inflater, R.layout.activity_full_screen_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout's root layout parameters have no container to resolve
    // against and the view is left detached.
    return ViewDataBinding.<ActivityFullScreenImageBinding>inflateInternal(inflater, R.layout.activity_full_screen_image, null, false, component);
  }

  public static ActivityFullScreenImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullScreenImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast holds only for
    // a view inflated from activity_full_screen_image.
    return (ActivityFullScreenImageBinding)bind(component, view, R.layout.activity_full_screen_image);
  }
}
