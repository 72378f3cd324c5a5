/*
 * Typed handle for the fra_select_album layout, exposing its child FrameLayout with id fl. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fra_select_album, and
 * every bind overload ends in ViewDataBinding.bind with that id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). FraSelectAlbumBindingImpl supplies fl from its mapped
 * slot 1 through the protected constructor.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of fra_select_album. The constructor sets each field once.
 */
public abstract class FraSelectAlbumBinding extends ViewDataBinding {
  /**
   * This is the child view with id fl, not the root. The implementation keeps the root FrameLayout
   * separately.
   */
  @NonNull
  public final FrameLayout fl;

  /**
   * fl is stored as given, so the subclass must pass the view already found in the inflated tree.
   */
  protected FraSelectAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
  }

  @NonNull
  public static FraSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root. With false, root is used only to build
    // layout params.
    return ViewDataBinding.<FraSelectAlbumBinding>inflateInternal(inflater, R.layout.fra_select_album, root, attachToRoot, component);
  }

  @NonNull
  public static FraSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and carries no parent layout params.
    return ViewDataBinding.<FraSelectAlbumBinding>inflateInternal(inflater, R.layout.fra_select_album, null, false, component);
  }

  public static FraSelectAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSelectAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from fra_select_album, because the base bind picks the binding class by
    // that layout id.
    return (FraSelectAlbumBinding)bind(component, view, R.layout.fra_select_album);
  }
}
