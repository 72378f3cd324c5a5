/*
 * Builds the concrete binding for dialog_file_order, whose root is a LinearLayout. mapBindings
 * gathers the root and fifteen id-carrying views into a sixteen-slot array, and the private
 * constructor casts each slot and passes it to the DialogFileOrderBinding constructor. The layout
 * binds no variables, so the single dirty bit only records a pending rebind: invalidateAll sets it
 * and calls requestRebind, and executeBindings clears it.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * dialog_file_order has no variables or expressions, so binding state is a single dirty bit.
 */
public class DialogFileOrderBindingImpl extends DialogFileOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ids come in runs of four for name, size and ctime (ll_order_*, img_order_*, tv_order_*,
    // img_order_*_sort), then v_line2, ll_edit and tv_edit, taking slots 1 to 15 in that order.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_order_name, 1);
    sViewsWithIds.put(R.id.img_order_name, 2);
    sViewsWithIds.put(R.id.tv_order_name, 3);
    sViewsWithIds.put(R.id.img_order_name_sort, 4);
    sViewsWithIds.put(R.id.ll_order_size, 5);
    sViewsWithIds.put(R.id.img_order_size, 6);
    sViewsWithIds.put(R.id.tv_order_size, 7);
    sViewsWithIds.put(R.id.img_order_size_sort, 8);
    sViewsWithIds.put(R.id.ll_order_ctime, 9);
    sViewsWithIds.put(R.id.img_order_ctime, 10);
    sViewsWithIds.put(R.id.tv_order_ctime, 11);
    sViewsWithIds.put(R.id.img_order_ctime_sort, 12);
    sViewsWithIds.put(R.id.v_line2, 13);
    sViewsWithIds.put(R.id.ll_edit, 14);
    sViewsWithIds.put(R.id.tv_edit, 15);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogFileOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slot(s): the root is slot 0, the ids above take 1..15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private DialogFileOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the superclass parameter order, not slot order: the first is slot 10
    // (img_order_ctime) as an ImageView, and slot 13 (v_line2) comes last as a plain View. A view
    // whose class differs from its cast fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[13]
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
    // No variable ids exist here; every call returns true and stores nothing.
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
