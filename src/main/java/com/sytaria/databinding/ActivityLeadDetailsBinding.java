/*
 * Declares the lead details screen's binding type. It holds public final references to 53 views of
 * the activity_lead_details layout, mostly image views, text views and relative layouts, along
 * with three card views, a list, a progress bar and a constraint Group. The protected constructor
 * receives every view at once and stores each in its field, so the references never change after
 * construction. The static inflate and bind methods pass the layout id to the data binding
 * library, which creates the concrete subclass. No bindable variables are declared, so callers
 * fill the views directly.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ActivityLeadDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout assignTobyImageLayout;

  @NonNull
  public final ImageView assignbyImg;

  @NonNull
  public final ImageView assignbyImg1;

  @NonNull
  public final ImageView assignedByCall;

  @NonNull
  public final MyTextViewSemiBold assignedByTitle;

  @NonNull
  public final MyTextViewSemiBold assignedByTitle1;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RelativeLayout backlayout;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final RelativeLayout callCreatedUseLayout;

  @NonNull
  public final RelativeLayout callCreatedUserLayout;

  @NonNull
  public final ImageView callLayout;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final MyTextViewSemiBold companyName;

  @NonNull
  public final LinearLayout created;

  @NonNull
  public final MyTextView createdLead;

  @NonNull
  public final MyTextViewSemiBold customValueLabel;

  @NonNull
  public final ImageView customValueLabelIcon;

  @NonNull
  public final CardView customValueLayout;

  /**
   * A RecyclerView shows no rows until it has both a layout manager and an adapter, and neither is
   * set in this class.
   */
  @NonNull
  public final RecyclerView customValueList;

  @NonNull
  public final MyTextView day;

  @NonNull
  public final MyTextView day1;

  @NonNull
  public final ImageView deleteLead;

  @NonNull
  public final ImageView editLead;

  @NonNull
  public final ImageView emailImg;

  @NonNull
  public final ImageView emailImg1;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final MyTextView jobTitle;

  @NonNull
  public final MyTextView leadEmail;

  @NonNull
  public final MyTextViewSemiBold leadLocation;

  @NonNull
  public final MyTextViewSemiBold leadName;

  @NonNull
  public final MyTextViewSemiBold leadOwner;

  /**
   * Unlike the many ImageView fields, this one is typed as the circularimageview library's
   * CircularImageView, so code that handles it needs that type.
   */
  @NonNull
  public final CircularImageView leadOwnerImage;

  @NonNull
  public final MyTextView leadPhone;

  @NonNull
  public final RelativeLayout loContainer;

  @NonNull
  public final RelativeLayout locate;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final ImageView locationMapLayout;

  @NonNull
  public final RelativeLayout map;

  @NonNull
  public final ImageView mapLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MyTextViewSemiBold sText;

  @NonNull
  public final RelativeLayout source;

  @NonNull
  public final MyTextView sourceText;

  @NonNull
  public final RelativeLayout taskDescreptionlayout;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final MyTextViewSemiBold titleLeadView;

  @NonNull
  public final MyTextView updatedLead;

  @NonNull
  public final RelativeLayout userDetailContainer;

  @NonNull
  public final ImageView userImg;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so setting
   * one of those views' visibility directly can be overridden when the group updates.
   */
  @NonNull
  public final Group viewGroup;

  /**
   * Parameters follow ASCII order of the field names, so capitals sort first:
   * assignTobyImageLayout precedes assignbyImg, and loContainer precedes locate. A subclass must
   * pass views in exactly this order. Many neighbours share a type, such as emailImg and
   * emailImg1, so a swap still compiles but binds the wrong view.
   */
  protected ActivityLeadDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout assignTobyImageLayout, ImageView assignbyImg,
      ImageView assignbyImg1, ImageView assignedByCall, MyTextViewSemiBold assignedByTitle,
      MyTextViewSemiBold assignedByTitle1, ImageButton backArrow, RelativeLayout backlayout,
      RelativeLayout call, RelativeLayout callCreatedUseLayout,
      RelativeLayout callCreatedUserLayout, ImageView callLayout, CardView cardView1,
      CardView cardView2, CardView cardView3, MyTextViewSemiBold companyName, LinearLayout created,
      MyTextView createdLead, MyTextViewSemiBold customValueLabel, ImageView customValueLabelIcon,
      CardView customValueLayout, RecyclerView customValueList, MyTextView day, MyTextView day1,
      ImageView deleteLead, ImageView editLead, ImageView emailImg, ImageView emailImg1,
      ImageView fileImg, MyTextView jobTitle, MyTextView leadEmail,
      MyTextViewSemiBold leadLocation, MyTextViewSemiBold leadName, MyTextViewSemiBold leadOwner,
      CircularImageView leadOwnerImage, MyTextView leadPhone, RelativeLayout loContainer,
      RelativeLayout locate, ImageView locationImg, ImageView locationMapLayout,
      RelativeLayout map, ImageView mapLayout, ProgressBar progressBar, MyTextViewSemiBold sText,
      RelativeLayout source, MyTextView sourceText, RelativeLayout taskDescreptionlayout,
      RelativeLayout titleContainer, MyTextViewSemiBold titleLeadView, MyTextView updatedLead,
      RelativeLayout userDetailContainer, ImageView userImg, Group viewGroup) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.assignTobyImageLayout = assignTobyImageLayout;
    this.assignbyImg = assignbyImg;
    this.assignbyImg1 = assignbyImg1;
    this.assignedByCall = assignedByCall;
    this.assignedByTitle = assignedByTitle;
    this.assignedByTitle1 = assignedByTitle1;
    this.backArrow = backArrow;
    this.backlayout = backlayout;
    this.call = call;
    this.callCreatedUseLayout = callCreatedUseLayout;
    this.callCreatedUserLayout = callCreatedUserLayout;
    this.callLayout = callLayout;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.companyName = companyName;
    this.created = created;
    this.createdLead = createdLead;
    this.customValueLabel = customValueLabel;
    this.customValueLabelIcon = customValueLabelIcon;
    this.customValueLayout = customValueLayout;
    this.customValueList = customValueList;
    this.day = day;
    this.day1 = day1;
    this.deleteLead = deleteLead;
    this.editLead = editLead;
    this.emailImg = emailImg;
    this.emailImg1 = emailImg1;
    this.fileImg = fileImg;
    this.jobTitle = jobTitle;
    this.leadEmail = leadEmail;
    this.leadLocation = leadLocation;
    this.leadName = leadName;
    this.leadOwner = leadOwner;
    this.leadOwnerImage = leadOwnerImage;
    this.leadPhone = leadPhone;
    this.loContainer = loContainer;
    this.locate = locate;
    this.locationImg = locationImg;
    this.locationMapLayout = locationMapLayout;
    this.map = map;
    this.mapLayout = mapLayout;
    this.progressBar = progressBar;
    this.sText = sText;
    this.source = source;
    this.sourceText = sourceText;
    this.taskDescreptionlayout = taskDescreptionlayout;
    this.titleContainer = titleContainer;
    this.titleLeadView = titleLeadView;
    this.updatedLead = updatedLead;
    this.userDetailContainer = userDetailContainer;
    this.userImg = userImg;
    this.viewGroup = viewGroup;
  }

  @NonNull
  public static ActivityLeadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout parameters; attachToRoot decides whether the inflated
    // layout is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_lead_details through the library, which constructs the
    // concrete subclass for that layout.
    return ViewDataBinding.<ActivityLeadDetailsBinding>inflateInternal(inflater, R.layout.activity_lead_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the layout stays detached and its root layout
    // parameters are not resolved against a container.
    return ViewDataBinding.<ActivityLeadDetailsBinding>inflateInternal(inflater, R.layout.activity_lead_details, null, false, component);
  }

  /**
   * Builds a binding for a view already inflated from activity_lead_details, using the default
   * component.
   */
  public static ActivityLeadDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeadDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the cast holds only for a view from that layout.
    return (ActivityLeadDetailsBinding)bind(component, view, R.layout.activity_lead_details);
  }
}
