/*
 * Gives typed access to the views of the activity_checkin_detail layout through one final field
 * for each identified view. A concrete subclass supplies every view to the protected constructor,
 * and the fields are never reassigned afterward. The static inflate and bind methods are the entry
 * points, and each one resolves the binding for R.layout.activity_checkin_detail. Unlike the other
 * two bindings in this package, this class declares no @Bindable variable, so there is no setter
 * to call after inflation. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ActivityCheckinDetailBinding extends ViewDataBinding {
  /**
   * CheckInData and CheckoutData keep the capital first letter of their ids, while the similar
   * checkInLayout and checkOutLayout are separate LinearLayout fields, so callers must choose
   * between them by exact name.
   */
  @NonNull
  public final LinearLayout CheckInData;

  @NonNull
  public final LinearLayout CheckoutData;

  @NonNull
  public final RelativeLayout acceptRejectBottomBar;

  /**
   * actionBar, detialsLayout, mainLayout and rootLayout are each typed ConstraintLayout, so a
   * caller can set constraint-based layout parameters on them without a cast.
   */
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final MyTextView approve;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final LinearLayout checkInLayout;

  @NonNull
  public final LinearLayout checkOutLayout;

  @NonNull
  public final MyTextView checkinAddress;

  @NonNull
  public final MyTextViewSemiBold checkinAddressTitle;

  @NonNull
  public final MyTextView checkinDate;

  /**
   * checkinLineSpliter, checkoutLineSpliter, lineSpliter and relativeLayout6Shadow are typed as
   * plain View, so only the base View API, such as visibility, is available on them without a
   * cast.
   */
  @NonNull
  public final View checkinLineSpliter;

  @NonNull
  public final MyTextViewSemiBold checkintitle;

  @NonNull
  public final MyTextView checkoutAddress;

  @NonNull
  public final MyTextViewSemiBold checkoutAddressTitle;

  @NonNull
  public final MyTextView checkoutDate;

  @NonNull
  public final View checkoutLineSpliter;

  @NonNull
  public final MyTextViewSemiBold checkouttitle;

  /**
   * closeButton is the only MyButtonSemiBold in this binding; approve and reject are MyTextView,
   * not button types.
   */
  @NonNull
  public final MyButtonSemiBold closeButton;

  @NonNull
  public final ConstraintLayout detialsLayout;

  @NonNull
  public final MyTextViewSemiBold editCheckin;

  @NonNull
  public final MyTextViewSemiBold editCheckout;

  @NonNull
  public final MyTextViewSemiBold label1;

  @NonNull
  public final View lineSpliter;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The androidx.core NestedScrollView type is used here, not the platform ScrollView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout noInternet;

  @NonNull
  public final ImageView noInternetImg;

  /**
   * This is a CircularProgressButton from the loadingbutton library, so it needs that library's
   * API rather than the plain Button API.
   */
  @NonNull
  public final CircularProgressButton noInternetRetry;

  @NonNull
  public final MyTextViewSemiBold noInternetText1;

  @NonNull
  public final MyTextView noInternetText2;

  @NonNull
  public final MyTextView reason;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final MyTextView reject;

  @NonNull
  public final View relativeLayout6Shadow;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MyTextView status;

  @NonNull
  public final MyTextView statusDateAndTime;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout statuslayout;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  /**
   * The parameter order matches the order of the field declarations. Many neighbouring parameters
   * share a type, for example checkinAddress, checkinDate and checkoutAddress are all MyTextView,
   * so a subclass that passes them out of order would still compile but wire the wrong views.
   * _localFieldCount is passed unchanged to the ViewDataBinding constructor.
   */
  protected ActivityCheckinDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout CheckInData, LinearLayout CheckoutData,
      RelativeLayout acceptRejectBottomBar, ConstraintLayout actionBar, MyTextView approve,
      ImageButton backArrow, LinearLayout checkInLayout, LinearLayout checkOutLayout,
      MyTextView checkinAddress, MyTextViewSemiBold checkinAddressTitle, MyTextView checkinDate,
      View checkinLineSpliter, MyTextViewSemiBold checkintitle, MyTextView checkoutAddress,
      MyTextViewSemiBold checkoutAddressTitle, MyTextView checkoutDate, View checkoutLineSpliter,
      MyTextViewSemiBold checkouttitle, MyButtonSemiBold closeButton,
      ConstraintLayout detialsLayout, MyTextViewSemiBold editCheckin,
      MyTextViewSemiBold editCheckout, MyTextViewSemiBold label1, View lineSpliter,
      ConstraintLayout mainLayout, NestedScrollView nestedScrollView, RelativeLayout noInternet,
      ImageView noInternetImg, CircularProgressButton noInternetRetry,
      MyTextViewSemiBold noInternetText1, MyTextView noInternetText2, MyTextView reason,
      ImageView refresh, MyTextView reject, View relativeLayout6Shadow,
      ConstraintLayout rootLayout, ProgressBar spinner, MyTextView status,
      MyTextView statusDateAndTime, ImageView statusImage, LinearLayout statuslayout,
      MyTextViewSemiBold titleMeetingNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CheckInData = CheckInData;
    this.CheckoutData = CheckoutData;
    this.acceptRejectBottomBar = acceptRejectBottomBar;
    this.actionBar = actionBar;
    this.approve = approve;
    this.backArrow = backArrow;
    this.checkInLayout = checkInLayout;
    this.checkOutLayout = checkOutLayout;
    this.checkinAddress = checkinAddress;
    this.checkinAddressTitle = checkinAddressTitle;
    this.checkinDate = checkinDate;
    this.checkinLineSpliter = checkinLineSpliter;
    this.checkintitle = checkintitle;
    this.checkoutAddress = checkoutAddress;
    this.checkoutAddressTitle = checkoutAddressTitle;
    this.checkoutDate = checkoutDate;
    this.checkoutLineSpliter = checkoutLineSpliter;
    this.checkouttitle = checkouttitle;
    this.closeButton = closeButton;
    this.detialsLayout = detialsLayout;
    this.editCheckin = editCheckin;
    this.editCheckout = editCheckout;
    this.label1 = label1;
    this.lineSpliter = lineSpliter;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.noInternet = noInternet;
    this.noInternetImg = noInternetImg;
    this.noInternetRetry = noInternetRetry;
    this.noInternetText1 = noInternetText1;
    this.noInternetText2 = noInternetText2;
    this.reason = reason;
    this.refresh = refresh;
    this.reject = reject;
    this.relativeLayout6Shadow = relativeLayout6Shadow;
    this.rootLayout = rootLayout;
    this.spinner = spinner;
    this.status = status;
    this.statusDateAndTime = statusDateAndTime;
    this.statusImage = statusImage;
    this.statuslayout = statuslayout;
    this.titleMeetingNotes = titleMeetingNotes;
  }

  @NonNull
  public static ActivityCheckinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the new tree is added to root only when attachToRoot is true,
    // and otherwise root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use {@link #inflate(LayoutInflater,
   * ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates activity_checkin_detail and returns the binding for
    // it already typed as this class, so no cast is needed here.
    return ViewDataBinding.<ActivityCheckinDetailBinding>inflateInternal(inflater, R.layout.activity_checkin_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use {@link #inflate(LayoutInflater)}
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the tree is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<ActivityCheckinDetailBinding>inflateInternal(inflater, R.layout.activity_checkin_detail, null, false, component);
  }

  public static ActivityCheckinDetailBinding bind(@NonNull View view) {
    // Binds a tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityCheckinDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast is required, and it succeeds only when
    // the view's binding is of this type.
    return (ActivityCheckinDetailBinding)bind(component, view, R.layout.activity_checkin_detail);
  }
}
