/*
 * Gives typed access to the seventeen id-carrying views of dialog_hdmi: nine ImageViews, two
 * RTextViews, two SeekBars, two TextViews and two RelativeLayouts. The overloads without a
 * component argument fetch DataBindingUtil's default component and delegate to the deprecated
 * ones. Those inflate or bind R.layout.dialog_hdmi through ViewDataBinding. The subclass
 * constructor fills every field from its slot, so a caller reads the views straight from the
 * returned binding.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of dialog_hdmi. The constructor sets each field once.
 */
public abstract class DialogHdmiBinding extends ViewDataBinding {
  /**
   * Typed ImageView, as are the other checkedtextview fields except checkedtextviewAudioTrack and
   * checkedtextviewStereo, which are RTextView.
   */
  @NonNull
  public final ImageView chechedtextviewStopPlay;

  @NonNull
  public final RTextView checkedtextviewAudioTrack;

  @NonNull
  public final ImageView checkedtextviewLastmusic;

  @NonNull
  public final ImageView checkedtextviewNextmusic;

  @NonNull
  public final ImageView checkedtextviewPlay;

  @NonNull
  public final RTextView checkedtextviewStereo;

  @NonNull
  public final ImageView imgPicLast;

  @NonNull
  public final ImageView imgPicNext;

  @NonNull
  public final ImageView imgPlayer;

  /**
   * rlPic comes from slot 14 and rlVideo from slot 2, both as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlPic;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * One of two SeekBar fields; viewSuspendPlaytime is the other, taken from slot 3, while this one
   * comes from slot 12.
   */
  @NonNull
  public final SeekBar seekbarPlayvolume;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrgs;

  @NonNull
  public final SeekBar viewSuspendPlaytime;

  @NonNull
  public final ImageView viewSuspendVolumeBig;

  @NonNull
  public final ImageView viewSuspendVolumeSmall;

  /**
   * Seventeen views in field-name order; the subclass pulls each from its own slot, so
   * chechedtextviewStopPlay, first here, is slot 8.
   */
  protected DialogHdmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chechedtextviewStopPlay, RTextView checkedtextviewAudioTrack, ImageView checkedtextviewLastmusic, ImageView checkedtextviewNextmusic, ImageView checkedtextviewPlay, RTextView checkedtextviewStereo, ImageView imgPicLast, ImageView imgPicNext, ImageView imgPlayer, RelativeLayout rlPic, RelativeLayout rlVideo, SeekBar seekbarPlayvolume, TextView tvName, TextView tvPrgs, SeekBar viewSuspendPlaytime, ImageView viewSuspendVolumeBig, ImageView viewSuspendVolumeSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chechedtextviewStopPlay = chechedtextviewStopPlay;
    this.checkedtextviewAudioTrack = checkedtextviewAudioTrack;
    this.checkedtextviewLastmusic = checkedtextviewLastmusic;
    this.checkedtextviewNextmusic = checkedtextviewNextmusic;
    this.checkedtextviewPlay = checkedtextviewPlay;
    this.checkedtextviewStereo = checkedtextviewStereo;
    this.imgPicLast = imgPicLast;
    this.imgPicNext = imgPicNext;
    this.imgPlayer = imgPlayer;
    this.rlPic = rlPic;
    this.rlVideo = rlVideo;
    this.seekbarPlayvolume = seekbarPlayvolume;
    this.tvName = tvName;
    this.tvPrgs = tvPrgs;
    this.viewSuspendPlaytime = viewSuspendPlaytime;
    this.viewSuspendVolumeBig = viewSuspendVolumeBig;
    this.viewSuspendVolumeSmall = viewSuspendVolumeSmall;
  }

  /**
   * attachToRoot true adds the dialog's tree to root; false keeps it detached and uses root only
   * for layout params.
   */
  @NonNull
  public static DialogHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHdmiBinding>inflateInternal(inflater, R.layout.dialog_hdmi, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHdmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree is inflated detached with attachToRoot false.
    return ViewDataBinding.<DialogHdmiBinding>inflateInternal(inflater, R.layout.dialog_hdmi, null, false, component);
  }

  /**
   * view should be the root inflated from dialog_hdmi; the binding returned is cast to this type.
   */
  public static DialogHdmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHdmiBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHdmiBinding)bind(component, view, R.layout.dialog_hdmi);
  }
}
