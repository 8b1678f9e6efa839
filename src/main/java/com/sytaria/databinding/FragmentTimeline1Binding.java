/*
 * Exposes each view with an id in the fragment_timeline_1 layout as a typed final field. These
 * cover the header, battery and stats rows, date selector, session tabs, timeline list and empty
 * state. Instances come only from the static inflate and bind factories, which pass
 * R.layout.fragment_timeline_1 to the data binding library. The library creates the concrete
 * subclass, whose constructor resolves the views and hands them to the protected constructor here.
 * The overloads without a component fall back to DataBindingUtil.getDefaultComponent, and this
 * class declares no binding variables, so it carries views only.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;
import com.sytaria.utils.customviews.MyTimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentTimeline1Binding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group holds no children of its own; setting its visibility changes every
   * view it references, so hiding battery hides the whole battery block at once. stats1, stats2,
   * stats3, timeLineContainer and emptyTimelineContainer behave the same way.
   */
  @NonNull
  public final Group battery;

  @NonNull
  public final View batteryContainer;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final MyTextViewBold batteryLevel;

  @NonNull
  public final ImageView calendarIcon;

  /**
   * callButton is typed as ImageView while callButton1 is an ImageButton. Each field's type must
   * match the widget in the layout, or the cast in the subclass constructor throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView callButton;

  @NonNull
  public final ImageButton callButton1;

  @NonNull
  public final View dateBorderLimit;

  @NonNull
  public final View dateContainer;

  /**
   * The only ConstraintLayout exposed; the other containers here are plain View fields, so
   * layout-specific calls on them need a cast.
   */
  @NonNull
  public final ConstraintLayout dateContentContainer;

  @NonNull
  public final ImageButton dateMinus;

  @NonNull
  public final ImageButton datePlus;

  @NonNull
  public final ImageView dateShadowContainer;

  @NonNull
  public final Group emptyTimelineContainer;

  @NonNull
  public final ImageView emptyUserImg;

  @NonNull
  public final View headerBottomLine;

  @NonNull
  public final View headerslideview;

  @NonNull
  public final MyTimeTextView lastSeen;

  @NonNull
  public final View leftContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View middleContainer;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final MyTextView noTimeLine;

  @NonNull
  public final MyTextViewSemiBold noTimeLineTitle;

  @NonNull
  public final Button retry;

  @NonNull
  public final View rightContainer;

  @NonNull
  public final MyTextViewSemiBold selectedDate;

  @NonNull
  public final MyTextView sessionCountContainer;

  @NonNull
  public final TabLayout sessionTabs;

  @NonNull
  public final Group stats1;

  @NonNull
  public final Group stats2;

  @NonNull
  public final Group stats3;

  @NonNull
  public final View statsBottomLine;

  @NonNull
  public final MyTextViewBold statsHrs;

  @NonNull
  public final ImageView statsHrsImg;

  @NonNull
  public final MyTextView statsHrsLabel;

  @NonNull
  public final MyTextViewBold statsKms;

  @NonNull
  public final ImageView statsKmsImg;

  @NonNull
  public final MyTextView statsKmsLabel;

  @NonNull
  public final MyTextViewBold statsVisits;

  @NonNull
  public final ImageView statsVisitsImg;

  @NonNull
  public final MyTextView statsVisitsLabel;

  @NonNull
  public final Group timeLineContainer;

  /**
   * This class gives the list no adapter or layout manager; the owner must attach both before it
   * can display any items.
   */
  @NonNull
  public final RecyclerView timelineRecyclerView;

  @NonNull
  public final CircleImageView userActiveState;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final MyTextView userLocation;

  @NonNull
  public final MyTextViewBold userName;

  /**
   * Called only by the concrete subclass, which supplies every view already found and cast.
   * _localFieldCount is the number of observable objects the subclass tracks, and
   * FragmentTimeline1BindingImpl passes 0.
   */
  protected FragmentTimeline1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Group battery, View batteryContainer, ImageView batteryIcon, MyTextViewBold batteryLevel,
      ImageView calendarIcon, ImageView callButton, ImageButton callButton1, View dateBorderLimit,
      View dateContainer, ConstraintLayout dateContentContainer, ImageButton dateMinus,
      ImageButton datePlus, ImageView dateShadowContainer, Group emptyTimelineContainer,
      ImageView emptyUserImg, View headerBottomLine, View headerslideview, MyTimeTextView lastSeen,
      View leftContainer, ProgressBar loader, View middleContainer, ImageButton moreButton,
      MyTextView noTimeLine, MyTextViewSemiBold noTimeLineTitle, Button retry, View rightContainer,
      MyTextViewSemiBold selectedDate, MyTextView sessionCountContainer, TabLayout sessionTabs,
      Group stats1, Group stats2, Group stats3, View statsBottomLine, MyTextViewBold statsHrs,
      ImageView statsHrsImg, MyTextView statsHrsLabel, MyTextViewBold statsKms,
      ImageView statsKmsImg, MyTextView statsKmsLabel, MyTextViewBold statsVisits,
      ImageView statsVisitsImg, MyTextView statsVisitsLabel, Group timeLineContainer,
      RecyclerView timelineRecyclerView, CircleImageView userActiveState, CircleImageView userImage,
      MyTextView userLocation, MyTextViewBold userName) {
    super(_bindingComponent, _root, _localFieldCount);
    // All fields are final, so each reference is fixed for the life of the binding; they are
    // public so callers use them directly rather than through findViewById.
    this.battery = battery;
    this.batteryContainer = batteryContainer;
    this.batteryIcon = batteryIcon;
    this.batteryLevel = batteryLevel;
    this.calendarIcon = calendarIcon;
    this.callButton = callButton;
    this.callButton1 = callButton1;
    this.dateBorderLimit = dateBorderLimit;
    this.dateContainer = dateContainer;
    this.dateContentContainer = dateContentContainer;
    this.dateMinus = dateMinus;
    this.datePlus = datePlus;
    this.dateShadowContainer = dateShadowContainer;
    this.emptyTimelineContainer = emptyTimelineContainer;
    this.emptyUserImg = emptyUserImg;
    this.headerBottomLine = headerBottomLine;
    this.headerslideview = headerslideview;
    this.lastSeen = lastSeen;
    this.leftContainer = leftContainer;
    this.loader = loader;
    this.middleContainer = middleContainer;
    this.moreButton = moreButton;
    this.noTimeLine = noTimeLine;
    this.noTimeLineTitle = noTimeLineTitle;
    this.retry = retry;
    this.rightContainer = rightContainer;
    this.selectedDate = selectedDate;
    this.sessionCountContainer = sessionCountContainer;
    this.sessionTabs = sessionTabs;
    this.stats1 = stats1;
    this.stats2 = stats2;
    this.stats3 = stats3;
    this.statsBottomLine = statsBottomLine;
    this.statsHrs = statsHrs;
    this.statsHrsImg = statsHrsImg;
    this.statsHrsLabel = statsHrsLabel;
    this.statsKms = statsKms;
    this.statsKmsImg = statsKmsImg;
    this.statsKmsLabel = statsKmsLabel;
    this.statsVisits = statsVisits;
    this.statsVisitsImg = statsVisitsImg;
    this.statsVisitsLabel = statsVisitsLabel;
    this.timeLineContainer = timeLineContainer;
    this.timelineRecyclerView = timelineRecyclerView;
    this.userActiveState = userActiveState;
    this.userImage = userImage;
    this.userLocation = userLocation;
    this.userName = userName;
  }

  /**
   * Inflates fragment_timeline_1 with the default component. parent supplies layout params, and
   * attachToParent true also adds the root to parent, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentTimeline1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component, which may be null; inflateInternal inflates
   * the layout id and returns the binding that the library maps to that id.
   */
  @Deprecated
  @NonNull
  public static FragmentTimeline1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeline1Binding>inflateInternal(inflater, R.layout.fragment_timeline_1, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout params until the caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentTimeline1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimeline1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeline1Binding>inflateInternal(inflater, R.layout.fragment_timeline_1, null, false, component);
  }

  /**
   * For a view tree that already came from fragment_timeline_1, such as a fragment's root. The
   * library returns the binding already stored on that root if there is one, otherwise it builds
   * one.
   */
  public static FragmentTimeline1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeline1Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a generic ViewDataBinding, so the cast narrows it;
    // R.layout.fragment_timeline_1 tells the library which binding class to build.
    return (FragmentTimeline1Binding)bind(component, view, R.layout.fragment_timeline_1);
  }
}
