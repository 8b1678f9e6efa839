/*
 * Holds the views of the time_line_adapter_layout layout as final fields and supplies static
 * factories for the binding. The inflate overloads build a fresh tree from that layout, and bind
 * wraps a view already inflated from it; the overloads without a component forward the default
 * component to the deprecated ones. The fields cover day and time text, status, attendance,
 * address and notes rows, a task section, a battery display and two image buttons. The constructor
 * only stores views that a subclass has already found.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class TimeLineAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accuracyicon;

  /**
   * A ConstraintLayout Barrier: it draws nothing and only sets a position from the views it
   * references.
   */
  @NonNull
  public final Barrier attendanceBarrier;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final MyTextViewSemiBold batteryLevel;

  /**
   * FrameLayout that holds the battery views in this layout.
   */
  @NonNull
  public final FrameLayout batteryView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final MyTextViewSemiBold status;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Plain View, usable only through generic View methods without a cast.
   */
  @NonNull
  public final View taskBottomSpace;

  @NonNull
  public final MyTextViewSemiBold taskData;

  /**
   * A ConstraintLayout Group; changing its visibility or elevation applies to every view it
   * references, so setting the referenced views one by one can be overridden by the group.
   */
  @NonNull
  public final Group taskViewGroup;

  @NonNull
  public final MyTextView timeLineAddress;

  @NonNull
  public final MyTextView timeLineDay;

  @NonNull
  public final MyTextViewSemiBold timeLineNotes;

  @NonNull
  public final MyTextViewSemiBold timeLineState;

  @NonNull
  public final MyTextViewSemiBold timeLineTime;

  @NonNull
  public final ImageView timelineAttendanceIcon;

  @NonNull
  public final View timelineAttendanceLine;

  @NonNull
  public final View timelineBottomSpace;

  /**
   * Root of the layout, bindings slot 0 in the subclass.
   */
  @NonNull
  public final ConstraintLayout timelineContainer;

  @NonNull
  public final ImageView timelineTaskIcon;

  /**
   * Declared as ImageButton, so click handling is attached by callers to this field.
   */
  @NonNull
  public final ImageButton viewCustomerHistory;

  @NonNull
  public final ImageButton viewMeetingNotes;

  /**
   * Arguments are positional and matched only by type; six are MyTextViewSemiBold and six are
   * ImageView, so swapping two of the same type still compiles but binds the wrong view.
   */
  protected TimeLineAdapterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accuracyicon, Barrier attendanceBarrier,
      ImageView batteryIcon, MyTextViewSemiBold batteryLevel, FrameLayout batteryView,
      ImageView editIcon, MyTextViewSemiBold status, ImageView statusIcon, View taskBottomSpace,
      MyTextViewSemiBold taskData, Group taskViewGroup, MyTextView timeLineAddress,
      MyTextView timeLineDay, MyTextViewSemiBold timeLineNotes, MyTextViewSemiBold timeLineState,
      MyTextViewSemiBold timeLineTime, ImageView timelineAttendanceIcon,
      View timelineAttendanceLine, View timelineBottomSpace, ConstraintLayout timelineContainer,
      ImageView timelineTaskIcon, ImageButton viewCustomerHistory, ImageButton viewMeetingNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyicon = accuracyicon;
    this.attendanceBarrier = attendanceBarrier;
    this.batteryIcon = batteryIcon;
    this.batteryLevel = batteryLevel;
    this.batteryView = batteryView;
    this.editIcon = editIcon;
    this.status = status;
    this.statusIcon = statusIcon;
    this.taskBottomSpace = taskBottomSpace;
    this.taskData = taskData;
    this.taskViewGroup = taskViewGroup;
    this.timeLineAddress = timeLineAddress;
    this.timeLineDay = timeLineDay;
    this.timeLineNotes = timeLineNotes;
    this.timeLineState = timeLineState;
    this.timeLineTime = timeLineTime;
    this.timelineAttendanceIcon = timelineAttendanceIcon;
    this.timelineAttendanceLine = timelineAttendanceLine;
    this.timelineBottomSpace = timelineBottomSpace;
    this.timelineContainer = timelineContainer;
    this.timelineTaskIcon = timelineTaskIcon;
    this.viewCustomerHistory = viewCustomerHistory;
    this.viewMeetingNotes = viewMeetingNotes;
  }

  @NonNull
  public static TimeLineAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimeLineAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.time_line_adapter_layout and returns the binding the library creates for
    // that tree.
    return ViewDataBinding.<TimeLineAdapterLayoutBinding>inflateInternal(inflater, R.layout.time_line_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TimeLineAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimeLineAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the root gets no parent layout params.
    return ViewDataBinding.<TimeLineAdapterLayoutBinding>inflateInternal(inflater, R.layout.time_line_adapter_layout, null, false, component);
  }

  public static TimeLineAdapterLayoutBinding bind(@NonNull View view) {
    // Forwards the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeLineAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from time_line_adapter_layout.
    return (TimeLineAdapterLayoutBinding)bind(component, view, R.layout.time_line_adapter_layout);
  }
}
