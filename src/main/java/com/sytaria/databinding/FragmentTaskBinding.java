/*
 * Gives typed access to the views of the fragment_task layout and to the TaskFragment bound to it.
 * The constructor stores each view from the subclass in a final public field, so callers reach
 * views directly without lookups by id. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_task, the shorter
 * ones supplying the default component. The fragment is kept in mView, written through the
 * abstract setView and read through getView.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.ui.task.TaskFragment;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * The fields are final and filled once, so view references cannot be swapped after construction.
 */
public abstract class FragmentTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addTask;

  @NonNull
  public final RelativeLayout allTaskLayout;

  @NonNull
  public final MyButtonSemiBold allTxt;

  @NonNull
  public final MyButtonSemiBold assignTxt;

  @NonNull
  public final RelativeLayout assignedLayout;

  @NonNull
  public final MyTextView attenLocation;

  @NonNull
  public final MyTextViewBold attenName;

  @NonNull
  public final MyTextView attenTime;

  @NonNull
  public final MyTextView attenType;

  @NonNull
  public final ImageView dateTxt;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final LinearLayout header;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headerslideview;

  @NonNull
  public final ImageView noTaskImg;

  @NonNull
  public final RelativeLayout noTaskLayout;

  @NonNull
  public final CircularProgressButton pageRetry;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final ImageView reload;

  /**
   * The top ConstraintLayout, filled from slot 0 of the subclass's mapped array, which is the
   * hierarchy root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A second, nested ConstraintLayout, distinct from rootLayout and filled from its own slot.
   */
  @NonNull
  public final ConstraintLayout rootLayout1;

  @NonNull
  public final RelativeLayout spinner;

  @NonNull
  public final ProgressBar spinner1;

  @NonNull
  public final MyButtonSemiBold start;

  @NonNull
  public final MyButtonSemiBold stop;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final MyTextViewSemiBold text1;

  @NonNull
  public final MyTextView text2;

  @NonNull
  public final ImageView userImage;

  /**
   * Set only by the subclass's setView and returned as stored by getView.
   */
  @Bindable
  protected TaskFragment mView;

  /**
   * The subclass passes 0 for _localFieldCount, and the views come in field order, so adding a
   * view means changing this parameter list and the field list together.
   */
  protected FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addTask, RelativeLayout allTaskLayout, MyButtonSemiBold allTxt,
      MyButtonSemiBold assignTxt, RelativeLayout assignedLayout, MyTextView attenLocation,
      MyTextViewBold attenName, MyTextView attenTime, MyTextView attenType, ImageView dateTxt,
      FrameLayout fLayout, LinearLayout header, View headerslideview, ImageView noTaskImg,
      RelativeLayout noTaskLayout, CircularProgressButton pageRetry, RelativeLayout r1,
      ImageView reload, ConstraintLayout rootLayout, ConstraintLayout rootLayout1,
      RelativeLayout spinner, ProgressBar spinner1, MyButtonSemiBold start, MyButtonSemiBold stop,
      RelativeLayout switchLayout, RecyclerView taskList, MyTextViewSemiBold text1,
      MyTextView text2, ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTask = addTask;
    this.allTaskLayout = allTaskLayout;
    this.allTxt = allTxt;
    this.assignTxt = assignTxt;
    this.assignedLayout = assignedLayout;
    this.attenLocation = attenLocation;
    this.attenName = attenName;
    this.attenTime = attenTime;
    this.attenType = attenType;
    this.dateTxt = dateTxt;
    this.fLayout = fLayout;
    this.header = header;
    this.headerslideview = headerslideview;
    this.noTaskImg = noTaskImg;
    this.noTaskLayout = noTaskLayout;
    this.pageRetry = pageRetry;
    this.r1 = r1;
    this.reload = reload;
    this.rootLayout = rootLayout;
    this.rootLayout1 = rootLayout1;
    this.spinner = spinner;
    this.spinner1 = spinner1;
    this.start = start;
    this.stop = stop;
    this.switchLayout = switchLayout;
    this.taskList = taskList;
    this.text1 = text1;
    this.text2 = text2;
    this.userImage = userImage;
  }

  /**
   * The subclass supplies the storing behaviour and decides whether setting the fragment starts a
   * rebind.
   */
  public abstract void setView(@Nullable TaskFragment view);

  /**
   * Null until setView receives a fragment.
   */
  @Nullable
  public TaskFragment getView() {
    return mView;
  }

  /**
   * With attachToRoot true the new tree is added under root; a non-null root also gives the top
   * view its layout params.
   */
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_task and returns the binding created for it.
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attachment, the returned tree is standalone and its top view's XML
    // layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, null, false, component);
  }

  /**
   * For a tree that is already inflated, using the default component.
   */
  public static FragmentTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a fragment_task hierarchy.
    return (FragmentTaskBinding)bind(component, view, R.layout.fragment_task);
  }
}
