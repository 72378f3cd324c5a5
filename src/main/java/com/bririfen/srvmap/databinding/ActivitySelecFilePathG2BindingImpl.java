/*
 * Builds the binding for activity_selec_file_path_g2. ViewDataBinding.mapBindings gathers the root
 * and six id-carrying views into a seven-slot array, then the private constructor casts each slot
 * into the superclass field for the same view. The layout has no variables, so the one dirty bit
 * only tracks whether a rebind is pending: invalidateAll sets it and calls requestRebind,
 * executeBindings resets it, and hasPendingBindings reads it under the same lock.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * activity_selec_file_path_g2 has no variables or expressions, so binding state is a single dirty bit.
 */
public class ActivitySelecFilePathG2BindingImpl extends ActivitySelecFilePathG2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow this list, not the superclass parameter order: R.id.tv_inner is slot 3,
    // which becomes the last argument, tvInner.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ttv, 1);
    sViewsWithIds.put(R.id.refresh, 2);
    sViewsWithIds.put(R.id.tv_inner, 3);
    sViewsWithIds.put(R.id.rcv, 4);
    sViewsWithIds.put(R.id.tv_external, 5);
    sViewsWithIds.put(R.id.rcv_external, 6);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivitySelecFilePathG2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slot(s): the root is slot 0, the ids above take 1..6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivitySelecFilePathG2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (com.bririfen.n1cloudlib.common.view.TitleView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root is a RelativeLayout; its layout tag is cleared, and setRootTag then ties this
    // binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // No variable ids exist here; any id is accepted, nothing is stored and true is returned.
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
