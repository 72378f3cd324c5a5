/*
 * Holds typed references to the twenty views of the pop_video_jump_frame layout, and static
 * factories that inflate that layout or attach to a view already built from it. Every factory
 * funnels into a ViewDataBinding helper keyed on R.layout.pop_video_jump_frame. The overloads
 * without a component substitute DataBindingUtil.getDefaultComponent() before delegating to the
 * deprecated ones. The fields are final and are set once by the subclass constructor, which
 * receives the views already resolved.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.bririfen.n1cloudlib.vlcplay.view.HyToggleButton;
import com.bririfen.srvmap.R;

public abstract class PopVideoJumpFrameBinding extends ViewDataBinding {
  /**
   * Most fields come in start and end pairs of the same type: editStartM, editStartS, rlStart,
   * seekStart, tgStart, tvSetCurStart, tvStartTips and tvStartTotal each have an end-side twin.
   * Only imgCancel, rlTitle, tvTitle and vLine stand alone.
   */
  @NonNull
  public final REditText editEndM;

  @NonNull
  public final REditText editEndS;

  @NonNull
  public final REditText editStartM;

  @NonNull
  public final REditText editStartS;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SeekBar seekEnd;

  @NonNull
  public final SeekBar seekStart;

  @NonNull
  public final HyToggleButton tgEnd;

  @NonNull
  public final HyToggleButton tgStart;

  @NonNull
  public final TextView tvEndTips;

  @NonNull
  public final TextView tvEndTotal;

  @NonNull
  public final RTextView tvSetCurEnd;

  @NonNull
  public final RTextView tvSetCurStart;

  @NonNull
  public final TextView tvStartTips;

  @NonNull
  public final TextView tvStartTotal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Parameters follow the field order, and the subclass must pass views in exactly this order.
   * Several share a type, such as four REditText and three RelativeLayout, so a swapped argument
   * still compiles but wires the wrong view.
   */
  protected PopVideoJumpFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText editEndM, REditText editEndS, REditText editStartM, REditText editStartS,
      ImageView imgCancel, RelativeLayout rlEnd, RelativeLayout rlStart, RelativeLayout rlTitle,
      SeekBar seekEnd, SeekBar seekStart, HyToggleButton tgEnd, HyToggleButton tgStart,
      TextView tvEndTips, TextView tvEndTotal, RTextView tvSetCurEnd, RTextView tvSetCurStart,
      TextView tvStartTips, TextView tvStartTotal, TextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editEndM = editEndM;
    this.editEndS = editEndS;
    this.editStartM = editStartM;
    this.editStartS = editStartS;
    this.imgCancel = imgCancel;
    this.rlEnd = rlEnd;
    this.rlStart = rlStart;
    this.rlTitle = rlTitle;
    this.seekEnd = seekEnd;
    this.seekStart = seekStart;
    this.tgEnd = tgEnd;
    this.tgStart = tgStart;
    this.tvEndTips = tvEndTips;
    this.tvEndTotal = tvEndTotal;
    this.tvSetCurEnd = tvSetCurEnd;
    this.tvSetCurStart = tvSetCurStart;
    this.tvStartTips = tvStartTips;
    this.tvStartTotal = tvStartTotal;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static PopVideoJumpFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one; attachToRoot false leaves the
    // new view outside root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoJumpFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding for its root, cast to
    // this type.
    return ViewDataBinding.<PopVideoJumpFrameBinding>inflateInternal(inflater, R.layout.pop_video_jump_frame, root, attachToRoot, component);
  }

  @NonNull
  public static PopVideoJumpFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoJumpFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached hierarchy without parent layout
    // parameters.
    return ViewDataBinding.<PopVideoJumpFrameBinding>inflateInternal(inflater, R.layout.pop_video_jump_frame, null, false, component);
  }

  public static PopVideoJumpFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVideoJumpFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind check the view and return or create its binding, which the
    // cast narrows.
    return (PopVideoJumpFrameBinding)bind(component, view, R.layout.pop_video_jump_frame);
  }
}
