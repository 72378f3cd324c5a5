/*
 * Holds typed references to the six views of the pop_video_pic layout, among them a libVLC
 * VLCVideoLayout inside a FrameLayout and an RLinearLayout. It offers static factories that
 * inflate that layout or attach to an existing view of it. Each factory routes through a
 * ViewDataBinding helper keyed on R.layout.pop_video_pic, fetching
 * DataBindingUtil.getDefaultComponent() when none is given. The fields are final and set once by
 * the subclass constructor.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bririfen.srvmap.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public abstract class PopVideoPicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RLinearLayout llClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final VLCVideoLayout vlc;

  /**
   * Parameter order matches the field order, and the subclass must pass views in that order;
   * tvClose and tvName share a type, so swapping them would compile but misroute.
   */
  protected PopVideoPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flVideo, ImageView img, RLinearLayout llClose, TextView tvClose, TextView tvName,
      VLCVideoLayout vlc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideo = flVideo;
    this.img = img;
    this.llClose = llClose;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.vlc = vlc;
  }

  @NonNull
  public static PopVideoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves the view outside root, which then only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopVideoPicBinding>inflateInternal(inflater, R.layout.pop_video_pic, root, attachToRoot, component);
  }

  @NonNull
  public static PopVideoPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached.
    return ViewDataBinding.<PopVideoPicBinding>inflateInternal(inflater, R.layout.pop_video_pic, null, false, component);
  }

  public static PopVideoPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVideoPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind check the view and return or create its binding for the
    // cast.
    return (PopVideoPicBinding)bind(component, view, R.layout.pop_video_pic);
  }
}
