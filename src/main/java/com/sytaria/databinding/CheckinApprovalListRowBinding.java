/*
 * Gives typed access to the views of the checkin_approval_list_row layout through one public final
 * field per view, each set once in the constructor. Callers create an instance with one of the
 * static inflate methods, or attach one to an existing view with bind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. As a result, every creation path ends in ViewDataBinding.inflateInternal or the
 * inherited bind, keyed by R.layout.checkin_approval_list_row. The class is abstract, and
 * CheckinApprovalListRowBindingImpl supplies the views in constructor order.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class CheckinApprovalListRowBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView ID;

  @NonNull
  public final ConstraintLayout RelLayout;

  @NonNull
  public final MyTextViewSemiBold approve;

  @NonNull
  public final MyTextViewSemiBold checkIn;

  @NonNull
  public final MyTextView checkInDate;

  @NonNull
  public final ImageView checkInIcon;

  @NonNull
  public final MyTextViewSemiBold checkOut;

  @NonNull
  public final MyTextView checkOutDate;

  @NonNull
  public final ImageView checkdOutIcon;

  @NonNull
  public final View checkinTimeLine;

  @NonNull
  public final MyTextView edit;

  @NonNull
  public final Guideline guideline4;

  /**
   * Root of the row: the implementing class fills it from bindings[0], the slot the binding
   * library reserves for the root view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final View notificationSpilter;

  @NonNull
  public final MyTextViewSemiBold reject;

  @NonNull
  public final MyTextView status;

  protected CheckinApprovalListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView ID, ConstraintLayout RelLayout, MyTextViewSemiBold approve,
      MyTextViewSemiBold checkIn, MyTextView checkInDate, ImageView checkInIcon,
      MyTextViewSemiBold checkOut, MyTextView checkOutDate, ImageView checkdOutIcon,
      View checkinTimeLine, MyTextView edit, Guideline guideline4, LinearLayout mainLayout,
      View notificationSpilter, MyTextViewSemiBold reject, MyTextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ID = ID;
    this.RelLayout = RelLayout;
    this.approve = approve;
    this.checkIn = checkIn;
    this.checkInDate = checkInDate;
    this.checkInIcon = checkInIcon;
    this.checkOut = checkOut;
    this.checkOutDate = checkOutDate;
    this.checkdOutIcon = checkdOutIcon;
    this.checkinTimeLine = checkinTimeLine;
    this.edit = edit;
    this.guideline4 = guideline4;
    this.mainLayout = mainLayout;
    this.notificationSpilter = notificationSpilter;
    this.reject = reject;
    this.status = status;
  }

  @NonNull
  public static CheckinApprovalListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil; its value may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckinApprovalListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding registered for this layout id, cast to this type.
    return ViewDataBinding.<CheckinApprovalListRowBinding>inflateInternal(inflater, R.layout.checkin_approval_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckinApprovalListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent, so the row's own layout_ attributes are
    // not applied against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckinApprovalListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated row comes back detached.
    return ViewDataBinding.<CheckinApprovalListRowBinding>inflateInternal(inflater, R.layout.checkin_approval_list_row, null, false, component);
  }

  public static CheckinApprovalListRowBinding bind(@NonNull View view) {
    // The view must come from checkin_approval_list_row, because the layout id picks which binding
    // class is built before the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckinApprovalListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind, which reuses a binding already attached to
    // the view or creates one for this layout id.
    return (CheckinApprovalListRowBinding)bind(component, view, R.layout.checkin_approval_list_row);
  }
}
