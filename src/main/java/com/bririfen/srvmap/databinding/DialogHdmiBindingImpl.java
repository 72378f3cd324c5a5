/*
 * Builds the concrete binding for dialog_hdmi. mapBindings gathers the LinearLayout root and
 * seventeen id-carrying views into an eighteen-slot array, and the private constructor casts each
 * slot and hands it to the DialogHdmiBinding constructor in that class's field-name order. There
 * are no variables or observed fields, so setVariable stores nothing, onFieldChange reports no
 * change, and the dirty bit only marks a requested rebind between invalidateAll and
 * executeBindings.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * dialog_hdmi has no variables or expressions, so binding state is a single dirty bit.
 */
public class DialogHdmiBindingImpl extends DialogHdmiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow this order, from tv_name at 1 to img_pic_next at 17; the private constructor
    // reads them back by these numbers, so renumbering here must be matched there.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.rl_video, 2);
    sViewsWithIds.put(R.id.view_suspend_playtime, 3);
    sViewsWithIds.put(R.id.tv_prgs, 4);
    sViewsWithIds.put(R.id.checkedtextview_lastmusic, 5);
    sViewsWithIds.put(R.id.checkedtextview_play, 6);
    sViewsWithIds.put(R.id.checkedtextview_nextmusic, 7);
    sViewsWithIds.put(R.id.chechedtextview_stop_play, 8);
    sViewsWithIds.put(R.id.checkedtextview_audio_track, 9);
    sViewsWithIds.put(R.id.checkedtextview_stereo, 10);
    sViewsWithIds.put(R.id.view_suspend_volume_small, 11);
    sViewsWithIds.put(R.id.seekbar_playvolume, 12);
    sViewsWithIds.put(R.id.view_suspend_volume_big, 13);
    sViewsWithIds.put(R.id.rl_pic, 14);
    sViewsWithIds.put(R.id.img_pic_last, 15);
    sViewsWithIds.put(R.id.img_player, 16);
    sViewsWithIds.put(R.id.img_pic_next, 17);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogHdmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slot(s): the root is slot 0, the ids above take 1..17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private DialogHdmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot to field, for example: slot 8 (chechedtextview_stop_play) becomes
    // chechedtextviewStopPlay, the first argument, and slots 13 and 11 become viewSuspendVolumeBig
    // and viewSuspendVolumeSmall, the last two. A layout view whose class differs from its cast
    // fails here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (com.ruffian.library.widget.RTextView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (com.ruffian.library.widget.RTextView) bindings[10]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.SeekBar) bindings[12]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.SeekBar) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it now, so the flag stays set
    // until then.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use, so a long
    // write in progress is not seen half-done.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
