/*
 * Gives typed access to bodyItem, the one id-carrying TextView of permissions_item. It creates
 * bindings either by inflating that layout or by binding an already inflated view. Overloads
 * without a component use DataBindingUtil's default component and forward to those with one, which
 * pass R.layout.permissions_item to ViewDataBinding's inflateInternal or bind.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of permissions_item. The constructor sets each field once.
 */
public abstract class PermissionsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyItem;

  /**
   * The concrete class passes 0 for _localFieldCount and the TextView it finds in slot 1 as
   * bodyItem.
   */
  protected PermissionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyItem = bodyItem;
  }

  @NonNull
  public static PermissionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<PermissionsItemBinding>inflateInternal(inflater, R.layout.permissions_item, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and the caller must place it.
    return ViewDataBinding.<PermissionsItemBinding>inflateInternal(inflater, R.layout.permissions_item, null, false, component);
  }

  public static PermissionsItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's binding for this layout.
    return (PermissionsItemBinding)bind(component, view, R.layout.permissions_item);
  }
}
