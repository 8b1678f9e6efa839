/*
 * Holds final, typed references to the views of the customer list layout, plus one bindable
 * variable that holds a CustomerListActivity. A concrete subclass finds each view and passes it to
 * the protected constructor, which stores it. The subclass must also implement setView, because
 * the setter is abstract here, while getView simply returns the stored field. The inflate and bind
 * factories pass DataBindingUtil's default component to deprecated overloads that call
 * ViewDataBinding with R.layout.activity_customer_list.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytaria.R;
import com.sytaria.ui.customer.CustomerListActivity;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Unlike the customer history binding, this layout declares a variable, so concrete subclasses
 * carry setter logic beyond plain view lookup.
 */
public abstract class ActivityCustomerListBinding extends ViewDataBinding {
  @NonNull
  public final MyTextViewBold Label1;

  @NonNull
  public final RelativeLayout ListNotificationLayout;

  @NonNull
  public final FloatingActionButton addCustomer;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout backlayout;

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
   * Marked bindable so its setter can report changes to the layout; it stays protected so only
   * subclasses write it.
   */
  @Bindable
  protected CustomerListActivity mView;

  /**
   * The views must arrive in exactly this order, since several neighbours share a type, such as
   * the RelativeLayout and ImageView runs, and a swap would compile but bind the wrong view.
   */
  protected ActivityCustomerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyTextViewBold Label1, RelativeLayout ListNotificationLayout,
      FloatingActionButton addCustomer, ImageButton backArrow, RelativeLayout backlayout,
      XRecyclerView checkinApprovalList, LinearLayout checkinListLayout, ImageView clearSearchIcon,
      MyTextView datePeriod, ImageButton filter, CardView listLayout,
      RelativeLayout noCheckinLayout, CircularProgressButton noCheckinRetry,
      RelativeLayout noInternet, ImageView noInternetImg, CircularProgressButton noInternetRetry,
      MyTextViewSemiBold noInternetText1, MyTextView noInternetText2, ImageView noTaskImg,
      ImageView search, MyEditText searchEdittext, ImageButton searchbackarrow,
      RelativeLayout searchbacklayout, ProgressBar spinner, MyTextView text1, MyTextView text2,
      MyTextViewSemiBold titleMeetingNotes) {
    // Only the local field count is passed up; the views are kept in this class's own final
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.Label1 = Label1;
    this.ListNotificationLayout = ListNotificationLayout;
    this.addCustomer = addCustomer;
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
   * Returns null until setView has been called with a non-null activity.
   */
  @Nullable
  public CustomerListActivity getView() {
    return mView;
  }

  /**
   * The concrete subclass is expected to store the value in mView and trigger a rebind for
   * expressions that use it.
   */
  public abstract void setView(@Nullable CustomerListActivity view);

  /**
   * The parent supplies layout params; attachToRoot decides whether the new root is also added to
   * it.
   */
  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding holds every view field but no activity until setView is called.
    return ViewDataBinding.<ActivityCustomerListBinding>inflateInternal(inflater, R.layout.activity_customer_list, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerListBinding>inflateInternal(inflater, R.layout.activity_customer_list, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout. Uses the default component registered with
   * DataBindingUtil.
   */
  public static ActivityCustomerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from activity_customer_list; the variable still starts
    // as null, as with inflation.
    return (ActivityCustomerListBinding)bind(component, view, R.layout.activity_customer_list);
  }
}
