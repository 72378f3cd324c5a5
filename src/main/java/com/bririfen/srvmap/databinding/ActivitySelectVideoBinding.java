/*
 * Holds typed references to the views of the activity_select_video layout: a button container, a
 * RecyclerView, a TitleView and an UploadToView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload wraps a view already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.n1cloudlib.common.view.TitleView;
import com.bririfen.n1cloudlib.upfile.view.UploadToView;
import com.bririfen.srvmap.R;

public abstract class ActivitySelectVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBtn;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleView ttv;

  @NonNull
  public final UploadToView upTo;

  /**
   * Subclasses supply each view found in the layout. The final fields then point at those objects
   * for the life of the binding.
   */
  protected ActivitySelectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBtn, RecyclerView rcv, TitleView ttv, UploadToView upTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBtn = flBtn;
    this.rcv = rcv;
    this.ttv = ttv;
    this.upTo = upTo;
  }

  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectVideoBinding>inflateInternal(inflater, R.layout.activity_select_video, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
   * root view.
   */
  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectVideoBinding>inflateInternal(inflater, R.layout.activity_select_video, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component. The two-argument form looks the binding up by the
   * activity_select_video layout id and casts the result.
   */
  public static ActivitySelectVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectVideoBinding)bind(component, view, R.layout.activity_select_video);
  }
}
