/*
 * Concrete binding for activity_dlna_control, with no variables and no observed fields. The static
 * id table tells mapBindings which slot of an 18-entry array each view fills, with slot 0 for the
 * root. The constructor passes those slots to the parent in its parameter order. Dirty flags
 * follow the request-rebind cycle, but executeBindings has nothing to apply and only clears them.
 */
package com.bririfen.srvmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

public class ActivityDlnaControlBindingImpl extends ActivityDlnaControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, and the constructor reads the same numbers, so a number
        // changed here must change there too; for example, img_cover goes to slot 13 and becomes
        // imgCover.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_quit, 4);
        sViewsWithIds.put(R.id.img_play_list, 5);
        sViewsWithIds.put(R.id.rl_volume, 6);
        sViewsWithIds.put(R.id.ll_volume, 7);
        sViewsWithIds.put(R.id.img_volume, 8);
        sViewsWithIds.put(R.id.tv_volume, 9);
        sViewsWithIds.put(R.id.img_mute, 10);
        sViewsWithIds.put(R.id.rl_content, 11);
        sViewsWithIds.put(R.id.tv_name, 12);
        sViewsWithIds.put(R.id.img_cover, 13);
        sViewsWithIds.put(R.id.sb_mediacontroller_progress, 14);
        sViewsWithIds.put(R.id.tv_time_current, 15);
        sViewsWithIds.put(R.id.tv_time_total, 16);
        sViewsWithIds.put(R.id.rc, 17);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RRelativeLayout mboundView0;

    public ActivityDlnaControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 18 covers slot 0 for the root plus slots 1 to 17 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDlnaControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.bririfen.n1cloudlib.vlcplay.view.RemoteControllerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[6]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[0]
            , (com.bririfen.n1cloudlib.vlcplay.view.MarkedSeekBar) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root RRelativeLayout, which is also passed to the parent as rrl.
        this.mboundView0 = (com.ruffian.library.widget.RRelativeLayout) bindings[0];
        // Clears the root's tag, and setRootTag then marks the root as belonging to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags share this lock, so hasPendingBindings, invalidateAll
        // and executeBindings see consistent values.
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
        // No variables exist, and any id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only clears the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
