/*
 * Exposes each view of the activity_add_task layout as a public final field, so activity code can
 * reach it without looking up ids. It also supplies the static inflate and bind entry points,
 * which pass R.layout.activity_add_task to ViewDataBinding. A concrete subclass such as
 * ActivityAddTaskBindingImpl finds the views and passes them to the protected constructor, which
 * stores them by parameter position. The Object-typed overloads carry a binding component
 * explicitly; the other overloads fill in DataBindingUtil's default component.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.reimbursement.NonScrollListview;
import com.sytaria.utils.customviews.MyCheckedTextView;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Each field name is the camel-case form of its view id: add_lead_customer becomes
 * addLeadCustomer, and back_arrow becomes backArrow.
 */
public abstract class ActivityAddTaskBinding extends ViewDataBinding {
  /**
   * This is the ImageView with id add, which the subclass fills from slot 51, its first
   * constructor argument.
   */
  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addLeadCustomer;

  @NonNull
  public final ImageView addMeetingLocation;

  @NonNull
  public final ImageView addTaskType;

  @NonNull
  public final ImageView assignedToImage;

  @NonNull
  public final LinearLayout assignedToLay;

  @NonNull
  public final MyTextView assignedToText;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout backlayout;

  @NonNull
  public final MyTextViewSemiBold cancel;

  /**
   * This CheckBox has id create_individual_task and comes from slot 30 of the subclass mapping.
   */
  @NonNull
  public final CheckBox createIndividualTask;

  @NonNull
  public final MyTextViewSemiBold createTask;

  @NonNull
  public final LinearLayout customFieldLayout;

  @NonNull
  public final MyTextView customers;

  @NonNull
  public final RadioButton daily;

  @NonNull
  public final ImageView deleteMeetingLocation;

  @NonNull
  public final ImageView deleteTaskType;

  @NonNull
  public final MyEditText description;

  @NonNull
  public final ImageView editMeetingLocation;

  @NonNull
  public final ImageView editTaskType;

  /**
   * endDate and the other date and time fields are MyTextView, not MyEditText.
   */
  @NonNull
  public final MyTextView endDate;

  @NonNull
  public final ImageView endDatePicker;

  @NonNull
  public final MyTextView endTime;

  @NonNull
  public final ImageView endTimePicker;

  /**
   * Declared as NonScrollListview from the reimbursement package, not a plain ListView, so code
   * that touches it works against that type.
   */
  @NonNull
  public final NonScrollListview expense;

  @NonNull
  public final MyCheckedTextView individualLabel;

  @NonNull
  public final RelativeLayout individualLayout;

  @NonNull
  public final MyTextViewSemiBold label1;

  @NonNull
  public final MyTextViewSemiBold label12;

  @NonNull
  public final MyTextViewSemiBold label2;

  @NonNull
  public final MyTextViewSemiBold label3;

  @NonNull
  public final MyTextViewSemiBold label4;

  @NonNull
  public final MyTextViewSemiBold label5;

  @NonNull
  public final MyTextViewSemiBold label6;

  @NonNull
  public final MyTextViewSemiBold label7;

  @NonNull
  public final MyTextViewSemiBold label8;

  @NonNull
  public final MyTextViewSemiBold label9;

  @NonNull
  public final MyTextView meetingLocation;

  /**
   * A plain Spinner with id mins_or_hour, unlike the custom My* widgets used for most text fields.
   */
  @NonNull
  public final Spinner minsOrHour;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout reminderLayout;

  @NonNull
  public final LinearLayout reminderTimeLayout;

  @NonNull
  public final MyCheckedTextView repeatDash;

  @NonNull
  public final MyCheckedTextView repeatInterval;

  @NonNull
  public final MyCheckedTextView repeatLabel;

  @NonNull
  public final RelativeLayout repeatLayout;

  @NonNull
  public final MyTextView repeatModify;

  /**
   * repeatTask and taskReminder are plain CheckBoxes, filled from slots 41 and 47.
   */
  @NonNull
  public final CheckBox repeatTask;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView startDate;

  @NonNull
  public final ImageView startDatePicker;

  @NonNull
  public final MyTextView startTime;

  @NonNull
  public final ImageView startTimePicker;

  @NonNull
  public final CheckBox taskReminder;

  @NonNull
  public final MyTextView taskType;

