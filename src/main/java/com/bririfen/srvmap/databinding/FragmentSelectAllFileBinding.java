/*
 * Typed handle for fragment_select_all_file, exposing one RecyclerView, rcv. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_select_all_file, and
 * every bind overload ends in ViewDataBinding.bind with that id. The shorter ones fill in
 * DataBindingUtil.getDefaultComponent(). FragmentSelectAllFileBindingImpl supplies rcv from mapped
 * slot 1 through the protected constructor.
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

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of fragment_select_all_file. The constructor sets each field once.
 */
public abstract class FragmentSelectAllFileBinding extends ViewDataBinding {
  /**
   * Child RecyclerView under R.id.rcv. The root is a separate FrameLayout.
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * rcv is stored as passed, so the caller must supply the view found in the inflated tree.
   */
  protected FragmentSelectAllFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
  }

  @NonNull
  public static FragmentSelectAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or root only shapes its
    // layout params.
    return ViewDataBinding.<FragmentSelectAllFileBinding>inflateInternal(inflater, R.layout.fragment_select_all_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent leaves the inflated root detached.
    return ViewDataBinding.<FragmentSelectAllFileBinding>inflateInternal(inflater, R.layout.fragment_select_all_file, null, false, component);
  }

  public static FragmentSelectAllFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAllFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fragment_select_all_file, because the base bind picks the binding
    // class by that layout id.
    return (FragmentSelectAllFileBinding)bind(component, view, R.layout.fragment_select_all_file);
  }
}
