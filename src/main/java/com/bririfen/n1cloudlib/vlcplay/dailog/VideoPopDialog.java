/*
 * Shows the player's more-options menu as a bottom dialog. initView builds a fixed list of twelve
 * icon entries, lays them out in a grid, and forwards taps to the OnBtnClick listener as list
 * positions. The caller configures the dialog through setData (fullscreen flag and play mode) and
 * addListener before showing it, because those values are read when the view is built or an entry
 * is tapped. In fullscreen the root fills the screen over a translucent background; otherwise it
 * wraps the grid on black.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selrenex.common.base.BaseDialogFragment;
import com.bririfen.n1cloudlib.bean.ImgItemBean;
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoMoreAdapter;
import com.bririfen.srvmap.R;
import com.bririfen.srvmap.databinding.PopVideomenuBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoPopDialog extends BaseDialogFragment<PopVideomenuBinding> {

    /**
     * Rebuilt in initView, and the order of its entries defines the position numbers passed to
     * OnIntent.
     */
    private List<ImgItemBean> mList = new ArrayList<>();
    private VideoMoreAdapter mAdapter;
    private boolean isFull = false;
    private OnBtnClick listener;
    /**
     * Indexes playArr and playIcons in step, so it must be 0, 1 or 2. Any other value throws when
     * initView builds the play-mode entry.
     */
    private int playModel = 0;
    private String[] playArr = new String[]{"顺序播放", "随机播放", "单集播放"};
    private int[] playIcons = new int[]{R.drawable.ic_video_order, R.drawable.ic_video_random, R.drawable.ic_video_one_cycle};

    public static VideoPopDialog newInstance() {
        Bundle bundle = new Bundle();
        VideoPopDialog fragment = new VideoPopDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a fresh adapter on each call. It uses 7 columns when fullscreen and 4 otherwise, so
     * the twelve entries fill three rows of four, or two rows (seven, then five) in fullscreen.
     */
    private void setAdapter() {
        mAdapter = new VideoMoreAdapter(mList);
        if (isFull) {
            mBinding.rcv.setLayoutManager(new GridLayoutManager(requireActivity(), 7));
        } else {
            mBinding.rcv.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        }
        mBinding.rcv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes the raw list position: for example, 2 is the ic_subtitle entry and 8 is
                // the play-mode entry. The listener must be set before any tap reaches this call.
                listener.OnIntent(position);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_videomenu;
    }


    @Override
    public void initView() {
        // Clearing first keeps entries from doubling if the view is built again on the same
        // instance.
        mList.clear();
        mList.add(new ImgItemBean(R.drawable.ic_dlna, "无线投屏"));
        mList.add(new ImgItemBean(R.drawable.ic_hdmi, "HDMI"));
        mList.add(new ImgItemBean(R.drawable.ic_subtitle, "字幕"));
        mList.add(new ImgItemBean(R.drawable.ic_play_audio, "音频"));
        mList.add(new ImgItemBean(R.drawable.ic_play_speed, "倍速"));
        mList.add(new ImgItemBean(R.drawable.ic_image_quality, "画质"));
        mList.add(new ImgItemBean(R.drawable.ic_video_list, "剧集"));
        mList.add(new ImgItemBean(R.drawable.ic_video_scale, "画面比例"));
        // Only this ninth entry varies. With playModel 1 it shows the second label in playArr
        // together with ic_video_random.
        mList.add(new ImgItemBean(playIcons[playModel], playArr[playModel]));
        mList.add(new ImgItemBean(R.drawable.ic_video_jump_frame, "跳过片头片尾"));
        mList.add(new ImgItemBean(R.drawable.ic_video_info, "视频信息"));
        mList.add(new ImgItemBean(R.drawable.ic_video_setting, "高级设置"));
        setAdapter();
        if (isFull) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mBinding.rlRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_96000000));
            mBinding.rlRoot.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mBinding.rlRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black));
            mBinding.rlRoot.setLayoutParams(params);
        }
        mBinding.imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only stores the values, which take effect the next time initView runs, so it must be called
     * before the dialog is shown. Returns this so it can be chained with addListener.
     */
    public VideoPopDialog setData(boolean isFull, int playModel) {
        this.isFull = isFull;
        this.playModel = playModel;
        return VideoPopDialog.this;
    }
    @Override
    protected void handlerData() {

    }

    @Override
    public void setWindow() {
        // Hides the status and navigation bars on the dialog window and pins the window to the
        // bottom at full width with the sheet animation. Touching outside the dialog dismisses it.
        Window window = getDialog().getWindow();
        requireActivity().getResources().getDisplayMetrics();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.windowAnimations = com.selrenex.common.R.style.bottomSheet_animation;
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Returns this so it can be chained after newInstance().setData(...).
     */
    public VideoPopDialog addListener(OnBtnClick listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The position is the index into the menu list built in initView, as traced at the item click
     * handler.
     */
    public interface OnBtnClick {
        void OnIntent(int position);
    }

}
