/*
 * Gives typed access to the dialog_up_select layout, which exposes only its root view. The inflate
 * overloads create a new tree and the bind overloads wrap an existing one. The forms without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms,
 * which call ViewDataBinding.inflateInternal or bind with R.layout.dialog_up_select. The subclass
 * supplies the observed-field count through the protected constructor.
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
 * Holds the id-carrying views of dialog_up_select. The constructor sets each field once.
 */
public abstract class DialogUpSelectBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's observer slots; 0 here because nothing is observed.
   */
  protected DialogUpSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogUpSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated form with the default component, keeping root and attachToRoot
    // as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpSelectBinding>inflateInternal(inflater, R.layout.dialog_up_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the delegate passes null as parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUpSelectBinding>inflateInternal(inflater, R.layout.dialog_up_select, null, false, component);
  }

  public static DialogUpSelectBinding bind(@NonNull View view) {
    // Wraps a view that already came from dialog_up_select rather than inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base return type to this binding.
    return (DialogUpSelectBinding)bind(component, view, R.layout.dialog_up_select);
  }
}
