/*
 * Gives typed access to the three id-carrying views of activity_select_audio: a RecyclerView
 * (rcv), a TitleView (ttv) and an UploadToView (upTo). The overloads without a component fetch
 * DataBindingUtil's default component and call the deprecated ones. Those inflate or bind
 * R.layout.activity_select_audio through ViewDataBinding. The subclass constructor supplies each
 * view.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.n1cloudlib.common.view.TitleView;
import com.bririfen.n1cloudlib.upfile.view.UploadToView;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of activity_select_audio. The constructor sets each field once.
 */
public abstract class ActivitySelectAudioBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleView ttv;

  @NonNull
  public final UploadToView upTo;

  /**
   * Views come in field-name order (rcv, ttv, upTo); the subclass takes them from slots 2, 1 and
   * 3.
   */
  protected ActivitySelectAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv, TitleView ttv, UploadToView upTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.ttv = ttv;
    this.upTo = upTo;
  }

  /**
   * With attachToRoot true the inflated tree joins root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivitySelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAudioBinding>inflateInternal(inflater, R.layout.activity_select_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the new root is detached and no container supplies its layout
    // params.
    return ViewDataBinding.<ActivitySelectAudioBinding>inflateInternal(inflater, R.layout.activity_select_audio, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_select_audio; the returned binding is cast
   * to this type.
   */
  public static ActivitySelectAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectAudioBinding)bind(component, view, R.layout.activity_select_audio);
  }
}
