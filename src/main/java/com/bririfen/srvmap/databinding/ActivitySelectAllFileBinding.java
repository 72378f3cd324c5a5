/*
 * Gives typed access to the three id-carrying views of activity_select_all_file: a
 * FragmentContainerView (nva), a TitleView (ttv) and an UploadToView (upTo). Each overload without
 * a component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * counterpart. That counterpart inflates or binds R.layout.activity_select_all_file through
 * ViewDataBinding and returns this type. The subclass constructor sets the fields.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bririfen.n1cloudlib.common.view.TitleView;
import com.bririfen.n1cloudlib.upfile.view.UploadToView;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of activity_select_all_file. The constructor sets each field once.
 */
public abstract class ActivitySelectAllFileBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView nva;

  @NonNull
  public final TitleView ttv;

  @NonNull
  public final UploadToView upTo;

  /**
   * _localFieldCount counts the observable fields this binding listens to; the subclass passes 0,
   * so none are watched.
   */
  protected ActivitySelectAllFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView nva, TitleView ttv, UploadToView upTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nva = nva;
    this.ttv = ttv;
    this.upTo = upTo;
  }

  @NonNull
  public static ActivitySelectAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; it is handed on to ViewDataBinding as given.
    return ViewDataBinding.<ActivitySelectAllFileBinding>inflateInternal(inflater, R.layout.activity_select_all_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAllFileBinding>inflateInternal(inflater, R.layout.activity_select_all_file, null, false, component);
  }

  /**
   * The view passed in is expected to be the root inflated from activity_select_all_file; the
   * result is cast to this type.
   */
  public static ActivitySelectAllFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAllFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectAllFileBinding)bind(component, view, R.layout.activity_select_all_file);
  }
}
