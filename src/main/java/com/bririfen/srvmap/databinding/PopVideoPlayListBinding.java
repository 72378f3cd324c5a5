/*
 * Holds typed references to the four views of the pop_video_play_list layout: a title TextView, a
 * cancel ImageView and two RecyclerViews, rcv and rcvPage. It provides static factories that
 * inflate that layout or attach to an existing view of it. Every factory delegates to a
 * ViewDataBinding helper keyed on R.layout.pop_video_play_list, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.srvmap.R;

public abstract class PopVideoPlayListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView rcvPage;

  @NonNull
  public final TextView tvTitle;

  /**
   * rcv and rcvPage share a type, so a subclass that swaps them still compiles but wires each list
   * to the other's view.
   */
  protected PopVideoPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, RecyclerView rcv, RecyclerView rcvPage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.rcv = rcv;
    this.rcvPage = rcvPage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the inflated view out of root, which only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopVideoPlayListBinding>inflateInternal(inflater, R.layout.pop_video_play_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopVideoPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy.
    return ViewDataBinding.<PopVideoPlayListBinding>inflateInternal(inflater, R.layout.pop_video_play_list, null, false, component);
  }

  public static PopVideoPlayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVideoPlayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind check the view and return or create its binding, narrowed
    // by the cast.
    return (PopVideoPlayListBinding)bind(component, view, R.layout.pop_video_play_list);
  }
}
