/*
 * Declares typed references to the fifteen views of the reimbmt_checkin_data_row layout and the
 * static ways to get a binding for it. The inflate overloads call ViewDataBinding.inflateInternal
 * with that layout id, and bind wraps a view that has already been inflated. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. No bindable
 * variable is declared, so a binding only exposes the views that a subclass passes to the
 * protected constructor.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ReimbmtCheckinDataRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout RelLayout;

  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final MyTextView activityName;

  @NonNull
  public final MyTextView activityTime;

  /**
   * CheckBox is the plain Android widget, so its checked state is read and set directly on this
   * field.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView claimedIcon;

  /**
   * This is the one editable view in the row. It is a MyEditText, while the other text fields are
   * MyTextView or MyTextViewSemiBold.
   */
  @NonNull
  public final MyEditText claimkm;

  @NonNull
  public final MyTextView claimkmTitle;

  @NonNull
  public final MyTextView colen;

  @NonNull
  public final View lineSpliter;

  @NonNull
  public final MyTextViewSemiBold llkm;

  @NonNull
  public final MyTextView location;

  @NonNull
  public final MyTextView lystlockmTitle;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final MyTextView statusText;

  protected ReimbmtCheckinDataRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout RelLayout, ImageView activityIcon,
      MyTextView activityName, MyTextView activityTime, CheckBox checkbox, ImageView claimedIcon,
      MyEditText claimkm, MyTextView claimkmTitle, MyTextView colen, View lineSpliter,
      MyTextViewSemiBold llkm, MyTextView location, MyTextView lystlockmTitle,
      LinearLayout statusLayout, MyTextView statusText) {
    // The base class receives the observed-field count given by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameters in alphabetical order, with RelLayout first because
    // uppercase sorts before lowercase. Many parameters share the type MyTextView, so views passed
    // in the wrong order would still compile.
    this.RelLayout = RelLayout;
    this.activityIcon = activityIcon;
    this.activityName = activityName;
    this.activityTime = activityTime;
    this.checkbox = checkbox;
    this.claimedIcon = claimedIcon;
    this.claimkm = claimkm;
    this.claimkmTitle = claimkmTitle;
    this.colen = colen;
    this.lineSpliter = lineSpliter;
    this.llkm = llkm;
    this.location = location;
    this.lystlockmTitle = lystlockmTitle;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @NonNull
  public static ReimbmtCheckinDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses whatever default component DataBindingUtil holds, which may be null. When
    // attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReimbmtCheckinDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes the binding returned for R.layout.reimbmt_checkin_data_row
    // a ReimbmtCheckinDataRowBinding.
    return ViewDataBinding.<ReimbmtCheckinDataRowBinding>inflateInternal(inflater, R.layout.reimbmt_checkin_data_row, root, attachToRoot, component);
  }

  @NonNull
  public static ReimbmtCheckinDataRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReimbmtCheckinDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the XML root's layout params are not applied until the caller adds the
    // view to a parent.
    return ViewDataBinding.<ReimbmtCheckinDataRowBinding>inflateInternal(inflater, R.layout.reimbmt_checkin_data_row, null, false, component);
  }

  @NonNull
  public static ReimbmtCheckinDataRowBinding bind(@NonNull View view) {
    // This creates no views. It binds a view that was already inflated, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReimbmtCheckinDataRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from reimbmt_checkin_data_row. ViewDataBinding.bind
    // returns the binding for that view and layout id.
    return (ReimbmtCheckinDataRowBinding)bind(component, view, R.layout.reimbmt_checkin_data_row);
  }
}
