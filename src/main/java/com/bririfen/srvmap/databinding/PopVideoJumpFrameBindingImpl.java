/*
 * Concrete binding for pop_video_jump_frame that resolves a ScrollView root and twenty id-bearing
 * views into the typed fields. It keeps one dirty-flag word that marks a pending rebind. No
 * variable or observable field is bound, so executeBindings only clears that flag, and setVariable
 * and onFieldChange ignore their arguments. The constructor ends with invalidateAll, which sets
 * the flag and asks the base class through requestRebind to schedule a rebind.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bririfen.srvmap.R;

public class PopVideoJumpFrameBindingImpl extends PopVideoJumpFrameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the array from mapBindings, with slot 0 reserved for the
        // root, so rl_title takes 1 and tv_end_total takes 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.img_cancel, 3);
        sViewsWithIds.put(R.id.rl_start, 4);
        sViewsWithIds.put(R.id.tg_start, 5);
        sViewsWithIds.put(R.id.tv_set_cur_start, 6);
        sViewsWithIds.put(R.id.edit_start_m, 7);
        sViewsWithIds.put(R.id.tv_start_tips, 8);
        sViewsWithIds.put(R.id.edit_start_s, 9);
        sViewsWithIds.put(R.id.seek_start, 10);
        sViewsWithIds.put(R.id.tv_start_total, 11);
        sViewsWithIds.put(R.id.v_line, 12);
        sViewsWithIds.put(R.id.rl_end, 13);
        sViewsWithIds.put(R.id.tg_end, 14);
        sViewsWithIds.put(R.id.tv_set_cur_end, 15);
        sViewsWithIds.put(R.id.edit_end_m, 16);
        sViewsWithIds.put(R.id.tv_end_tips, 17);
        sViewsWithIds.put(R.id.edit_end_s, 18);
        sViewsWithIds.put(R.id.seek_end, 19);
        sViewsWithIds.put(R.id.tv_end_total, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PopVideoJumpFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root's slot 0 plus the twenty ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PopVideoJumpFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the slots put above, while the argument order follows the superclass
        // parameters: edit_end_m was put at 16, and bindings[16] is passed first as editEndM.
        // Likewise tv_set_cur_end at 15 fills tvSetCurEnd. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[16]
            , (com.ruffian.library.widget.REditText) bindings[18]
            , (com.ruffian.library.widget.REditText) bindings[7]
            , (com.ruffian.library.widget.REditText) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.SeekBar) bindings[10]
            , (com.bririfen.n1cloudlib.vlcplay.view.HyToggleButton) bindings[14]
            , (com.bririfen.n1cloudlib.vlcplay.view.HyToggleButton) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (com.ruffian.library.widget.RTextView) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            );
        // Slot 0 holds the root, cast to ScrollView.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so its first rebind gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 so hasPendingBindings stays true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports true for every variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false signals that no change needs a rebind, which fits the 0 observable
        // fields passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind, because no expression is bound.
            mDirtyFlags = 0;
        }
    }
}
