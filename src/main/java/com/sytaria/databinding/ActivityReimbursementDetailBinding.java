/*
 * Typed handle over the views of the reimbursement detail layout, with one public final field per
 * view that carries an id in that layout, so screen code reaches titles, dates, the expense list,
 * the three user rows, the status bar and the offline panel without repeated lookups. Instances
 * come only from the static inflate and bind factories, which hand the layout resource to
 * ViewDataBinding and get back a concrete subclass. The protected constructor just stores the
 * views that subclass gives it. Each field is final and set once, so every reference stays tied to
 * the single view tree the binding was built from.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.ui.reimbursement.NonScrollListview;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because view mapping is done by a subclass; callers hold this type and read its fields
 * directly.
 */
public abstract class ActivityReimbursementDetailBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order of name, and the constructor takes its view
   * arguments in that same order, so keep both lists aligned when a view is added or removed.
   */
  @NonNull
  public final RelativeLayout acceptRejectBottomBar;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final MyTextView approve;

  @NonNull
  public final MyTextViewSemiBold assignedByTitle;

  @NonNull
  public final MyTextViewSemiBold assignedByTitle2;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final CircleImageView cal1;

  @NonNull
  public final CircleImageView cal2;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final MyButtonSemiBold detailsBtn;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final MyTextView empId;

  @NonNull
  public final RelativeLayout end;

  @NonNull
  public final MyTextView endDate;

  @NonNull
  public final MyTextView endDateLabel;

  /**
   * Expense item list; its type is the custom NonScrollListview rather than a plain ListView, so
   * list-specific calls go through that class.
   */
  @NonNull
  public final NonScrollListview expense;

  @NonNull
  public final LinearLayout expenseDataLay;

  @NonNull
  public final MyTextViewSemiBold expenseTitle;

  @NonNull
  public final RelativeLayout lay1;

  @NonNull
  public final RelativeLayout lay2;

  @NonNull
  public final RelativeLayout lay3;

  /**
   * Offline panel container; the image, two text lines and retry button that follow hold its
   * contents.
   */
  @NonNull
  public final RelativeLayout noInternet;

  @NonNull
  public final ImageView noInternetImg;

  /**
   * Retry control of the offline panel, a CircularProgressButton from the loading-button library
   * rather than a plain Button.
   */
  @NonNull
  public final CircularProgressButton noInternetRetry;

  @NonNull
  public final MyTextViewSemiBold noInternetText1;

  @NonNull
  public final MyTextView noInternetText2;

  @NonNull
  public final MyTextView reason;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final MyTextView reimbursmentId;

  @NonNull
  public final MyTextView reject;

  @NonNull
  public final MyTextView rid;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MyTextView slabel;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final RelativeLayout start;

  @NonNull
  public final MyTextView startDate;

  @NonNull
  public final MyTextView startDateLabel;

  @NonNull
  public final MyTextViewSemiBold status;

  @NonNull
  public final RelativeLayout statusBottomBar;

  @NonNull
  public final CardView statusCard;

  @NonNull
  public final MyTextView statusDate;

  @NonNull
  public final CircleImageView statusIcon;

  @NonNull
  public final ConstraintLayout statusLay;

  @NonNull
  public final MyTextViewSemiBold titleTaskDetailView;

  @NonNull
  public final LinearLayout toggleIcon;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final MyTextViewSemiBold totalAmt;

  @NonNull
  public final MyTextViewSemiBold totalText;

  @NonNull
  public final MyTextView updatedDate;

  /**
   * First of three parallel user rows numbered 1 to 3, each made of image, name, reason, status
   * and time views plus the matching lay and userReasonLay containers; code that fills one row
   * usually repeats for the other two.
   */
  @NonNull
  public final CircleImageView user1Image;

  @NonNull
  public final MyTextView user1Name;

  @NonNull
  public final MyTextView user1Reason;

  @NonNull
  public final MyTextView user1Status;

  @NonNull
  public final MyTextView user1Time;

  @NonNull
  public final CircleImageView user2Image;

  @NonNull
  public final MyTextView user2Name;

  @NonNull
  public final MyTextView user2Reason;

  @NonNull
  public final MyTextView user2Status;

  @NonNull
  public final MyTextView user2Time;

  @NonNull
  public final CircleImageView user3Image;

  @NonNull
  public final MyTextView user3Name;

  @NonNull
  public final MyTextView user3Reason;

  @NonNull
  public final MyTextView user3Status;

  @NonNull
  public final MyTextView user3Time;

  @NonNull
  public final LinearLayout userList;

  @NonNull
  public final CircleImageView userMainImage;

  @NonNull
  public final MyTextView userMainName;

  @NonNull
  public final LinearLayout userReasonLay1;

  @NonNull
  public final LinearLayout userReasonLay2;

  @NonNull
  public final LinearLayout userReasonLay3;

  /**
   * Takes the binding component, the root view and the count of observable local fields, then one
   * view argument per field in field order. Several neighbouring arguments share a type such as
   * MyTextView, so passing views in the wrong position still compiles but binds the wrong view to
   * a field.
   */
  protected ActivityReimbursementDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout acceptRejectBottomBar, RelativeLayout actionBar,
      MyTextView approve, MyTextViewSemiBold assignedByTitle, MyTextViewSemiBold assignedByTitle2,
      RelativeLayout back, ImageView backArrow, CircleImageView cal1, CircleImageView cal2,
      ImageView delete, MyButtonSemiBold detailsBtn, ImageView edit, MyTextView empId,
      RelativeLayout end, MyTextView endDate, MyTextView endDateLabel, NonScrollListview expense,
      LinearLayout expenseDataLay, MyTextViewSemiBold expenseTitle, RelativeLayout lay1,
      RelativeLayout lay2, RelativeLayout lay3, RelativeLayout noInternet, ImageView noInternetImg,
      CircularProgressButton noInternetRetry, MyTextViewSemiBold noInternetText1,
      MyTextView noInternetText2, MyTextView reason, ImageView refresh,
      MyTextView reimbursmentId, MyTextView reject, MyTextView rid, ScrollView scroll,
      MyTextView slabel, ProgressBar spinner, RelativeLayout start, MyTextView startDate,
      MyTextView startDateLabel, MyTextViewSemiBold status, RelativeLayout statusBottomBar,
      CardView statusCard, MyTextView statusDate, CircleImageView statusIcon,
      ConstraintLayout statusLay, MyTextViewSemiBold titleTaskDetailView, LinearLayout toggleIcon,
      CardView topCard, MyTextViewSemiBold totalAmt, MyTextViewSemiBold totalText,
      MyTextView updatedDate, CircleImageView user1Image, MyTextView user1Name,
      MyTextView user1Reason, MyTextView user1Status, MyTextView user1Time,
      CircleImageView user2Image, MyTextView user2Name, MyTextView user2Reason,
      MyTextView user2Status, MyTextView user2Time, CircleImageView user3Image,
      MyTextView user3Name, MyTextView user3Reason, MyTextView user3Status, MyTextView user3Time,
      LinearLayout userList, CircleImageView userMainImage, MyTextView userMainName,
      LinearLayout userReasonLay1, LinearLayout userReasonLay2, LinearLayout userReasonLay3) {
    // The base class keeps the root and component first; the fields are assigned only after it
    // returns, and none of them may be used from the base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptRejectBottomBar = acceptRejectBottomBar;
    this.actionBar = actionBar;
    this.approve = approve;
    this.assignedByTitle = assignedByTitle;
    this.assignedByTitle2 = assignedByTitle2;
    this.back = back;
    this.backArrow = backArrow;
    this.cal1 = cal1;
    this.cal2 = cal2;
    this.delete = delete;
    this.detailsBtn = detailsBtn;
    this.edit = edit;
    this.empId = empId;
    this.end = end;
    this.endDate = endDate;
    this.endDateLabel = endDateLabel;
    this.expense = expense;
    this.expenseDataLay = expenseDataLay;
    this.expenseTitle = expenseTitle;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.noInternet = noInternet;
    this.noInternetImg = noInternetImg;
    this.noInternetRetry = noInternetRetry;
    this.noInternetText1 = noInternetText1;
    this.noInternetText2 = noInternetText2;
    this.reason = reason;
    this.refresh = refresh;
    this.reimbursmentId = reimbursmentId;
    this.reject = reject;
    this.rid = rid;
    this.scroll = scroll;
    this.slabel = slabel;
    this.spinner = spinner;
    this.start = start;
    this.startDate = startDate;
    this.startDateLabel = startDateLabel;
    this.status = status;
    this.statusBottomBar = statusBottomBar;
    this.statusCard = statusCard;
    this.statusDate = statusDate;
    this.statusIcon = statusIcon;
    this.statusLay = statusLay;
    this.titleTaskDetailView = titleTaskDetailView;
    this.toggleIcon = toggleIcon;
    this.topCard = topCard;
    this.totalAmt = totalAmt;
    this.totalText = totalText;
    this.updatedDate = updatedDate;
    this.user1Image = user1Image;
    this.user1Name = user1Name;
    this.user1Reason = user1Reason;
    this.user1Status = user1Status;
    this.user1Time = user1Time;
    this.user2Image = user2Image;
    this.user2Name = user2Name;
    this.user2Reason = user2Reason;
    this.user2Status = user2Status;
    this.user2Time = user2Time;
    this.user3Image = user3Image;
    this.user3Name = user3Name;
    this.user3Reason = user3Reason;
    this.user3Status = user3Status;
    this.user3Time = user3Time;
    this.userList = userList;
    this.userMainImage = userMainImage;
    this.userMainName = userMainName;
    this.userReasonLay1 = userReasonLay1;
    this.userReasonLay2 = userReasonLay2;
    this.userReasonLay3 = userReasonLay3;
  }

  /**
   * Uses whatever component is set as default on DataBindingUtil, which is null unless the app has
   * set one.
   */
  @NonNull
  public static ActivityReimbursementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReimbursementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_reimbursement_detail, adding it to root only when
    // attachToRoot is true and root is given, and returns the binding for the new tree typed as
    // this class.
    return ViewDataBinding.<ActivityReimbursementDetailBinding>inflateInternal(inflater, R.layout.activity_reimbursement_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and layout params from a parent are not
   * applied until the caller adds the root somewhere.
   */
  @NonNull
  public static ActivityReimbursementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReimbursementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ActivityReimbursementDetailBinding>inflateInternal(inflater, R.layout.activity_reimbursement_detail, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, such as one set with setContentView,
   * instead of inflating a new one.
   */
  public static ActivityReimbursementDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReimbursementDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id to the base bind; the cast to this class relies on the view having
    // been inflated from that same layout.
    return (ActivityReimbursementDetailBinding)bind(component, view, R.layout.activity_reimbursement_detail);
  }
}