  /**
   * time is MyEditText; together with description it is one of only two MyEditText fields in this
   * binding.
   */
  @NonNull
  public final MyEditText time;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  /**
   * Views are assigned by position, so the subclass must pass them in exactly this order. For
   * example, its second argument is bindings[6], the slot of R.id.add_lead_customer, which lands
   * in addLeadCustomer. If two parameters of the same type are swapped here but not in the
   * subclass call, views silently land in the wrong fields; if the types differ, compilation
   * fails.
   */
  protected ActivityAddTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add, ImageView addLeadCustomer, ImageView addMeetingLocation,
      ImageView addTaskType, ImageView assignedToImage, LinearLayout assignedToLay,
      MyTextView assignedToText, ImageButton backArrow, RelativeLayout backlayout,
      MyTextViewSemiBold cancel, CheckBox createIndividualTask, MyTextViewSemiBold createTask,
      LinearLayout customFieldLayout, MyTextView customers, RadioButton daily,
      ImageView deleteMeetingLocation, ImageView deleteTaskType, MyEditText description,
      ImageView editMeetingLocation, ImageView editTaskType, MyTextView endDate,
      ImageView endDatePicker, MyTextView endTime, ImageView endTimePicker,
      NonScrollListview expense, MyCheckedTextView individualLabel, RelativeLayout individualLayout,
      MyTextViewSemiBold label1, MyTextViewSemiBold label12, MyTextViewSemiBold label2,
      MyTextViewSemiBold label3, MyTextViewSemiBold label4, MyTextViewSemiBold label5,
      MyTextViewSemiBold label6, MyTextViewSemiBold label7, MyTextViewSemiBold label8,
      MyTextViewSemiBold label9, MyTextView meetingLocation, Spinner minsOrHour, ImageView minus,
      ProgressBar progressBar, RelativeLayout reminderLayout, LinearLayout reminderTimeLayout,
      MyCheckedTextView repeatDash, MyCheckedTextView repeatInterval,
      MyCheckedTextView repeatLabel, RelativeLayout repeatLayout, MyTextView repeatModify,
      CheckBox repeatTask, ScrollView scrollView, MyTextView startDate, ImageView startDatePicker,
      MyTextView startTime, ImageView startTimePicker, CheckBox taskReminder, MyTextView taskType,
      MyEditText time, MyTextViewSemiBold titleMeetingNotes) {
    // Passes the component, the root and the count of observed fields up to ViewDataBinding; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addLeadCustomer = addLeadCustomer;
    this.addMeetingLocation = addMeetingLocation;
    this.addTaskType = addTaskType;
    this.assignedToImage = assignedToImage;
    this.assignedToLay = assignedToLay;
    this.assignedToText = assignedToText;
    this.backArrow = backArrow;
    this.backlayout = backlayout;
    this.cancel = cancel;
    this.createIndividualTask = createIndividualTask;
    this.createTask = createTask;
    this.customFieldLayout = customFieldLayout;
    this.customers = customers;
    this.daily = daily;
    this.deleteMeetingLocation = deleteMeetingLocation;
    this.deleteTaskType = deleteTaskType;
    this.description = description;
    this.editMeetingLocation = editMeetingLocation;
    this.editTaskType = editTaskType;
    this.endDate = endDate;
    this.endDatePicker = endDatePicker;
    this.endTime = endTime;
    this.endTimePicker = endTimePicker;
    this.expense = expense;
    this.individualLabel = individualLabel;
    this.individualLayout = individualLayout;
    this.label1 = label1;
    this.label12 = label12;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.meetingLocation = meetingLocation;
    this.minsOrHour = minsOrHour;
    this.minus = minus;
    this.progressBar = progressBar;
    this.reminderLayout = reminderLayout;
    this.reminderTimeLayout = reminderTimeLayout;
    this.repeatDash = repeatDash;
    this.repeatInterval = repeatInterval;
    this.repeatLabel = repeatLabel;
    this.repeatLayout = repeatLayout;
    this.repeatModify = repeatModify;
    this.repeatTask = repeatTask;
    this.scrollView = scrollView;
    this.startDate = startDate;
    this.startDatePicker = startDatePicker;
    this.startTime = startTime;
    this.startTimePicker = startTimePicker;
    this.taskReminder = taskReminder;
    this.taskType = taskType;
    this.time = time;
    this.titleMeetingNotes = titleMeetingNotes;
  }

  /**
   * Falls back to DataBindingUtil's default component, so a component set there globally applies
   * to this binding.
   */
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root, if non-null,
    // only supplies layout parameters. The cast relies on the binding for this layout being a
    // subclass of this class.
    return (ActivityAddTaskBinding)ViewDataBinding.<ActivityAddTaskBinding>inflateInternal(inflater, R.layout.activity_add_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the Object overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container supplies layout parameters for the inflated root.
    return (ActivityAddTaskBinding)ViewDataBinding.<ActivityAddTaskBinding>inflateInternal(inflater, R.layout.activity_add_task, null, false, component);
  }

  @NonNull
  public static ActivityAddTaskBinding bind(@NonNull View view) {
    // For a view already inflated from activity_add_task; returns the binding for it using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against R.layout.activity_add_task; the cast assumes the view
    // came from that layout.
    return (ActivityAddTaskBinding)bind(component, view, R.layout.activity_add_task);
  }
}
