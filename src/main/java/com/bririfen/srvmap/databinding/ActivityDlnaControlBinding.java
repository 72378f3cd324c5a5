/*
 * Holds typed references to the views of the activity_dlna_control layout so that screen code can
 * reach them without lookups. The abstract class keeps one final field per view and the factory
 * methods, and ActivityDlnaControlBindingImpl fills those fields from its bindings array. Each
 * inflate and bind overload without a component argument forwards to the one that takes it,
 * passing DataBindingUtil's default component. The layout id ties every overload to this one
 * layout.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RRelativeLayout;
import com.bririfen.n1cloudlib.vlcplay.view.MarkedSeekBar;
import com.bririfen.n1cloudlib.vlcplay.view.RemoteControllerView;
import com.bririfen.srvmap.R;

public abstract class ActivityDlnaControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgPlayList;

  @NonNull
  public final ImageView imgQuit;

  @NonNull
  public final ImageView imgVolume;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final RemoteControllerView rc;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RRelativeLayout rlVolume;

  @NonNull
  public final RRelativeLayout rrl;

  @NonNull
  public final MarkedSeekBar sbMediacontrollerProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolume;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks; the view arguments
   * are matched to fields by position, so their order must follow the parameter list.
   */
  protected ActivityDlnaControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgCover, ImageView imgMute, ImageView imgPlayList,
      ImageView imgQuit, ImageView imgVolume, LinearLayout llVolume, RemoteControllerView rc,
      RelativeLayout rlContent, RelativeLayout rlTitle, RRelativeLayout rlVolume,
      RRelativeLayout rrl, MarkedSeekBar sbMediacontrollerProgress, TextView tvName,
      TextView tvTimeCurrent, TextView tvTimeTotal, TextView tvTitle, TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgMute = imgMute;
    this.imgPlayList = imgPlayList;
    this.imgQuit = imgQuit;
    this.imgVolume = imgVolume;
    this.llVolume = llVolume;
    this.rc = rc;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.rlVolume = rlVolume;
    this.rrl = rrl;
    this.sbMediacontrollerProgress = sbMediacontrollerProgress;
    this.tvName = tvName;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
  }

  @NonNull
  public static ActivityDlnaControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, which gives a detached root view that the
    // caller adds to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDlnaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The type argument only fixes the return type; the layout id decides which binding is built.
    return ViewDataBinding.<ActivityDlnaControlBinding>inflateInternal(inflater, R.layout.activity_dlna_control, null, false, component);
  }

  @NonNull
  public static ActivityDlnaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated views are added to root; when it is false, root still
    // supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDlnaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDlnaControlBinding>inflateInternal(inflater, R.layout.activity_dlna_control, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDlnaControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDlnaControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds as long as the view came from activity_dlna_control.
    return (ActivityDlnaControlBinding)bind(component, view, R.layout.activity_dlna_control);
  }
}
