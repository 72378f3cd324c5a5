/*
 * Holds two ImageView handles from activity_img_detail and provides static ways to get them:
 * inflate builds the tree from R.layout.activity_img_detail, and bind wraps a tree that is already
 * inflated. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of activity_img_detail. The constructor sets each field once.
 */
public abstract class ActivityImgDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCancel;

  /**
   * img is the view with id img and imgCancel the one with img_cancel; the subclass passes slots 1
   * and 2 in that order.
   */
  protected ActivityImgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, ImageView imgCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.imgCancel = imgCancel;
  }

  @NonNull
  public static ActivityImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through ViewDataBinding.inflateInternal, so the caller receives the binding object and
    // reaches the view tree through getRoot().
    return ViewDataBinding.<ActivityImgDetailBinding>inflateInternal(inflater, R.layout.activity_img_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the new tree stays detached, and root-level layout
    // attributes have no parent to apply to.
    return ViewDataBinding.<ActivityImgDetailBinding>inflateInternal(inflater, R.layout.activity_img_detail, null, false, component);
  }

  public static ActivityImgDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImgDetailBinding)bind(component, view, R.layout.activity_img_detail);
  }
}
