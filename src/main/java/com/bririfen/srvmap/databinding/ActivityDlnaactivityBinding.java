/*
 * Holds typed references to 14 views of the activity_dlnaactivity layout so that screen code can
 * use them directly; among them are a RecyclerView, a SeekBar, a ProgressBar and the time labels.
 * The fields are final and are set once through the protected constructor, which a concrete
 * subclass calls with the views it found. Every inflate and bind overload without a component
 * argument forwards to the one that takes it, using DataBindingUtil's default component. All of
 * them tie to the same layout id.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bririfen.srvmap.R;

public abstract class ActivityDlnaactivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPlayPause;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final LinearLayout llMediaController;

  @NonNull
  public final ProgressBar loadview;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RelativeLayout rlDlna;

  @NonNull
  public final SeekBar sbMediacontrollerProgress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final RTextView tvFlush;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  /**
   * Arguments are matched to fields by position, so callers must pass the views in exactly this
   * order.
   */
  protected ActivityDlnaactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPlayPause, ImageView ivHeadBack, LinearLayout llMediaController,
      ProgressBar loadview, RecyclerView rcvList, RelativeLayout rlDlna,
      SeekBar sbMediacontrollerProgress, TextView tvDeviceName, RTextView tvFlush,
      TextView tvHeadTitle, TextView tvTimeCurrent, TextView tvTimeTotal, View vLine, View vLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlayPause = imgPlayPause;
    this.ivHeadBack = ivHeadBack;
    this.llMediaController = llMediaController;
    this.loadview = loadview;
    this.rcvList = rcvList;
    this.rlDlna = rlDlna;
    this.sbMediacontrollerProgress = sbMediacontrollerProgress;
    this.tvDeviceName = tvDeviceName;
    this.tvFlush = tvFlush;
    this.tvHeadTitle = tvHeadTitle;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  @NonNull
  public static ActivityDlnaactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDlnaactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and attachToRoot false leave the new root unattached; the layout id selects
    // this binding.
    return ViewDataBinding.<ActivityDlnaactivityBinding>inflateInternal(inflater, R.layout.activity_dlnaactivity, null, false, component);
  }

  @NonNull
  public static ActivityDlnaactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDlnaactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDlnaactivityBinding>inflateInternal(inflater, R.layout.activity_dlnaactivity, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating it again.
   */
  public static ActivityDlnaactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDlnaactivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from activity_dlnaactivity.
    return (ActivityDlnaactivityBinding)bind(component, view, R.layout.activity_dlnaactivity);
  }
}
