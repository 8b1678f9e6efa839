/*
 * Holds final, typed references to the views of the customer history layout, together with static
 * factories that inflate or bind that layout. A concrete subclass maps the view tree and passes
 * each view into the protected constructor, which stores it once. The overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or bind with R.layout.activity_customer_history.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Declares no bindable variables and passes the local field count up from the subclass, so it
 * exposes views only.
 */
public abstract class ActivityCustomerHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backTopBar;

  @NonNull
  public final LinearLayout backlayout;

  @NonNull
  public final AppCompatImageView clearFilterDate;

  @NonNull
  public final MyTextView errorMessage;

  @NonNull
  public final MyTextView filterDate;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MyTextViewSemiBold labelVisit;

  @NonNull
  public final MyTextViewSemiBold labelVisited;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ImageView noResultFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final LinearLayout relativeVisited;

  @NonNull
  public final MyTextView spinner;

  @NonNull
  public final MyTextViewSemiBold titleLeadView;

  /**
   * The parameter order is the contract with subclasses: each argument goes into the field of the
   * same name, and a swapped argument of the same type would silently point a field at the wrong
   * view.
   */
  protected ActivityCustomerHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backTopBar, LinearLayout backlayout,
      AppCompatImageView clearFilterDate, MyTextView errorMessage, MyTextView filterDate,
      Guideline guideline, MyTextViewSemiBold labelVisit, MyTextViewSemiBold labelVisited,
      RelativeLayout noDataFound, ImageView noResultFound, ProgressBar progressBar,
      XRecyclerView recyclerView, LinearLayout relativeVisited, MyTextView spinner,
      MyTextViewSemiBold titleLeadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBar = backTopBar;
    this.backlayout = backlayout;
    this.clearFilterDate = clearFilterDate;
    this.errorMessage = errorMessage;
    this.filterDate = filterDate;
    this.guideline = guideline;
    this.labelVisit = labelVisit;
    this.labelVisited = labelVisited;
    this.noDataFound = noDataFound;
    this.noResultFound = noResultFound;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeVisited = relativeVisited;
    this.spinner = spinner;
    this.titleLeadView = titleLeadView;
  }

  /**
   * The parent is given so the layout's root gets suitable layout params. With attachToRoot true,
   * the inflated root is also added to that parent.
   */
  @NonNull
  public static ActivityCustomerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component is registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call, so the returned object already holds every view
    // field.
    return ViewDataBinding.<ActivityCustomerHistoryBinding>inflateInternal(inflater, R.layout.activity_customer_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static ActivityCustomerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerHistoryBinding>inflateInternal(inflater, R.layout.activity_customer_history, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCustomerHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from activity_customer_history, which
    // selects this binding type.
    return (ActivityCustomerHistoryBinding)bind(component, view, R.layout.activity_customer_history);
  }
}
