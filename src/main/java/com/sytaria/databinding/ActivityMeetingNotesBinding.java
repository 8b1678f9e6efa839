/*
 * Typed holder for the views of the activity_meeting_notes layout, plus a MeetingNotesActivity
 * variable, with static inflate and bind entry points. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent. They delegate to deprecated overloads that pass
 * R.layout.activity_meeting_notes to ViewDataBinding. The protected constructor stores the twelve
 * views a subclass hands over, and setView is left to that subclass.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.meetingnotes.MeetingNotesActivity;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * This class is abstract; concrete instances come from the inflate and bind factories below.
 */
public abstract class ActivityMeetingNotesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final MyButtonSemiBold completedStatus;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final View relativeLayout6Shadow;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View shadowView2;

  /**
   * Despite its name, this field is a ProgressBar, not a selection Spinner.
   */
  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MyTextView taskType;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  @Bindable
  protected MeetingNotesActivity mView;

  /**
   * Three ConstraintLayout parameters and two plain View parameters could be swapped without a
   * compile error, so the caller must keep this order.
   */
  protected ActivityMeetingNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, ImageButton backArrow, RelativeLayout closeLayout,
      MyButtonSemiBold completedStatus, LinearLayout llMainLayout, ConstraintLayout mainLayout,
      View relativeLayout6Shadow, ConstraintLayout rootLayout, View shadowView2, ProgressBar spinner,
      MyTextView taskType, MyTextViewSemiBold titleMeetingNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.backArrow = backArrow;
    this.closeLayout = closeLayout;
    this.completedStatus = completedStatus;
    this.llMainLayout = llMainLayout;
    this.mainLayout = mainLayout;
    this.relativeLayout6Shadow = relativeLayout6Shadow;
    this.rootLayout = rootLayout;
    this.shadowView2 = shadowView2;
    this.spinner = spinner;
    this.taskType = taskType;
    this.titleMeetingNotes = titleMeetingNotes;
  }

  public abstract void setView(@Nullable MeetingNotesActivity View);

  /**
   * Returns null until setView stores an activity.
   */
  @Nullable
  public MeetingNotesActivity getView() {
    return mView;
  }

  /**
   * Inflates with the default component. With attachToRoot true, the new view is added to root.
   */
  @NonNull
  public static ActivityMeetingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeetingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMeetingNotesBinding>inflateInternal(inflater, R.layout.activity_meeting_notes, root, attachToRoot, component);
  }

  /**
   * Detached inflation with no parent container.
   */
  @NonNull
  public static ActivityMeetingNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeetingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMeetingNotesBinding>inflateInternal(inflater, R.layout.activity_meeting_notes, null, false, component);
  }

  /**
   * Wraps an existing activity_meeting_notes view without inflating it again.
   */
  @NonNull
  public static ActivityMeetingNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeetingNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the base ViewDataBinding type.
    return (ActivityMeetingNotesBinding)bind(component, view, R.layout.activity_meeting_notes);
  }
}
