/*
 * Gives typed access to the fra_cloud_to layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fra_cloud_to, and each bind overload ends in
 * ViewDataBinding.bind with the same layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(), so callers pass a component only when they need a
 * non-default one. No child views are exposed, so the class adds no fields beyond what the base
 * class keeps.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of fra_cloud_to. The constructor sets each field once.
 */
public abstract class FraCloudToBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. _localFieldCount is the number of observed local fields the base
   * class tracks, and FraCloudToBindingImpl passes 0.
   */
  protected FraCloudToBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FraCloudToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCloudToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<FraCloudToBinding>inflateInternal(inflater, R.layout.fra_cloud_to, root, attachToRoot, component);
  }

  @NonNull
  public static FraCloudToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCloudToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root is detached and has no parent
    // layout params.
    return ViewDataBinding.<FraCloudToBinding>inflateInternal(inflater, R.layout.fra_cloud_to, null, false, component);
  }

  public static FraCloudToBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCloudToBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fra_cloud_to, because the base bind chooses the binding class by
    // that layout id.
    return (FraCloudToBinding)bind(component, view, R.layout.fra_cloud_to);
  }
}
