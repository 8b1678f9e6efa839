/*
 * Holds typed references to the views of the activity_add_customer_list layout, so callers reach
 * each view through a final field instead of looking it up by id. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view tree
 * that already exists. Either route ends in a concrete subclass whose constructor passes every
 * view to the protected constructor here. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variant that takes one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.ui.reimbursement.NonScrollListview;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Declared abstract, so instances come only from inflate or bind, which return the layout's
 * concrete subclass. Every field is final, so each view reference stays fixed for the life of the
 * binding.
 */
public abstract class ActivityAddCustomerListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout CustomLayout;

  @NonNull
  public final MyTextViewSemiBold addLocation;

  @NonNull
  public final MyEditText address;

  @NonNull
  public final ImageView assignedToImage;

  @NonNull
  public final LinearLayout assignedToLay;

  @NonNull
  public final MyTextView assignedToText;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout backlayout;

  @NonNull
  public final MyTextViewSemiBold cancel;

  @NonNull
  public final RelativeLayout conformationLayout;

  @NonNull
  public final MyTextViewSemiBold createCustomer;

  @NonNull
  public final LinearLayout customFieldLayout;

  @NonNull
  public final MyEditText customerId;

  @NonNull
  public final MyEditText customerName;

  /**
   * The expense field reuses NonScrollListview from the reimbursement package rather than a plain
   * ListView.
   */
  @NonNull
  public final NonScrollListview expense;

  @NonNull
  public final MyTextViewSemiBold label1;

  @NonNull
  public final MyTextViewSemiBold label2;

  @NonNull
  public final MyTextViewSemiBold label3;

  @NonNull
  public final MyTextViewSemiBold label4;

  @NonNull
  public final MyTextViewSemiBold label5;

  /**
   * label6 is the only label typed MyTextViewBold; label1 to label5 are MyTextViewSemiBold, and
   * the constructor's argument types must keep that difference.
   */
  @NonNull
  public final MyTextViewBold label6;

  @NonNull
  public final RelativeLayout noInternet;

  @NonNull
  public final ImageView noInternetImg;

  /**
   * noInternetRetry is a CircularProgressButton from the loading-button library, not a plain
   * Button, so it carries that library's progress behaviour.
   */
  @NonNull
  public final CircularProgressButton noInternetRetry;

  @NonNull
  public final MyTextViewSemiBold noInternetText1;

  @NonNull
  public final MyTextView noInternetText2;

  @NonNull
  public final MyEditText other;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  /**
   * Arguments are positional and follow the field order, which is sorted by name with CustomLayout
   * first because an upper-case letter sorts before lower case. Many arguments share a type, such
   * as the five MyTextViewSemiBold labels or the MyEditText fields, so a caller that swaps two of
   * them still compiles but wires fields to the wrong views.
   */
  protected ActivityAddCustomerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout CustomLayout, MyTextViewSemiBold addLocation, MyEditText address,
      ImageView assignedToImage, LinearLayout assignedToLay, MyTextView assignedToText,
      ImageButton backArrow, RelativeLayout backlayout, MyTextViewSemiBold cancel,
      RelativeLayout conformationLayout, MyTextViewSemiBold createCustomer,
      LinearLayout customFieldLayout, MyEditText customerId, MyEditText customerName,
      NonScrollListview expense, MyTextViewSemiBold label1, MyTextViewSemiBold label2,
      MyTextViewSemiBold label3, MyTextViewSemiBold label4, MyTextViewSemiBold label5,
      MyTextViewBold label6, RelativeLayout noInternet, ImageView noInternetImg,
      CircularProgressButton noInternetRetry, MyTextViewSemiBold noInternetText1,
      MyTextView noInternetText2, MyEditText other, ProgressBar progressBar, ScrollView scrollView,
      MyTextViewSemiBold titleMeetingNotes) {
    // The base class is set up first. _localFieldCount tells it how many observable fields it must
    // track for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.CustomLayout = CustomLayout;
    this.addLocation = addLocation;
    this.address = address;
    this.assignedToImage = assignedToImage;
    this.assignedToLay = assignedToLay;
    this.assignedToText = assignedToText;
    this.backArrow = backArrow;
    this.backlayout = backlayout;
    this.cancel = cancel;
    this.conformationLayout = conformationLayout;
    this.createCustomer = createCustomer;
    this.customFieldLayout = customFieldLayout;
    this.customerId = customerId;
    this.customerName = customerName;
    this.expense = expense;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.noInternet = noInternet;
    this.noInternetImg = noInternetImg;
    this.noInternetRetry = noInternetRetry;
    this.noInternetText1 = noInternetText1;
    this.noInternetText2 = noInternetText2;
    this.other = other;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleMeetingNotes = titleMeetingNotes;
  }

  /**
   * root and attachToRoot go through to the inflation unchanged; with a null root the layout comes
   * back detached.
   */
  @NonNull
  public static ActivityAddCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this method always builds activity_add_customer_list
    // whatever inflater is passed.
    return ViewDataBinding.<ActivityAddCustomerListBinding>inflateInternal(inflater, R.layout.activity_add_customer_list, root, attachToRoot, component);
  }

  /**
   * Behaves as a null root with attachToRoot false: the caller must add getRoot() to a parent or
   * set it as content itself.
   */
  @NonNull
  public static ActivityAddCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCustomerListBinding>inflateInternal(inflater, R.layout.activity_add_customer_list, null, false, component);
  }

  /**
   * The view passed in must be the root of an already inflated activity_add_customer_list tree,
   * because the layout id used for binding is fixed.
   */
  public static ActivityAddCustomerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCustomerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast back to this type.
    return (ActivityAddCustomerListBinding)bind(component, view, R.layout.activity_add_customer_list);
  }
}
