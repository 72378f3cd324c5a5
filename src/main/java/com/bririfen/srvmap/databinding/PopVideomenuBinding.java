/*
 * Typed access to the views of pop_videomenu: a close ImageView, a RecyclerView and the
 * RelativeLayout with id rl_root, while the subclass keeps the layout's own root. Inflating and
 * binding both route to the base class with R.layout.pop_videomenu. Each short overload inserts
 * DataBindingUtil's default component and calls the deprecated overload that takes one.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of pop_videomenu. The constructor sets each field once.
 */
public abstract class PopVideomenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Views arrive in field order imgCancel, rcv, rlRoot, which differs from the slot order the
   * subclass assigns.
   */
  protected PopVideomenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, RecyclerView rcv, RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.rcv = rcv;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static PopVideomenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root, and the binding for it is still what
    // comes back.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideomenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopVideomenuBinding>inflateInternal(inflater, R.layout.pop_videomenu, root, attachToRoot, component);
  }

  @NonNull
  public static PopVideomenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideomenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation: no parent, nothing attached.
    return ViewDataBinding.<PopVideomenuBinding>inflateInternal(inflater, R.layout.pop_videomenu, null, false, component);
  }

  public static PopVideomenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVideomenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing view of this layout and narrows the type.
    return (PopVideomenuBinding)bind(component, view, R.layout.pop_videomenu);
  }
}
