/*
 * Shows a list of subtitle tracks in a dialog and reports the one picked. The host passes the
 * list, the selected position, the layout mode and the loading state through setData before the
 * views exist, or through setNewData afterwards. initView builds the adapter from whatever mList
 * and selPos hold at that moment. Tapping an item calls the OnSelSubtitleId listener, marks the
 * row and dismisses the dialog, while the refresh button switches to the loading state and calls
 * OnRefresh. The state field drives showState, which toggles the progress bar and the refresh
 * button, and isVer makes setWindow choose a bottom sheet or a right-side panel.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrenex.common.R;
import com.selrenex.common.base.BaseDialogFragment;
import com.selrenex.common.tools.SizeUtils;
import com.bririfen.n1cloudlib.bean.VideoSubtitleListItem;
import com.bririfen.n1cloudlib.common.activity.SelecFilePathG2Activity;
import com.bririfen.n1cloudlib.vlcplay.adapter.VlcSubtitleAdapter;
import com.bririfen.srvmap.databinding.DialogVlcSubtitleBinding;

import java.util.ArrayList;

public class VlcSubtitleDialog extends BaseDialogFragment<DialogVlcSubtitleBinding> {
    private VlcSubtitleAdapter mAdapter;
    private ArrayList<VideoSubtitleListItem> mList = new ArrayList<>();
    /**
     * selPos is the highlighted row handed to the adapter; state 0 or 1 means loading, 2 means
     * loaded, and any other value leaves the views as they are.
     */
    private int selPos = 0, state = 0;
    private OnSelSubtitleId listener;
    private OnRefresh onRefresh;
    /**
     * True places the dialog at the bottom and false on the right half; setWindow reads it, so it
     * must be set before the window is laid out.
     */
    boolean isVer = true;

    public static VlcSubtitleDialog newInstance() {
        Bundle args = new Bundle();
        VlcSubtitleDialog fragment = new VlcSubtitleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setAdapter() {
        mBinding.rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the current list reference and selection, so data stored by setData
        // before this point appears when the dialog first shows.
        mAdapter = new VlcSubtitleAdapter(mList, selPos);
        mBinding.rcv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener is called before the row is re-marked, with the adapter's item and its
            // position, so it must be registered before any click.
            listener.select(mAdapter.getItem(position), position);
            mAdapter.setSelPos(position);
            mAdapter.notifyDataSetChanged();
            dismiss();
        });
    }

    @Override
    public void initClick() {
        mBinding.tvType.setOnClickListener(view -> {
            // Opens the subtitle type dialog and closes this one, so only one of the two panels is
            // open.
            VlcSubtitleTypeDialog typeDialog = VlcSubtitleTypeDialog.Companion.newInstance();
            typeDialog.show(requireActivity().getSupportFragmentManager(), "");
            dismiss();
        });
        mBinding.imgCancel.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.tvAddSubtitle.setOnClickListener(view -> {
            SelecFilePathG2Activity.Companion.startAction(requireActivity(), 0, "", true, "");
            dismiss();
        });
        mBinding.tvRefresh.setOnClickListener(view -> {
            // Stays at 1 (spinner shown, refresh hidden) until setRefresh or setNewData passes
            // another state.
            state = 1;
            showState();
            onRefresh.onClickRefresh();
        });
    }

    private void showState() {
        switch (state) {
            case 0:
            case 1:
                mBinding.pgrs.setVisibility(View.VISIBLE);
                mBinding.tvRefresh.setVisibility(View.GONE);
                break;
            case 2:
                // After loading, the refresh button shows only when nothing came back: an empty
                // list hides the spinner and shows refresh, and a non-empty one hides both.
                if (mList.isEmpty()) {
                    mBinding.pgrs.setVisibility(View.GONE);
                    mBinding.tvRefresh.setVisibility(View.VISIBLE);
                } else {
                    mBinding.pgrs.setVisibility(View.GONE);
                    mBinding.tvRefresh.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Stores values only, without touching any view, so it suits the time before the dialog is
     * shown; pos is the selected row, bottom becomes isVer and stat the loading state.
     */
    public void setData(ArrayList<VideoSubtitleListItem> list, int pos, boolean bottom, int stat, boolean isG2) {
        isVer = bottom;
        mList = list;
        selPos = pos;
        state = stat;
        this.isG2 = isG2;
    }

    public void setNewData(ArrayList<VideoSubtitleListItem> list, int pos, boolean bottom, int stat) {
        isVer = bottom;
        mList = list;
        selPos = pos;
        state = stat;
        // Before the views exist only the fields change, and initView and handlerData pick them up
        // later.
        if (mBinding == null)
            return;
        showState();
        // The selection is set before the list so that the adapter redraws the rows with the new
        // highlight.
        mAdapter.setSelPos(selPos);
        mAdapter.setList(mList);
    }

    /**
     * Updates only the loading state; for example, 2 after a refresh finishes shows refresh again
     * if mList is still empty.
     */
    public void setRefresh(int stat) {
        state = stat;
        showState();
    }

    @Override
    protected int getLayoutId() {
        return com.bririfen.srvmap.R.layout.dialog_vlc_subtitle;
    }

    @Override
    protected void initView() {
        setAdapter();
    }

    @Override
    protected void handlerData() {
        showState();
    }

    public void setOnRefreshListener(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void setOnSelSubtitleIdListener(OnSelSubtitleId listener) {
        this.listener = listener;
    }

    boolean isG2 = true;

    @Override
    public void setWindow() {
        // With isVer the dialog is full width and 340 dp tall at the bottom; otherwise it takes
        // half the screen width at full height on the right, so a screen 1080 px wide gives a
        // panel 540 px wide. If the window is null nothing is applied, including cancel on outside
        // touch.
        Window window = getDialog().getWindow();
        DisplayMetrics dm = requireActivity().getResources().getDisplayMetrics();
        if (window != null) {
            // 隐藏状态栏和虚拟导航
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // 设置内边距为0
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            if (isVer) {
                wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                wlp.windowAnimations = R.style.bottomSheet_animation;
                wlp.width = (int) (dm.widthPixels * 1);
                wlp.height = SizeUtils.dp2px(requireActivity(), 340);
            } else {
                wlp.gravity = Gravity.RIGHT;
                wlp.windowAnimations = R.style.rightSheet_animation;
                wlp.width = (int) (dm.widthPixels * 0.5);
                wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Changes made to wlp take effect only once they are written back here, after every
            // field is set.
            window.setAttributes(wlp);
            //设置对话框背景为透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //去除背景变暗
            window.setDimAmount(0f);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Receives the chosen subtitle item and its position in the list.
     */
    public interface OnSelSubtitleId {
        void select(VideoSubtitleListItem data, int pos);
    }

    /**
     * Called when the user taps refresh, after the dialog has switched to the loading state.
     */
    public interface OnRefresh {
        void onClickRefresh();
    }
}
