/*
 * Declares typed handles to the views of the fragment_track layout, plus a bindable TaskFragment
 * variable, and static factories that inflate or attach that layout. Every inflate overload ends
 * in inflateInternal with R.layout.fragment_track, and the non-deprecated ones supply
 * DataBindingUtil's default component. The bind overloads wrap a view tree that has already been
 * inflated from that layout. A subclass resolves and casts each view, passes them all to the
 * protected constructor, and implements setView. Because the view fields are final and assigned
 * once, a binding instance stays tied to a single view tree.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.ui.task.TaskFragment;
import com.sytaria.utils.customviews.MyButton;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class FragmentTrackBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned only in the constructor and never reassigned.
   */
  @NonNull
  public final MyTextView attenLocation;

  @NonNull
  public final MyTextViewBold attenName;

  @NonNull
  public final MyTextView attenTime;

  @NonNull
  public final MyTextView attenType;

  @NonNull
  public final Group emptyTrackUserContainer;

  @NonNull
  public final ImageView emptyUserImg;

  @NonNull
  public final ImageView filterClear;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final MyTextView filterTxt;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerslideview;

  @NonNull
  public final MyTextView loadMore;

  @NonNull
  public final RecyclerView mRecyclerview;

  @NonNull
  public final MyTextView noTrackUser;

  @NonNull
  public final ProgressBar progressTrackUser;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final CircularProgressButton retry;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final MyEditText searchEdittext;

  @NonNull
  public final MyButtonSemiBold start;

  @NonNull
  public final MyButtonSemiBold stop;

  @NonNull
  public final MyButton switchbutton;

  @NonNull
  public final MyTextViewSemiBold text1;

  @NonNull
  public final ImageView trackClearIcon;

  @NonNull
  public final ImageView trackFilter;

  @NonNull
  public final ImageView trackSearch;

  @NonNull
  public final ImageView trackSearchIcon;

  @NonNull
  public final ImageView userImage;

  /**
   * Backing value for the view variable: the subclass's setView writes it and getView reads it,
   * and it stays null until something sets it.
   */
  @Bindable
  protected TaskFragment mView;

  /**
   * The view parameters are in alphabetical order by field name, and a subclass must pass its
   * resolved views in exactly this order. _localFieldCount is the number of observable fields that
   * the superclass tracks.
   */
  protected FragmentTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView attenLocation, MyTextViewBold attenName, MyTextView attenTime,
      MyTextView attenType, Group emptyTrackUserContainer, ImageView emptyUserImg,
      ImageView filterClear, FrameLayout filterContainer, MyTextView filterTxt, LinearLayout header,
      View headerslideview, MyTextView loadMore, RecyclerView mRecyclerview,
      MyTextView noTrackUser, ProgressBar progressTrackUser, RelativeLayout r1, ImageView reload,
      CircularProgressButton retry, FrameLayout searchContainer, MyEditText searchEdittext,
      MyButtonSemiBold start, MyButtonSemiBold stop, MyButton switchbutton,
      MyTextViewSemiBold text1, ImageView trackClearIcon, ImageView trackFilter,
      ImageView trackSearch, ImageView trackSearchIcon, ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attenLocation = attenLocation;
    this.attenName = attenName;
    this.attenTime = attenTime;
    this.attenType = attenType;
    this.emptyTrackUserContainer = emptyTrackUserContainer;
    this.emptyUserImg = emptyUserImg;
    this.filterClear = filterClear;
    this.filterContainer = filterContainer;
    this.filterTxt = filterTxt;
    this.header = header;
    this.headerslideview = headerslideview;
    this.loadMore = loadMore;
    this.mRecyclerview = mRecyclerview;
    this.noTrackUser = noTrackUser;
    this.progressTrackUser = progressTrackUser;
    this.r1 = r1;
    this.reload = reload;
    this.retry = retry;
    this.searchContainer = searchContainer;
    this.searchEdittext = searchEdittext;
    this.start = start;
    this.stop = stop;
    this.switchbutton = switchbutton;
    this.text1 = text1;
    this.trackClearIcon = trackClearIcon;
    this.trackFilter = trackFilter;
    this.trackSearch = trackSearch;
    this.trackSearchIcon = trackSearchIcon;
    this.userImage = userImage;
  }

  /**
   * A subclass stores the fragment here and decides whether setting it triggers any rebind.
   */
  public abstract void setView(@Nullable TaskFragment view);

  @Nullable
  public TaskFragment getView() {
    // Returns the bound TaskFragment variable, not a view.
    return mView;
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so no custom component has to be supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentTrackBinding>inflateInternal(inflater, R.layout.fragment_track, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentTrackBinding>inflateInternal(inflater, R.layout.fragment_track, null, false, component);
  }

  public static FragmentTrackBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_track layout for the returned binding to
    // match this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding created for R.layout.fragment_track being a
    // FragmentTrackBinding.
    return (FragmentTrackBinding)bind(component, view, R.layout.fragment_track);
  }
}
