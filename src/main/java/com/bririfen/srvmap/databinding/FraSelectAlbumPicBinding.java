/*
 * Typed handle for fra_select_album_pic, exposing a RecyclerView (rcv), a SmartRefreshLayout
 * (refresh) and a RelativeLayout (rlLoading). Its inflate and bind overloads all route to
 * ViewDataBinding with R.layout.fra_select_album_pic, and the shorter ones fill in
 * DataBindingUtil.getDefaultComponent(). The implementation finds the three views by id and passes
 * them in through the protected constructor in parameter order, not slot order.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of fra_select_album_pic. The constructor sets each field once.
 */
public abstract class FraSelectAlbumPicBinding extends ViewDataBinding {
  /**
   * RecyclerView found under R.id.rcv.
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * SmartRefreshLayout found under R.id.refresh. In this layout it is a separate view from the
   * root.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Found under R.id.rl_loading. The field name drops the underscore that the id keeps.
   */
  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Parameters run rcv, refresh, rlLoading, but the implementation's slots are refresh 1, rcv 2
   * and rl_loading 3, so it passes bindings[2], bindings[1], bindings[3] in that order.
   */
  protected FraSelectAlbumPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv, SmartRefreshLayout refresh, RelativeLayout rlLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.refresh = refresh;
    this.rlLoading = rlLoading;
  }

  @NonNull
  public static FraSelectAlbumPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectAlbumPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or root only shapes its
    // layout params.
    return ViewDataBinding.<FraSelectAlbumPicBinding>inflateInternal(inflater, R.layout.fra_select_album_pic, root, attachToRoot, component);
  }

  @NonNull
  public static FraSelectAlbumPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectAlbumPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<FraSelectAlbumPicBinding>inflateInternal(inflater, R.layout.fra_select_album_pic, null, false, component);
  }

  public static FraSelectAlbumPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSelectAlbumPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fra_select_album_pic, because the base bind chooses the binding
    // class by that layout id.
    return (FraSelectAlbumPicBinding)bind(component, view, R.layout.fra_select_album_pic);
  }
}
