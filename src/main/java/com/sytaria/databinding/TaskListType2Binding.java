/*
 * Exposes fifteen views of the task_list_type_2 layout as public final fields. They are typed as
 * the custom MyTextView and MyTextViewSemiBold classes, ImageView, RelativeLayout,
 * ConstraintLayout, a ConstraintLayout Barrier and a plain View. The plain inflate and bind
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated Object-typed ones. Those
 * hand R.layout.task_list_type_2 to ViewDataBinding and return the resulting binding.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * TaskListType2BindingImpl extends this and supplies the fifteen views.
 */
public abstract class TaskListType2Binding extends ViewDataBinding {
  @NonNull
  public final MyTextView assingedTo;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img1;

  /**
   * A Barrier is a ConstraintLayout helper that positions relative to other views and draws
   * nothing; it is held like any other view.
   */
  @NonNull
  public final Barrier jjd;

  /**
   * An inner container mapped from R.id.layout, not the row's root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MyTextView location;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final MyTextViewSemiBold status;

  @NonNull
  public final MyTextViewSemiBold taskDate;

  @NonNull
  public final ImageView taskDateIcon;

  @NonNull
  public final RelativeLayout taskStatusLayout;

  @NonNull
  public final MyTextView taskTime;

  @NonNull
  public final MyTextViewSemiBold taskTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Parameters run in alphabetical order of the field names, unrelated to the subclass's slot
   * numbers.
   */
  protected TaskListType2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView assingedTo, ImageView img, ImageView img1, Barrier jjd, ConstraintLayout layout,
      MyTextView location, RelativeLayout relativeLayout, RelativeLayout relativeLayout3,
      MyTextViewSemiBold status, MyTextViewSemiBold taskDate, ImageView taskDateIcon,
      RelativeLayout taskStatusLayout, MyTextView taskTime, MyTextViewSemiBold taskTitle,
      View viewStatus) {
    // TaskListType2BindingImpl passes 0 for _localFieldCount, so no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.assingedTo = assingedTo;
    this.img = img;
    this.img1 = img1;
    this.jjd = jjd;
    this.layout = layout;
    this.location = location;
    this.relativeLayout = relativeLayout;
    this.relativeLayout3 = relativeLayout3;
    this.status = status;
    this.taskDate = taskDate;
    this.taskDateIcon = taskDateIcon;
    this.taskStatusLayout = taskStatusLayout;
    this.taskTime = taskTime;
    this.taskTitle = taskTitle;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static TaskListType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TaskListType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return type of inflateInternal; with
    // attachToRoot false, the caller must add the view itself.
    return ViewDataBinding.<TaskListType2Binding>inflateInternal(inflater, R.layout.task_list_type_2, root, attachToRoot, component);
  }

  @NonNull
  public static TaskListType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TaskListType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout_ attributes are ignored.
    return ViewDataBinding.<TaskListType2Binding>inflateInternal(inflater, R.layout.task_list_type_2, null, false, component);
  }

  /**
   * The view must be the root of an already inflated task_list_type_2 layout.
   */
  public static TaskListType2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TaskListType2Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps existing views instead of inflating; the layout id selects the binding to build.
    return (TaskListType2Binding)bind(component, view, R.layout.task_list_type_2);
  }
}
