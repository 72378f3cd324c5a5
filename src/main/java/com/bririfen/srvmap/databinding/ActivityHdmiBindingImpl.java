/*
 * Binds the activity_hdmi view tree to the thirteen fields of ActivityHdmiBinding and keeps the
 * root RelativeLayout separately in mboundView0. sViewsWithIds assigns the slots, mapBindings
 * gathers the views into an array, and the private constructor casts each entry to the type its
 * field expects. After construction only the dirty flag changes: invalidateAll sets it to 1 and
 * executeBindings resets it to 0, and no variable or observable ever sets it.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * activity_hdmi has no variables or expressions, so binding state is a single dirty bit.
 */
public class ActivityHdmiBindingImpl extends ActivityHdmiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id maps to exactly one slot; the layout's root has no entry in this table.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_back, 1);
    sViewsWithIds.put(R.id.img_quit, 2);
    sViewsWithIds.put(R.id.img_play_list, 3);
    sViewsWithIds.put(R.id.rl_volume, 4);
    sViewsWithIds.put(R.id.ll_volume, 5);
    sViewsWithIds.put(R.id.tv_volume, 6);
    sViewsWithIds.put(R.id.img_mute, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.img_cover, 9);
    sViewsWithIds.put(R.id.sb_mediacontroller_progress, 10);
    sViewsWithIds.put(R.id.tv_time_current, 11);
    sViewsWithIds.put(R.id.tv_time_total, 12);
    sViewsWithIds.put(R.id.rc, 13);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityHdmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slot(s): the root is slot 0, the ids above take 1..13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityHdmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class in the layout, or building the binding throws
    // ClassCastException; for example rc takes slot 13 as a RemoteControllerView, and
    // sbMediacontrollerProgress takes slot 10 as a MarkedSeekBar.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (com.bririfen.n1cloudlib.vlcplay.view.RemoteControllerView) bindings[13]
        , (com.ruffian.library.widget.RRelativeLayout) bindings[4]
        , (com.bririfen.n1cloudlib.vlcplay.view.MarkedSeekBar) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag puts a reference to this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The write is guarded by the same lock that executeBindings and hasPendingBindings take,
        // so a 64-bit long is never read half-written.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and keeps no value, because nothing in this binding reads a variable.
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
      // Resetting the flag is the whole update, since no view here receives a bound value.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
