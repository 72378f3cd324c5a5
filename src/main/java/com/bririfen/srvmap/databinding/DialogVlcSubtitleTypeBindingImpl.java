/*
 * Concrete binding for dialog_vlc_subtitle_type. sViewsWithIds assigns slots 1 to 3, mapBindings
 * fills a four-entry array, and the private constructor hands those slots to the superclass fields
 * while keeping slot 0 as the root LinearLayout. The binding has no expressions, so a single dirty
 * bit under the instance lock is its only state: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * dialog_vlc_subtitle_type has no variables or expressions, so binding state is a single dirty bit.
 */
public class DialogVlcSubtitleTypeBindingImpl extends DialogVlcSubtitleTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_cancel, 1);
    // tv_add_subtitle takes slot 2 but is the third super argument, so bindings[2] becomes
    // tvAddSubtitle while bindings[3] (rcv) is passed second.
    sViewsWithIds.put(R.id.tv_add_subtitle, 2);
    sViewsWithIds.put(R.id.rcv, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogVlcSubtitleTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slot(s): the root is slot 0, the ids above take 1..3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogVlcSubtitleTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes 1, 3, 2 match the parameters imgCancel, rcv, tvAddSubtitle.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass once every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 exists; it replaces the all-ones starting value.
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
    boolean variableSet = true;
      // Every id is accepted and discarded, as the layout has no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the bit completes the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
