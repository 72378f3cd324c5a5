/*
 * Concrete binding for the dialog layout: mapBindings collects the root into slot 0 and eight
 * id-tagged views into slots 1 to 8, and the constructor casts them into the parent's fields. The
 * root is the public rlRoot field, so no separate root field is kept. Only a dirty flag is
 * tracked, since there are no variables or observed fields: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it, all under the instance
 * lock.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

public class DialogDlnaBindingImpl extends DialogDlnaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 8 here; slot 0 is the root, so the array needs 9 entries, the number
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.img_cancel, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.loadview, 4);
        sViewsWithIds.put(R.id.rcv, 5);
        sViewsWithIds.put(R.id.ll_refresh, 6);
        sViewsWithIds.put(R.id.tv_tips2, 7);
        sViewsWithIds.put(R.id.tv_tips3, 8);
    }
    /**
     * Nonzero at start, so the binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public DialogDlnaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogDlnaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example slot 2 becomes imgCancel and slot 0
        // becomes rlRoot, so each index must match the id table above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's plain tag, then setRootTag attaches this binding to the root and
        // invalidateAll schedules the first pass.
        this.rlRoot.setTag(null);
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
        // Any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
