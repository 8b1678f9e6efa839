/*
 * Gives typed access to the views of the activity_checkin_approval layout through twenty-six final
 * view fields and one nullable CheckinApprovalActivity variable. A concrete subclass finds the
 * views and passes them all to the protected constructor at once, and the class never reassigns
 * them afterward. Callers get an instance either by inflating the layout or by binding a tree that
 * was already inflated, and every route names the same R.layout.activity_checkin_approval
 * resource. The activity variable is written only through the abstract setView and read back
 * through getView. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytaria.R;
import com.sytaria.ui.checkinapproval.CheckinApprovalActivity;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ActivityCheckinApprovalBinding extends ViewDataBinding {
  /**
   * Label1 and ListNotificationLayout keep the capital first letter of their ids, so code that
   * refers to them must use that exact case.
   */
  @NonNull
  public final MyTextViewBold Label1;

  @NonNull
  public final RelativeLayout ListNotificationLayout;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout backlayout;

  /**
   * This is an XRecyclerView from the com.jcodecraeer library, not the platform RecyclerView, so
   * code that drives the list uses that library's class.
   */
  @NonNull
  public final XRecyclerView checkinApprovalList;

  @NonNull
  public final LinearLayout checkinListLayout;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final MyTextView datePeriod;

  @NonNull
  public final ImageButton filter;

  @NonNull
  public final CardView listLayout;

  @NonNull
  public final RelativeLayout noCheckinLayout;

  /**
   * noCheckinRetry and noInternetRetry are both CircularProgressButton instances from the
   * loadingbutton library rather than platform buttons.
   */
  @NonNull
  public final CircularProgressButton noCheckinRetry;

  @NonNull
  public final RelativeLayout noInternet;

  @NonNull
  public final ImageView noInternetImg;

  @NonNull
  public final CircularProgressButton noInternetRetry;

  @NonNull
  public final MyTextViewSemiBold noInternetText1;

  @NonNull
  public final MyTextView noInternetText2;

  @NonNull
  public final ImageView noTaskImg;

  @NonNull
  public final ImageView search;

  /**
   * searchEdittext is the one editable field in this binding, typed as the custom MyEditText.
   */
  @NonNull
  public final MyEditText searchEdittext;

  @NonNull
  public final ImageButton searchbackarrow;

  @NonNull
  public final RelativeLayout searchbacklayout;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MyTextView text1;

  @NonNull
  public final MyTextView text2;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  /**
   * Null until setView runs; getView hands back this same reference without copying it.
   */
  @Bindable
  protected CheckinApprovalActivity mView;

  /**
   * The parameter order matches the order in which the fields are declared, so a subclass must
   * pass each view in exactly that position. Swapping two views of the same type, such as text1
   * and text2, would compile but wire the wrong view. _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected ActivityCheckinApprovalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyTextViewBold Label1, RelativeLayout ListNotificationLayout,
      ImageButton backArrow, RelativeLayout backlayout, XRecyclerView checkinApprovalList,
      LinearLayout checkinListLayout, ImageView clearSearchIcon, MyTextView datePeriod,
      ImageButton filter, CardView listLayout, RelativeLayout noCheckinLayout,
      CircularProgressButton noCheckinRetry, RelativeLayout noInternet, ImageView noInternetImg,
      CircularProgressButton noInternetRetry, MyTextViewSemiBold noInternetText1,
      MyTextView noInternetText2, ImageView noTaskImg, ImageView search, MyEditText searchEdittext,
      ImageButton searchbackarrow, RelativeLayout searchbacklayout, ProgressBar spinner,
      MyTextView text1, MyTextView text2, MyTextViewSemiBold titleMeetingNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Label1 = Label1;
    this.ListNotificationLayout = ListNotificationLayout;
    this.backArrow = backArrow;
    this.backlayout = backlayout;
    this.checkinApprovalList = checkinApprovalList;
    this.checkinListLayout = checkinListLayout;
    this.clearSearchIcon = clearSearchIcon;
    this.datePeriod = datePeriod;
    this.filter = filter;
    this.listLayout = listLayout;
    this.noCheckinLayout = noCheckinLayout;
    this.noCheckinRetry = noCheckinRetry;
    this.noInternet = noInternet;
    this.noInternetImg = noInternetImg;
    this.noInternetRetry = noInternetRetry;
    this.noInternetText1 = noInternetText1;
    this.noInternetText2 = noInternetText2;
    this.noTaskImg = noTaskImg;
    this.search = search;
    this.searchEdittext = searchEdittext;
    this.searchbackarrow = searchbackarrow;
    this.searchbacklayout = searchbacklayout;
    this.spinner = spinner;
    this.text1 = text1;
    this.text2 = text2;
    this.titleMeetingNotes = titleMeetingNotes;
  }

  /**
   * The subclass supplies the body; it is the only declared way to assign mView from outside the
   * hierarchy.
   */
  public abstract void setView(@Nullable CheckinApprovalActivity view);

  @Nullable
  public CheckinApprovalActivity getView() {
    // Returns the last value that setView stored, or null if setView has not been called.
    return mView;
  }

  @NonNull
  public static ActivityCheckinApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the new tree to root only when attachToRoot is true; otherwise root, if given, is
    // used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use {@link #inflate(LayoutInflater,
   * ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckinApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding.inflateInternal, which returns the concrete binding
    // for this layout already typed as this class.
    return ViewDataBinding.<ActivityCheckinApprovalBinding>inflateInternal(inflater, R.layout.activity_checkin_approval, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckinApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses the default component and inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated. Use {@link #inflate(LayoutInflater)}
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckinApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the resulting tree is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityCheckinApprovalBinding>inflateInternal(inflater, R.layout.activity_checkin_approval, null, false, component);
  }

  public static ActivityCheckinApprovalBinding bind(@NonNull View view) {
    // Use this when the tree came from activity_checkin_approval without going through this class,
    // for example through setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityCheckinApprovalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; it succeeds only when the
    // returned binding is of this type.
    return (ActivityCheckinApprovalBinding)bind(component, view, R.layout.activity_checkin_approval);
  }
}
