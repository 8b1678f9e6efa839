/*
 * Gives typed, named access to the views of the activity_notification_detail layout: notification
 * text and type, a header with a back arrow and title, and three rows that each pair a title with
 * a SwitchCompat. Callers get an instance only through inflate or bind. Both pass the layout id to
 * ViewDataBinding, which creates the binding for that layout and hands every view to the protected
 * constructor, where it is stored in a final field. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Abstract, with no variable setters of its own, so it exposes views only; the views reach these
 * fields through the protected constructor.
 */
public abstract class ActivityNotificationDetailBinding extends ViewDataBinding {
  /**
   * Each view field below is final and NonNull and is assigned once in the constructor, so a
   * reference read from a binding stays valid for that binding's life.
   */
  @NonNull
  public final View allowNotificationDivider;

  /**
   * First of three parallel row groups (allow, app, email), each with a divider, switch,
   * RelativeLayout and semi-bold title; only the app and email groups also have an ImageView icon.
   */
  @NonNull
  public final SwitchCompat allowNotificationIconOnSwitch;

  @NonNull
  public final RelativeLayout allowNotificationLay;

  @NonNull
  public final MyTextViewSemiBold allowNotificationTitle;

  @NonNull
  public final View appNotificationDivider;

  @NonNull
  public final ImageView appNotificationIcon;

  @NonNull
  public final SwitchCompat appNotificationIconOnSwitch;

  @NonNull
  public final RelativeLayout appNotificationLay;

  @NonNull
  public final MyTextViewSemiBold appNotificationTitle;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout backlayout;

  @NonNull
  public final RelativeLayout contentLay;

  @NonNull
  public final View emailNotificationDivider;

  @NonNull
  public final ImageView emailNotificationIcon;

  @NonNull
  public final SwitchCompat emailNotificationIconOnSwitch;

  @NonNull
  public final RelativeLayout emailNotificationLay;

  @NonNull
  public final MyTextViewSemiBold emailNotificationTitle;

  /**
   * Filled from the view whose id is view4, not from an id spelled like this field name.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MyTextView notificationContent;

  @NonNull
  public final View notificationContentDivider;

  @NonNull
  public final MyTextView notificationType;

  /**
   * Holds the root view of the inflated layout, which is slot 0 of the view array rather than an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MyTextViewSemiBold titlePage;

  /**
   * Parameters follow the field declaration order. Several share a type (five plain Views, three
   * SwitchCompats, four semi-bold titles), so passing two of them in swapped order would still
   * compile but would put the wrong view in a field. _localFieldCount is the number of observable
   * fields the binding watches.
   */
  protected ActivityNotificationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View allowNotificationDivider,
      SwitchCompat allowNotificationIconOnSwitch, RelativeLayout allowNotificationLay,
      MyTextViewSemiBold allowNotificationTitle, View appNotificationDivider,
      ImageView appNotificationIcon, SwitchCompat appNotificationIconOnSwitch,
      RelativeLayout appNotificationLay, MyTextViewSemiBold appNotificationTitle,
      ImageButton backArrow, RelativeLayout backlayout, RelativeLayout contentLay,
      View emailNotificationDivider, ImageView emailNotificationIcon,
      SwitchCompat emailNotificationIconOnSwitch, RelativeLayout emailNotificationLay,
      MyTextViewSemiBold emailNotificationTitle, ConstraintLayout mainLayout,
      MyTextView notificationContent, View notificationContentDivider,
      MyTextView notificationType, ConstraintLayout rootLayout, ScrollView scrollView,
      View shadowView, MyTextViewSemiBold titlePage) {
    // Gives ViewDataBinding the component, the root and the observable-field count before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.allowNotificationDivider = allowNotificationDivider;
    this.allowNotificationIconOnSwitch = allowNotificationIconOnSwitch;
    this.allowNotificationLay = allowNotificationLay;
    this.allowNotificationTitle = allowNotificationTitle;
    this.appNotificationDivider = appNotificationDivider;
    this.appNotificationIcon = appNotificationIcon;
    this.appNotificationIconOnSwitch = appNotificationIconOnSwitch;
    this.appNotificationLay = appNotificationLay;
    this.appNotificationTitle = appNotificationTitle;
    this.backArrow = backArrow;
    this.backlayout = backlayout;
    this.contentLay = contentLay;
    this.emailNotificationDivider = emailNotificationDivider;
    this.emailNotificationIcon = emailNotificationIcon;
    this.emailNotificationIconOnSwitch = emailNotificationIconOnSwitch;
    this.emailNotificationLay = emailNotificationLay;
    this.emailNotificationTitle = emailNotificationTitle;
    this.mainLayout = mainLayout;
    this.notificationContent = notificationContent;
    this.notificationContentDivider = notificationContentDivider;
    this.notificationType = notificationType;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.titlePage = titlePage;
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_notification_detail and returns the binding
    // created for it; the type argument only fixes the return type.
    return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach: the root is added to no ViewGroup, and no parent's layout
    // params are applied to it.
    return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, null, false, component);
  }

  @NonNull
  public static ActivityNotificationDetailBinding bind(@NonNull View view) {
    // The view is expected to be the root of an already inflated activity_notification_detail
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so ViewDataBinding creates the binding for this layout; the result
    // is cast to this type.
    return (ActivityNotificationDetailBinding)bind(component, view, R.layout.activity_notification_detail);
  }
}
