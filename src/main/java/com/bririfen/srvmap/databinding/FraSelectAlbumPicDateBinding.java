/*
 * Typed handle for fra_select_album_pic_date, exposing one RecyclerView, rcv. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fra_select_album_pic_date, and
 * every bind overload ends in ViewDataBinding.bind with the same id. The shorter ones fill in
 * DataBindingUtil.getDefaultComponent(). The implementation supplies rcv from mapped slot 1
 * through the protected constructor.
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
 * Holds the id-carrying views of fra_select_album_pic_date. The constructor sets each field once.
 */
public abstract class FraSelectAlbumPicDateBinding extends ViewDataBinding {
  /**
   * Child RecyclerView under R.id.rcv. The root is a separate FrameLayout.
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * rcv is stored as passed, so the caller must supply the view already located in the inflated
   * tree.
   */
  protected FraSelectAlbumPicDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
  }

  @NonNull
  public static FraSelectAlbumPicDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectAlbumPicDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<FraSelectAlbumPicDateBinding>inflateInternal(inflater, R.layout.fra_select_album_pic_date, root, attachToRoot, component);
  }

  @NonNull
  public static FraSelectAlbumPicDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectAlbumPicDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root is detached.
    return ViewDataBinding.<FraSelectAlbumPicDateBinding>inflateInternal(inflater, R.layout.fra_select_album_pic_date, null, false, component);
  }

  public static FraSelectAlbumPicDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSelectAlbumPicDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fra_select_album_pic_date, because the base bind picks the binding
    // class by that layout id.
    return (FraSelectAlbumPicDateBinding)bind(component, view, R.layout.fra_select_album_pic_date);
  }
}
