/*
 * Holds typed references to the nine views of the dialog_dlna layout: a cancel image, a
 * LinearLayout, a ProgressBar, a RecyclerView, the RelativeLayout and four TextViews. Static
 * inflate and bind overloads without a component forward to their counterparts with
 * DataBindingUtil's default component. Those counterparts give the layout id to ViewDataBinding,
 * which builds the concrete subclass, and that subclass fills these final fields through the
 * protected constructor.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.srvmap.R;

public abstract class DialogDlnaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final ProgressBar loadview;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Lets ViewDataBinding set up first, then stores each view; the parameters must arrive in this
   * order, since several share the TextView type and a swap would not be caught by any cast.
   */
  protected DialogDlnaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, LinearLayout llRefresh, ProgressBar loadview, RecyclerView rcv,
      RelativeLayout rlRoot, TextView tvTips, TextView tvTips2, TextView tvTips3, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.llRefresh = llRefresh;
    this.loadview = loadview;
    this.rcv = rcv;
    this.rlRoot = rlRoot;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps an already inflated dialog_dlna view using the default component.
   */
  public static DialogDlnaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDlnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDlnaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding returns for this view; the view must be the root of dialog_dlna.
    return (DialogDlnaBinding)bind(component, view, R.layout.dialog_dlna);
  }

  @Deprecated
  @NonNull
  public static DialogDlnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root; when attachToRoot is false the tree only takes root's layout parameters
    // and stays detached.
    return (DialogDlnaBinding)ViewDataBinding.<DialogDlnaBinding>inflateInternal(inflater, R.layout.dialog_dlna, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDlnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDlnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with a null parent and no attaching, so the result has no parent.
    return (DialogDlnaBinding)ViewDataBinding.<DialogDlnaBinding>inflateInternal(inflater, R.layout.dialog_dlna, null, false, component);
  }
}
