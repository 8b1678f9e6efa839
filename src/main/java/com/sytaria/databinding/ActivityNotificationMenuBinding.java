/*
 * Gives typed access to the views of the activity_notification_menu layout: a RecyclerView, a
 * ProgressBar, a CircularProgressButton, an ImageView, several text views and a header with a back
 * arrow. inflate and bind pass that layout id to ViewDataBinding, which creates the binding and
 * feeds each view to the protected constructor, where it is stored in a final field. The overloads
 * without a component use DataBindingUtil's default one and delegate to the deprecated overloads
 * that accept it.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Declares no variable setters, so the binding carries views only; the fields can be filled only
 * through the protected constructor.
 */
public abstract class ActivityNotificationMenuBinding extends ViewDataBinding {
  /**
   * Starts with a capital letter because the name is taken as written from the layout id
   * ListNotificationMenuLayout.
   */
  @NonNull
  public final RelativeLayout ListNotificationMenuLayout;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Here mainLayout is a LinearLayout, although it comes from the same id, view4, that the detail
   * layout uses for a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView noNetworkImg;

  @NonNull
  public final RelativeLayout noNotificationLayout;

  /**
   * The button type comes from the br.com.simplepass loading-button library, so the layout must
   * declare that class for this cast to hold.
   */
  @NonNull
  public final CircularProgressButton noNotificationRetry;

  @NonNull
  public final MyTextView notificationContent;

  @NonNull
  public final View notificationContentDivider;

  @NonNull
  public final RecyclerView notificationMenuList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ProgressBar spinner;

  /**
   * text1 and text2 differ in type: text1 is semi-bold and text2 is a plain MyTextView.
   */
  @NonNull
  public final MyTextViewSemiBold text1;

  @NonNull
  public final MyTextView text2;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  /**
   * The arguments must arrive in field declaration order. Three RelativeLayouts, two Views and two
   * MyTextViews share types, so a misordered call still compiles but swaps views. _localFieldCount
   * is the number of observable fields tracked.
   */
  protected ActivityNotificationMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout ListNotificationMenuLayout, ImageButton backArrow,
      RelativeLayout backLayout, LinearLayout mainLayout, ImageView noNetworkImg,
      RelativeLayout noNotificationLayout, CircularProgressButton noNotificationRetry,
      MyTextView notificationContent, View notificationContentDivider,
      RecyclerView notificationMenuList, ConstraintLayout rootLayout, ScrollView scrollView,
      View shadowView, ProgressBar spinner, MyTextViewSemiBold text1, MyTextView text2,
      MyTextViewSemiBold titleMeetingNotes) {
    // Passes the component, root and observable-field count to ViewDataBinding before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ListNotificationMenuLayout = ListNotificationMenuLayout;
    this.backArrow = backArrow;
    this.backLayout = backLayout;
    this.mainLayout = mainLayout;
    this.noNetworkImg = noNetworkImg;
    this.noNotificationLayout = noNotificationLayout;
    this.noNotificationRetry = noNotificationRetry;
    this.notificationContent = notificationContent;
    this.notificationContentDivider = notificationContentDivider;
    this.notificationMenuList = notificationMenuList;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.spinner = spinner;
    this.text1 = text1;
    this.text2 = text2;
    this.titleMeetingNotes = titleMeetingNotes;
  }

  @NonNull
  public static ActivityNotificationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_notification_menu and returns the binding created for that layout
    // id.
    return ViewDataBinding.<ActivityNotificationMenuBinding>inflateInternal(inflater, R.layout.activity_notification_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root keeps its own layout params and sits in no ViewGroup.
    return ViewDataBinding.<ActivityNotificationMenuBinding>inflateInternal(inflater, R.layout.activity_notification_menu, null, false, component);
  }

  @NonNull
  public static ActivityNotificationMenuBinding bind(@NonNull View view) {
    // Expects the root of an already inflated activity_notification_menu layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type from the binding ViewDataBinding creates for the given
    // layout id.
    return (ActivityNotificationMenuBinding)bind(component, view, R.layout.activity_notification_menu);
  }
}
