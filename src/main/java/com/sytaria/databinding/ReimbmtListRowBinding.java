/*
 * Declares the typed handle for the reimbursement list row layout. Each public final field holds
 * one view of that layout, and the static inflate and bind methods create an instance or attach
 * one to an existing tree. Every overload ends in one of two library calls with
 * R.layout.reimbmt_list_row: inflateInternal for new views, or bind for views that already exist.
 * The shorter overloads fill in DataBindingUtil's default component. The constructor only stores
 * the views it is handed, so its parameter order must match the arguments that
 * ReimbmtListRowBindingImpl passes.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ReimbmtListRowBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView ID;

  @NonNull
  public final ConstraintLayout RelLayout;

  @NonNull
  public final MyTextViewSemiBold amount;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final MyTextView date;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The row's divider view, typed as a plain View because only its presence and layout matter to
   * callers.
   */
  @NonNull
  public final View notificationSpilter;

  @NonNull
  public final MyTextViewSemiBold selectAll;

  @NonNull
  public final CheckBox selectAllCheckbox;

  @NonNull
  public final ConstraintLayout selectAllLay;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final MyTextViewSemiBold status;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final MyTextViewSemiBold userName;

  protected ReimbmtListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView ID, ConstraintLayout RelLayout, MyTextViewSemiBold amount, CheckBox checkbox,
      MyTextView date, LinearLayout mainLayout, View notificationSpilter,
      MyTextViewSemiBold selectAll, CheckBox selectAllCheckbox, ConstraintLayout selectAllLay,
      LinearLayout selectAllLayout, MyTextViewSemiBold status, CircleImageView userImage,
      MyTextViewSemiBold userName) {
    // _localFieldCount sizes the base class's table of observed fields; ReimbmtListRowBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ID = ID;
    this.RelLayout = RelLayout;
    this.amount = amount;
    this.checkbox = checkbox;
    this.date = date;
    this.mainLayout = mainLayout;
    this.notificationSpilter = notificationSpilter;
    this.selectAll = selectAll;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllLay = selectAllLay;
    this.selectAllLayout = selectAllLayout;
    this.status = status;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * When attachToRoot is true, the new row is also added to root. When it is false, root is used
   * only to build the row's layout parameters.
   */
  @NonNull
  public static ReimbmtListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReimbmtListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReimbmtListRowBinding>inflateInternal(inflater, R.layout.reimbmt_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ReimbmtListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout parameters declared on the row's root until
    // the caller adds the row to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReimbmtListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the returned row is
    // detached.
    return ViewDataBinding.<ReimbmtListRowBinding>inflateInternal(inflater, R.layout.reimbmt_list_row, null, false, component);
  }

  public static ReimbmtListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReimbmtListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general binding type, so it is cast here; the view must be the
    // root of this layout.
    return (ReimbmtListRowBinding)bind(component, view, R.layout.reimbmt_list_row);
  }
}
