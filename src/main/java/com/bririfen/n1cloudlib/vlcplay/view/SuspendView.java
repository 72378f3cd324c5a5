/*
 * Shows a floating overlay window that remotely controls playback of a list of media paths on a TV
 * box over HTTP. Each command is a Gson-serialized JSON body built from getParamsMap plus a cmd
 * and optional params, posted through HttpHelper to the configured TV URL. A MySubscriber callback
 * then updates mPlayState and the icons, or shows a toast. After a play request succeeds,
 * playerGetinfo caches the box's player state in curMediaInfo, and a one-second Timer advances
 * mCurrentTime locally through mHandler on the main thread until the next fetch or seek. The
 * window switches between a full-screen control panel and a small draggable button through onTouch
 * and hideCtrolView, and setData must supply a non-empty list before any play control is tapped,
 * since they index mList at curPos.
 */
package com.bririfen.n1cloudlib.vlcplay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.selrenex.common.http.HttpHelper;
import com.selrenex.common.http.MySubscriber;
import com.selrenex.common.http.RxHelper;
import com.selrenex.common.tools.LogUtil;
import com.selrenex.common.tools.ReminderToast;
import com.selrenex.common.tools.SizeUtils;
import com.ruffian.library.widget.RTextView;
import com.bririfen.n1cloudlib.bean.CloudAudioData;
import com.bririfen.n1cloudlib.bean.CloudObjectData;
import com.bririfen.n1cloudlib.bean.CloudVideoData;
import com.bririfen.n1cloudlib.bean.HdmiPlayerInfoBean;
import com.bririfen.n1cloudlib.bean.HdmiPlayerInfoBeanMaininfo;
import com.bririfen.n1cloudlib.bean.VideoPlayerListData;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.state.PlayState;
import com.bririfen.n1cloudlib.utils.HdmiManager;
import com.bririfen.n1cloudlib.utils.StringUtils;
import com.bririfen.n1cloudlib.utils.TimeUtils;
import com.bririfen.srvmap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Inflates its own layout and adds itself to the WindowManager from the constructor, so creating
 * an instance puts the overlay on screen; it is also the click and touch listener for its own
 * controls.
 */
