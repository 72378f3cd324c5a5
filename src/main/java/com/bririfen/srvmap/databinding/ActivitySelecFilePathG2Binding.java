/*
 * Gives typed access to the six id-carrying views of activity_selec_file_path_g2: two
 * RecyclerViews (rcv and rcvExternal), two TextViews (tvInner and tvExternal), a
 * SmartRefreshLayout and a TitleView. The overloads without a component argument fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind for R.layout.activity_selec_file_path_g2. Callers use
 * the returned binding's fields once inflate or bind returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.n1cloudlib.common.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of activity_selec_file_path_g2. The constructor sets each field once.
 */
public abstract class ActivitySelecFilePathG2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView rcvExternal;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TitleView ttv;

  @NonNull
  public final TextView tvExternal;

  @NonNull
  public final TextView tvInner;

  /**
   * Parameters arrive alphabetically by field name, not in layout order; the subclass picks each
   * from its own slot, such as rcvExternal from slot 6 and tvInner from slot 3.
   */
  protected ActivitySelecFilePathG2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv, RecyclerView rcvExternal, SmartRefreshLayout refresh, TitleView ttv, TextView tvExternal, TextView tvInner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.rcvExternal = rcvExternal;
    this.refresh = refresh;
    this.ttv = ttv;
    this.tvExternal = tvExternal;
    this.tvInner = tvInner;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout params.
   */
  @NonNull
  public static ActivitySelecFilePathG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelecFilePathG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelecFilePathG2Binding>inflateInternal(inflater, R.layout.activity_selec_file_path_g2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelecFilePathG2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelecFilePathG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root is inflated detached and gets no parent-supplied layout
    // params.
    return ViewDataBinding.<ActivitySelecFilePathG2Binding>inflateInternal(inflater, R.layout.activity_selec_file_path_g2, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from activity_selec_file_path_g2 for the cast to
   * hold.
   */
  public static ActivitySelecFilePathG2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelecFilePathG2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelecFilePathG2Binding)bind(component, view, R.layout.activity_selec_file_path_g2);
  }
}
