/*
 * Gives typed access to the dialog_vlc_subtitle_type layout and three of its views, an ImageView,
 * a RecyclerView and a TextView, held in final fields. The inflate overloads create a new tree and
 * the bind overloads wrap an existing one. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones, which reach
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_vlc_subtitle_type. The field names
 * match those in the dialog_vlc_subtitle binding, but the two classes are separate and share no
 * instance.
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
 * Holds the id-carrying views of dialog_vlc_subtitle_type. The constructor sets each field once.
 */
public abstract class DialogVlcSubtitleTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvAddSubtitle;

  /**
   * Parameters are alphabetical (imgCancel, rcv, tvAddSubtitle); the subclass indexes its slot
   * array to fit this order.
   */
  protected DialogVlcSubtitleTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, RecyclerView rcv, TextView tvAddSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.rcv = rcv;
    this.tvAddSubtitle = tvAddSubtitle;
  }

  @NonNull
  public static DialogVlcSubtitleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVlcSubtitleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVlcSubtitleTypeBinding>inflateInternal(inflater, R.layout.dialog_vlc_subtitle_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVlcSubtitleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the delegate supplies a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVlcSubtitleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view of the layout gets no parent layout parameters.
    return ViewDataBinding.<DialogVlcSubtitleTypeBinding>inflateInternal(inflater, R.layout.dialog_vlc_subtitle_type, null, false, component);
  }

  public static DialogVlcSubtitleTypeBinding bind(@NonNull View view) {
    // Wraps an existing dialog_vlc_subtitle_type view instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVlcSubtitleTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVlcSubtitleTypeBinding)bind(component, view, R.layout.dialog_vlc_subtitle_type);
  }
}
