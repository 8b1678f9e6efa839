/*
 * Declares typed references to the views of the meeting_notes layout and the static entry points
 * that create a binding for it. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.meeting_notes. bind instead wraps a view that has already been inflated. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. A
 * concrete subclass finds each view and passes it to the protected constructor, which stores it in
 * a final field. That subclass also implements setView, which stores the single bindable variable,
 * an MNActivity.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.sytaria.R;
import com.sytaria.ui.meetingnotes.MNActivity;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class MeetingNotesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final MyTextView cancel;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView formCancelIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final ScrollView meetingnotesContainer;

  @NonNull
  public final View mnBottomShadowContainer;

  @NonNull
  public final ConstraintLayout networkError;

  @NonNull
  public final CircularProgressButton pageRetry;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final View relativeLayout6Shadow;

  @NonNull
  public final ProgressBar requestLoader;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final MyButtonSemiBold submit;

  @NonNull
  public final LinearLayout taskDetail;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final MyTextViewSemiBold text1;

  @NonNull
  public final MyTextView text2;

  @NonNull
  public final MyTextViewSemiBold tiTaskname;

  @NonNull
  public final MyTextView tiTasktype;

  @NonNull
  public final MyTextViewSemiBold title;

  /**
   * This is the only bindable variable. It stays null until setView, or setVariable with its id,
   * stores an activity, and getView returns it.
   */
  @Bindable
  protected MNActivity mView;

  protected MeetingNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrow, RelativeLayout bottomLayout, MyTextView cancel,
      RelativeLayout closeContainer, ConstraintLayout constraintLayout3, ImageView formCancelIcon,
      ImageView image, LinearLayout linearLayout, RelativeLayout loaderLayout,
      ScrollView meetingnotesContainer, View mnBottomShadowContainer,
      ConstraintLayout networkError, CircularProgressButton pageRetry,
      ProgressBar progressHorizontal, SwipeRefreshLayout pullToRefresh, RelativeLayout relativeLayout6,
      View relativeLayout6Shadow, ProgressBar requestLoader, LinearLayout secondLayout,
      MyButtonSemiBold submit, LinearLayout taskDetail, RecyclerView taskList,
      MyTextViewSemiBold text1, MyTextView text2, MyTextViewSemiBold tiTaskname,
      MyTextView tiTasktype, MyTextViewSemiBold title) {
    // _localFieldCount tells the base class how many observable fields this binding watches. The
    // concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters and assignments are in alphabetical order of field name. A subclass must pass its
    // views in exactly this order, because many share a type, and a swapped pair of the same type
    // would still compile.
    this.backArrow = backArrow;
    this.bottomLayout = bottomLayout;
    this.cancel = cancel;
    this.closeContainer = closeContainer;
    this.constraintLayout3 = constraintLayout3;
    this.formCancelIcon = formCancelIcon;
    this.image = image;
    this.linearLayout = linearLayout;
    this.loaderLayout = loaderLayout;
    this.meetingnotesContainer = meetingnotesContainer;
    this.mnBottomShadowContainer = mnBottomShadowContainer;
    this.networkError = networkError;
    this.pageRetry = pageRetry;
    this.progressHorizontal = progressHorizontal;
    this.pullToRefresh = pullToRefresh;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout6Shadow = relativeLayout6Shadow;
    this.requestLoader = requestLoader;
    this.secondLayout = secondLayout;
    this.submit = submit;
    this.taskDetail = taskDetail;
    this.taskList = taskList;
    this.text1 = text1;
    this.text2 = text2;
    this.tiTaskname = tiTaskname;
    this.tiTasktype = tiTasktype;
    this.title = title;
  }

  /**
   * The parameter is named View, so inside an implementation that name refers to the activity, not
   * the android.view.View type.
   */
  public abstract void setView(@Nullable MNActivity View);

  @Nullable
  public MNActivity getView() {
    return mView;
  }

  @NonNull
  public static MeetingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeetingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.meeting_notes under root, attaching it only when
    // attachToRoot is true. The explicit type argument makes the returned binding a
    // MeetingNotesBinding.
    return ViewDataBinding.<MeetingNotesBinding>inflateInternal(inflater, R.layout.meeting_notes, root, attachToRoot, component);
  }

  @NonNull
  public static MeetingNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeetingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false means the XML root's layout params are
    // not applied until the caller adds the view to a parent.
    return ViewDataBinding.<MeetingNotesBinding>inflateInternal(inflater, R.layout.meeting_notes, null, false, component);
  }

  @NonNull
  public static MeetingNotesBinding bind(@NonNull View view) {
    // This creates no views. It binds a view that was already inflated from meeting_notes, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeetingNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the binding for this view and layout id. The cast
    // assumes the view was inflated from meeting_notes.
    return (MeetingNotesBinding)bind(component, view, R.layout.meeting_notes);
  }
}
