/*
 * Declares the typed handle for the login layout, with final fields for each identified view, all
 * filled once by the protected constructor. These include ten digit keys plus backspace and clear
 * keys, two OtpView fields, and the send and resend CircularProgressButton views. Unlike the lead
 * bindings, it carries one bindable variable, mView of type LoginActivity; getView reads that
 * field, while storing it is left to the abstract setView. The static inflate and bind factories
 * target R.layout.activity_login, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.hbb20.CountryCodePicker;
import com.sytaria.R;
import com.sytaria.ui.applogin.LoginActivity;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;
import com.mukesh.OtpView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView agree;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final CircularProgressButton btnResendOtp;

  @NonNull
  public final CircularProgressButton btnSendOtp;

  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TableLayout keyboard;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final CircleImageView loginIcon;

  @NonNull
  public final MyTextView loginText;

  @NonNull
  public final MyTextViewSemiBold loginTitle;

  @NonNull
  public final MyEditText mobileNumber;

  @NonNull
  public final RelativeLayout mobileNumberLayout;

  @NonNull
  public final RelativeLayout mobileViewContainer;

  @NonNull
  public final RelativeLayout otpContainer;

  @NonNull
  public final RelativeLayout otpHelpContainer;

  @NonNull
  public final MyTextView otpHelpText;

  @NonNull
  public final MyTextView otpSentMobile;

  @NonNull
  public final MyTextViewSemiBold otpText;

  @NonNull
  public final MyTextView otpTime;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final OtpView otpView1;

  @NonNull
  public final RelativeLayout otpViewContainer;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The digit keys are separate fields, one per digit from 0 to 9, so code that handles them
   * together has to list them by name.
   */
  @NonNull
  public final MyTextView t9Key0;

  @NonNull
  public final MyTextView t9Key1;

  @NonNull
  public final MyTextView t9Key2;

  @NonNull
  public final MyTextView t9Key3;

  @NonNull
  public final MyTextView t9Key4;

  @NonNull
  public final MyTextView t9Key5;

  @NonNull
  public final MyTextView t9Key6;

  @NonNull
  public final MyTextView t9Key7;

  @NonNull
  public final MyTextView t9Key8;

  @NonNull
  public final MyTextView t9Key9;

  @NonNull
  public final MyTextView t9KeyBackspace;

  @NonNull
  public final MyTextView t9KeyClear;

  @NonNull
  public final MyTextView termsConditions;

  /**
   * This is the one bindable variable; it stays null until setView runs, and getView returns
   * whatever is stored here.
   */
  @Bindable
  protected LoginActivity mView;

  /**
   * The views arrive already cast and in this parameter order. Many neighbours share a type, such
   * as the run of t9Key MyTextView fields, so a reordered argument would still compile and attach
   * the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView agree, ImageView bg, CircularProgressButton btnResendOtp,
      CircularProgressButton btnSendOtp, CountryCodePicker countryCode, Guideline guideline3,
      TableLayout keyboard, LinearLayout linearLayout, ContentLoadingProgressBar loader,
      CircleImageView loginIcon, MyTextView loginText, MyTextViewSemiBold loginTitle,
      MyEditText mobileNumber, RelativeLayout mobileNumberLayout, RelativeLayout mobileViewContainer,
      RelativeLayout otpContainer, RelativeLayout otpHelpContainer, MyTextView otpHelpText,
      MyTextView otpSentMobile, MyTextViewSemiBold otpText, MyTextView otpTime, OtpView otpView,
      OtpView otpView1, RelativeLayout otpViewContainer, EditText passwordField,
      ConstraintLayout rootLayout, MyTextView t9Key0, MyTextView t9Key1, MyTextView t9Key2,
      MyTextView t9Key3, MyTextView t9Key4, MyTextView t9Key5, MyTextView t9Key6,
      MyTextView t9Key7, MyTextView t9Key8, MyTextView t9Key9, MyTextView t9KeyBackspace,
      MyTextView t9KeyClear, MyTextView termsConditions) {
    // _localFieldCount sizes the table of observed local fields that the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.bg = bg;
    this.btnResendOtp = btnResendOtp;
    this.btnSendOtp = btnSendOtp;
    this.countryCode = countryCode;
    this.guideline3 = guideline3;
    this.keyboard = keyboard;
    this.linearLayout = linearLayout;
    this.loader = loader;
    this.loginIcon = loginIcon;
    this.loginText = loginText;
    this.loginTitle = loginTitle;
    this.mobileNumber = mobileNumber;
    this.mobileNumberLayout = mobileNumberLayout;
    this.mobileViewContainer = mobileViewContainer;
    this.otpContainer = otpContainer;
    this.otpHelpContainer = otpHelpContainer;
    this.otpHelpText = otpHelpText;
    this.otpSentMobile = otpSentMobile;
    this.otpText = otpText;
    this.otpTime = otpTime;
    this.otpView = otpView;
    this.otpView1 = otpView1;
    this.otpViewContainer = otpViewContainer;
    this.passwordField = passwordField;
    this.rootLayout = rootLayout;
    this.t9Key0 = t9Key0;
    this.t9Key1 = t9Key1;
    this.t9Key2 = t9Key2;
    this.t9Key3 = t9Key3;
    this.t9Key4 = t9Key4;
    this.t9Key5 = t9Key5;
    this.t9Key6 = t9Key6;
    this.t9Key7 = t9Key7;
    this.t9Key8 = t9Key8;
    this.t9Key9 = t9Key9;
    this.t9KeyBackspace = t9KeyBackspace;
    this.t9KeyClear = t9KeyClear;
    this.termsConditions = termsConditions;
  }

  /**
   * Returns null before setView has stored a value.
   */
  @Nullable
  public LoginActivity getView() {
    return mView;
  }

  /**
   * getView reads mView directly, so an implementation that does not assign mView leaves getView
   * returning the earlier value.
   */
  public abstract void setView(@Nullable LoginActivity view);

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves the same as the four-argument form called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_login under root and returns its binding. With attachToRoot false, the
    // view is sized against root but not added to it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as the two-argument form called with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the layout parameters on the XML root are ignored until the caller
    // attaches the view.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_login view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library builds for this view and layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
