/*
 * Exposes the ProgressBar pgs and the VLC library's VLCVideoLayout from activity_live_video as
 * final fields, and provides inflate and bind factories for that layout that return the binding.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.videolan.libvlc.util.VLCVideoLayout;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of activity_live_video. The constructor sets each field once.
 */
public abstract class ActivityLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pgs;

  @NonNull
  public final VLCVideoLayout videoLayout;

  /**
   * The parameter order, pgs then videoLayout, is the order in which the subclass must pass its
   * slots, 2 and then 1.
   */
  protected ActivityLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pgs, VLCVideoLayout videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pgs = pgs;
    this.videoLayout = videoLayout;
  }

  @NonNull
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false uses root's layout parameters without adding the
    // tree; the caller then adds getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveVideoBinding>inflateInternal(inflater, R.layout.activity_live_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the tree is created detached and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveVideoBinding>inflateInternal(inflater, R.layout.activity_live_video, null, false, component);
  }

  public static ActivityLiveVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.activity_live_video, so the view passed in should be the
    // root of a tree inflated from that layout.
    return (ActivityLiveVideoBinding)bind(component, view, R.layout.activity_live_video);
  }
}
