/*
 * Exposes each view with an id in the fragment_timeline layout as a typed final field and adds one
 * bindable variable, userModel, of type Track. The static inflate and bind factories pass
 * R.layout.fragment_timeline to the data binding library, which builds the concrete subclass. That
 * subclass resolves the views, feeds them to the protected constructor and implements the abstract
 * setUserModel. getUserModel only reads back mUserModel, and the factories without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaria.R;
import com.sytaria.ui.track.Track;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;
import com.mikhaellopez.circularimageview.CircularImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentTimelineBinding extends ViewDataBinding {
  /**
   * Unlike FragmentTimeline1Binding, several containers here are typed LinearLayout or
   * RelativeLayout fields, so layout-specific calls on them need no cast.
   */
  @NonNull
  public final LinearLayout attenHeader;

  @NonNull
  public final ImageButton attenHelp;

  @NonNull
  public final MyTextView attenTime;

  @NonNull
  public final MyTextView attenType;

  @NonNull
  public final LinearLayout batteryContainer;

  @NonNull
  public final View batteryGuideline;

  @NonNull
  public final MyTextViewSemiBold batteryValue;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final LinearLayout callContainer;

  @NonNull
  public final MyTextView checkinLabel;

  @NonNull
  public final MyTextViewSemiBold checkinValue;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View dateContainer;

  /**
   * dateMinus and datePlus are ImageView here but ImageButton in FragmentTimeline1Binding, so code
   * shared between the two screens cannot treat them as one type.
   */
  @NonNull
  public final ImageView dateMinus;

  @NonNull
  public final ImageView datePlus;

  @NonNull
  public final RelativeLayout details;

  @NonNull
  public final MyTextView distanceLabel;

  @NonNull
  public final MyTextViewSemiBold distanceValue;

  @NonNull
  public final MyTextView durationLabel;

  @NonNull
  public final MyTextViewSemiBold durationValue;

  /**
   * A ConstraintLayout Group; its visibility applies to every view it references, so one call
   * shows or hides the whole empty-timeline state.
   */
  @NonNull
  public final Group emptyTimelineContainer;

  @NonNull
  public final ImageView emptyUserImg;

  @NonNull
  public final View headerslideview;

  @NonNull
  public final RelativeLayout img;

  @NonNull
  public final MyTextViewSemiBold lastSeen;

  @NonNull
  public final RecyclerView mMapRecyclerview;

  @NonNull
  public final TextView noInternet;

  @NonNull
  public final TextView noTimeLine;

  /**
   * There are three separate ProgressBar fields, and this class sets the visibility of none of
   * them, so the owner must toggle each one.
   */
  @NonNull
  public final ProgressBar progressInfo;

  @NonNull
  public final ProgressBar progressTrackUser;

  @NonNull
  public final ProgressBar progressUserDetails;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final Button retry;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final MyButtonSemiBold start;

  @NonNull
  public final MyButtonSemiBold stop;

  @NonNull
  public final MyTextViewSemiBold timelineHeader;

  /**
   * userActiveState is the hdodenhof CircleImageView while userImage is the mikhaellopez
   * CircularImageView; casts and styling calls must use the matching class.
   */
  @NonNull
  public final CircleImageView userActiveState;

  @NonNull
  public final MyTextView userAddress;

  @NonNull
  public final CircularImageView userImage;

  @NonNull
  public final MyTextViewSemiBold userName;

  @NonNull
  public final View whiteStripGuideline;

  /**
   * Backing field for the bindable userModel property. It is protected so the subclass's
   * setUserModel can store into it, and it is null until something assigns it.
   */
  @Bindable
  protected Track mUserModel;

  /**
   * Called only by the concrete subclass with each view already found and cast, in exactly this
   * parameter order. _localFieldCount tells the base class how many observable objects the
   * subclass tracks.
   */
  protected FragmentTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attenHeader, ImageButton attenHelp, MyTextView attenTime, MyTextView attenType,
      LinearLayout batteryContainer, View batteryGuideline, MyTextViewSemiBold batteryValue,
      ImageButton callButton, LinearLayout callContainer, MyTextView checkinLabel,
      MyTextViewSemiBold checkinValue, ImageView closeButton, View dateContainer,
      ImageView dateMinus, ImageView datePlus, RelativeLayout details, MyTextView distanceLabel,
      MyTextViewSemiBold distanceValue, MyTextView durationLabel, MyTextViewSemiBold durationValue,
      Group emptyTimelineContainer, ImageView emptyUserImg, View headerslideview,
      RelativeLayout img, MyTextViewSemiBold lastSeen, RecyclerView mMapRecyclerview,
      TextView noInternet, TextView noTimeLine, ProgressBar progressInfo,
      ProgressBar progressTrackUser, ProgressBar progressUserDetails, RelativeLayout r1,
      TextView refresh, Button retry, TextView selectedDate, MyButtonSemiBold start,
      MyButtonSemiBold stop, MyTextViewSemiBold timelineHeader, CircleImageView userActiveState,
      MyTextView userAddress, CircularImageView userImage, MyTextViewSemiBold userName,
      View whiteStripGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final public fields, so callers reach views directly and each reference stays fixed for the
    // life of the binding.
    this.attenHeader = attenHeader;
    this.attenHelp = attenHelp;
    this.attenTime = attenTime;
    this.attenType = attenType;
    this.batteryContainer = batteryContainer;
    this.batteryGuideline = batteryGuideline;
    this.batteryValue = batteryValue;
    this.callButton = callButton;
    this.callContainer = callContainer;
    this.checkinLabel = checkinLabel;
    this.checkinValue = checkinValue;
    this.closeButton = closeButton;
    this.dateContainer = dateContainer;
    this.dateMinus = dateMinus;
    this.datePlus = datePlus;
    this.details = details;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
    this.emptyTimelineContainer = emptyTimelineContainer;
    this.emptyUserImg = emptyUserImg;
    this.headerslideview = headerslideview;
    this.img = img;
    this.lastSeen = lastSeen;
    this.mMapRecyclerview = mMapRecyclerview;
    this.noInternet = noInternet;
    this.noTimeLine = noTimeLine;
    this.progressInfo = progressInfo;
    this.progressTrackUser = progressTrackUser;
    this.progressUserDetails = progressUserDetails;
    this.r1 = r1;
    this.refresh = refresh;
    this.retry = retry;
    this.selectedDate = selectedDate;
    this.start = start;
    this.stop = stop;
    this.timelineHeader = timelineHeader;
    this.userActiveState = userActiveState;
    this.userAddress = userAddress;
    this.userImage = userImage;
    this.userName = userName;
    this.whiteStripGuideline = whiteStripGuideline;
  }

  /**
   * Abstract, so the concrete subclass decides how a new Track is stored and how the views respond
   * to it.
   */
  public abstract void setUserModel(@Nullable Track userModel);

  /**
   * Returns whatever mUserModel holds, which is null until a Track has been assigned.
   */
  @Nullable
  public Track getUserModel() {
    return mUserModel;
  }

  /**
   * Default-component inflate; parent and attachToParent have the usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit, possibly null component; inflateInternal inflates
   * R.layout.fragment_timeline and returns the binding mapped to that layout.
   */
  @Deprecated
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimelineBinding>inflateInternal(inflater, R.layout.fragment_timeline, parent, attachToParent, component);
  }

  /**
   * No parent is used, so the returned root carries no layout params.
   */
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimelineBinding>inflateInternal(inflater, R.layout.fragment_timeline, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_timeline, returning the binding already
   * stored on its root when there is one.
   */
  public static FragmentTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the base result; the layout id selects which binding the library builds.
   */
  @Deprecated
  public static FragmentTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTimelineBinding)bind(component, view, R.layout.fragment_timeline);
  }
}
