/*
 * Holds typed references to the views of the activity_select_pic layout: a button container, a
 * SlidingTabLayout1 tab strip, a TitleView, an UploadToView and a ViewPager2. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * wrap a view already inflated from it. The forms without a component argument pass
 * DataBindingUtil's default component.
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
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout1;
import com.bririfen.n1cloudlib.common.view.TitleView;
import com.bririfen.n1cloudlib.upfile.view.UploadToView;
import com.bririfen.srvmap.R;

public abstract class ActivitySelectPicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBtn;

  @NonNull
  public final SlidingTabLayout1 tablayout;

  @NonNull
  public final TitleView ttv;

  @NonNull
  public final UploadToView upTo;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Each field is final and is set only here, one for each view the subclass passes in.
   */
  protected ActivitySelectPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBtn, SlidingTabLayout1 tablayout, TitleView ttv, UploadToView upTo,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBtn = flBtn;
    this.tablayout = tablayout;
    this.ttv = ttv;
    this.upTo = upTo;
    this.vp = vp;
  }

  /**
   * Giving a parent with attachToRoot false lets the inflater take layout parameters from that
   * parent without adding the view to it.
   */
  @NonNull
  public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectPicBinding>inflateInternal(inflater, R.layout.activity_select_pic, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view comes back detached and the caller has to add it to a
   * hierarchy.
   */
  @NonNull
  public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectPicBinding>inflateInternal(inflater, R.layout.activity_select_pic, null, false, component);
  }

  public static ActivitySelectPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectPicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectPicBinding)bind(component, view, R.layout.activity_select_pic);
  }
}
