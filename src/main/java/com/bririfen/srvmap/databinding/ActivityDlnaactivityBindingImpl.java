/*
 * Connects the inflated activity_dlnaactivity view tree to the fields of
 * ActivityDlnaactivityBinding. A static table gives each id-bearing view an array slot,
 * mapBindings fills that array from the root, and the constructor hands the slots to the parent in
 * the parent's own parameter order. After that the only state is a dirty flag: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it, each under
 * the object's lock.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * activity_dlnaactivity has no variables or expressions, so binding state is a single dirty bit.
 */
public class ActivityDlnaactivityBindingImpl extends ActivityDlnaactivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each slot number must be unique and below the array size given to mapBindings; adding an id
    // here means raising that size as well.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_head_back, 1);
    sViewsWithIds.put(R.id.tv_head_title, 2);
    sViewsWithIds.put(R.id.v_line, 3);
    sViewsWithIds.put(R.id.rl_dlna, 4);
    sViewsWithIds.put(R.id.tv_device_name, 5);
    sViewsWithIds.put(R.id.loadview, 6);
    sViewsWithIds.put(R.id.tv_flush, 7);
    sViewsWithIds.put(R.id.v_line1, 8);
    sViewsWithIds.put(R.id.rcv_list, 9);
    sViewsWithIds.put(R.id.ll_media_controller, 10);
    sViewsWithIds.put(R.id.img_play_pause, 11);
    sViewsWithIds.put(R.id.tv_time_current, 12);
    sViewsWithIds.put(R.id.sb_mediacontroller_progress, 13);
    sViewsWithIds.put(R.id.tv_time_total, 14);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityDlnaactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slot(s): the root is slot 0, the ids above take 1..14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityDlnaactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: the first
    // parameter gets slot 11, the view with id img_play_pause, and the second gets slot 1,
    // iv_head_back. The leading 0 is the number of observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.SeekBar) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (com.ruffian.library.widget.RTextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on the root so the view can be
    // traced back to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Stores nothing and returns true for whatever variable id it is given.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so a field change never marks this binding dirty.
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
