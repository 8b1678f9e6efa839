/*
 * Declares the edit-lead screen's binding type, with one public final field per view that has an
 * id in the edit-lead layout. The protected constructor fills these fields once, and static
 * factories inflate or bind that layout. Each factory without a component argument fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one. That
 * overload calls into ViewDataBinding with R.layout.activity_edit_lead.
 * ActivityEditLeadBindingImpl locates the views and passes them in, in the constructor's parameter
 * order.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.sytaria.R;
import com.sytaria.ui.reimbursement.NonScrollListview;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

/**
 * Abstract because the view lookup and the rebind logic live in ActivityEditLeadBindingImpl;
 * callers get an instance through inflate or bind, which are declared to return this type.
 */
public abstract class ActivityEditLeadBinding extends ViewDataBinding {
  @NonNull
  public final MyTextViewSemiBold addLocation;

  @NonNull
  public final ImageView addSource;

  @NonNull
  public final MyEditText address;

  @NonNull
  public final RelativeLayout backlayout;

  /**
   * Filled from index 47 of the Impl's bindings array, the index that the Impl's table gives to
   * R.id.timeline.
   */
  @NonNull
  public final MyTextViewSemiBold cancel;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CountryCodePicker ccp2;

  @NonNull
  public final MyEditText city;

  @NonNull
  public final MyEditText company;

  @NonNull
  public final MyTextViewSemiBold country;

  @NonNull
  public final LinearLayout customFieldLayout;

  @NonNull
  public final ImageButton dateTxt;

  @NonNull
  public final ImageView deleteSource;

  @NonNull
  public final ImageView editSource;

  @NonNull
  public final MyEditText email;

  @NonNull
  public final NonScrollListview expense;

  @NonNull
  public final MyEditText firstName;

  @NonNull
  public final MyEditText jobTitle;

  /**
   * The labels are ordered as strings (label1, label10 to label14, label2 to label9), both as
   * fields and as constructor parameters, and the Impl's casts follow that parameter order.
   */
  @NonNull
  public final MyTextViewSemiBold label1;

  @NonNull
  public final MyTextViewSemiBold label10;

  @NonNull
  public final MyTextViewSemiBold label11;

  @NonNull
  public final MyTextViewSemiBold label12;

  @NonNull
  public final MyTextViewSemiBold label13;

  @NonNull
  public final MyTextViewSemiBold label14;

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
  public final MyEditText lastName;

  @NonNull
  public final ImageView leadOwnerImage;

  @NonNull
  public final LinearLayout leadOwnerLay;

  @NonNull
  public final MyTextViewSemiBold leadOwnerText;

  @NonNull
  public final LinearLayout phoneLay;

  @NonNull
  public final MyEditText phoneNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SearchableSpinner source;

  @NonNull
  public final LinearLayout sourceLay;

  @NonNull
  public final MyTextViewSemiBold sourceText;

  @NonNull
  public final MyEditText state;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  @NonNull
  public final MyTextViewSemiBold updateLead;

  @NonNull
  public final LinearLayout workPhoneLay;

  @NonNull
  public final MyEditText workPhoneNumber;

  @NonNull
  public final MyEditText zipcode;

  /**
   * Each view argument is assigned to the field of the same name, and arguments are matched by
   * position only. Adding or removing a view therefore means changing this parameter list and the
   * cast list in ActivityEditLeadBindingImpl together. Many parameters share a type (MyEditText,
   * MyTextViewSemiBold), so swapping two of them still compiles but fills the wrong fields.
   */
  protected ActivityEditLeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextViewSemiBold addLocation, ImageView addSource, MyEditText address,
      RelativeLayout backlayout, MyTextViewSemiBold cancel, CountryCodePicker ccp,
      CountryCodePicker ccp2, MyEditText city, MyEditText company, MyTextViewSemiBold country,
      LinearLayout customFieldLayout, ImageButton dateTxt, ImageView deleteSource,
      ImageView editSource, MyEditText email, NonScrollListview expense, MyEditText firstName,
      MyEditText jobTitle, MyTextViewSemiBold label1, MyTextViewSemiBold label10,
      MyTextViewSemiBold label11, MyTextViewSemiBold label12, MyTextViewSemiBold label13,
      MyTextViewSemiBold label14, MyTextViewSemiBold label2, MyTextViewSemiBold label3,
      MyTextViewSemiBold label4, MyTextViewSemiBold label5, MyTextViewSemiBold label6,
      MyTextViewSemiBold label7, MyTextViewSemiBold label8, MyTextViewSemiBold label9,
      MyEditText lastName, ImageView leadOwnerImage, LinearLayout leadOwnerLay,
      MyTextViewSemiBold leadOwnerText, LinearLayout phoneLay, MyEditText phoneNumber,
      ProgressBar progressBar, ScrollView scrollView, SearchableSpinner source,
      LinearLayout sourceLay, MyTextViewSemiBold sourceText, MyEditText state,
      MyTextViewSemiBold titleMeetingNotes, MyTextViewSemiBold updateLead,
      LinearLayout workPhoneLay, MyEditText workPhoneNumber, MyEditText zipcode) {
    // Java requires this call before the assignments; the Impl passes 0 as _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.addLocation = addLocation;
    this.addSource = addSource;
    this.address = address;
    this.backlayout = backlayout;
    this.cancel = cancel;
    this.ccp = ccp;
    this.ccp2 = ccp2;
    this.city = city;
    this.company = company;
    this.country = country;
    this.customFieldLayout = customFieldLayout;
    this.dateTxt = dateTxt;
    this.deleteSource = deleteSource;
    this.editSource = editSource;
    this.email = email;
    this.expense = expense;
    this.firstName = firstName;
    this.jobTitle = jobTitle;
    this.label1 = label1;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.lastName = lastName;
    this.leadOwnerImage = leadOwnerImage;
    this.leadOwnerLay = leadOwnerLay;
    this.leadOwnerText = leadOwnerText;
    this.phoneLay = phoneLay;
    this.phoneNumber = phoneNumber;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.source = source;
    this.sourceLay = sourceLay;
    this.sourceText = sourceText;
    this.state = state;
    this.titleMeetingNotes = titleMeetingNotes;
    this.updateLead = updateLead;
    this.workPhoneLay = workPhoneLay;
    this.workPhoneNumber = workPhoneNumber;
    this.zipcode = zipcode;
  }

  /**
   * Uses the default component and no parent, forwarding to the two-argument overload below.
   */
  @NonNull
  public static ActivityEditLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the inflated root is not attached and gets no layout params from
   * a parent, so the caller adds it, for example with setContentView.
   */
  @NonNull
  @Deprecated
  public static ActivityEditLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditLeadBinding>inflateInternal(inflater, R.layout.activity_edit_lead, null, false, component);
  }

  /**
   * Same as the four-argument overload but with the default component; when attachToParent is
   * true, the inflated root is added to parent.
   */
  @NonNull
  public static ActivityEditLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here or in the two-argument overload, with the layout id fixed to
   * activity_edit_lead.
   */
  @NonNull
  @Deprecated
  public static ActivityEditLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditLeadBinding>inflateInternal(inflater, R.layout.activity_edit_lead, parent, attachToParent, component);
  }

  /**
   * Wraps a view already inflated from activity_edit_lead, using the default component.
   */
  public static ActivityEditLeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditLeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by the layout id R.layout.activity_edit_lead, and the result is cast from
    // ViewDataBinding to this type.
    return (ActivityEditLeadBinding)bind(component, view, R.layout.activity_edit_lead);
  }
}
