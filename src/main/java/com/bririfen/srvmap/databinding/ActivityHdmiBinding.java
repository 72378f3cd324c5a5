/*
 * Gives typed, final handles to thirteen views of the activity_hdmi layout, each set once by the
 * constructor. The static inflate overloads create the view tree from R.layout.activity_hdmi and
 * return its binding, while the bind overloads wrap a tree that is already inflated. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes one.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.n1cloudlib.vlcplay.view.MarkedSeekBar;
import com.bririfen.n1cloudlib.vlcplay.view.RemoteControllerView;
import com.ruffian.library.widget.RRelativeLayout;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of activity_hdmi. The constructor sets each field once.
 */
public abstract class ActivityHdmiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgPlayList;

  @NonNull
  public final ImageView imgQuit;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final RemoteControllerView rc;

  @NonNull
  public final RRelativeLayout rlVolume;

  @NonNull
  public final MarkedSeekBar sbMediacontrollerProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final TextView tvVolume;

  /**
   * Called by the concrete subclass with views it pulled from the inflated tree; the order of
   * these parameters fixes which slot each field receives, so reordering them also requires
   * changing the subclass's argument list.
   */
  protected ActivityHdmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgCover, ImageView imgMute, ImageView imgPlayList, ImageView imgQuit, LinearLayout llVolume, RemoteControllerView rc, RRelativeLayout rlVolume, MarkedSeekBar sbMediacontrollerProgress, TextView tvName, TextView tvTimeCurrent, TextView tvTimeTotal, TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgMute = imgMute;
    this.imgPlayList = imgPlayList;
    this.imgQuit = imgQuit;
    this.llVolume = llVolume;
    this.rc = rc;
    this.rlVolume = rlVolume;
    this.sbMediacontrollerProgress = sbMediacontrollerProgress;
    this.tvName = tvName;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
    this.tvVolume = tvVolume;
  }

  @NonNull
  public static ActivityHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHdmiBinding>inflateInternal(inflater, R.layout.activity_hdmi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned binding's
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHdmiBinding>inflateInternal(inflater, R.layout.activity_hdmi, null, false, component);
  }

  public static ActivityHdmiBinding bind(@NonNull View view) {
    // For a view that was already inflated from activity_hdmi, builds the binding over it without
    // inflating anything new.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdmiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHdmiBinding)bind(component, view, R.layout.activity_hdmi);
  }
}
