/*
 * Declares the typed handle for the settings screen layout. It holds eight views and a bindable
 * model field that points at the SettingsActivity. The static inflate overloads create the layout
 * from R.layout.settings_activity through inflateInternal, and the bind overloads attach to an
 * existing tree. The shorter forms use DataBindingUtil's default component. Storing the model is
 * left to the subclass through the abstract setModel, while getModel only reads the field.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.settings.SettingsActivity;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView companyName;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout imageIconHolder;

  /**
   * A ContentLoadingProgressBar, whose show and hide calls the widget itself delays to avoid brief
   * flashes.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final CircularImageView profileImage;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A FrameLayout that serves as a container inside the settings screen rather than a display
   * widget.
   */
  @NonNull
  public final FrameLayout settings;

  @NonNull
  public final MyTextViewSemiBold userName;

  /**
   * Written only by subclass code through setModel; getModel returns it unchanged, and it may be
   * null.
   */
  @Bindable
  protected SettingsActivity mModel;

  /**
   * Views are stored as given; the caller must find all eight and pass them in this order.
   */
  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView companyName, ImageView editIcon, LinearLayout imageIconHolder,
      ContentLoadingProgressBar loader, CircularImageView profileImage, LinearLayout rootLayout,
      FrameLayout settings, MyTextViewSemiBold userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyName = companyName;
    this.editIcon = editIcon;
    this.imageIconHolder = imageIconHolder;
    this.loader = loader;
    this.profileImage = profileImage;
    this.rootLayout = rootLayout;
    this.settings = settings;
    this.userName = userName;
  }

  /**
   * Abstract so that the subclass decides what storing a model does; SettingsActivityBindingImpl
   * only assigns the field.
   */
  public abstract void setModel(@Nullable SettingsActivity model);

  @Nullable
  public SettingsActivity getModel() {
    return mModel;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout parameters declared on the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, null, false, component);
  }

  public static SettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the library returns; the view must be the root of
    // settings_activity.
    return (SettingsActivityBinding)bind(component, view, R.layout.settings_activity);
  }
}
