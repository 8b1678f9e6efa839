/*
 * Holds typed, non-null references to the views of the activity_maps layout. It also offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent to its deprecated twin,
 * which calls into ViewDataBinding with R.layout.activity_maps. A subclass supplies setView and
 * hands all view references to the protected constructor, which stores them once in final fields.
 * The only bound variable, mView, is typed as LoginActivity and read back through getView.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sytaria.R;
import com.sytaria.ui.applogin.LoginActivity;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * This class is abstract: the concrete subclass decides how setView stores the variable and how
 * bindings run. Since the constructor is protected, callers get instances from inflate or bind.
 */
public abstract class ActivityMapsBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods. The same holds for
   * attendanceActive1, bottomSpliter, gpsBgShadow, playContainerBg and sessionBgContainer.
   */
  @NonNull
  public final View attendanceActive;

  @NonNull
  public final View attendanceActive1;

  @NonNull
  public final AHBottomNavigation bottomNavigation;

  @NonNull
  public final Guideline bottomSheetGuideLine;

  @NonNull
  public final View bottomSpliter;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ImageView closePlayContainer;

  @NonNull
  public final ImageButton dateMinus;

  @NonNull
  public final ImageButton datePlus;

  @NonNull
  public final FrameLayout filterFragment;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final View gpsBgShadow;

  @NonNull
  public final ConstraintLayout gpsContainer;

  @NonNull
  public final MyTextViewSemiBold gpsStatus;

  @NonNull
  public final ImageView infoGps;

  @NonNull
  public final CoordinatorLayout mapRootLayout;

  @NonNull
  public final ImageButton playBtn;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references; it is not a
   * container of its own.
   */
  @NonNull
  public final Group playContainer;

  @NonNull
  public final View playContainerBg;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ContentLoadingProgressBar routeProgress;

  @NonNull
  public final MyTextView seekbartime;

  @NonNull
  public final View sessionBgContainer;

  /**
   * Also a Group, so setting its visibility toggles every view it lists together.
   */
  @NonNull
  public final Group sessionDate;

  @NonNull
  public final MyTextViewSemiBold sessionSelectedDate;

  @NonNull
  public final Spinner sessionSwitch;

  @NonNull
  public final TabLayout sessionTabs;

  @NonNull
  public final FloatingActionButton showRoute;

  @NonNull
  public final MyButtonSemiBold signout;

  @NonNull
  public final SeekBar simpleSeekBar;

  @NonNull
  public final MyButtonSemiBold taskView;

  @NonNull
  public final ImageView trackBack;

  @NonNull
  public final ProgressBar trackProgress;

  @Bindable
  protected LoginActivity mView;

  /**
   * Each argument is stored unchanged in the final field of the same name. Many parameters share a
   * type: six plain View, five ImageView and three ImageButton. A swap in the subclass's call
   * would still compile but point fields at the wrong views, so callers must keep exactly this
   * order.
   */
  protected ActivityMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View attendanceActive, View attendanceActive1, AHBottomNavigation bottomNavigation,
      Guideline bottomSheetGuideLine, View bottomSpliter, ImageView calendarIcon,
      ImageView closePlayContainer, ImageButton dateMinus, ImageButton datePlus,
      FrameLayout filterFragment, FrameLayout fragment, View gpsBgShadow,
      ConstraintLayout gpsContainer, MyTextViewSemiBold gpsStatus, ImageView infoGps,
      CoordinatorLayout mapRootLayout, ImageButton playBtn, Group playContainer,
      View playContainerBg, ImageView rightIcon, ConstraintLayout rootLayout,
      ContentLoadingProgressBar routeProgress, MyTextView seekbartime, View sessionBgContainer,
      Group sessionDate, MyTextViewSemiBold sessionSelectedDate, Spinner sessionSwitch,
      TabLayout sessionTabs, FloatingActionButton showRoute, MyButtonSemiBold signout,
      SeekBar simpleSeekBar, MyButtonSemiBold taskView, ImageView trackBack,
      ProgressBar trackProgress) {
    // The parent receives _localFieldCount before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.attendanceActive = attendanceActive;
    this.attendanceActive1 = attendanceActive1;
    this.bottomNavigation = bottomNavigation;
    this.bottomSheetGuideLine = bottomSheetGuideLine;
    this.bottomSpliter = bottomSpliter;
    this.calendarIcon = calendarIcon;
    this.closePlayContainer = closePlayContainer;
    this.dateMinus = dateMinus;
    this.datePlus = datePlus;
    this.filterFragment = filterFragment;
    this.fragment = fragment;
    this.gpsBgShadow = gpsBgShadow;
    this.gpsContainer = gpsContainer;
    this.gpsStatus = gpsStatus;
    this.infoGps = infoGps;
    this.mapRootLayout = mapRootLayout;
    this.playBtn = playBtn;
    this.playContainer = playContainer;
    this.playContainerBg = playContainerBg;
    this.rightIcon = rightIcon;
    this.rootLayout = rootLayout;
    this.routeProgress = routeProgress;
    this.seekbartime = seekbartime;
    this.sessionBgContainer = sessionBgContainer;
    this.sessionDate = sessionDate;
    this.sessionSelectedDate = sessionSelectedDate;
    this.sessionSwitch = sessionSwitch;
    this.sessionTabs = sessionTabs;
    this.showRoute = showRoute;
    this.signout = signout;
    this.simpleSeekBar = simpleSeekBar;
    this.taskView = taskView;
    this.trackBack = trackBack;
    this.trackProgress = trackProgress;
  }

  /**
   * Left abstract so the subclass decides how the variable is kept. A null argument is allowed.
   */
  public abstract void setView(@Nullable LoginActivity View);

  /**
   * Returns null until setView has stored a non-null activity.
   */
  @Nullable
  public LoginActivity getView() {
    return mView;
  }

  /**
   * Uses the process-wide default component. With attachToRoot false, root only supplies layout
   * parameters, and the new view is not added to it.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated route that takes an explicit component. inflateInternal inflates
   * R.layout.activity_maps and returns the binding for its root.
   */
  @Deprecated
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapsBinding>inflateInternal(inflater, R.layout.activity_maps, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the new root is detached and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attach false gives LayoutInflater's detached inflation.
    return ViewDataBinding.<ActivityMapsBinding>inflateInternal(inflater, R.layout.activity_maps, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_maps instead of inflating the layout again.
   */
  @NonNull
  public static ActivityMapsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ActivityMapsBinding)bind(component, view, R.layout.activity_maps);
  }
}
