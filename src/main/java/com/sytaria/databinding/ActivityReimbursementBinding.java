/*
 * Exposes the views of the reimbursement screen's layout, R.layout.activity_reimbursement, as
 * typed final fields, plus one bindable ReimbursementActivity variable, on top of the androidx
 * data binding base class. Callers get an instance from the static inflate or bind factories,
 * which all pass this layout's resource id to ViewDataBinding. ActivityReimbursementBindingImpl
 * looks up the views and implements setView. Every view is handed in already resolved, so the
 * field references are fixed for the binding's lifetime, and only mView changes afterwards,
 * through setView.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytaria.R;
import com.sytaria.ui.reimbursement.ReimbursementActivity;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Abstract so that the subclass decides how the variable is applied; the constructor is protected,
 * so instances come only from the factories below or from a subclass.
 */
public abstract class ActivityReimbursementBinding extends ViewDataBinding {
  @NonNull
  public final MyTextViewSemiBold Label1;

  @NonNull
  public final RelativeLayout ListNotificationLayout;

  @NonNull
  public final FloatingActionButton addReimbmt;

  @NonNull
  public final ImageView approveRequest;

  @NonNull
  public final MyTextView approvedLabel;

  @NonNull
  public final MyTextViewSemiBold approvedValue;

  @NonNull
  public final LinearLayout attenHeader;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout backlayout;

  @NonNull
  public final ProgressBar bulkloadSpinner;

  @NonNull
  public final MyTextView claimLabel;

  @NonNull
  public final MyTextViewSemiBold claimValue;

  @NonNull
  public final ImageButton clearSearchIcon;

  @NonNull
  public final MyTextViewSemiBold datePeriod;

  @NonNull
  public final ImageButton deleteRequest;

  @NonNull
  public final ImageButton filters;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final CardView listHeader;

  @NonNull
  public final CardView listLayout;

  @NonNull
  public final ImageView noInternetImg;

  @NonNull
  public final CircularProgressButton noInternetRetry;

  @NonNull
  public final RelativeLayout noInternetScreen;

  @NonNull
  public final MyTextViewSemiBold noInternetText1;

  @NonNull
  public final MyTextView noInternetText2;

  @NonNull
  public final RelativeLayout noNotificationLayout;

  @NonNull
  public final RelativeLayout noReimbmtLayout;

  @NonNull
  public final CircularProgressButton noReimbmtRetry;

  @NonNull
  public final ImageView noTaskImg;

  @NonNull
  public final ImageButton notification;

  @NonNull
  public final MyTextView pendingLabel;

  @NonNull
  public final MyTextViewSemiBold pendingValue;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final XRecyclerView reimbmtList;

  @NonNull
  public final MyTextViewSemiBold reimbursementTitle;

  @NonNull
  public final ImageView rejectRequest;

  /**
   * This receives the view the subclass finds under the id reimbursementScreen, not the layout's
   * outermost view, which the subclass keeps in its own field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageButton searchBackIcon;

  @NonNull
  public final MyEditText searchEdittext;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MyTextView text1;

  @NonNull
  public final MyTextView text2;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  /**
   * Backing store for the binding variable named view; protected so the subclass's setView can
   * write it, and read back by getView. It stays null until setView is called.
   */
  @Bindable
  protected ReimbursementActivity mView;

