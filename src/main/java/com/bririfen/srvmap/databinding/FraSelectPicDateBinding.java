/*
 * Typed handle for fra_select_pic_date, exposing a RecyclerView (rcv), a VerticalSeekBar (rcvBar),
 * a RelativeLayout (rlLoading) and a TextView (tv). Its inflate and bind overloads all go to
 * ViewDataBinding with R.layout.fra_select_pic_date, and the shorter ones fill in
 * DataBindingUtil.getDefaultComponent(). The implementation finds each view by id and passes them
 * in through the protected constructor, where parameter order differs from the layout's slot
 * order.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.n1cloudlib.view.VerticalSeekBar;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of fra_select_pic_date. The constructor sets each field once.
 */
public abstract class FraSelectPicDateBinding extends ViewDataBinding {
  /**
   * RecyclerView under R.id.rcv.
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * VerticalSeekBar under R.id.rcv_bar. It is the seek bar type from the bririfen n1cloudlib
   * package, not the platform SeekBar.
   */
  @NonNull
  public final VerticalSeekBar rcvBar;

  /**
   * RelativeLayout under R.id.rl_loading, a child separate from the root.
   */
  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * TextView under R.id.tv.
   */
  @NonNull
  public final TextView tv;

  /**
   * Parameters are rcv, rcvBar, rlLoading, tv, while the implementation's slots are rcv 1, rcv_bar
   * 2, tv 3, rl_loading 4, so the caller passes bindings[1], [2], [4], [3].
   */
  protected FraSelectPicDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv, VerticalSeekBar rcvBar, RelativeLayout rlLoading, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.rcvBar = rcvBar;
    this.rlLoading = rlLoading;
    this.tv = tv;
  }

  @NonNull
  public static FraSelectPicDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectPicDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root. With false, root only shapes its layout
    // params.
    return ViewDataBinding.<FraSelectPicDateBinding>inflateInternal(inflater, R.layout.fra_select_pic_date, root, attachToRoot, component);
  }

  @NonNull
  public static FraSelectPicDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectPicDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached.
    return ViewDataBinding.<FraSelectPicDateBinding>inflateInternal(inflater, R.layout.fra_select_pic_date, null, false, component);
  }

  public static FraSelectPicDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSelectPicDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fra_select_pic_date, because the base bind picks the binding class
    // by that layout id.
    return (FraSelectPicDateBinding)bind(component, view, R.layout.fra_select_pic_date);
  }
}
