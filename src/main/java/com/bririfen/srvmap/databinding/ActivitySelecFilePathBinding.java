/*
 * Gives typed access to the three id-carrying views of the activity_selec_file_path layout: a
 * RecyclerView, a SmartRefreshLayout and a TitleView. Each inflate or bind overload without a
 * component argument fetches DataBindingUtil's default component and delegates to the overload
 * that takes one. That overload asks ViewDataBinding to inflate or bind
 * R.layout.activity_selec_file_path and returns the binding it builds. The subclass constructor
 * fills the fields, so callers read them from the binding once an inflate or bind call returns.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of activity_selec_file_path. The constructor sets each field once.
 */
public abstract class ActivitySelecFilePathBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TitleView ttv;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0, so none are watched.
   */
  protected ActivitySelecFilePathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv, SmartRefreshLayout refresh, TitleView ttv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.refresh = refresh;
    this.ttv = ttv;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivitySelecFilePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelecFilePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelecFilePathBinding>inflateInternal(inflater, R.layout.activity_selec_file_path, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelecFilePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelecFilePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root is inflated detached and gets no layout params from
    // a container.
    return ViewDataBinding.<ActivitySelecFilePathBinding>inflateInternal(inflater, R.layout.activity_selec_file_path, null, false, component);
  }

  /**
   * Expects the root view of an inflated activity_selec_file_path; the cast on the result assumes
   * the binding made for that layout.
   */
  public static ActivitySelecFilePathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelecFilePathBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelecFilePathBinding)bind(component, view, R.layout.activity_selec_file_path);
  }
}
