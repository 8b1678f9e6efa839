/*
 * Gives typed access to the views of the account screen layout, R.layout.fragment_account, so
 * callers use fields instead of findViewById. Each view is a final field that is set once in the
 * constructor and is declared non-null. The class is abstract: an instance comes only from the
 * static factories, which hand the layout id to ViewDataBinding, and the library returns the
 * concrete binding. Each short factory forwards to its longer overload with
 * DataBindingUtil.getDefaultComponent(), so all four inflate calls end in inflateInternal and both
 * bind calls end in the protected bind.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fields below are public and final, so code that holds the binding can reach a view directly
 * but cannot swap it for another after construction.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout appInfoSection;

  @NonNull
  public final MyTextView appSettingMenu;

  @NonNull
  public final RelativeLayout appSettings;

  @NonNull
  public final MyTextView attenLocation;

  @NonNull
  public final MyTextView attenTime;

  @NonNull
  public final MyTextView attenType;

  @NonNull
  public final MyTextView checkinApprovalMenu;

  @NonNull
  public final MyTextView companyName;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final MyTextView customerListMenu;

  @NonNull
  public final MyTextView faqMenu;

  /**
   * A Guideline is only a positioning aid inside a ConstraintLayout and draws nothing, so this
   * field is useful only for changing the guide's position from code.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final MyTextView helpMenu;

  @NonNull
  public final ImageView imgAppSettings;

  @NonNull
  public final ImageView imgCheckinApproval;

  @NonNull
  public final ImageView imgCustomerList;

  @NonNull
  public final ImageView imgFaq;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgPrivacyPolicy;

  @NonNull
  public final ImageView imgReimbursement;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgSignout;

  @NonNull
  public final ImageView imgTc;

  /**
   * ContentLoadingProgressBar holds back show() for a short delay and keeps itself visible for a
   * minimum time once shown, so a quick load may never display it.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final RelativeLayout menuCheckinApproval;

  @NonNull
  public final RelativeLayout menuCustomerList;

  @NonNull
  public final RelativeLayout menuFaq;

  @NonNull
  public final RelativeLayout menuHelp;

  @NonNull
  public final RelativeLayout menuPrivacyPolicy;

  @NonNull
  public final RelativeLayout menuReimbursement;

  @NonNull
  public final RelativeLayout menuSettings;

  @NonNull
  public final RelativeLayout menuSignout;

  @NonNull
  public final RelativeLayout menuTc;

  /**
   * The field name says SemiBold but its declared type is MyTextViewBold, and callers get that
   * type.
   */
  @NonNull
  public final MyTextViewBold myTextViewSemiBold;

  @NonNull
  public final MyTextView privacyPolicyMenu;

  @NonNull
  public final ImageButton profileEditButton;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final FrameLayout profileimgContainer;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final MyTextView reimbursementMenu;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final CircleImageView reportingManagerImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton rpCallButton;

  @NonNull
  public final RelativeLayout rpContainer;

  @NonNull
  public final MyTextView rpName;

  @NonNull
  public final MyTextView rpTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MyTextView settingMenu;

  @NonNull
  public final MyTextView signoutMenu;

  /**
   * start and stop are separate button fields, so each needs its own listener and visibility
   * handling.
   */
  @NonNull
  public final MyButtonSemiBold start;

  @NonNull
  public final MyButtonSemiBold stop;

  @NonNull
  public final MyTextView tcMenu;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final MyTextViewSemiBold userName;

  @NonNull
  public final MyTextView version;

  @NonNull
  public final MyTextView versioncode;

  /**
   * Stores views that the subclass has already found in the inflated tree, passed by position in
   * this long list. Any change to the order or types of these parameters must be matched exactly
   * in the subclass call, or views end up in the wrong fields or fail their casts there.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appInfoSection, MyTextView appSettingMenu, RelativeLayout appSettings,
      MyTextView attenLocation, MyTextView attenTime, MyTextView attenType,
      MyTextView checkinApprovalMenu, MyTextView companyName, ConstraintLayout constraintLayout2,
      MyTextView customerListMenu, MyTextView faqMenu, Guideline guideline2, FrameLayout header,
      MyTextView helpMenu, ImageView imgAppSettings, ImageView imgCheckinApproval,
      ImageView imgCustomerList, ImageView imgFaq, ImageView imgHelp, ImageView imgPrivacyPolicy,
      ImageView imgReimbursement, ImageView imgSettings, ImageView imgSignout, ImageView imgTc,
      ContentLoadingProgressBar loader, RelativeLayout menuCheckinApproval,
      RelativeLayout menuCustomerList, RelativeLayout menuFaq, RelativeLayout menuHelp,
      RelativeLayout menuPrivacyPolicy, RelativeLayout menuReimbursement,
      RelativeLayout menuSettings, RelativeLayout menuSignout, RelativeLayout menuTc,
      MyTextViewBold myTextViewSemiBold, MyTextView privacyPolicyMenu, ImageButton profileEditButton,
      CircleImageView profileImage, FrameLayout profileimgContainer, RelativeLayout r1,
      MyTextView reimbursementMenu, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5,
      ImageView reload, CircleImageView reportingManagerImage, RelativeLayout rootLayout,
      ImageButton rpCallButton, RelativeLayout rpContainer, MyTextView rpName, MyTextView rpTitle,
      NestedScrollView scrollView, MyTextView settingMenu, MyTextView signoutMenu,
      MyButtonSemiBold start, MyButtonSemiBold stop, MyTextView tcMenu, CircleImageView userImage,
      MyTextViewSemiBold userName, MyTextView version, MyTextView versioncode) {
    // The super call has to come first; _localFieldCount is the number of observable fields the
    // base class will watch for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appInfoSection = appInfoSection;
    this.appSettingMenu = appSettingMenu;
    this.appSettings = appSettings;
    this.attenLocation = attenLocation;
    this.attenTime = attenTime;
    this.attenType = attenType;
    this.checkinApprovalMenu = checkinApprovalMenu;
    this.companyName = companyName;
    this.constraintLayout2 = constraintLayout2;
    this.customerListMenu = customerListMenu;
    this.faqMenu = faqMenu;
    this.guideline2 = guideline2;
    this.header = header;
    this.helpMenu = helpMenu;
    this.imgAppSettings = imgAppSettings;
    this.imgCheckinApproval = imgCheckinApproval;
    this.imgCustomerList = imgCustomerList;
    this.imgFaq = imgFaq;
    this.imgHelp = imgHelp;
    this.imgPrivacyPolicy = imgPrivacyPolicy;
    this.imgReimbursement = imgReimbursement;
    this.imgSettings = imgSettings;
    this.imgSignout = imgSignout;
    this.imgTc = imgTc;
    this.loader = loader;
    this.menuCheckinApproval = menuCheckinApproval;
    this.menuCustomerList = menuCustomerList;
    this.menuFaq = menuFaq;
    this.menuHelp = menuHelp;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuReimbursement = menuReimbursement;
    this.menuSettings = menuSettings;
    this.menuSignout = menuSignout;
    this.menuTc = menuTc;
    this.myTextViewSemiBold = myTextViewSemiBold;
    this.privacyPolicyMenu = privacyPolicyMenu;
    this.profileEditButton = profileEditButton;
    this.profileImage = profileImage;
    this.profileimgContainer = profileimgContainer;
    this.r1 = r1;
    this.reimbursementMenu = reimbursementMenu;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.reload = reload;
    this.reportingManagerImage = reportingManagerImage;
    this.rootLayout = rootLayout;
    this.rpCallButton = rpCallButton;
    this.rpContainer = rpContainer;
    this.rpName = rpName;
    this.rpTitle = rpTitle;
    this.scrollView = scrollView;
    this.settingMenu = settingMenu;
    this.signoutMenu = signoutMenu;
    this.start = start;
    this.stop = stop;
    this.tcMenu = tcMenu;
    this.userImage = userImage;
    this.userName = userName;
    this.version = version;
    this.versioncode = versioncode;
  }

  /**
   * As with LayoutInflater.inflate, a true attachToParent adds the inflated root to parent, while
   * false uses parent only to build layout params. parent may be null.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout by its resource id. component is the DataBindingComponent handed to
    // binding adapters and may be null.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, parent, attachToParent, component);
  }

  /**
   * With no parent, the root view comes back detached and gets no layout params from a container.
   * The caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so this path matches inflate(inflater, null, false,
    // component).
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  /**
   * Use this for a view tree that was already inflated from fragment_account, for example one that
   * a fragment got from LayoutInflater itself. The view passed in is expected to be that tree's
   * root.
   */
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding that is resolved
    // from the layout id.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
