/*
 * Holds typed references to the views of the activity_reimbursement_kmclaim layout and to a
 * KMClaimActivity variable, and offers static factories that either inflate that layout or attach
 * to an already inflated view. The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding, which builds the concrete subclass registered for the layout and fills every
 * field through the protected constructor. Every view field is final and set once there, so
 * callers read views straight from the binding instead of searching the tree.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.ui.reimbursement.KMClaimActivity;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Abstract, so the concrete subclass decides how views are located and how the variable is stored,
 * while this type fixes the field set and the factory entry points callers use.
 */
public abstract class ActivityReimbursementKmclaimBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final MyTextViewSemiBold cancelButton;

  @NonNull
  public final RecyclerView dateRecyclerView;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final MyTextView emptySearchContent;

  @NonNull
  public final ImageView emptySearchImg;

  @NonNull
  public final ExpandableLayout expandableLayout0;

  @NonNull
  public final ImageView ivCalendarNext;

  @NonNull
  public final ImageView ivCalendarPrevious;

  @NonNull
  public final View lineSpliter;

  @NonNull
  public final RecyclerView mMultipleSubRecycelerView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ImageView noNetworkImg;

  @NonNull
  public final RelativeLayout noNotificationLayout;

  @NonNull
  public final CircularProgressButton noNotificationRetry;

  @NonNull
  public final MyTextViewSemiBold saveButton;

  @NonNull
  public final RelativeLayout selectAll;

  @NonNull
  public final CheckBox selectAllUsers;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MyTextView subClaimkm;

  @NonNull
  public final MyTextViewSemiBold subClaimkmValue;

  @NonNull
  public final MyTextViewSemiBold subColen;

  @NonNull
  public final MyTextView subLlkm;

  @NonNull
  public final MyTextViewSemiBold subLlkmValue;

  @NonNull
  public final MyTextViewSemiBold subTotalTitle;

  @NonNull
  public final MyTextView text;

  @NonNull
  public final MyTextViewSemiBold text1;

  @NonNull
  public final MyTextView text2;

  @NonNull
  public final MyTextViewSemiBold titleKmClaim;

  @NonNull
  public final MyTextView totalClaimkm;

  @NonNull
  public final MyTextViewSemiBold totalClaimkmValue;

  @NonNull
  public final MyTextViewSemiBold totalColen;

  @NonNull
  public final MyTextView totalLlkm;

  @NonNull
  public final MyTextViewSemiBold totalLlkmValue;

  @NonNull
  public final MyTextViewSemiBold totalTitle;

  @NonNull
  public final LinearLayout viewTotalLay;

  @NonNull
  public final MyTextView viewTotalTitle;

  /**
   * Written only through the abstract setView and read back by getView; it stays null until a
   * caller stores a value.
   */
  @Bindable
  protected KMClaimActivity mView;

  /**
   * Receives views the subclass has already located, in alphabetical parameter order rather than
   * layout order, and stores each one; _localFieldCount tells ViewDataBinding how many observable
   * fields to track.
   */
  protected ActivityReimbursementKmclaimBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actionBar, ImageView backArrow,
      MyTextViewSemiBold cancelButton, RecyclerView dateRecyclerView, ImageView dropdown,
      MyTextView emptySearchContent, ImageView emptySearchImg, ExpandableLayout expandableLayout0,
      ImageView ivCalendarNext, ImageView ivCalendarPrevious, View lineSpliter,
      RecyclerView mMultipleSubRecycelerView, LinearLayout noData, ImageView noNetworkImg,
      RelativeLayout noNotificationLayout, CircularProgressButton noNotificationRetry,
      MyTextViewSemiBold saveButton, RelativeLayout selectAll, CheckBox selectAllUsers,
      ProgressBar spinner, MyTextView subClaimkm, MyTextViewSemiBold subClaimkmValue,
      MyTextViewSemiBold subColen, MyTextView subLlkm, MyTextViewSemiBold subLlkmValue,
      MyTextViewSemiBold subTotalTitle, MyTextView text, MyTextViewSemiBold text1, MyTextView text2,
      MyTextViewSemiBold titleKmClaim, MyTextView totalClaimkm,
      MyTextViewSemiBold totalClaimkmValue, MyTextViewSemiBold totalColen, MyTextView totalLlkm,
      MyTextViewSemiBold totalLlkmValue, MyTextViewSemiBold totalTitle, LinearLayout viewTotalLay,
      MyTextView viewTotalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.backArrow = backArrow;
    this.cancelButton = cancelButton;
    this.dateRecyclerView = dateRecyclerView;
    this.dropdown = dropdown;
    this.emptySearchContent = emptySearchContent;
    this.emptySearchImg = emptySearchImg;
    this.expandableLayout0 = expandableLayout0;
    this.ivCalendarNext = ivCalendarNext;
    this.ivCalendarPrevious = ivCalendarPrevious;
    this.lineSpliter = lineSpliter;
    this.mMultipleSubRecycelerView = mMultipleSubRecycelerView;
    this.noData = noData;
    this.noNetworkImg = noNetworkImg;
    this.noNotificationLayout = noNotificationLayout;
    this.noNotificationRetry = noNotificationRetry;
    this.saveButton = saveButton;
    this.selectAll = selectAll;
    this.selectAllUsers = selectAllUsers;
    this.spinner = spinner;
    this.subClaimkm = subClaimkm;
    this.subClaimkmValue = subClaimkmValue;
    this.subColen = subColen;
    this.subLlkm = subLlkm;
    this.subLlkmValue = subLlkmValue;
    this.subTotalTitle = subTotalTitle;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.titleKmClaim = titleKmClaim;
    this.totalClaimkm = totalClaimkm;
    this.totalClaimkmValue = totalClaimkmValue;
    this.totalColen = totalColen;
    this.totalLlkm = totalLlkm;
    this.totalLlkmValue = totalLlkmValue;
    this.totalTitle = totalTitle;
    this.viewTotalLay = viewTotalLay;
    this.viewTotalTitle = viewTotalTitle;
  }

  /**
   * The implementing class decides whether storing the activity also schedules a rebind; passing
   * null clears the stored value.
   */
  public abstract void setView(@Nullable KMClaimActivity view);

  @Nullable
  public KMClaimActivity getView() {
    return mView;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new hierarchy is added to root,
   * otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static ActivityReimbursementKmclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding with this layout's resource id, so the result is the concrete
   * subclass registered for activity_reimbursement_kmclaim, created with component as its binding
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivityReimbursementKmclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReimbursementKmclaimBinding>inflateInternal(inflater, R.layout.activity_reimbursement_kmclaim, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied to
   * the root view.
   */
  @NonNull
  public static ActivityReimbursementKmclaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReimbursementKmclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReimbursementKmclaimBinding>inflateInternal(inflater, R.layout.activity_reimbursement_kmclaim, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout's hierarchy instead of inflating a new one.
   */
  public static ActivityReimbursementKmclaimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReimbursementKmclaimBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from activity_reimbursement_kmclaim; bind(component, view,
    // layoutId) resolves the binding for that layout id.
    return (ActivityReimbursementKmclaimBinding)bind(component, view, R.layout.activity_reimbursement_kmclaim);
  }
}
