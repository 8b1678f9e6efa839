/*
 * Declares the task detail screen's binding: one public final reference for each bound view, plus
 * a bindable TaskDetailActivity slot. The constructor copies each view argument into the field of
 * the same name; parameters and fields are both sorted by name, with uppercase letters before
 * lowercase. Static factories either inflate R.layout.activity_task_detaill or attach to a view
 * already inflated from it. The overloads without a component fetch DataBindingUtil's default and
 * forward to the deprecated ones that do the work. A concrete subclass supplies the views and
 * implements setView.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaria.R;
import com.sytaria.ui.taskdetail.TaskDetailActivity;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ActivityTaskDetaillBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so the references stay fixed
   * for the binding's lifetime. Adding a view means adding a field, a parameter in the same sorted
   * position, and an assignment.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final MyButtonSemiBold allowCheckIn;

  /**
   * CircularImageView comes from the mikhaellopez library rather than the platform. assignByImage
   * and assignToImage share this type, so they are easy to transpose in the constructor call.
   */
  @NonNull
  public final CircularImageView assignByImage;

  @NonNull
  public final MyTextView assignDateTime;

  @NonNull
  public final CircularImageView assignToImage;

  @NonNull
  public final RelativeLayout assignToImageLayout;

  @NonNull
  public final MyTextView assignToPhone;

  @NonNull
  public final RelativeLayout assignTobyImageLayout;

  @NonNull
  public final ImageView assignbyImg;

  /**
   * assignedBy, assignedByTitle, assignedTo and assignedToTitle are all MyTextViewSemiBold and sit
   * next to each other. A positional mix-up between them compiles without any error.
   */
  @NonNull
  public final MyTextViewSemiBold assignedBy;

  @NonNull
  public final ImageView assignedByCall;

  @NonNull
  public final MyTextViewSemiBold assignedByTitle;

  @NonNull
  public final MyTextViewSemiBold assignedTo;

  @NonNull
  public final ImageView assignedToCall;

  /**
   * This class holds the RecyclerView reference only. It sets no adapter on this list or on
   * customValueList, meetingList or updatedTaskStatusList; that is left to callers.
   */
  @NonNull
  public final RecyclerView assignedToList;

  @NonNull
  public final MyTextViewSemiBold assignedToTitle;

  @NonNull
  public final RelativeLayout assignedToUserLayout;

  @NonNull
  public final ImageView assigntoImg;

  @NonNull
  public final LinearLayout attenHeader;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final RelativeLayout callCreatedUserLayout;

  @NonNull
  public final ImageView callLayout;

  @NonNull
  public final ImageView cloneTask;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final MyTextView completedStatus;

  @NonNull
  public final ImageView contactImg;

  @NonNull
  public final MyTextViewSemiBold contactName;

  @NonNull
  public final MyTextViewSemiBold customValueLabel;

  @NonNull
  public final ImageView customValueLabelIcon;

  /**
   * customValueLayout, durationCardView, meetingNotesLayout and taskStatusLayout are all CardView.
   * Callers reach each section's container through these, separate from the text and icon fields
   * inside it.
   */
  @NonNull
  public final CardView customValueLayout;

  @NonNull
  public final RecyclerView customValueList;

  @NonNull
  public final MyTextView day;

  @NonNull
  public final ImageView deleteTask;

  @NonNull
  public final CardView durationCardView;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final RelativeLayout durationImageLayouts;

  @NonNull
  public final RelativeLayout durationLayouts;

  @NonNull
  public final MyTextView durationTime;

  @NonNull
  public final MyTextViewSemiBold durationTitle;

  @NonNull
  public final ImageView editTask;

  @NonNull
  public final MyTextView emailId;

  @NonNull
  public final ImageView emailImg;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final RelativeLayout locate;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final ImageView locationMapLayout;

  @NonNull
  public final MyTextViewSemiBold locationName;

  @NonNull
  public final RelativeLayout map;

  @NonNull
  public final ImageView mapLayout;

  @NonNull
  public final RecyclerView meetingList;

  @NonNull
  public final MyTextViewSemiBold meetingNotes;

  @NonNull
  public final CardView meetingNotesLayout;

  @NonNull
  public final NestedScrollView nextScrollViewLayout;

  @NonNull
  public final MyTextView noDataFound;

  @NonNull
  public final RelativeLayout noTaskLayout;

  @NonNull
  public final ImageView refresh;

  /**
   * rootLayout is a ConstraintLayout exposed by name. The binding's own root view is still reached
   * through getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, as is shadowView2, so only generic View methods such as setVisibility
   * apply without a cast.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final View shadowView2;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final LinearLayout startHolder;

  @NonNull
  public final MyTextViewSemiBold startTime;

  @NonNull
  public final MyTextViewSemiBold statusTask;

  @NonNull
  public final MyTextViewSemiBold statusTaskUpdate;

  @NonNull
  public final MyTextView taskDescreption;

  @NonNull
  public final MyTextViewSemiBold taskDescreptionTitle;

  @NonNull
  public final RelativeLayout taskDescreptionlayout;

  @NonNull
  public final ImageView taskNotesHeaderIcon;

  @NonNull
  public final MyTextViewSemiBold taskStatus;

  @NonNull
  public final CardView taskStatusLayout;

  @NonNull
  public final ImageView taskStatusUpdateIcon;

  @NonNull
  public final ImageView taskType;

  @NonNull
  public final MyTextViewSemiBold titleTaskDetailView;

  @NonNull
  public final LinearLayout toggleIcon;

  @NonNull
  public final RecyclerView updatedTaskStatusList;

  @NonNull
  public final RelativeLayout userDetailContainer;

  @NonNull
  public final ImageView userImg;

  @Bindable
  protected TaskDetailActivity mView;

  /**
   * Parameters mirror the fields in the same name-sorted order and are copied one to one. Many
   * neighbours share a type; for example, assignedByCall and assignedToCall are both ImageView. A
   * caller passing them in the wrong position still compiles but wires each field to the wrong
   * view, so this order and the caller's order must change together.
   */
  protected ActivityTaskDetaillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionBar, MyButtonSemiBold allowCheckIn, CircularImageView assignByImage,
      MyTextView assignDateTime, CircularImageView assignToImage,
      RelativeLayout assignToImageLayout, MyTextView assignToPhone,
      RelativeLayout assignTobyImageLayout, ImageView assignbyImg,
      MyTextViewSemiBold assignedBy, ImageView assignedByCall,
      MyTextViewSemiBold assignedByTitle, MyTextViewSemiBold assignedTo,
      ImageView assignedToCall, RecyclerView assignedToList,
      MyTextViewSemiBold assignedToTitle, RelativeLayout assignedToUserLayout,
      ImageView assigntoImg, LinearLayout attenHeader, RelativeLayout back, ImageView backArrow,
      RelativeLayout call, RelativeLayout callCreatedUserLayout, ImageView callLayout,
      ImageView cloneTask, RelativeLayout closeLayout, MyTextView completedStatus,
      ImageView contactImg, MyTextViewSemiBold contactName, MyTextViewSemiBold customValueLabel,
      ImageView customValueLabelIcon, CardView customValueLayout, RecyclerView customValueList,
      MyTextView day, ImageView deleteTask, CardView durationCardView, ImageView durationIcon,
      RelativeLayout durationImageLayouts, RelativeLayout durationLayouts, MyTextView durationTime,
      MyTextViewSemiBold durationTitle, ImageView editTask, MyTextView emailId, ImageView emailImg,
      ImageView fileImg, RelativeLayout locate, ImageView locationImg, ImageView locationMapLayout,
      MyTextViewSemiBold locationName, RelativeLayout map, ImageView mapLayout,
      RecyclerView meetingList, MyTextViewSemiBold meetingNotes, CardView meetingNotesLayout,
      NestedScrollView nextScrollViewLayout, MyTextView noDataFound,
      RelativeLayout noTaskLayout, ImageView refresh, ConstraintLayout rootLayout,
      View shadowView, View shadowView2, ProgressBar spinner, LinearLayout startHolder,
      MyTextViewSemiBold startTime, MyTextViewSemiBold statusTask,
      MyTextViewSemiBold statusTaskUpdate, MyTextView taskDescreption,
      MyTextViewSemiBold taskDescreptionTitle, RelativeLayout taskDescreptionlayout,
      ImageView taskNotesHeaderIcon, MyTextViewSemiBold taskStatus,
      CardView taskStatusLayout, ImageView taskStatusUpdateIcon, ImageView taskType,
      MyTextViewSemiBold titleTaskDetailView, LinearLayout toggleIcon,
      RecyclerView updatedTaskStatusList, RelativeLayout userDetailContainer, ImageView userImg) {
    // The base class receives the component, root and local field count before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.allowCheckIn = allowCheckIn;
    this.assignByImage = assignByImage;
    this.assignDateTime = assignDateTime;
    this.assignToImage = assignToImage;
    this.assignToImageLayout = assignToImageLayout;
    this.assignToPhone = assignToPhone;
    this.assignTobyImageLayout = assignTobyImageLayout;
    this.assignbyImg = assignbyImg;
    this.assignedBy = assignedBy;
    this.assignedByCall = assignedByCall;
    this.assignedByTitle = assignedByTitle;
    this.assignedTo = assignedTo;
    this.assignedToCall = assignedToCall;
    this.assignedToList = assignedToList;
    this.assignedToTitle = assignedToTitle;
    this.assignedToUserLayout = assignedToUserLayout;
    this.assigntoImg = assigntoImg;
    this.attenHeader = attenHeader;
    this.back = back;
    this.backArrow = backArrow;
    this.call = call;
    this.callCreatedUserLayout = callCreatedUserLayout;
    this.callLayout = callLayout;
    this.cloneTask = cloneTask;
    this.closeLayout = closeLayout;
    this.completedStatus = completedStatus;
    this.contactImg = contactImg;
    this.contactName = contactName;
    this.customValueLabel = customValueLabel;
    this.customValueLabelIcon = customValueLabelIcon;
    this.customValueLayout = customValueLayout;
    this.customValueList = customValueList;
    this.day = day;
    this.deleteTask = deleteTask;
    this.durationCardView = durationCardView;
    this.durationIcon = durationIcon;
    this.durationImageLayouts = durationImageLayouts;
    this.durationLayouts = durationLayouts;
    this.durationTime = durationTime;
    this.durationTitle = durationTitle;
    this.editTask = editTask;
    this.emailId = emailId;
    this.emailImg = emailImg;
    this.fileImg = fileImg;
    this.locate = locate;
    this.locationImg = locationImg;
    this.locationMapLayout = locationMapLayout;
    this.locationName = locationName;
    this.map = map;
    this.mapLayout = mapLayout;
    this.meetingList = meetingList;
    this.meetingNotes = meetingNotes;
    this.meetingNotesLayout = meetingNotesLayout;
    this.nextScrollViewLayout = nextScrollViewLayout;
    this.noDataFound = noDataFound;
    this.noTaskLayout = noTaskLayout;
    this.refresh = refresh;
    this.rootLayout = rootLayout;
    this.shadowView = shadowView;
    this.shadowView2 = shadowView2;
    this.spinner = spinner;
    this.startHolder = startHolder;
    this.startTime = startTime;
    this.statusTask = statusTask;
    this.statusTaskUpdate = statusTaskUpdate;
    this.taskDescreption = taskDescreption;
    this.taskDescreptionTitle = taskDescreptionTitle;
    this.taskDescreptionlayout = taskDescreptionlayout;
    this.taskNotesHeaderIcon = taskNotesHeaderIcon;
    this.taskStatus = taskStatus;
    this.taskStatusLayout = taskStatusLayout;
    this.taskStatusUpdateIcon = taskStatusUpdateIcon;
    this.taskType = taskType;
    this.titleTaskDetailView = titleTaskDetailView;
    this.toggleIcon = toggleIcon;
    this.updatedTaskStatusList = updatedTaskStatusList;
    this.userDetailContainer = userDetailContainer;
    this.userImg = userImg;
  }

  public abstract void setView(@Nullable TaskDetailActivity view);

  @Nullable
  public TaskDetailActivity getView() {
    // Returns the stored reference directly. Reading it triggers no rebind.
    return mView;
  }

  @NonNull
  public static ActivityTaskDetaillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskDetaillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_task_detaill and builds the binding for its root. With attachToRoot true
    // the new tree is added to root; otherwise root, if not null, only supplies layout parameters.
    return ViewDataBinding.<ActivityTaskDetaillBinding>inflateInternal(inflater, R.layout.activity_task_detaill, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskDetaillBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, then the overload below inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskDetaillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the tree stays detached and its root's
    // layout attributes are not resolved against any container. Add getRoot() to a parent
    // afterwards if needed.
    return ViewDataBinding.<ActivityTaskDetaillBinding>inflateInternal(inflater, R.layout.activity_task_detaill, null, false, component);
  }

  public static ActivityTaskDetaillBinding bind(@NonNull View view) {
    // Binds to a view that was inflated elsewhere; that view must be the root of an
    // activity_task_detaill layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskDetaillBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which layout the view came from. The result is cast to this
    // abstract type.
    return (ActivityTaskDetaillBinding)bind(component, view, R.layout.activity_task_detaill);
  }
}
