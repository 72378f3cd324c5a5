/*
 * Concrete binding for activity_upload_to. The constructor walks the inflated tree once and
 * collects the root plus fifteen views with ids into a sixteen-slot array. It casts each slot to
 * its view type and passes it to the parent in the parent's parameter order. The layout declares
 * no variables or observed fields, so the dirty-flag cycle only sets one flag and clears it again.
 * In that cycle invalidateAll marks the flag and requests a rebind, and executeBindings clears the
 * flag.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

public class ActivityUploadToBindingImpl extends ActivityUploadToBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Gives each view id its slot, numbered 1 to 15. Slot 0 is the root RelativeLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ttv, 1);
    sViewsWithIds.put(R.id.rl_info, 2);
    sViewsWithIds.put(R.id.tv_tips, 3);
    sViewsWithIds.put(R.id.img_select, 4);
    sViewsWithIds.put(R.id.tv_dic, 5);
    sViewsWithIds.put(R.id.refresh, 6);
    sViewsWithIds.put(R.id.rcv, 7);
    sViewsWithIds.put(R.id.rl_private_space, 8);
    sViewsWithIds.put(R.id.img_private_space, 9);
    sViewsWithIds.put(R.id.ll_private_space_info, 10);
    sViewsWithIds.put(R.id.tv_private_space, 11);
    sViewsWithIds.put(R.id.tv_private_space_info, 12);
    sViewsWithIds.put(R.id.tv_opt_to, 13);
    sViewsWithIds.put(R.id.tv_cancel, 14);
    sViewsWithIds.put(R.id.tv_add_safe_box, 15);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityUploadToBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 16 is the root plus the fifteen ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityUploadToBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This cast order must match the parent's parameters, not the slot numbers. For example,
    // imgPrivateSpace comes first from slot 9 and tvTips comes last from slot 3. A mismatch that
    // fails a cast throws at construction.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.ruffian.library.widget.RRelativeLayout) bindings[8]
        , (com.bririfen.n1cloudlib.common.view.TitleView) bindings[1]
        , (com.ruffian.library.widget.RTextView) bindings[15]
        , (com.ruffian.library.widget.RTextView) bindings[14]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (com.ruffian.library.widget.RTextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root, so a later bind on the same view returns it.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // concurrent update is seen consistently.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The arguments are not used, and the call reports true for any variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    // There are no expressions to apply, so the pass only clears the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
