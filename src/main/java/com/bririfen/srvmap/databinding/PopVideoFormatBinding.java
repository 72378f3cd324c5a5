/*
 * Gives typed access to imgCancel and rcv, the id-carrying views of pop_video_format. It produces
 * bindings by inflating that layout or by binding an existing view. Every overload without a
 * component argument uses DataBindingUtil's default component and forwards to its counterpart,
 * which passes R.layout.pop_video_format to ViewDataBinding's inflateInternal or bind. The
 * concrete binding assigns both final fields once through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of pop_video_format. The constructor sets each field once.
 */
public abstract class PopVideoFormatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView rcv;

  /**
   * An ImageView and a RecyclerView cannot be swapped without a compile error. The concrete class
   * supplies 0 as _localFieldCount.
   */
  protected PopVideoFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.rcv = rcv;
  }

  @NonNull
  public static PopVideoFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller attaches the view.
    return ViewDataBinding.<PopVideoFormatBinding>inflateInternal(inflater, R.layout.pop_video_format, root, attachToRoot, component);
  }

  @NonNull
  public static PopVideoFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the result is a detached view.
    return ViewDataBinding.<PopVideoFormatBinding>inflateInternal(inflater, R.layout.pop_video_format, null, false, component);
  }

  public static PopVideoFormatBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVideoFormatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's binding for this layout.
    return (PopVideoFormatBinding)bind(component, view, R.layout.pop_video_format);
  }
}
