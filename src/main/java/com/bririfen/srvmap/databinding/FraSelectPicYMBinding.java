/*
 * Typed handle for fra_select_pic_y_m, exposing a RecyclerView (rcv) and a RelativeLayout
 * (rlLoading). Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fra_select_pic_y_m, and every bind overload ends in ViewDataBinding.bind with the same
 * id. The shorter overloads fill in DataBindingUtil.getDefaultComponent(). The implementation
 * passes both views in through the protected constructor from mapped slots 1 and 2.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of fra_select_pic_y_m. The constructor sets each field once.
 */
public abstract class FraSelectPicYMBinding extends ViewDataBinding {
  /**
   * RecyclerView under R.id.rcv.
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * RelativeLayout under R.id.rl_loading, a child separate from the root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Parameter order rcv, rlLoading matches slots 1 and 2, so the caller passes bindings[1] then
   * bindings[2].
   */
  protected FraSelectPicYMBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv, RelativeLayout rlLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.rlLoading = rlLoading;
  }

  @NonNull
  public static FraSelectPicYMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectPicYMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and is left unchanged.
    return ViewDataBinding.<FraSelectPicYMBinding>inflateInternal(inflater, R.layout.fra_select_pic_y_m, root, attachToRoot, component);
  }

  @NonNull
  public static FraSelectPicYMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectPicYMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<FraSelectPicYMBinding>inflateInternal(inflater, R.layout.fra_select_pic_y_m, null, false, component);
  }

  public static FraSelectPicYMBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSelectPicYMBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fra_select_pic_y_m, because the base bind selects the binding
    // class by that layout id.
    return (FraSelectPicYMBinding)bind(component, view, R.layout.fra_select_pic_y_m);
  }
}
