/*
 * Presents a list of audio tracks in a dialog, reports the chosen track back through
 * OnSelSubtitleId, and dismisses itself after a pick. The caller passes the tracks, the selected
 * track index and the orientation flag via setData before showing the dialog. initView then sizes
 * the list, binds the adapter and applies the window layout. Portrait produces a full-width bottom
 * sheet, and landscape a half-width panel on the right.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrenex.common.base.BaseDialogFragment;
import com.selrenex.common.tools.SizeUtils;
import com.bririfen.n1cloudlib.bean.VideoPlayAudio;
import com.bririfen.n1cloudlib.vlcplay.adapter.VlcAudioAdapter;
import com.bririfen.srvmap.R;
import com.bririfen.srvmap.databinding.DialogVlcAudioBinding;

import java.util.ArrayList;

public class VlcAudioDialog extends BaseDialogFragment<DialogVlcAudioBinding> {
    /**
     * Replaced rather than copied by setData; the adapter is built on whatever list is held when
     * initView runs.
     */
    private ArrayList<VideoPlayAudio> mList = new ArrayList<>();
    private VlcAudioAdapter mAdapter;
    private OnSelSubtitleId listener;
    /**
     * A track index passed straight to VlcAudioAdapter, which compares it against each item's
     * getIndex().
     */
    private int selPos = 0;
    /**
     * When true, both initView and setWindow use the portrait bottom-sheet layout.
     */
    boolean isVer = true;

    public static VlcAudioDialog newInstance() {
        Bundle bundle = new Bundle();
        VlcAudioDialog fragment = new VlcAudioDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setAdapter() {
        mAdapter = new VlcAudioAdapter(mList, selPos);
        mBinding.rcv.setAdapter(mAdapter);
        mBinding.rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reports the track's own index rather than the row position, so a tap on row 0
            // holding index 2 sends 2. The listener must be set before any tap.
            listener.selectId(mAdapter.getData().get(position).getIndex());
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vlc_audio;
    }

    @Override
    protected void initView() {
        // Portrait caps the list at 240dp with 30dp above and below, under tv_title. Landscape
        // keeps the same margins but lets the list fill the remaining height.
        if(isVer){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(requireActivity(), 240));
            params.setMargins(0, SizeUtils.dp2px(requireActivity(), 30), 0, SizeUtils.dp2px(requireActivity(), 30));
            params.addRule(RelativeLayout.BELOW, R.id.tv_title);
            mBinding.rcv.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.tv_title);
            params.setMargins(0, SizeUtils.dp2px(requireActivity(), 30), 0, SizeUtils.dp2px(requireActivity(), 30));
            mBinding.rcv.setLayoutParams(params);
        }

        setAdapter();
        // Called here so the window layout follows isVer as it stood when the view was built.
        setWindow();
        mBinding.imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void handlerData() {

    }

    /**
     * Must run before the dialog is shown, because initView reads all three values.
     */
    public void setData(ArrayList<VideoPlayAudio> list, int selPos, boolean isVer) {
        this.isVer = isVer;
        this.selPos = selPos;
        this.mList = list;
    }

    public void setListener(OnSelSubtitleId listener) {
        this.listener = listener;
    }

    public interface OnSelSubtitleId {
        /**
         * Receives the track index from getIndex(), despite the parameter name.
         */
        void selectId(int position);
    }

    @Override
    public void setWindow() {
        Window window = getDialog().getWindow();
        // Supplies the screen width in pixels that sizes the window in both orientations.
        DisplayMetrics displayMetrics = requireActivity().getResources().getDisplayMetrics();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            if (isVer) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.windowAnimations = com.selrenex.common.R.style.bottomSheet_animation;
                params.width = displayMetrics.widthPixels * 1;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.gravity = Gravity.RIGHT;
                params.windowAnimations = com.selrenex.common.R.style.rightSheet_animation;
                // Half the screen width, truncated to an int: a 1920 px wide display gives a 960
                // px panel.
                params.width = (int) (displayMetrics.widthPixels * 0.5);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of zero leaves the content behind the dialog undimmed, so the video
            // stays fully visible.
            window.setDimAmount(0f);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
