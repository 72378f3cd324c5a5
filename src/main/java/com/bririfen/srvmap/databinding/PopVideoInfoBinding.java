/*
 * Holds typed references to the eleven views of the pop_video_info layout, and static factories
 * that inflate that layout or attach to a view already built from it. Every factory goes through a
 * ViewDataBinding helper keyed on R.layout.pop_video_info: inflate uses inflateInternal and bind
 * uses the base bind. The overloads without a component first fetch
 * DataBindingUtil.getDefaultComponent(). The fields are final and are filled once by the subclass
 * constructor.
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

import com.bririfen.srvmap.R;

public abstract class PopVideoInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvCodec;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvFrameRate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginBitrate;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already resolved by the subclass, and _localFieldCount passes straight to the
   * base class as the number of observable fields it tracks.
   */
  protected PopVideoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, TextView tvBitrate, TextView tvCodec, TextView tvFileSize,
      TextView tvFormat, TextView tvFrameRate, TextView tvName, TextView tvOriginBitrate,
      TextView tvResolution, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.tvBitrate = tvBitrate;
    this.tvCodec = tvCodec;
    this.tvFileSize = tvFileSize;
    this.tvFormat = tvFormat;
    this.tvFrameRate = tvFrameRate;
    this.tvName = tvName;
    this.tvOriginBitrate = tvOriginBitrate;
    this.tvResolution = tvResolution;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopVideoInfoBinding>inflateInternal(inflater, R.layout.pop_video_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached hierarchy whose root view has no
    // parent layout parameters.
    return ViewDataBinding.<PopVideoInfoBinding>inflateInternal(inflater, R.layout.pop_video_info, null, false, component);
  }

  public static PopVideoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVideoInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind check the view and return or create the matching binding,
    // which the cast then narrows.
    return (PopVideoInfoBinding)bind(component, view, R.layout.pop_video_info);
  }
}
