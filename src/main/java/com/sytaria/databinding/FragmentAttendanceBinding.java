/*
 * Gives typed access to the views of the fragment_attendance layout and to the AttendanceFragment
 * bound to it. The constructor stores each view in a final public field, so callers reach widgets
 * directly instead of looking them up by id. The static inflate and bind methods all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_attendance; the
 * shorter overloads pass the default component to the longer ones. The fragment reference lives in
 * mView, is written only through the abstract setView and is read back through getView.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sytaria.R;
import com.sytaria.ui.attendance.AttendanceFragment;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;
import com.mikhaellopez.circularimageview.CircularImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Each field is final and assigned once in the constructor, so a binding keeps the same view
 * references for its whole life while the inflated hierarchy owns the views.
 */
public abstract class FragmentAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton alerthelp;

  @NonNull
  public final MyTextViewSemiBold attenBtnHelpText;

  @NonNull
  public final MyButtonSemiBold attenButton;

  @NonNull
  public final ConstraintLayout attenContainer;

  @NonNull
  public final LinearLayout attenHeader;

  @NonNull
  public final ImageButton attenHelp;

  @NonNull
  public final MaterialProgressBar attenLoader;

  @NonNull
  public final MyTextView attenLocation;

  @NonNull
  public final ConstraintLayout attenMessageContainer;

  @NonNull
  public final MyTextView attenMessageText;

  @NonNull
  public final MyTextViewSemiBold attenMessageTime;

  @NonNull
  public final MyTextViewSemiBold attenMessageType;

  @NonNull
  public final CircularProgressButton attenMsgButton;

  @NonNull
  public final ImageView attenMsgImage;

  @NonNull
  public final MyTextView attenMsgText;

  @NonNull
  public final MyTextViewSemiBold attenMsgTitle;

  @NonNull
  public final MyTextViewBold attenName;

  @NonNull
  public final MyButtonSemiBold attenRetry;

  @NonNull
  public final MyButtonSemiBold attenSwitch;

  @NonNull
  public final MyTextView attenTime;

  @NonNull
  public final MyTextView attenType;

  @NonNull
  public final ConstraintLayout attendanceAlertContainer;

  @NonNull
  public final ConstraintLayout attendanceContainer;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final MyTextViewBold btnText;

  @NonNull
  public final ProgressBar checkinProgress;

  @NonNull
  public final ProgressBar checkoutProgress;

  @NonNull
  public final DonutProgress donutProgress;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LottieAnimationView loaderAnimation;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final ProgressBar logoutProgress;

  @NonNull
  public final RelativeLayout r1;

  /**
   * The top view of the layout; the subclass fills it from slot 0 of its mapped array, which is
   * the hierarchy root itself.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final MyButtonSemiBold start;

  @NonNull
  public final MyButtonSemiBold stop;

  @NonNull
  public final CircularImageView userImage;

  @Bindable
  protected AttendanceFragment mView;

  /**
   * _localFieldCount tells the base class how many observable fields it will track, and the
   * subclass passes 0; the view arguments come in the same order as the fields and not in layout
   * order, so both lists must change together.
   */
  protected FragmentAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton alerthelp, MyTextViewSemiBold attenBtnHelpText, MyButtonSemiBold attenButton,
      ConstraintLayout attenContainer, LinearLayout attenHeader, ImageButton attenHelp,
      MaterialProgressBar attenLoader, MyTextView attenLocation,
      ConstraintLayout attenMessageContainer, MyTextView attenMessageText,
      MyTextViewSemiBold attenMessageTime, MyTextViewSemiBold attenMessageType,
      CircularProgressButton attenMsgButton, ImageView attenMsgImage, MyTextView attenMsgText,
      MyTextViewSemiBold attenMsgTitle, MyTextViewBold attenName, MyButtonSemiBold attenRetry,
      MyButtonSemiBold attenSwitch, MyTextView attenTime, MyTextView attenType,
      ConstraintLayout attendanceAlertContainer, ConstraintLayout attendanceContainer,
      ImageView bgImg, MyTextViewBold btnText, ProgressBar checkinProgress,
      ProgressBar checkoutProgress, DonutProgress donutProgress, Guideline guideline3,
      LottieAnimationView loaderAnimation, ProgressBar loginProgress, ProgressBar logoutProgress,
      RelativeLayout r1, FrameLayout rootLayout, MyButtonSemiBold start, MyButtonSemiBold stop,
      CircularImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alerthelp = alerthelp;
    this.attenBtnHelpText = attenBtnHelpText;
    this.attenButton = attenButton;
    this.attenContainer = attenContainer;
    this.attenHeader = attenHeader;
    this.attenHelp = attenHelp;
    this.attenLoader = attenLoader;
    this.attenLocation = attenLocation;
    this.attenMessageContainer = attenMessageContainer;
    this.attenMessageText = attenMessageText;
    this.attenMessageTime = attenMessageTime;
    this.attenMessageType = attenMessageType;
    this.attenMsgButton = attenMsgButton;
    this.attenMsgImage = attenMsgImage;
    this.attenMsgText = attenMsgText;
    this.attenMsgTitle = attenMsgTitle;
    this.attenName = attenName;
    this.attenRetry = attenRetry;
    this.attenSwitch = attenSwitch;
    this.attenTime = attenTime;
    this.attenType = attenType;
    this.attendanceAlertContainer = attendanceAlertContainer;
    this.attendanceContainer = attendanceContainer;
    this.bgImg = bgImg;
    this.btnText = btnText;
    this.checkinProgress = checkinProgress;
    this.checkoutProgress = checkoutProgress;
    this.donutProgress = donutProgress;
    this.guideline3 = guideline3;
    this.loaderAnimation = loaderAnimation;
    this.loginProgress = loginProgress;
    this.logoutProgress = logoutProgress;
    this.r1 = r1;
    this.rootLayout = rootLayout;
    this.start = start;
    this.stop = stop;
    this.userImage = userImage;
  }

  /**
   * Implemented by the subclass, which decides whether storing the fragment also triggers a
   * rebind.
   */
  public abstract void setView(@Nullable AttendanceFragment view);

  /**
   * Returns null until setView has been given a fragment, and returns null again after
   * setView(null).
   */
  @Nullable
  public AttendanceFragment getView() {
    return mView;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; when root is non-null it also
   * supplies the layout params for the top view.
   */
  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_attendance and returns the binding created for
    // it, typed here by the generic argument.
    return ViewDataBinding.<FragmentAttendanceBinding>inflateInternal(inflater, R.layout.fragment_attendance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // For standalone inflation: the tree has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means nothing is attached, and the top view's XML layout
    // params are not resolved against any parent.
    return ViewDataBinding.<FragmentAttendanceBinding>inflateInternal(inflater, R.layout.fragment_attendance, null, false, component);
  }

  /**
   * Wraps a hierarchy that was already inflated instead of inflating a new one.
   */
  public static FragmentAttendanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a fragment_attendance hierarchy, because the
    // layout id passed alongside selects which binding class is built.
    return (FragmentAttendanceBinding)bind(component, view, R.layout.fragment_attendance);
  }
}
