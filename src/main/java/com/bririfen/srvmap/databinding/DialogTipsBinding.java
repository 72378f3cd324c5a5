/*
 * Gives callers a typed handle on the dialog_tips layout. The inflate overloads build a new view
 * tree and the bind overloads wrap one that already exists; each ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_tips. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, so every
 * entry point shares one path. The layout exposes no id-carrying views, so only the root is held.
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
 * Holds the id-carrying views of dialog_tips. The constructor sets each field once.
 */
public abstract class DialogTipsBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 0 because this layout observes nothing.
   */
  protected DialogTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the new tree; with true,
    // the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTipsBinding>inflateInternal(inflater, R.layout.dialog_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here: the two-argument overload passes null and false, so the returned
    // tree is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTipsBinding>inflateInternal(inflater, R.layout.dialog_tips, null, false, component);
  }

  public static DialogTipsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_tips instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTipsBinding)bind(component, view, R.layout.dialog_tips);
  }
}