public class SuspendView extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "SuspendView";
    private static final boolean BUG = true;
    private static final int SHOW_NEXT_PICTURE = 0x0100;
    private static final int HIDE_VIEW = 0x0101;
    private static final int DELAYED_TIME = 5000;
    private static final int OBTAIN_DATA_FINISH = 0x0110;
    /**
     * Message code the Timer posts to mHandler once per second to advance the progress display.
     */
    private static final int TIMER = 100;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWParams;
    private RTextView mButton;
    private RelativeLayout mLayoutBg;
    private ImageView mCheckedTextViewStop;
    private ImageView mCheckedTextViewLastMusic;
    private ImageView mCheckedTextViewNextMusic;
    private ImageView mCheckedTextViewPlay;
    private ImageView mCheckedTextViewBack;
    private RTextView mCheckedTextViewAudioTrack;
    private RTextView mCheckedTextViewStereo;
    private ImageView mImageViewSmall;
    private ImageView mImageViewBig;
    private SeekBar mTimeSeekView;
    /**
     * Playback position and length in milliseconds, since the display divides them by 1000 to show
     * seconds; mCurrentTime is advanced locally by the timer between reports from the box.
     */
    int mCurrentTime = 0;
    int mTotalTime = 0;
    /**
     * Press position recorded at ACTION_DOWN, compared at ACTION_UP against the touch slop to tell
     * a tap from a drag.
     */
    float mStartX = 0;
    float mStartY = 0;
    /**
     * Offset of the press inside the floating button, subtracted in updateViewPosition so the
     * button keeps the same point under the finger while dragged.
     */
    float mTouchX = 0;
    float mTouchY = 0;
    /**
     * Distance in pixels a touch may move and still count as a tap, taken from the system
     * ViewConfiguration.
     */
    private int mTouchSlop;
    private Context mContext;

    /**
     * The superclass gets the application context, while the passed context is kept in mContext
     * and used for inflating, the window service and toasts.
     */
    public SuspendView(Context context) {
        super(context.getApplicationContext());
        initView(context);
    }

    private SeekBar seekbarPlayVolume;
    private TextView tvPgrs;

    /**
     * Collapses the overlay to the floating button by hiding the panel, showing the button and
     * shrinking the window to wrap content anchored top-left. The offsets are derived from
     * rlVideo's width minus 80dp and 100dp. The changed params only take effect once they are
     * pushed with updateViewLayout.
     */
    private void hideCtrolView() {
        mWParams.gravity = Gravity.TOP | Gravity.LEFT;
        mLayoutBg.setVisibility(GONE);
        mButton.setVisibility(VISIBLE);
        mWParams.x = (rlVideo.getWidth() - SizeUtils.dp2px(mContext, 80));
        mWParams.y = (rlVideo.getWidth() - SizeUtils.dp2px(mContext, 100));
        mWParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManager.updateViewLayout(this, mWParams);
    }

    private RelativeLayout rlVideo;

    /**
     * Clamps the requested volume to 0..100 and makes the step button that can go no further
     * unclickable. It then mirrors the value on the volume bar and sends it to the box. For
     * example, 120 becomes 100 and disables the louder button. Nothing happens until playerGetinfo
     * has filled curMediaInfo.
     */
    private void setVolume(int progress) {
        if (curMediaInfo == null) {
            return;
        }
        if (progress <= 0) {
            progress = 0;
            mImageViewSmall.setClickable(false);
        } else {
            mImageViewSmall.setClickable(true);
        }
        if (progress >= 100) {
            progress = 100;
            mImageViewBig.setClickable(false);
        } else {
            mImageViewBig.setClickable(true);
        }
        seekbarPlayVolume.setProgress(progress);

        playerSetVolume(String.valueOf(progress));
    }

    // 更新控制器View所在位置的方法
    @SuppressLint( "RtlHardcoded" )
    private void updateViewPosition(float x, float y) {
        // The window position is the raw touch point minus the grab offset. For example, a touch
        // at raw x 500 that began 40 px into the button puts the window's left edge at 460.
        int paramX = (int) (x - mTouchX);
        int paramY = (int) (y - mTouchY);
        Log.i(TAG, "updateViewPosition -> paramX:" + paramX + "  paramY:" + paramY);
        // Gravity must be LEFT|TOP so x and y count from the screen's top-left corner rather than
        // from the centre used when the window was created.
        mWParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWParams.x = paramX;
        mWParams.y = paramY;
        // 手动更新位置
        mWindowManager.updateViewLayout(SuspendView.this, mWParams);
    }

    // 音频和视频显示播放控制，其他类型显示图片控制
    private void updateView(CloudObjectData data) {
        // Null or any other type of data fails both instanceof checks and shows the picture panel.
        if (data instanceof CloudAudioData) {
            rlPic.setVisibility(GONE);
            rlVideo.setVisibility(VISIBLE);
        } else if (data instanceof CloudVideoData) {
            rlPic.setVisibility(GONE);
            rlVideo.setVisibility(VISIBLE);
        } else {
            rlPic.setVisibility(VISIBLE);
            rlVideo.setVisibility(GONE);
        }
    }

    private RelativeLayout rlPic;
    /**
     * Index into mList of the item being played; it stays -1 until setData resets it to 0.
     */
    private int curPos = -1;
    private List<VideoPlayerListData> mList=new ArrayList<>();

    /**
     * Replaces the play list by reference, rewinds to its first item and marks the state as
     * initialization, so the next play tap starts it with play rather than resume. It does not
     * start playback itself.
     */
    public void setData(List<VideoPlayerListData> data) {
        curPos=0;
        mList = data;
        mPlayState = PlayState.initialization;
    }
    private ImageView imgPlayerModel, imgPicLast, imgPicNext;
    private TextView tvPicPlayerModel;
    private ImageView imgPlayer;

    /**
     * Inflates the layout and finds the views, then configures a full-screen overlay window with
     * the panel showing, adds it to the WindowManager and wires the click, touch and seek
     * listeners. Inflation must come before findViewById, and addView must come before any later
     * updateViewLayout call.
     */
    @SuppressLint( "ClickableViewAccessibility" )
    private void initView(Context context) {
        mContext = context;
        // 初始化界面控制器的布局
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Registers this instance with the shared HdmiManager singleton; the stop button clears
        // the registration again.
        HdmiManager.INSTANCE.setSuspendView(SuspendView.this);
        // 获取View布局
        View view = RelativeLayout.inflate(mContext, R.layout.view_suspendview, this);

        //悬浮球按钮
        mButton = view.findViewById(R.id.suspend_button);

        //停止按钮
        mCheckedTextViewStop = view.findViewById(R.id.chechedtextview_stop_play);
        //上一首按钮
        mCheckedTextViewLastMusic = view.findViewById(R.id.checkedtextview_lastmusic);
        //下一首按钮
        mCheckedTextViewNextMusic = view.findViewById(R.id.checkedtextview_nextmusic);
        //暂停按钮
        mCheckedTextViewPlay = view.findViewById(R.id.checkedtextview_play);
        //返回按钮
        mCheckedTextViewBack = view.findViewById(R.id.checkedtextview_back);
        //音轨按钮
        mCheckedTextViewAudioTrack = view.findViewById(R.id.checkedtextview_audio_track);
        //立体声按钮
        mCheckedTextViewStereo = view.findViewById(R.id.checkedtextview_stereo);
        rlVideo = view.findViewById(R.id.rl_video);
        mLayoutBg = (RelativeLayout) view.findViewById(R.id.view_suspend_layout_bg);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPgrs = (TextView) view.findViewById(R.id.tv_prgs);
        //获取播放时间的seekBar
        mTimeSeekView = (SeekBar) view.findViewById(R.id.view_suspend_playtime);
        seekbarPlayVolume = (SeekBar) view.findViewById(R.id.seekbar_playvolume);
        //音量调节轴的小降lable
        mImageViewSmall = (ImageView) view.findViewById(R.id.view_suspend_volume_small);
        //音量调节轴的大降lable
        mImageViewBig = (ImageView) view.findViewById(R.id.view_suspend_volume_big);


        rlPic = view.findViewById(R.id.rl_pic);
        imgPlayerModel = view.findViewById(R.id.img_model);
        imgPicLast = view.findViewById(R.id.img_pic_last);
        imgPicNext = view.findViewById(R.id.img_pic_next);
        tvPicPlayerModel = view.findViewById(R.id.tv_player_model);
        imgPlayer = view.findViewById(R.id.img_player);
        // 设置LayoutParams(全局变量）相关参数
        mWParams = new WindowManager.LayoutParams();
        // 设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, ordinary apps must use TYPE_APPLICATION_OVERLAY for overlays, while
            // older releases use TYPE_SYSTEM_ALERT. Both need the overlay permission granted
            // beforehand, or addView fails.
            mWParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // 设置图片格式，效果为背景透明
        mWParams.format = PixelFormat.TRANSLUCENT;
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        mWParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 调整悬浮窗显示的停靠位置为居中
        mWParams.gravity = Gravity.CENTER;
        // The window starts full-screen with the control panel visible; hideCtrolView and a tap on
        // the button switch between this and the wrap-content button.
        mWParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        //获取windowmanager管理
        /*
         *到系统应用管服务里，获取WindowManager对象的同时，
         * 我们把这个 layoutParams 作为参数也给它传过去，
         * 告诉WindowManager你创建的这个view应该摆在屏幕的哪个位置。
         * 你稍微了解下创建方法： Context.getSystemService(name)
         * 这个name是哪个服务，就返回哪个服务
         * 如：Context.getSystemService(WINDOW_SERVICE)
         * */
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //添加视图
        mWindowManager.addView(this, mWParams);
        //强制测量
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));


        // 为监听添加监听器
        mCheckedTextViewStop.setOnClickListener(SuspendView.this);
        mCheckedTextViewLastMusic.setOnClickListener(SuspendView.this);
        mCheckedTextViewNextMusic.setOnClickListener(SuspendView.this);
        mCheckedTextViewPlay.setOnClickListener(SuspendView.this);
        mCheckedTextViewBack.setOnClickListener(SuspendView.this);
        mCheckedTextViewAudioTrack.setOnClickListener(SuspendView.this);
        mCheckedTextViewStereo.setOnClickListener(SuspendView.this);
        mImageViewSmall.setOnClickListener(SuspendView.this);
        mImageViewBig.setOnClickListener(SuspendView.this);

        //为图片模式添加监听器
        imgPlayerModel.setOnClickListener(this);
        imgPicLast.setOnClickListener(this);
        imgPicNext.setOnClickListener(SuspendView.this);
        tvPicPlayerModel.setOnClickListener(this);
        imgPlayer.setOnClickListener(this);


        mCheckedTextViewBack.setOnClickListener(SuspendView.this);
        // The root gets the touch listener so that a release on empty panel area collapses it, and
        // the floating button gets the same listener for dragging and tapping.
        setOnTouchListener(this);
        mButton.setOnTouchListener(this);
        seekbarPlayVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Volume is sent only when the drag ends, so moving the thumb does not post a
                // request for every step.
                int progress = (int) seekbarPlayVolume.getProgress();
                setVolume(progress);
            }
        });

        mTimeSeekView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.logd("onProgressChanged");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtil.logd("onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.logd("onStopTrackingTouch");
                if (curMediaInfo == null) {
                    return;
                }

                // The bar holds a percentage, so it is scaled by the total time. For example,
                // progress 30 on a 200000 ms item seeks to 60000. Ignored until playerGetinfo has
                // filled curMediaInfo.
                int total_time = curMediaInfo.getTotal_time();
                int time = mTimeSeekView.getProgress();
                int s = time * total_time / 100;
                playerSeekto(String.valueOf(s));
            }
        });
        // Runs only if curPos already holds a list index; at this point its field initializer has
        // left it at -1.
        if (curPos != -1) {
            play(mList.get(curPos));
        }
    }

    /**
     * Resets the progress text and bar to zero and disables seeking until playerGetinfo reports on
     * the new item. It then shows the item's name and asks the box to play its URL-decoded path. A
     * null item is ignored.
     */
    private void play(VideoPlayerListData mVideoPlayerListData) {
        if (mVideoPlayerListData == null) {
            return;
        }

        mTimeSeekView.setEnabled(false);
        tvPgrs.setText(TimeUtils.parseString(0) + "/" + TimeUtils.parseString(0));
        mTimeSeekView.setProgress(0);
        tvName.setText(mVideoPlayerListData.getName());
        boardPlay(StringUtils.getUrlDecodeVlcPath(mVideoPlayerListData.getPath()));
    }


    /**
     * Posts PLAYERSTREAMPLAY with the path as its single param, as a UTF-8 JSON body. On success
     * the state becomes playing and, one second later, playerGetinfo reads the item's length,
     * volume and tracks. On failure only a toast is shown and mPlayState stays as it was.
     */
    private void boardPlay(String path) {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERSTREAMPLAY");
        map.put("params", new String[]{path});
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);
        //呼叫盒子接口
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                        mPlayState = PlayState.playing;
                        mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_pause);

                        // Scheduled through the play button's view, so the fetch runs on the main
                        // thread one second after the play request succeeds.
                        mCheckedTextViewPlay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playerGetinfo();
                            }
                        }, 1000);

                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //上一个
    private void playBefore() {
        // At index 0 there is no earlier item, so a toast is shown and curPos is left unchanged.
        if (curPos == 0) {
            ReminderToast.show(mContext, R.string.the_first_one);
            return;
        }
        curPos--;
        play(mList.get(curPos));


    }

    //下一个
    private void playNext() {
        // When curPos is the last index, for example 2 in a list of 3, there is no next item and a
        // toast is shown instead.
        if (mList.size() == curPos + 1) {
            ReminderToast.show(mContext, R.string.the_last_one);
            return;
        }
        curPos++;
        play(mList.get(curPos));
    }

    /**
     * Fetches the box's player state and caches it in curMediaInfo, which setVolume,
     * setAudioTrack, setAudioChannel and the seek bar need before they act.
     */
    private void playerGetinfo() {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERGETINFO");
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                        HdmiPlayerInfoBean bean = new Gson().fromJson(response, HdmiPlayerInfoBean.class);
                        curMediaInfo = bean.getMaininfo();
                        // A total time of 0 puts the state back to initialization, so
                        // setCurrentTime and the timer ticks skip this item and a play tap sends
                        // play again.
                        if (curMediaInfo.getTotal_time() == 0) {
                            mPlayState = PlayState.initialization;
                        }
                        mTimeSeekView.setEnabled(true);
                        seekbarPlayVolume.setProgress(curMediaInfo.getVolume());
                        setCurrentTime();
                        // startTimer does nothing if a timer is already running, so repeated
                        // fetches do not stack timers.
                        startTimer();
                        mCheckedTextViewStereo.setText(getChStr(curMediaInfo.getCh()));
                        // Re-enables the channel and track buttons, which onClick disables while
                        // their change request is pending.
                        mCheckedTextViewStereo.setEnabled(true);

                        mCheckedTextViewAudioTrack.setText("音轨" + curMediaInfo.getAudio_track_idx());
                        mCheckedTextViewAudioTrack.setEnabled(true);
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Maps the channel code 0..3 from the player info to a label; any other code gives an empty
     * string.
     */
    private String getChStr(int ch) {
        String res = "";
        switch (ch) {
            case 0:
                res = "立体声";
                break;
            case 1:
                res = "左声道";
                break;
            case 2:
                res = "右声道";
                break;
            case 3:
                res = "反转立体声";
                break;

        }
        return res;
    }

    /**
     * On success the state becomes pause and the local progress timer stops. On failure the state
     * and both play icons are put back to playing, undoing what onClick set before the request.
     */
    private void playerPause() {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERPAUSE");
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                        mPlayState = PlayState.pause;
                        stopTimer();
                        mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_player);
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);
                        mPlayState = PlayState.playing;
                        imgPlayer.setImageResource(R.drawable.ic_control_pause);
                        mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_pause);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On success the state becomes playing and the progress timer restarts. On failure the state
     * and both icons go back to pause.
     */
    private void playerResume() {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERRESUME");
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                        mPlayState = PlayState.playing;
                        startTimer();
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);
                        mPlayState = PlayState.pause;
                        imgPlayer.setImageResource(R.drawable.ic_control_player);
                        mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_player);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops the local timer for the duration of the request so it cannot move the position
     * meanwhile. On success mCurrentTime jumps to the requested value and the state becomes
     * playing; on failure the timer restarts from the old position. seekTo must parse as an int.
     */
    private void playerSeekto(String seekTo) {
        stopTimer();
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERSEEKTO");
        map.put("params", new String[]{seekTo});
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                        mPlayState = PlayState.playing;
                        mCurrentTime = Integer.parseInt(seekTo);
                        startTimer();
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext, "操作失败");
                        startTimer();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Picks the next audio track index, wrapping to 0 once the current index equals the reported
     * total. With a total of 2, successive presses give 1, 2, 0. Does nothing until curMediaInfo
     * is set.
     */
    private void setAudioTrack() {
        if (curMediaInfo == null) {
            return;
        }
        long audioTrackIDX = curMediaInfo.getAudio_track_total();
        long nextAudioTrackMIDX = curMediaInfo.getAudio_track_idx();
        if (nextAudioTrackMIDX == audioTrackIDX) {
            nextAudioTrackMIDX = 0;
        } else {
            nextAudioTrackMIDX++;
        }
        playersetaudiotrack(String.valueOf(nextAudioTrackMIDX));
    }

    /**
     * Success changes nothing locally because the caller has already moved the volume bar; only
     * failures show a toast.
     */
    private void playerSetVolume(String s) {

        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERSETVOLUME");
        map.put("params", new String[]{s});
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only asks the box to stop the stream; the stop button's handler does the local teardown.
     */
    private void playerStop() {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERSTREAMSTOP");
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * After the track changes, playerGetinfo refreshes curMediaInfo, which updates the track label
     * and re-enables its button.
     */
    private void playersetaudiotrack(String s) {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERSETAUDIOTRACK");
        map.put("params", new String[]{s});
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                        playerGetinfo();
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Sends the given value as the single PLAYERSETSUBTITLE param; only failures are reported,
     * with a toast.
     */
    private void playersetsubtitle(String s) {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERSETSUBTITLE");
        map.put("params", new String[]{s});
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the given value as the single PLAYERSETMUTE param; only failures are reported, with a
     * toast.
     */
    private void playerSetmute(String s) {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERSETMUTE");
        map.put("params", new String[]{s});
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private HdmiPlayerInfoBeanMaininfo curMediaInfo;

    /**
     * Cycles the channel code 0, 1, 2, 3, then back to 0, matching the labels in getChStr.
     */
    private void setAudioChannel() {
        if (curMediaInfo == null) {
            return;
        }

        int ch = curMediaInfo.getCh();
        int progress = 0;
        if (ch == 3) {
            progress = 0;
        } else {
            progress = ch + 1;
        }
        playerSetaudioChannel(String.valueOf(progress));
    }

    /**
     * As with the audio track, success refreshes the player info, so the channel label updates and
     * its button is enabled again.
     */
    private void playerSetaudioChannel(String s) {
        HashMap<String, Object> map = getParamsMap();
        map.put("cmd", "PLAYERSETAUDIOCHANNEL");
        map.put("params", new String[]{s});
        String codePath = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), codePath);

        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), requestBody)
                .compose(RxHelper.<String>handleResultMftpHttp())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void _onNext(String response) {
                        playerGetinfo();
                    }

                    @Override
                    protected void _onError(String error_code, String message) {
                        ReminderToast.show(mContext,message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置播放进度
     */
    public void setCurrentTime() {
        // Acts only while playing. The position is capped at the total and turned into a
        // percentage, so 45000 of 180000 ms gives 25. A total of 0 makes the division throw, and
        // the empty catch leaves the bar and text as they were.
        if (mPlayState == PlayState.playing) {
            try {
                mCurrentTime = curMediaInfo.getCur_time();
                mTotalTime = curMediaInfo.getTotal_time();
                if (mCurrentTime > mTotalTime) {
                    mCurrentTime = (int) mTotalTime;
                }
                tvPgrs.setText(TimeUtils.parseString(mCurrentTime / 1000) + "/" + TimeUtils.parseString(mTotalTime / 1000));
                int i = 0;
                i = mCurrentTime * 100 / mTotalTime;
                if (i < 0) {
                    i = 0;
                } else if (i > 100) {
                    i = 100;
                }
                mTimeSeekView.setProgress(i);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Read by the click handlers, setCurrentTime and the timer ticks; the network callbacks write
     * the final value after each request.
     */
    private PlayState mPlayState = PlayState.initialization;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The picture panel's play button sets pause itself before sending the request. From pause
        // it restarts the item with play, which sends the item's path again rather than a resume
        // command.
        if (id == R.id.img_player) {
            Log.i(TAG, "mPlayState:" + mPlayState);
            if (mPlayState == PlayState.playing) {
                mPlayState = PlayState.pause;
                imgPlayer.setImageResource(R.drawable.ic_control_player);
                mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_player);
                playerPause();
            } else if (mPlayState == PlayState.pause) {
                mPlayState = PlayState.playing;
                imgPlayer.setImageResource(R.drawable.ic_control_pause);
                mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_pause);
                play(mList.get(curPos));
            } else if (mPlayState == PlayState.initialization) {
                imgPlayer.setImageResource(R.drawable.ic_control_pause);
                mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_pause);
                play(mList.get(curPos));
            }
        } else if (id == R.id.checkedtextview_back) {
            hideCtrolView();
        } else if (id == R.id.img_pic_last) {
            LogUtil.logd("onclick-> playBefore");
            playBefore();
        } else if (id == R.id.img_pic_next) {
            LogUtil.logd("onclick-> playNext");
            playNext();
        } else if (id == R.id.tv_player_model) {
            //切换播放模式
        } else if (id == R.id.checkedtextview_play) {
            Log.i(TAG, "mPlayState:" + mPlayState);
            if (mPlayState == PlayState.playing) {
                // Moves to changing until the pause or resume request answers and sets pause or
                // playing, so repeated taps while the request is pending fall through every branch
                // and do nothing.
                mPlayState = PlayState.changing;
                imgPlayer.setImageResource(R.drawable.ic_control_player);
                mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_player);
                playerPause();
            } else if (mPlayState == PlayState.pause) {
                mPlayState = PlayState.changing;
                imgPlayer.setImageResource(R.drawable.ic_control_pause);
                mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_pause);
                playerResume();
            } else if (mPlayState == PlayState.initialization) {
                imgPlayer.setImageResource(R.drawable.ic_control_pause);
                mCheckedTextViewPlay.setImageResource(R.drawable.ic_control_pause);
                play(mList.get(curPos));
            }
        } else if (id == R.id.checkedtextview_nextmusic) {
            playNext();
        } else if (id == R.id.checkedtextview_lastmusic) {
            playBefore();
        } else if (id == R.id.chechedtextview_stop_play) {
            // Tears the overlay down: removes the window, clears the HdmiManager registration,
            // tells the box to stop and cancels the progress timer.
            mWindowManager.removeView(this);
            HdmiManager.INSTANCE.setSuspendView(null);
            playerStop();
            stopTimer();
        } else if (id == R.id.checkedtextview_audio_track) {
            // The button is enabled again only when playerGetinfo succeeds after the track change.
            mCheckedTextViewAudioTrack.setEnabled(false);
            setAudioTrack();
        } else if (id == R.id.checkedtextview_stereo) {
            mCheckedTextViewStereo.setEnabled(false);
            setAudioChannel();
        } else if (id == R.id.view_suspend_volume_small) {
            // Steps the volume down by 5, clamping at 0, so 3 becomes 0 and 20 becomes 15; at 0
            // nothing is sent.
            int volumePro = seekbarPlayVolume.getProgress();
            if (volumePro == 0) {
                return;
            } else if (volumePro < 5) {
                volumePro = 0;
            } else {
                volumePro = volumePro - 5;
            }
            seekbarPlayVolume.setProgress(volumePro);
            playerSetVolume(String.valueOf(volumePro));
        } else if (id == R.id.view_suspend_volume_big) {
            // Steps the volume up by 5, clamping at 100, so 97 becomes 100; at 100 nothing is
            // sent.
            int volumePro = seekbarPlayVolume.getProgress();
            if (volumePro == 100) {
                return;
            } else if (volumePro > 95) {
                volumePro = 100;
            } else {
                volumePro = volumePro + 5;
            }
            seekbarPlayVolume.setProgress(volumePro);
            playerSetVolume(String.valueOf(volumePro));
        }
    }

    /**
     * 功能：触摸事件
     */
    @SuppressLint( "ClickableViewAccessibility" )
    @Override
    public boolean onTouch(View view, final MotionEvent event) {
        Log.i(TAG, "onTouch");

        // Only the floating button drags and taps. Touches elsewhere on the overlay collapse it on
        // release and return false, so the view's normal handling continues.
        if (view == mButton) {
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            Log.i(TAG, "top:" + rect.top + "  left:" + rect.left + "  bottom:" + rect.bottom + "  right:" + rect.right);
            Log.i(TAG, "width:" + mButton.getMeasuredWidth() + "  height:" + mButton.getMeasuredHeight());
            // y is made relative to the visible frame's top less a fixed 48 px. The same shifted
            // value is used for the start point, the slop check and positioning, so they stay
            // consistent.
            int top = rect.top - 48;
            float x = event.getRawX();
            float y = event.getRawY() - top;
            Log.i(TAG, "touchX:" + mTouchX + "  touchY:" + mTouchY + "  x:" + x + "  y:" + y);
            int indexCode = event.getAction();
            switch (indexCode) {
                //开始接触
                case MotionEvent.ACTION_DOWN:
                    //开始接触的坐标 获取获取到控件内的坐标
                    mStartX = x;
                    mStartY = y;
                    // getX and getY are relative to the button, giving the grab offset that
                    // updateViewPosition subtracts.
                    mTouchX = event.getX();
                    mTouchY = event.getY();
                    break;

                //结束接触
                case MotionEvent.ACTION_UP:
                    //更新浮动窗口位置参数 获取相对于屏幕的坐标，即以屏幕左上角为原点
                    updateViewPosition(x, y);
                    //初始化
                    mTouchY = mTouchX = 0;
                    //判断按钮是否有移动的距离
                    if ((Math.abs(x - mStartX) <= mTouchSlop) && (Math.abs(y - mStartY) <= mTouchSlop)) {
                        //点击事件处理
                        mButton.setVisibility(View.GONE);
                        // A tap expands the window to the full display size and shows the control
                        // panel again.
                        mWParams.width = mWindowManager.getDefaultDisplay().getWidth();
                        mWParams.height = mWindowManager.getDefaultDisplay().getHeight();
                        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mLayoutBg.getLayoutParams();
                        mLayoutBg.setLayoutParams(layoutParams);
                        mLayoutBg.setVisibility(View.VISIBLE);
                        mWindowManager.updateViewLayout(this, mWParams);
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    //更新浮动窗口位置参数
                    updateViewPosition(x, y);
                    break;
            }

        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                hideCtrolView();
            }
            return false;
        }
        // Consumes every button event so the rest of the gesture keeps arriving at this listener.
        return true;

    }

    /**
     * Bound to the main looper so ticks posted from the Timer's background thread can update
     * views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    try {
                        if (mPlayState == PlayState.playing) {
                            // Each tick adds 1000 ms, matching the Timer period, to estimate the
                            // position between reports from the box. The value is capped at the
                            // total, and the timer stops once the bar reaches 100.
                            mCurrentTime = mCurrentTime + 1000;
                            if (mCurrentTime > mTotalTime) {
                                mCurrentTime = (int) mTotalTime;
                            }
                            tvPgrs.setText(TimeUtils.parseString(mCurrentTime / 1000) + "/" + TimeUtils.parseString(mTotalTime / 1000));
                            int i = mCurrentTime * 100 / mTotalTime;
                            if (i < 0) {
                                i = 0;
                            } else if (i > 100) {
                                i = 100;
                            }
                            mTimeSeekView.setProgress(i);
                            if (i==100) {
                                stopTimer();
                            }
                        }
                    } catch (Exception e) {
                        // A total of 0 throws on the division, and the exception is only logged
                        // here.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private TextView tvName;

    Timer timer = null;

    /**
     * Starts a repeating task on a background Timer thread, run at once and then every 1000 ms,
     * which only posts TIMER to mHandler. The null check keeps at most one timer alive.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(TIMER);
                }
            };
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and startTimer creates
     * a fresh one.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Base JSON fields sent with every command: the configured user name, version 1 and a fixed
     * token. Callers add cmd and, where needed, params.
     */
    public HashMap<String, Object> getParamsMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", N1CloudInfo.userName);
        map.put("version", 1);
        map.put("token", "123456");
        return map;
    }

}
