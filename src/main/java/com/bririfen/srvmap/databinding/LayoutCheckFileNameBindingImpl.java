/*
 * Concrete binding for layout_check_file_name, built in three steps. The static table gives each
 * id-carrying view a slot, mapBindings walks the inflated tree into an array indexed by those
 * slots, and the private constructor casts the entries into the parent's fields. The root is then
 * tagged, and invalidateAll sets mDirtyFlags to 1 and requests a rebind. The layout binds no data,
 * so executeBindings only resets the flags, hasPendingBindings reports them, and setVariable and
 * onFieldChange ignore their arguments.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * layout_check_file_name has no variables or expressions, so binding state is a single dirty bit.
 */
public class LayoutCheckFileNameBindingImpl extends LayoutCheckFileNameBinding {

  /**
   * Null tells mapBindings the layout has no included layouts to map.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id takes a distinct slot from 1 to 13. For example, R.id.tv_cancel maps to 8, so
    // mapBindings places that TextView at bindings[8], which the constructor casts and passes as
    // tvCancel. A new id needs an unused slot and a larger array size.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_del, 1);
    sViewsWithIds.put(R.id.layout_check_name_dialog_waiting, 2);
    sViewsWithIds.put(R.id.layout_check_name_dialog_select, 3);
    sViewsWithIds.put(R.id.tv_find_file, 4);
    sViewsWithIds.put(R.id.tv_replace_file, 5);
    sViewsWithIds.put(R.id.tv_save_file, 6);
    sViewsWithIds.put(R.id.tv_jump_file, 7);
    sViewsWithIds.put(R.id.tv_cancel, 8);
    sViewsWithIds.put(R.id.layout_check_name_dialog_progressbar, 9);
    sViewsWithIds.put(R.id.rl_progress, 10);
    sViewsWithIds.put(R.id.tv_amount, 11);
    sViewsWithIds.put(R.id.prgs, 12);
    sViewsWithIds.put(R.id.ll_btn, 13);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutCheckFileNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slot(s): the root is slot 0, the ids above take 1..13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private LayoutCheckFileNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, then the views in the parent's parameter order rather than slot
    // order, so slot 9 (layout_check_name_dialog_progressbar) comes second and slot 3 third. Each
    // cast throws ClassCastException if that view's type in the layout changes.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Slot 0 is the root, so the layout's root element must be a LinearLayout for this cast to
    // succeed.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once the tree has been mapped.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so later lookups starting from the view reach it.
    setRootTag(root);
    // By this point the field initializer has set mDirtyFlags to all ones. This call replaces that
    // with 0x1 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used, because nothing else in this layout can become dirty.
        mDirtyFlags = 0x1L;
    }
    // Runs outside the lock; the base class schedules executeBindings from here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from invalidateAll until executeBindings resets the flags to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variableId is reported as set and the value is discarded, since nothing here stores
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so no change notification ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the whole pass: no view receives a value, and hasPendingBindings
      // stays false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