  /**
   * _localFieldCount tells the base class how many observable fields the binding tracks. The
   * parameters follow the field order and are copied one-to-one, so two swapped arguments of the
   * same type would put the wrong view in a field without any error.
   */
  protected ActivityReimbursementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyTextViewSemiBold Label1, RelativeLayout ListNotificationLayout,
      FloatingActionButton addReimbmt, ImageView approveRequest, MyTextView approvedLabel,
      MyTextViewSemiBold approvedValue, LinearLayout attenHeader, ImageButton backArrow,
      ImageButton backButton, RelativeLayout backlayout, ProgressBar bulkloadSpinner,
      MyTextView claimLabel, MyTextViewSemiBold claimValue, ImageButton clearSearchIcon,
      MyTextViewSemiBold datePeriod, ImageButton deleteRequest, ImageButton filters,
      FrameLayout frameLayout3, CardView listHeader, CardView listLayout, ImageView noInternetImg,
      CircularProgressButton noInternetRetry, RelativeLayout noInternetScreen,
      MyTextViewSemiBold noInternetText1, MyTextView noInternetText2,
      RelativeLayout noNotificationLayout, RelativeLayout noReimbmtLayout,
      CircularProgressButton noReimbmtRetry, ImageView noTaskImg, ImageButton notification,
      MyTextView pendingLabel, MyTextViewSemiBold pendingValue, ImageView refresh,
      XRecyclerView reimbmtList, MyTextViewSemiBold reimbursementTitle, ImageView rejectRequest,
      ConstraintLayout rootLayout, ImageView search, ImageButton searchBackIcon,
      MyEditText searchEdittext, RelativeLayout searchLayout, View shadowView, ProgressBar spinner,
      MyTextView text1, MyTextView text2, MyTextViewSemiBold titleMeetingNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Label1 = Label1;
    this.ListNotificationLayout = ListNotificationLayout;
    this.addReimbmt = addReimbmt;
    this.approveRequest = approveRequest;
    this.approvedLabel = approvedLabel;
    this.approvedValue = approvedValue;
    this.attenHeader = attenHeader;
    this.backArrow = backArrow;
    this.backButton = backButton;
    this.backlayout = backlayout;
    this.bulkloadSpinner = bulkloadSpinner;
    this.claimLabel = claimLabel;
    this.claimValue = claimValue;
    this.clearSearchIcon = clearSearchIcon;
    this.datePeriod = datePeriod;
    this.deleteRequest = deleteRequest;
    this.filters = filters;
    this.frameLayout3 = frameLayout3;
    this.listHeader = listHeader;
    this.listLayout = listLayout;
    this.noInternetImg = noInternetImg;
    this.noInternetRetry = noInternetRetry;
    this.noInternetScreen = noInternetScreen;
    this.noInternetText1 = noInternetText1;
    this.noInternetText2 = noInternetText2;
    this.noNotificationLayout = noNotificationLayout;
    this.noReimbmtLayout = noReimbmtLayout;
    this.noReimbmtRetry = noReimbmtRetry;
    this.noTaskImg = noTaskImg;
    this.notification = notification;
    this.pendingLabel = pendingLabel;
    this.pendingValue = pendingValue;
    this.refresh = refresh;
    this.reimbmtList = reimbmtList;
    this.reimbursementTitle = reimbursementTitle;
    this.rejectRequest = rejectRequest;
    this.rootLayout = rootLayout;
    this.search = search;
    this.searchBackIcon = searchBackIcon;
    this.searchEdittext = searchEdittext;
    this.searchLayout = searchLayout;
    this.shadowView = shadowView;
    this.spinner = spinner;
    this.text1 = text1;
    this.text2 = text2;
    this.titleMeetingNotes = titleMeetingNotes;
  }

  /**
   * ActivityReimbursementBindingImpl implements this by storing the reference in mView and nothing
   * more.
   */
  public abstract void setView(@Nullable ReimbursementActivity view);

  @Nullable
  public ReimbursementActivity getView() {
    return mView;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated layout is added to root,
   * otherwise root only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityReimbursementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base class inflates R.layout.activity_reimbursement and returns the binding created for
   * that layout id, cast to this type, with component passed through to it.
   */
  @NonNull
  @Deprecated
  public static ActivityReimbursementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReimbursementBinding>inflateInternal(inflater, R.layout.activity_reimbursement, root, attachToRoot, component);
  }

  /**
   * Shortcut for building the screen with no parent, as when the result's root is later given to
   * an activity.
   */
  @NonNull
  public static ActivityReimbursementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with attachToRoot false yields a detached view tree whose root layout parameters
   * are not resolved against any parent.
   */
  @NonNull
  @Deprecated
  public static ActivityReimbursementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReimbursementBinding>inflateInternal(inflater, R.layout.activity_reimbursement, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityReimbursementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the base class creates the matching binding for the existing view;
   * the cast relies on that id mapping to this binding type.
   */
  @Deprecated
  public static ActivityReimbursementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReimbursementBinding)bind(component, view, R.layout.activity_reimbursement);
  }
}
