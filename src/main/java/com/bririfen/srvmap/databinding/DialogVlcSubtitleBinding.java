/*
 * Gives typed access to the dialog_vlc_subtitle layout and six of its views through final fields:
 * an ImageView, a ProgressBar, a RecyclerView and three TextViews. The inflate overloads build a
 * new tree and the bind overloads wrap an existing one. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated forms, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_vlc_subtitle. The subclass supplies
 * the six views in this constructor's parameter order, which is not the order of their slots, so
 * both sides must change together.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of dialog_vlc_subtitle. The constructor sets each field once.
 */
public abstract class DialogVlcSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ProgressBar pgrs;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvAddSubtitle;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters run alphabetically by field name (imgCancel, pgrs, rcv, tvAddSubtitle, tvRefresh,
   * tvType); swapping two TextView parameters would still compile but bind the wrong views.
   */
  protected DialogVlcSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, ProgressBar pgrs, RecyclerView rcv, TextView tvAddSubtitle, TextView tvRefresh, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.pgrs = pgrs;
    this.rcv = rcv;
    this.tvAddSubtitle = tvAddSubtitle;
    this.tvRefresh = tvRefresh;
    this.tvType = tvType;
  }

  @NonNull
  public static DialogVlcSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVlcSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<DialogVlcSubtitleBinding>inflateInternal(inflater, R.layout.dialog_vlc_subtitle, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVlcSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: the delegate passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVlcSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVlcSubtitleBinding>inflateInternal(inflater, R.layout.dialog_vlc_subtitle, null, false, component);
  }

  public static DialogVlcSubtitleBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_vlc_subtitle.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVlcSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this type.
    return (DialogVlcSubtitleBinding)bind(component, view, R.layout.dialog_vlc_subtitle);
  }
}
