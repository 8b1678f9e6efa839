/*
 * Gives a typed handle on one track user row: its five views with ids and the Track set as its
 * model. The inflate overloads create track_user_adapter_layout through ViewDataBinding, either
 * under a parent or detached. bind wraps a view already inflated from that layout. The overloads
 * without a component pass DataBindingUtil's default component, and the subclass supplies
 * setTrackuseradaptermodel.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.track.Track;
import com.sytaria.utils.customviews.MyTimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for track_user_adapter_layout, one row of the track user list.
 */
public abstract class TrackUserAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activeimg;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final MyTimeTextView timeago;

  @NonNull
  public final TextView trackusername;

  @Bindable
  protected Track mTrackuseradaptermodel;

  /**
   * Views arrive already cast by the subclass from its bindings array. _localFieldCount is the
   * number of observed fields.
   */
  protected TrackUserAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activeimg, LinearLayout contentView, CircleImageView profileImage,
      MyTimeTextView timeago, TextView trackusername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeimg = activeimg;
    this.contentView = contentView;
    this.profileImage = profileImage;
    this.timeago = timeago;
    this.trackusername = trackusername;
  }

  public abstract void setTrackuseradaptermodel(@Nullable Track trackuseradaptermodel);

  @Nullable
  public Track getTrackuseradaptermodel() {
    // Returns the Track last set, or null before any set.
    return mTrackuseradaptermodel;
  }

  @NonNull
  public static TrackUserAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the row takes its layout params from root without
    // being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackUserAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrackUserAdapterLayoutBinding>inflateInternal(inflater, R.layout.track_user_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TrackUserAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackUserAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated detached and never attached.
    return ViewDataBinding.<TrackUserAdapterLayoutBinding>inflateInternal(inflater, R.layout.track_user_adapter_layout, null, false, component);
  }

  public static TrackUserAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackUserAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from track_user_adapter_layout, because ViewDataBinding.bind finds or
    // creates the binding by that layout id and the result is cast to this type.
    return (TrackUserAdapterLayoutBinding)bind(component, view, R.layout.track_user_adapter_layout);
  }
}
