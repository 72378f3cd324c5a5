/*
 * Binds the five id-bearing views of activity_receive_file_upload and its root RelativeLayout to
 * ActivityReceiveFileUploadBinding. A slot table feeds mapBindings, the constructor reorders the
 * slots to match the parent's parameters, and the rest of the class only keeps a dirty flag under
 * the object's lock.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * activity_receive_file_upload has no variables or expressions, so binding state is a single dirty bit.
 */
public class ActivityReceiveFileUploadBindingImpl extends ActivityReceiveFileUploadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // ttv is slot 1 and img_file slot 2, yet imgFile comes first in the parent's parameters, so
    // the constructor passes bindings[2] before bindings[1].
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ttv, 1);
    sViewsWithIds.put(R.id.img_file, 2);
    sViewsWithIds.put(R.id.tv_file_count, 3);
    sViewsWithIds.put(R.id.tv_file_size, 4);
    sViewsWithIds.put(R.id.up_to, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityReceiveFileUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slot(s): the root is slot 0, the ids above take 1..5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityReceiveFileUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Traced: bindings[2] becomes imgFile, [1] ttv, [3] tvFileCount, [4] tvFileSize and [5] upTo,
    // and each cast must match the view's class in the layout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (com.bririfen.n1cloudlib.common.view.TitleView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.bririfen.n1cloudlib.upfile.view.UploadToView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, which ends by clearing the flag in
    // executeBindings.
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
    boolean variableSet = true;
      // Returns true for any id without keeping the value.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Reset under the lock that hasPendingBindings also takes, so after this call it reports
      // false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
