/*
 * Gives typed access to the dialog_vlc_audio layout and three of its views: an ImageView, a
 * RecyclerView and a TextView, held in final fields. The inflate overloads create a new tree and
 * the bind overloads wrap an existing one. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones, which reach
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_vlc_audio. The subclass must pass
 * the views in this constructor's parameter order even where the layout lists them differently.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of dialog_vlc_audio. The constructor sets each field once.
 */
public abstract class DialogVlcAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are alphabetical by field name (imgCancel, rcv, tvTitle), independent of the slot
   * numbers the subclass assigns.
   */
  protected DialogVlcAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, RecyclerView rcv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.rcv = rcv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogVlcAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVlcAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVlcAudioBinding>inflateInternal(inflater, R.layout.dialog_vlc_audio, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVlcAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: the delegate passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVlcAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVlcAudioBinding>inflateInternal(inflater, R.layout.dialog_vlc_audio, null, false, component);
  }

  public static DialogVlcAudioBinding bind(@NonNull View view) {
    // Wraps an existing dialog_vlc_audio view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVlcAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here identifies which layout the view is expected to come from.
    return (DialogVlcAudioBinding)bind(component, view, R.layout.dialog_vlc_audio);
  }
}
