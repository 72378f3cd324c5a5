/*
 * Typed access to the views of the pop_video_setttins layout, created in one of two ways: an
 * inflate overload builds the view tree and its binding together, or bind wraps a tree already
 * inflated from that layout. Every path ends in the library's inflateInternal or bind with
 * R.layout.pop_video_setttins. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated ones. The subclass passes the three views into the
 * constructor, and the fields are final, so they cannot change afterwards.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.n1cloudlib.vlcplay.view.HyToggleButton;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of pop_video_setttins. The constructor sets each field once.
 */
public abstract class PopVideoSetttinsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final HyToggleButton tgDoubleClick;

  @NonNull
  public final HyToggleButton tgGoback;

  /**
   * _localFieldCount goes to the base class as the number of observable fields the subclass
   * watches.
   */
  protected PopVideoSetttinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, HyToggleButton tgDoubleClick, HyToggleButton tgGoback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.tgDoubleClick = tgDoubleClick;
    this.tgGoback = tgGoback;
  }

  @NonNull
  public static PopVideoSetttinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoSetttinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopVideoSetttinsBinding>inflateInternal(inflater, R.layout.pop_video_setttins, root, attachToRoot, component);
  }

  @NonNull
  public static PopVideoSetttinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoSetttinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root view to a container itself.
    return ViewDataBinding.<PopVideoSetttinsBinding>inflateInternal(inflater, R.layout.pop_video_setttins, null, false, component);
  }

  public static PopVideoSetttinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVideoSetttinsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopVideoSetttinsBinding)bind(component, view, R.layout.pop_video_setttins);
  }
}
