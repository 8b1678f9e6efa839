/*
 * Declares the typed handle for the lead list layout, with one final field per identified view. A
 * concrete subclass such as ActivityLeadListBindingImpl fills these fields once through the
 * protected constructor. The static inflate methods all end in ViewDataBinding.inflateInternal
 * with R.layout.activity_lead_list, and the bind methods wrap an already inflated view with the
 * same layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * class has no bindable variables, so callers use it only to reach views.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytaria.R;
import com.sytaria.utils.customviews.MyButtonSemiBold;
import com.sytaria.utils.customviews.MyEditText;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewBold;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class ActivityLeadListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addLead;

  @NonNull
  public final MyTextView attenLocation;

  @NonNull
  public final MyTextViewBold attenName;

  @NonNull
  public final MyTextView attenTime;

  @NonNull
  public final MyTextView attenType;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RelativeLayout backlayout;

  @NonNull
  public final MyTextView errorMessage;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final LinearLayout header;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headerslideview;

  @NonNull
  public final MyTextViewSemiBold leadCount;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ImageView noResultFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout r1;

  /**
   * This is an XRecyclerView from a library rather than the platform RecyclerView, so callers use
   * that library's API on it.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final ImageView refresh;

  /**
   * This is the layout root itself; the subclass passes slot 0 of its bindings array here rather
   * than keeping a separate root field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView searchClearIcon;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final MyEditText searchEdittext;

  @NonNull
  public final MyButtonSemiBold start;

  @NonNull
  public final MyButtonSemiBold stop;

  @NonNull
  public final MyTextViewSemiBold titleMeetingNotes;

  @NonNull
  public final ImageView trackSearchIcon;

  @NonNull
  public final ImageView userImage;

  /**
   * The views arrive already cast from the subclass. The parameter order must match the subclass's
   * argument list exactly, because neighbouring parameters of the same type, such as the several
   * ImageView ones, would swap silently if misordered.
   */
  protected ActivityLeadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addLead, MyTextView attenLocation, MyTextViewBold attenName, MyTextView attenTime,
      MyTextView attenType, ImageButton backBtn, RelativeLayout backlayout,
      MyTextView errorMessage, FrameLayout fLayout, LinearLayout header, View headerslideview,
      MyTextViewSemiBold leadCount, RelativeLayout noDataFound, ImageView noResultFound,
      ProgressBar progressBar, RelativeLayout r1, XRecyclerView recyclerView, ImageView refresh,
      ConstraintLayout rootLayout, ImageView search, ImageView searchClearIcon,
      FrameLayout searchContainer, MyEditText searchEdittext, MyButtonSemiBold start,
      MyButtonSemiBold stop, MyTextViewSemiBold titleMeetingNotes, ImageView trackSearchIcon,
      ImageView userImage) {
    // _localFieldCount sizes the table of observed local fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addLead = addLead;
    this.attenLocation = attenLocation;
    this.attenName = attenName;
    this.attenTime = attenTime;
    this.attenType = attenType;
    this.backBtn = backBtn;
    this.backlayout = backlayout;
    this.errorMessage = errorMessage;
    this.fLayout = fLayout;
    this.header = header;
    this.headerslideview = headerslideview;
    this.leadCount = leadCount;
    this.noDataFound = noDataFound;
    this.noResultFound = noResultFound;
    this.progressBar = progressBar;
    this.r1 = r1;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.rootLayout = rootLayout;
    this.search = search;
    this.searchClearIcon = searchClearIcon;
    this.searchContainer = searchContainer;
    this.searchEdittext = searchEdittext;
    this.start = start;
    this.stop = stop;
    this.titleMeetingNotes = titleMeetingNotes;
    this.trackSearchIcon = trackSearchIcon;
    this.userImage = userImage;
  }

  @NonNull
  public static ActivityLeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves the same as the four-argument form called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_lead_list under root and returns the binding created for it. With
    // attachToRoot false, the view is sized against root but not added to it.
    return ViewDataBinding.<ActivityLeadListBinding>inflateInternal(inflater, R.layout.activity_lead_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as the two-argument form called with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout parameters on the XML root are ignored until the
    // caller adds the view somewhere.
    return ViewDataBinding.<ActivityLeadListBinding>inflateInternal(inflater, R.layout.activity_lead_list, null, false, component);
  }

  public static ActivityLeadListBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from activity_lead_list without using these factories.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeadListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library builds for this view and layout id.
    return (ActivityLeadListBinding)bind(component, view, R.layout.activity_lead_list);
  }
}
