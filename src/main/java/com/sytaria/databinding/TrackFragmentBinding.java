/*
 * Holds the views of the track_fragment layout as final fields and offers static factories for the
 * binding. The fields cover a RecyclerView list, a progress bar, empty-state views grouped under a
 * Group, a load-more text and retry and switch buttons. The inflate overloads create a new tree
 * from the layout, and bind wraps a view already inflated from it; the overloads without a
 * component pass the default component to the deprecated ones. The constructor only stores views
 * that a subclass has found.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaria.R;

public abstract class TrackFragmentBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group; its visibility applies to all views it references, which lets the
   * empty state show or hide as one unit.
   */
  @NonNull
  public final Group emptyTrackUserContainer;

  /**
   * Image view of the empty state.
   */
  @NonNull
  public final ImageView emptyUserImg;

  @NonNull
  public final TextView loadMore;

  /**
   * RecyclerView for the list; it shows nothing until a caller sets a layout manager and adapter
   * on it.
   */
  @NonNull
  public final RecyclerView mRecyclerview;

  @NonNull
  public final TextView noTrackUser;

  /**
   * Progress indicator; its visibility is left to callers.
   */
  @NonNull
  public final ProgressBar progressTrackUser;

  @NonNull
  public final Button retry;

  @NonNull
  public final Button switchbutton;

  /**
   * Arguments are positional; loadMore and noTrackUser are both TextView and retry and
   * switchbutton both Button, so swapping either pair still compiles but binds the wrong view.
   */
  protected TrackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group emptyTrackUserContainer, ImageView emptyUserImg, TextView loadMore,
      RecyclerView mRecyclerview, TextView noTrackUser, ProgressBar progressTrackUser,
      Button retry, Button switchbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTrackUserContainer = emptyTrackUserContainer;
    this.emptyUserImg = emptyUserImg;
    this.loadMore = loadMore;
    this.mRecyclerview = mRecyclerview;
    this.noTrackUser = noTrackUser;
    this.progressTrackUser = progressTrackUser;
    this.retry = retry;
    this.switchbutton = switchbutton;
  }

  @NonNull
  public static TrackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.track_fragment and returns the binding created for it.
    return ViewDataBinding.<TrackFragmentBinding>inflateInternal(inflater, R.layout.track_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TrackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the root gets no parent layout params.
    return ViewDataBinding.<TrackFragmentBinding>inflateInternal(inflater, R.layout.track_fragment, null, false, component);
  }

  public static TrackFragmentBinding bind(@NonNull View view) {
    // Forwards the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from track_fragment.
    return (TrackFragmentBinding)bind(component, view, R.layout.track_fragment);
  }
}
