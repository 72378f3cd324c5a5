/*
 * Gives typed access to the fra_cloud_disk layout, which exposes only its root view. The inflate
 * overloads create a new tree and the bind overloads wrap an existing one. The forms without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms, which
 * call ViewDataBinding.inflateInternal or bind with R.layout.fra_cloud_disk. The subclass supplies
 * an observed-field count of 0.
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
 * Holds the id-carrying views of fra_cloud_disk. The constructor sets each field once.
 */
public abstract class FraCloudDiskBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's observer slots; nothing here is observed.
   */
  protected FraCloudDiskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FraCloudDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot as given with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCloudDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned tree is not added to root, which only lends layout
    // parameters.
    return ViewDataBinding.<FraCloudDiskBinding>inflateInternal(inflater, R.layout.fra_cloud_disk, root, attachToRoot, component);
  }

  @NonNull
  public static FraCloudDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: the delegate passes null as parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCloudDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraCloudDiskBinding>inflateInternal(inflater, R.layout.fra_cloud_disk, null, false, component);
  }

  public static FraCloudDiskBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fra_cloud_disk.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCloudDiskBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this type.
    return (FraCloudDiskBinding)bind(component, view, R.layout.fra_cloud_disk);
  }
}
