/*
 * Gives typed access to the three views of the date_card_view_row layout: a root LinearLayout and
 * two text views. Each view is held in a final field set once by the constructor. The plain
 * inflate overloads fill in DataBindingUtil.getDefaultComponent() and delegate to deprecated
 * overloads that call ViewDataBinding.inflateInternal with R.layout.date_card_view_row. The bind
 * methods wrap an existing view of that layout.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

public abstract class DateCardViewRowBinding extends ViewDataBinding {
  /**
   * Root of the card, taken from bindings[0] by DateCardViewRowBindingImpl.
   */
  @NonNull
  public final LinearLayout cardCalendar;

  @NonNull
  public final MyTextViewSemiBold tvCalendarDate;

  @NonNull
  public final MyTextView tvCalendarMonth;

  /**
   * Stores the views without checks; the implementing class passes 0 for _localFieldCount.
   */
  protected DateCardViewRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardCalendar, MyTextViewSemiBold tvCalendarDate, MyTextView tvCalendarMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCalendar = cardCalendar;
    this.tvCalendarDate = tvCalendarDate;
    this.tvCalendarMonth = tvCalendarMonth;
  }

  @NonNull
  public static DateCardViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateCardViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated card to root only when attachToRoot is true.
    return ViewDataBinding.<DateCardViewRowBinding>inflateInternal(inflater, R.layout.date_card_view_row, root, attachToRoot, component);
  }

  @NonNull
  public static DateCardViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateCardViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the card is returned detached and its layout_ attributes are ignored.
    return ViewDataBinding.<DateCardViewRowBinding>inflateInternal(inflater, R.layout.date_card_view_row, null, false, component);
  }

  public static DateCardViewRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateCardViewRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to date_card_view_row, since that layout id decides the class behind
    // the cast.
    return (DateCardViewRowBinding)bind(component, view, R.layout.date_card_view_row);
  }
}
