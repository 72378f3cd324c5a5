/*
 * Implements the vlc_view binding. A static table maps each view id to a slot from 1 to 51. The
 * public constructor has mapBindings fill a 52-slot array from the view tree. The private
 * constructor casts the slots into the parent's fields and reads slot 0 as the root FrameLayout.
 * The layout has no variables or observable fields, so the binding hooks do no view work. Their
 * only shared state is mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. All three
 * access it under the object's lock.
 */
package com.bririfen.srvmap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.bririfen.n1cloudlib.view.LoadingView;
import com.bririfen.n1cloudlib.vlcplay.view.AlwaysMarqueeTextView;
import com.bririfen.n1cloudlib.vlcplay.view.MarkedSeekBar;
import com.bririfen.srvmap.R;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Adds the id-to-slot table, the root view and the dirty-flag bookkeeping to the parent's view
 * fields.
 */
public class VlcViewBindingImpl extends VlcViewBinding  {

    /**
     * Always null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array mapBindings returns. Each slot must be distinct and
     * below 52, or views overwrite each other or fall outside the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.video_layout maps to 3, so bindings[3] becomes the last constructor
        // argument and is cast to VLCVideoLayout for videoLayout.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is never listed here; the constructor reads it as the root, so listed slots start
        // at 1.
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.fl_video, 2);
        sViewsWithIds.put(R.id.video_layout, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.error_text, 5);
        sViewsWithIds.put(R.id.rl_control, 6);
        sViewsWithIds.put(R.id.fl_time, 7);
        sViewsWithIds.put(R.id.ll_time, 8);
        sViewsWithIds.put(R.id.time_current, 9);
        sViewsWithIds.put(R.id.time_total, 10);
        sViewsWithIds.put(R.id.full_screen, 11);
        sViewsWithIds.put(R.id.mediacontroller_progress, 12);
        sViewsWithIds.put(R.id.rl_play, 13);
        sViewsWithIds.put(R.id.ll_portrait, 14);
        sViewsWithIds.put(R.id.img_play, 15);
        sViewsWithIds.put(R.id.img_next, 16);
        sViewsWithIds.put(R.id.tv_speed, 17);
        sViewsWithIds.put(R.id.tv_audio, 18);
        sViewsWithIds.put(R.id.tv_subtitle, 19);
        sViewsWithIds.put(R.id.tv_definition, 20);
        sViewsWithIds.put(R.id.img_more, 21);
        sViewsWithIds.put(R.id.rl_landscape, 22);
        sViewsWithIds.put(R.id.img_play_l, 23);
        sViewsWithIds.put(R.id.img_last_l, 24);
        sViewsWithIds.put(R.id.img_next_l, 25);
        sViewsWithIds.put(R.id.img_back15, 26);
        sViewsWithIds.put(R.id.img_go15, 27);
        sViewsWithIds.put(R.id.tv_video_list_l, 28);
        sViewsWithIds.put(R.id.tv_speed_l, 29);
        sViewsWithIds.put(R.id.tv_audio_l, 30);
        sViewsWithIds.put(R.id.tv_subtitle_l, 31);
        sViewsWithIds.put(R.id.tv_definition_l, 32);
        sViewsWithIds.put(R.id.img_more_l, 33);
        sViewsWithIds.put(R.id.rl_title, 34);
        sViewsWithIds.put(R.id.img_back, 35);
        sViewsWithIds.put(R.id.tv_title, 36);
        sViewsWithIds.put(R.id.img_dlna, 37);
        sViewsWithIds.put(R.id.fl_time_top, 38);
        sViewsWithIds.put(R.id.center_container, 39);
        sViewsWithIds.put(R.id.ll_time_top, 40);
        sViewsWithIds.put(R.id.time_current_top, 41);
        sViewsWithIds.put(R.id.time_total_top, 42);
        sViewsWithIds.put(R.id.pro_percent_top, 43);
        sViewsWithIds.put(R.id.fl_time_top2, 44);
        sViewsWithIds.put(R.id.img_top, 45);
        sViewsWithIds.put(R.id.pro_percent_top2, 46);
        sViewsWithIds.put(R.id.tv_last_time, 47);
        sViewsWithIds.put(R.id.rl_transcode, 48);
        sViewsWithIds.put(R.id.tv_transcode, 49);
        sViewsWithIds.put(R.id.prgs_transcode, 50);
        sViewsWithIds.put(R.id.tv_speed_tips, 51);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    // Staleness indicator
    private long mDirtyFlags = -1L;

    /**
     * Binds an already inflated vlc_view tree.
     */
    public VlcViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is the array size: the 51 listed slots plus slot 0 for the root. A view whose id is
        // not in sViewsWithIds gets no slot and no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and does the casting and root setup.
     */
    private VlcViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then one slot per parent parameter in declaration order; for
        // example, bindings[39] (center_container) is first and becomes centerContainer. If the
        // view type at an id changes in the layout, the matching cast here throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (com.ruffian.library.widget.RFrameLayout) bindings[38]
            , (com.ruffian.library.widget.RFrameLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[40]
            , (com.bririfen.n1cloudlib.vlcplay.view.MarkedSeekBar) bindings[12]
            , (android.widget.ProgressBar) bindings[50]
            , (android.widget.ProgressBar) bindings[43]
            , (android.widget.ProgressBar) bindings[46]
            , (com.bririfen.n1cloudlib.view.LoadingView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (com.ruffian.library.widget.RTextView) bindings[47]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (com.bririfen.n1cloudlib.vlcplay.view.AlwaysMarqueeTextView) bindings[36]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[28]
            , (org.videolan.libvlc.util.VLCVideoLayout) bindings[3]
            );
        // Slot 0 holds the layout's top FrameLayout, which has no entry in sViewsWithIds.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root frame after mapBindings has read it, leaving the tag free for
        // other use.
        this.rootFrame.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    /**
     * Marks everything stale and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, as there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running view work
        // while holding the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the passed value is never stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no field change can mark this binding dirty.
        return false;
    }

    /**
     * Runs the scheduled pass; with no variables, its only effect is clearing the dirty state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
