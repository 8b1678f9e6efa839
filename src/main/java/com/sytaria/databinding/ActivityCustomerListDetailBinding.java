/*
 * Declares the typed view holder for the customer detail layout. It has twenty-two public final
 * view fields, which a subclass fills through the protected constructor, and static inflate and
 * bind entry points. Each entry point either inflates activity_customer_list_detail or wraps an
 * existing view of that layout. The overloads without a component fall through to the ones that
 * take DataBindingUtil's default component. No bindable variable is declared, so callers reach the
 * views only through the fields.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCustomerListDetailBinding extends ViewDataBinding {

  public final com.sytaria.utils.customviews.MyTextView CreatedOn;

  @NonNull
  public final android.widget.ImageView CreatedOnImg;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextViewSemiBold CreatedOnTitle;

  @NonNull
  public final android.widget.RelativeLayout CreatedOnlayout;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextView address;

  @NonNull
  public final android.widget.ImageView addressImg;

  @NonNull
  public final android.widget.RelativeLayout addressLayout;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextViewSemiBold addressTitle;

  @NonNull
  public final android.widget.ImageView assignbyImg;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextViewSemiBold assignedByTitle;

  @NonNull
  public final android.widget.RelativeLayout assignedLayout;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextView assignedTo;

  @NonNull
  public final android.widget.RelativeLayout backlayout;

  @NonNull
  public final androidx.cardview.widget.CardView cardView1;

  @NonNull
  public final androidx.cardview.widget.CardView cardView2;

  @NonNull
  public final androidx.cardview.widget.CardView cardView3;

  @NonNull
  public final android.widget.ImageButton dateTxt;

  @NonNull
  public final android.widget.ImageView deleteLead;

  @NonNull
  public final android.widget.ImageView editLead;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.sytaria.utils.customviews.MyTextViewSemiBold titleLeadView;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * so the views it references can be shown or hidden through this one field.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group viewGroup;

  /**
   * _localFieldCount tells the base how many observable fields to track. Every view reference is
   * fixed here, so a subclass must pass the views in exactly this parameter order, and the fields
   * cannot be repointed later.
   */
  protected ActivityCustomerListDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.sytaria.utils.customviews.MyTextView CreatedOn,
      android.widget.ImageView CreatedOnImg,
      com.sytaria.utils.customviews.MyTextViewSemiBold CreatedOnTitle,
      android.widget.RelativeLayout CreatedOnlayout,
      com.sytaria.utils.customviews.MyTextView address, android.widget.ImageView addressImg,
      android.widget.RelativeLayout addressLayout,
      com.sytaria.utils.customviews.MyTextViewSemiBold addressTitle,
      android.widget.ImageView assignbyImg,
      com.sytaria.utils.customviews.MyTextViewSemiBold assignedByTitle,
      android.widget.RelativeLayout assignedLayout,
      com.sytaria.utils.customviews.MyTextView assignedTo,
      android.widget.RelativeLayout backlayout, androidx.cardview.widget.CardView cardView1,
      androidx.cardview.widget.CardView cardView2, androidx.cardview.widget.CardView cardView3,
      android.widget.ImageButton dateTxt, android.widget.ImageView deleteLead,
      android.widget.ImageView editLead, android.widget.ProgressBar progressBar,
      com.sytaria.utils.customviews.MyTextViewSemiBold titleLeadView,
      androidx.constraintlayout.widget.Group viewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CreatedOn = CreatedOn;
    this.CreatedOnImg = CreatedOnImg;
    this.CreatedOnTitle = CreatedOnTitle;
    this.CreatedOnlayout = CreatedOnlayout;
    this.address = address;
    this.addressImg = addressImg;
    this.addressLayout = addressLayout;
    this.addressTitle = addressTitle;
    this.assignbyImg = assignbyImg;
    this.assignedByTitle = assignedByTitle;
    this.assignedLayout = assignedLayout;
    this.assignedTo = assignedTo;
    this.backlayout = backlayout;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.dateTxt = dateTxt;
    this.deleteLead = deleteLead;
    this.editLead = editLead;
    this.progressBar = progressBar;
    this.titleLeadView = titleLeadView;
    this.viewGroup = viewGroup;
  }

  @NonNull
  public static ActivityCustomerListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component so callers need not pass one. Otherwise it
    // behaves the same as the deprecated overload below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #inflate(LayoutInflater)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false gives a detached root view whose layout_ attributes
    // are ignored. The caller must add getRoot() to a window or parent, for example through
    // setContentView.
    return (ActivityCustomerListDetailBinding)androidx.databinding.ViewDataBinding.<ActivityCustomerListDetailBinding>inflateInternal(inflater, com.sytaria.R.layout.activity_customer_list_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityCustomerListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same fallback to the default component, for the form that takes a parent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given and attachToRoot is true, the inflated tree is added to root. When
    // attachToRoot is false, root only supplies layout params and the caller attaches getRoot()
    // itself.
    return (ActivityCustomerListDetailBinding)androidx.databinding.ViewDataBinding.<ActivityCustomerListDetailBinding>inflateInternal(inflater, com.sytaria.R.layout.activity_customer_list_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCustomerListDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated elsewhere, instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the {@link #bind(View)} version.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerListDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passing the layout id lets the library choose the binding class for that layout. The cast
    // expects the view to come from activity_customer_list_detail.
    return (ActivityCustomerListDetailBinding)bind(bindingComponent, view, com.sytaria.R.layout.activity_customer_list_detail);
  }
}
