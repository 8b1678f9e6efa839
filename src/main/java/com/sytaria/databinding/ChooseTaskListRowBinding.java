/*
 * Gives typed access to the seven views of the choose_task_list_row layout, with each view stored
 * in a public final field set once by the constructor. The static inflate overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal with
 * R.layout.choose_task_list_row. The bind methods attach to an already-inflated row instead, and
 * ChooseTaskListRowBindingImpl provides the concrete instance.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ChooseTaskListRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout RelLayout;

  @NonNull
  public final MyTextView contactPersonName;

  @NonNull
  public final MyTextView location;

  /**
   * Root of the row, filled from bindings[0] by the implementing class.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MyTextView range;

  @NonNull
  public final ImageView taskSelectedState;

  @NonNull
  public final MyTextViewSemiBold title;

  /**
   * Stores each view as passed, in the order the implementing class must follow; _localFieldCount
   * is 0 there, since no fields are observed.
   */
  protected ChooseTaskListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout RelLayout, MyTextView contactPersonName, MyTextView location,
      RelativeLayout mainLayout, MyTextView range, ImageView taskSelectedState,
      MyTextViewSemiBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelLayout = RelLayout;
    this.contactPersonName = contactPersonName;
    this.location = location;
    this.mainLayout = mainLayout;
    this.range = range;
    this.taskSelectedState = taskSelectedState;
    this.title = title;
  }

  @NonNull
  public static ChooseTaskListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseTaskListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding
    // registered for this layout id.
    return ViewDataBinding.<ChooseTaskListRowBinding>inflateInternal(inflater, R.layout.choose_task_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseTaskListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseTaskListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the row is returned detached and its layout_ attributes are not
    // applied against a container.
    return ViewDataBinding.<ChooseTaskListRowBinding>inflateInternal(inflater, R.layout.choose_task_list_row, null, false, component);
  }

  public static ChooseTaskListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseTaskListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from choose_task_list_row, since that layout id decides which binding
    // class the cast receives.
    return (ChooseTaskListRowBinding)bind(component, view, R.layout.choose_task_list_row);
  }
}
