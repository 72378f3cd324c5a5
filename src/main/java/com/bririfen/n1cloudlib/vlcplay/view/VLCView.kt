/*
 * Embeds a LibVLC video player in a RelativeLayout that has to be created inside
 * VLCPlayerActivity, and combines playback, on-screen controls, touch gestures and a set of option
 * dialogs. Construction inflates the layout, builds LibVLC and its MediaPlayer, and then wires the
 * click handlers and the player event listener, so every later call reads the same mBinding and
 * mMediaPlayer. A new source comes in through setUrl. Player events then seek to a resume or
 * intro-skip point, start subtitle loading and keep the progress bar and time labels current.
 * Subtitle and audio choices merge the player's own tracks, the server's /playaddr reply and a
 * side-loaded file, while a non-original definition goes through /switchtrack and replays the
 * returned transcoded URL. The isPlay and isFirst flags gate the track dialogs, and release() must
 * come last because it frees the player and LibVLC.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.ReminderToast
import com.selrenex.common.tools.SPUtils
import com.selrenex.common.tools.SizeUtils
import com.bririfen.n1cloudlib.bean.Tags
import com.bririfen.n1cloudlib.bean.VideoPlayAudio
import com.bririfen.n1cloudlib.bean.VideoPlayBean
import com.bririfen.n1cloudlib.bean.VideoPlayData
import com.bririfen.n1cloudlib.bean.VideoPlayTags
import com.bririfen.n1cloudlib.bean.VideoSubtitleListItem
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.PlayerUtils
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.n1cloudlib.vlcplay.activity.HdmiActivity
import com.bririfen.n1cloudlib.vlcplay.activity.VLCPlayerActivity
import com.bririfen.n1cloudlib.vlcplay.adapter.VlcListAdapter
import com.bririfen.n1cloudlib.vlcplay.dailog.DlnaDeviceDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoDefinitionDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoFormatDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoInfoDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoJumpFrameDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoPlayListDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoPlayModelDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoPopDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoSettingsDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VideoSpeedDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VlcAudioDialog
import com.bririfen.n1cloudlib.vlcplay.dailog.VlcSubtitleDialog
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.VlcViewBinding
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia

/**
 * Serves as its own gesture listener and touch listener, so the single GestureDetector built in
 * initGesture calls straight back into the overrides below. The host context is cast to both
 * VLCPlayerActivity and AppCompatActivity.
 */
@SuppressLint("NonConstantResourceId")
class VLCView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr),
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener, View.OnTouchListener {

    private val TAG = "VLCViewTAG"
    /**
     * Display size in pixels, read from the display metrics in initView.
     */
    internal var full_screen_height: Int = 0
    internal var full_screen_width: Int = 0
    /**
     * Message codes for mHandler, whose handling lives in ViewHandler. UPDATE_SCREEN follows a
     * Vout event and leaving full screen, UPDATE_FULL_SCREEN follows entering it, and AUTO_HIDE is
     * the 3 s control timeout.
     */
    internal val UPDATE_FULL_SCREEN = 1
    internal val UPDATE_SCREEN = 0
    internal val AUTO_HIDE = 2
    /**
     * Set in initView by casting the view's context; callbacks read the playlist, the jump points
     * and the record time from it.
     */
    lateinit var act: VLCPlayerActivity
    lateinit var mBinding: VlcViewBinding
    lateinit var videoListAdapter: VlcListAdapter
    lateinit var mLibVLC: LibVLC
    var vlcSubtitleDialog: VlcSubtitleDialog? = null

    var currentTime = 0L
    /**
     * Read by the Opening handler, where play mode 2 forces the intro-skip start, by the Playing
     * handler and by showSubtitleDialog; no code in this class assigns it.
     */
    var isFirst = false //是否首次播放
    /**
     * Private and never reassigned here, so these three gesture switches stay true; they are the
     * place to disable scroll gestures or horizontal seeking.
     */
    private var isGestureEnabled = true
    private var canChangePosition = true
    private var canSlide = true
    /**
     * Whether the title, control and play bars are showing; onSingleTapConfirmed toggles it, and
     * autoHideOpt only schedules hiding while it is true.
     */
    internal var isShowControl = true  //显示控制按钮
    private var isFullScreen = false  //是否全屏播放
    var videoInfo: VideoPlayData? = null
    /**
     * Becomes true on the Opening event and false when switchPlay sends a request; the audio,
     * definition and subtitle dialogs refuse to open while it is false, and a failed switchPlay
     * sets it back to true.
     */
    var isPlay = false
    lateinit var dialog: VideoPopDialog
    var goBack = false
    var doubleClick = true //是否双击暂停
    /**
     * Play mode, persisted under VIDEO_PLAY_MODEL. Value 2 makes EndReached and the outro skip
     * feed the current path back into setUrl instead of calling act.next().
     */
    var playModelSel = 0
    /**
     * Re-entry guard for jumpEnd, which runs on every TimeChanged event. It stays true for the
     * whole one-second skip coroutine, so time events during the skip return at once.
     */
    var isJumpRun = false //是否跳过片尾中
    var isG2 = false
    internal var isBackwarding = false //是否在倒退中
    internal val BACKWARD_INTERVAL = 50L
    internal val BACKWARD_SPEED = 3000L
    internal var backwardHandler: Handler? = null
    /**
     * Type of the latest player event, written before that event is dispatched.
     */
    var mediaState = MediaPlayer.Event.Stopped

    private val mHandler: ViewHandler
    lateinit var mGestureDetector: GestureDetector
    lateinit var mAudioManager: AudioManager

    /**
     * Volume and brightness snapshots taken in onDown. The slide methods add the cumulative finger
     * offset to these snapshots rather than to the live values, so one gesture does not compound.
     */
    private var mStreamVolume: Int = 0
    private var mBrightness: Float = 0.toFloat()
    /**
     * Pending seek target in milliseconds, built while sliding horizontally. A value of 0 means
     * nothing is pending, which is why slideToChangePosition raises a negative target to 1.
     */
    private var mSeekPosition: Long = 0
    /**
     * Set in onDown so that the first onScroll of a gesture picks exactly one mode (position,
     * brightness or volume), which holds until the next down.
     */
    private var mFirstTouch: Boolean = false
    private var mChangePosition: Boolean = false
    private var mChangeBrightness: Boolean = false
    private var mChangeVolume: Boolean = false

    /**
     * Refreshed on every global layout pass in initView; halfScreenWidth is half the seek bar's
     * width, not half the screen's.
     */
    private var flTimeWidth = 0
    private var llTimeWidth = 0
    private var halfScreenWidth = 0
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so progress written by
     * PositionChanged events is not sent back to the player as a seek.
     */
    var mDragging = false //是否拖动了进度条
    lateinit var mMediaPlayer: MediaPlayer
    /**
     * Index into videoScaleArr used by changeMediaPlayerLayout and handed to the format dialog. It
     * starts at 0, the best-fit entry that initView also sets on the player.
     */
    var curScalePos = 0
    var videoType = 1
    /**
     * Built in switchPlay from the transcode base URL plus the server's data.url, then handed to
     * setUrl.
     */
    var transcodeUrl = "" //转码播放地址
    internal val backwardRunnable: BackwardRunnable
    /**
     * Index into speedArr, where 3 selects 1f. The Opening event and stopBackward restore the rate
     * from this index, so it must stay within 0..8.
     */
    var speedPos = 3
    var speedArr = arrayOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f, 3f)
    var definitiontPos = 0 //视频清晰度选择：0,原画，1.1080p,2,720p,3,480p
    var subtitlePos = -1 //字幕下标
    /**
     * Chosen subtitle and audio ids, -1 when none is chosen; switchPlay sends them as
     * subtitle_index and audio_index.
     */
    var subtitleId = -1
    var audioId = -1
    /**
     * Count of cloud subtitles with a file path. getSubtitle adds it to the loop index when it
     * locates the selected embedded track, and switchPlay resets it to 0.
     */
    var pathCount = 0
    var path = ""
    var duration = ""
    /**
     * Embedded tracks found by getSubtitle; switchPlay rebuilds mSubtitleList from this list plus
     * the new cloud entries.
     */
    var mSubtitleOriginList = ArrayList<VideoSubtitleListItem>()
    var mSubtitleCloudList = ArrayList<VideoSubtitleListItem>()
    var mSubtitleList = ArrayList<VideoSubtitleListItem>() //字幕数据
    /**
     * Ids already placed in mSubtitleList: -1 for the disable entry, player track ids, cloud
     * indexes shifted by 100, and side-loaded files from 200. Checking this set before adding
     * keeps each id in the list once.
     */
    var mSubtitleSet = HashSet<Int>() //字幕id去重
    var mAudioList = ArrayList<VideoPlayAudio>() //音轨数据
    var mAudioSet = HashSet<Int>() //音轨id去重
    /**
     * Base id for side-loaded subtitle files: the first file gets 200 and the next 201.
     */
    var addPathCount = 200
    var subtiteState = 0 //0,初始化，1，加载中，2加载完成
    /**
     * Maps a side-loaded path to its position in mSubtitleList, so adding the same path again only
     * reselects it.
     */
    var mSubtitleCloud = HashMap<String, Int>() //字幕文件去重

    // video sizes.
    var videoScaleArr = arrayOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_16_9,
        MediaPlayer.ScaleType.SURFACE_4_3,
        MediaPlayer.ScaleType.SURFACE_ORIGINAL
    )

    /**
     * Kotlin runs property initializers and init blocks in source order, so every field declared
     * above is ready before initView runs. A field with an initializer placed below this block
     * would be assigned after initView and would overwrite anything initView set.
     */
    init {
        // Bound to the main looper, so its messages run on the UI thread no matter which thread
        // posts them.
        mHandler = ViewHandler(this, Looper.getMainLooper())
        backwardRunnable = BackwardRunnable(this)
        // initView builds the binding and the player that every other member uses.
        initView()
        initGesture()
    }

    /**
     * Binds video output to videoLayout with subtitles enabled, using a SurfaceView rather than a
     * TextureView (the last two flags); pair it with detachView.
     */
    fun attachView() {
        mMediaPlayer.attachViews(mBinding.videoLayout, null, true, false)
    }

    fun detachView() {
        mMediaPlayer.detachViews()
    }

    /**
     * Frees the player before the LibVLC instance it was built from, then drops queued messages so
     * no delayed UPDATE_SCREEN or AUTO_HIDE is handled afterwards. Nothing in the view may be used
     * after this call.
     */
    fun release() {
        mMediaPlayer.release()
        mLibVLC.release()
        mHandler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initGesture() {
        // onDown and slideToChangeVolume read and set the music stream through this manager.
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mGestureDetector = GestureDetector(context, this)
        // Routes raw touches into the detector, which then calls the listener overrides of this
        // class.
        setOnTouchListener(this)
    }

    fun initView() {
        // Inflates vlc_view and attaches it as this layout's child, so every view in mBinding
        // lives inside this view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vlc_view, this, true)
        dialog = VideoPopDialog.newInstance()
        mBinding.videoLayout.setKeepScreenOn(true)
        // Throws ClassCastException unless the view is created inside VLCPlayerActivity.
        act = context as VLCPlayerActivity
        // The seek bar works in percent: PositionChanged writes position × 100, and a drag divides
        // by 100 again.
        mBinding.mediacontrollerProgress.max = 100
        mBinding.mediacontrollerProgress.requestFocus()
        full_screen_width = getResources().getDisplayMetrics().widthPixels
        full_screen_height = getResources().getDisplayMetrics().heightPixels
        Log.d(TAG, "full_screen_width:$full_screen_width full_screen_height:$full_screen_height")

        //设置缓存
        val options = ArrayList<String>()
        // Sets five seconds of caching, in milliseconds, for network, file, live and stream
        // output. The codec list puts MediaCodec first, then iomx, then any decoder.
        val cacheValue = 5000
        options.add("--network-caching=$cacheValue")
        options.add("--file-caching=$cacheValue")
        options.add("--live-caching=$cacheValue")
        options.add("--sout-mux-caching=$cacheValue")
        options.add("--codec=mediacodec,iomx,all")
        // The player has to exist before initClick, which installs its event listener, and before
        // anything reads rate or calls seekTo.
        mLibVLC = LibVLC(context, options)
        mMediaPlayer = MediaPlayer(mLibVLC)
        // Scaling starts at best fit, matching curScalePos 0.
        mMediaPlayer.setUseOrientationFromBounds(true)
        mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT)
        // stringForTime formats into this shared builder through the formatter, so both are
        // created here, before any time label is set.
        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        // Re-read on every layout pass because these widths are zero until the views are measured.
        mBinding.flTime.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The let only checks that the observer is non-null; the stored value is the
                // view's width, or 0.
                flTimeWidth = mBinding.flTime.viewTreeObserver?.let { mBinding.flTime.width } ?: 0
                llTimeWidth = mBinding.llTime.viewTreeObserver?.let { mBinding.llTime.width } ?: 0
                halfScreenWidth = mBinding.mediacontrollerProgress.width / 2
            }
        })
        // Order matters here. initClick needs mMediaPlayer, setAdapter needs act, and
        // showControlTips paints the labels from the initial definitiontPos and speedPos (原画 and
        // 1.0X).
        initClick()
        setAdapter()
        showControlTips()
        //初始化设置
        doubleClick = SPUtils.getBoolean("VIDEO_DOUBLE_CLICK", true, context)
        goBack = SPUtils.getBoolean("VIDEO_GO_BACK", false, context)
        playModelSel = SPUtils.getInt("VIDEO_PLAY_MODEL", 0, context)
    }

    fun initClick() {
        mBinding.imgMore.setOnClickListener { showInfo() }
        mBinding.imgMoreL.setOnClickListener { showInfo() }
        mBinding.imgDlna.setOnClickListener {
            // Opens DlnaDeviceDialog with a DlnaDeviceItemClick handler that receives this view.
            val dialog = DlnaDeviceDialog.newInstance(isFullScreen)
            dialog.addItemClick(DlnaDeviceItemClick(this))
                .show(act.supportFragmentManager, "")
        }
        mBinding.mediacontrollerProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // While dragging, progress 37 becomes seekTo(0.37f), a fraction of the length. The
            // floating top panel then shows the player time next to the same percent.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (mDragging) {
                    Log.d("TAG", "onProgressChanged:$progress")
                    seekTo((progress.toFloat() / 100))
                    llTimePosition()
                    llTopTimePosition(progress)
                }
            }

            // Shows the floating time panel for the length of the drag; onStopTrackingTouch hides
            // it again.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Log.d("TAG", "onProgressChanged")
                mDragging = true
                mBinding.flTimeTop.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.d("TAG", "onStopTrackingTouch")
                mDragging = false
                mBinding.flTimeTop.visibility = View.GONE
            }
        })
        mBinding.imgBack.setOnClickListener {
            act.finish()
        }
        mBinding.tvAudio.setOnClickListener {
            showAudioDialog()
        }
        mBinding.tvAudioL.setOnClickListener {
            showAudioDialog()
        }
        mBinding.tvSpeed.setOnClickListener {
            showSpeedDialog()
        }
        mBinding.tvSpeedL.setOnClickListener {
            showSpeedDialog()
        }
        mBinding.tvSubtitle.setOnClickListener {
            showSubtitleDialog()
        }
        mBinding.tvSubtitleL.setOnClickListener {
            showSubtitleDialog()
        }
        mBinding.tvDefinition.setOnClickListener {
            showDefinitionDialog()
        }
        mBinding.tvDefinitionL.setOnClickListener {
            showDefinitionDialog()
        }
        mBinding.imgNext.setOnClickListener {
            act.next()
        }
        mBinding.imgNextL.setOnClickListener {
            act.next()
        }
        mBinding.imgLastL.setOnClickListener {
            act.last()
        }
        mBinding.tvVideoListL.setOnClickListener {
            showPlayListDialog()
        }
        mBinding.imgBack15.setOnClickListener {
            // Clamps at the start: at 10 s, 10000 − 15000 = −5000, which becomes 0.
            val curTime = mMediaPlayer.time - 15 * 1000
            seekTo(if (curTime < 0) 0L else curTime)
        }
        mBinding.imgGo15.setOnClickListener {
            // Skips only if the target stays inside the length. At 50 s of a 60 s clip, 65000 is
            // not below 60000, so nothing happens.
            val curTime = mMediaPlayer.time + 15 * 1000
            if (mMediaPlayer.length > curTime) {
                seekTo(curTime)
            }
        }
        mBinding.fullScreen.setOnClickListener {
            setFullScreen()
        }
        // The portrait and landscape play buttons both toggle on the player's live isPlaying
        // state, not on isPlay.
        mBinding.imgPlay.setOnClickListener {
            if (mMediaPlayer.isPlaying) {
                pause()
            } else {
                play()
            }
        }
        mBinding.imgPlayL.setOnClickListener {
            if (mMediaPlayer.isPlaying) {
                pause()
            } else {
                play()
            }
        }
        // Every player event passes through here, and its type is stored in mediaState before the
        // event is handled.
        mMediaPlayer.setEventListener { event ->
            mediaState = event.type
            when (event.type) {
                MediaPlayer.Event.Opening -> {
                    Log.d(TAG, "VLC Opening：")
                    isPlay = true //视频播放中
                    // The resume point comes from the activity in seconds. With play mode 2 on
                    // first play, the intro-skip point is used. Otherwise the later of the two
                    // wins: record 120 with jump 90 starts at 120000 ms with "上次播至", while jump
                    // 150 starts at 150000 ms with "跳过片头".
                    var startTime = act.recordTime * 1000L //开始播放时间 毫秒
                    var tipsText = "跳过片头："
                    if (playModelSel == 2 && isFirst) {
                        startTime = act.jumpStart * 1000L
                    } else {
                        if (act.jumpStart > act.recordTime) {
                            startTime = act.jumpStart * 1000L
                        } else {
                            tipsText = "上次播至："
                        }
                    }
                    // A start of 0 means play from the beginning, so there is no seek and no tip.
                    if (startTime > 0) {
                        mBinding.tvLastTime.visibility = View.VISIBLE
                        seekTo(startTime)
                        mBinding.tvLastTime.text = "$tipsText${stringForTime(startTime)}"
                    }
                    // Subtitle discovery runs in a coroutine on the activity's lifecycle scope,
                    // which is cancelled when the activity is destroyed.
                    act.lifecycleScope.launch {
                        addSubtitleAfterDelay(this@VLCView)
                    }
                    LogUtil.logd("speedPos = $speedPos")
                    // Reapplies the selected speed, speedArr[speedPos], each time a media opens.
                    rate = speedArr[speedPos]
                    autoHideOpt()
                    // Attaches a side-loaded subtitle if the activity holds a pending path.
                    addSlavePath() //设置从机路径
                    mBinding.progressBar.visibility = View.VISIBLE
                }
                MediaPlayer.Event.Buffering -> {
                    // The spinner shows while buffering is under 100 percent and hides once it
                    // reaches 100.
                    if (event.buffering < 100.0f) {
                        mBinding.progressBar.visibility = View.VISIBLE
                    } else {
                        mBinding.progressBar.visibility = View.GONE
                    }
                }
                MediaPlayer.Event.Playing -> {
                    Log.d(TAG, "VLC Playing")
                    // This launches on every Playing event while isFirst is false, so a pause and
                    // resume before then starts switchPlayAfterDelay again.
                    if (!isFirst) {
                        act.lifecycleScope.launch {
                            switchPlayAfterDelay(this@VLCView)
                        }
                    }
                }

                MediaPlayer.Event.EndReached -> {
                    // Play mode 2 replays the same entry by passing its path to setUrl again;
                    // every other mode advances the playlist.
                    if (playModelSel == 2) {
                        setUrl(act.curData.path)
                    } else {
                        act.next()
                    }
                }

                MediaPlayer.Event.MediaChanged -> {
                }

                MediaPlayer.Event.TimeChanged -> {
                    llTimePosition()
                    // currentTime also feeds switchPlay's record time and the HDMI start position,
                    // while the label above reads the player's time directly.
                    currentTime = event.timeChanged
                    jumpEnd()
                }
                // Position is a 0..1 fraction, so 0.423 shows as 42 on the 0..100 bar.
                MediaPlayer.Event.PositionChanged -> mBinding.mediacontrollerProgress.progress = (event.positionChanged * 100).toInt()

                //when player is stopped
                MediaPlayer.Event.Stopped -> mBinding.progressBar.visibility = View.GONE
                MediaPlayer.Event.SeekableChanged -> {
                }

                MediaPlayer.Event.PausableChanged -> {
                }

                MediaPlayer.Event.Vout -> {
                    // Posts UPDATE_SCREEN to ViewHandler 100 ms after a video output appears.
                    mHandler.sendEmptyMessageDelayed(UPDATE_SCREEN, 100)
                }
                MediaPlayer.Event.ESAdded -> {
                }

                MediaPlayer.Event.ESDeleted -> {
                }

                MediaPlayer.Event.ESSelected -> {
                }

                MediaPlayer.Event.LengthChanged -> {
                    mBinding.timeTotal.text = stringForTime(event.timeChanged)
                }
                MediaPlayer.Event.EncounteredError -> {
                    // On an error the spinner hides, the error text shows and both play buttons
                    // are unselected; their icons are left as they were.
                    mBinding.progressBar.visibility = View.GONE
                    mBinding.errorText.visibility = View.VISIBLE
                    mBinding.errorText.text = "播放错误"
                    mBinding.imgPlay.isSelected = false
                    mBinding.imgPlayL.isSelected = false
                }
            }
        }
    }

    /**
     * 跳过片尾
     */
    fun jumpEnd() {
        // Called on every TimeChanged event; this early return and the flag set next stop a second
        // skip from starting while one is under way.
        if (isJumpRun) {
            return
        }
        isJumpRun = true
        // Remaining time in seconds. The skip fires when an outro length is set, the clip is
        // longer than that length, and less than it remains. A 3000 s clip at 2950 s has 50 s
        // left, so jumpEnd 60 triggers and jumpEnd 40 does not.
        val lastTime = (mMediaPlayer.length - mMediaPlayer.time) / 1000L
        if (act.jumpEnd > 0 && mMediaPlayer.length / 1000 > act.jumpEnd && act.jumpEnd > lastTime) {
            // On the last playlist entry there is nothing to skip to, so playback stops and the
            // flag is cleared at once.
            if (act.mList.size - 1 == act.curPos) {
                ReminderToast.show(act, "没有下一个视频了")
                stop()
                isJumpRun = false
            } else {
                // Shows a loading popup for one second, then replays or advances the same way
                // EndReached does. The flag is cleared only after that, which keeps further time
                // events out.
                act.lifecycleScope.launch {
                    var dialog: BasePopupView? = null
                    dialog = XPopup.Builder(act)
                        .dismissOnBackPressed(true)
                        .isLightNavigationBar(true)
                        .asLoading("跳过片尾中...")
                        .show()
                    delay(1000)
                    dialog.dismiss()
                    if (playModelSel == 2) {
                        setUrl(act.curData.path)
                    } else {
                        act.next()
                    }
                    isJumpRun = false
                }
            }
        } else {
            isJumpRun = false
        }
    }

    /**
     * Keeps both button sets in step, changing the selection state and the icon along with the
     * player call.
     */
    fun pause() {
        mBinding.imgPlay.isSelected = false
        mBinding.imgPlayL.isSelected = false
        mMediaPlayer.pause()
        mBinding.imgPlay.setImageResource(R.drawable.ic_video_play)
        mBinding.imgPlayL.setImageResource(R.drawable.ic_video_play)
    }

    fun play() {
        mBinding.imgPlay.isSelected = true
        mBinding.imgPlayL.isSelected = true
        mMediaPlayer.play()
        mBinding.imgPlay.setImageResource(R.drawable.ic_video_pause)
        mBinding.imgPlayL.setImageResource(R.drawable.ic_video_pause)
    }

    fun stop() {
        mMediaPlayer.stop()
    }

    internal fun changeMediaPlayerLayout(displayW: Int, displayH: Int) {
        // Applies the mode at curScalePos. Scale 0 with a null aspect ratio leaves sizing to
        // LibVLC's own best fit.
        when (videoScaleArr[curScalePos]) {
            MediaPlayer.ScaleType.SURFACE_BEST_FIT -> {
                mMediaPlayer.aspectRatio = null
                mMediaPlayer.scale = 0f
            }
            MediaPlayer.ScaleType.SURFACE_FIT_SCREEN, MediaPlayer.ScaleType.SURFACE_FILL -> {
                // Without a current video track, the fit and fill modes cannot be computed, so the
                // method returns and keeps the old settings.
                val vtrack = mMediaPlayer.currentVideoTrack ?: return
                // Tracks oriented LeftBottom or RightTop count as rotated, so their width and
                // height are swapped before comparing with the display.
                val videoSwapped = vtrack.orientation == IMedia.VideoTrack.Orientation.LeftBottom || vtrack.orientation == IMedia.VideoTrack.Orientation.RightTop
                if (videoScaleArr[curScalePos] == MediaPlayer.ScaleType.SURFACE_FIT_SCREEN) {
                    var videoW = vtrack.width
                    var videoH = vtrack.height

                    if (videoSwapped) {
                        val swap = videoW
                        videoW = videoH
                        videoH = swap
                    }
                    // A non-square sample aspect rescales the width with integer arithmetic; for
                    // example, 720 wide at 32:27 becomes 853.
                    if (vtrack.sarNum != vtrack.sarDen) videoW = videoW * vtrack.sarNum / vtrack.sarDen

                    // Fit-screen fills the display in one direction and overflows in the other. A
                    // 1920x1080 video on a 2400x1080 display has ar 1.78 and dar 2.22, so scale is
                    // 2400/1920 = 1.25 and the height grows to 1350.
                    val ar = videoW.toFloat() / videoH.toFloat()
                    val dar = displayW.toFloat() / displayH.toFloat()

                    val scale: Float
                    if (dar >= ar) scale = displayW.toFloat() / videoW.toFloat() /* horizontal */
                    else
                        scale = displayH.toFloat() / videoH.toFloat() /* vertical */
                    mMediaPlayer.scale = scale
                    mMediaPlayer.aspectRatio = null
                } else {
                    mMediaPlayer.scale = 0f
                    // Fill stretches the picture to the display's own ratio, for example
                    // "2400:1080", with the two terms reversed for a rotated track.
                    mMediaPlayer.aspectRatio = if (!videoSwapped) "" + displayW + ":" + displayH else "" + displayH + ":" + displayW
                }
            }
            MediaPlayer.ScaleType.SURFACE_16_9 -> {
                // The fixed 16:9 and 4:3 modes set only the aspect ratio; original size clears the
                // ratio and scales 1:1.
                mMediaPlayer.aspectRatio = "16:9"
                mMediaPlayer.scale = 0f
            }
            MediaPlayer.ScaleType.SURFACE_4_3 -> {
                mMediaPlayer.aspectRatio = "4:3"
                mMediaPlayer.scale = 0f
            }
            MediaPlayer.ScaleType.SURFACE_ORIGINAL -> {
                mMediaPlayer.aspectRatio = null
                mMediaPlayer.scale = 1f
            }
        }
    }

    //播放路径
    fun setUrl(path: String) {
        // Stores the path, then loads it through setUrlMedia on the IO dispatcher of the
        // activity's lifecycle scope.
        this.path = path //本地视频路径
        act.lifecycleScope.launch(Dispatchers.IO) {
            setUrlMedia(this@VLCView, path)
        }
    }

    /**
     * Clears the per-video selections and every subtitle and audio collection, but leaves
     * pathCount, speedPos, curScalePos and subtiteState unchanged.
     */
    fun resetParams() {
        definitiontPos = 0
        subtitlePos = -1
        subtitleId = -1
        audioId = -1
        mSubtitleOriginList.clear()
        mSubtitleCloudList.clear()
        mSubtitleList.clear()
        mSubtitleSet.clear()
        mSubtitleCloud.clear()
        mAudioList.clear()
        mAudioSet.clear()
    }

    fun setAdapter() {
        videoListAdapter = VlcListAdapter(act.mList)
    }

    fun showControlTips() {
        // The labels follow the index order of definitiontPos and speedArr; an index outside the
        // listed cases leaves the previous text in place.
        when (definitiontPos) {
            0 -> {
                mBinding.tvDefinition.text = "原画"
                mBinding.tvDefinitionL.text = "原画"
            }
            1 -> {
                mBinding.tvDefinition.text = "1080P"
                mBinding.tvDefinitionL.text = "1080P"
            }
            2 -> {
                mBinding.tvDefinition.text = "720P"
                mBinding.tvDefinitionL.text = "720P"
            }
            3 -> {
                mBinding.tvDefinition.text = "480P"
                mBinding.tvDefinitionL.text = "480P"
            }
        }
        when (speedPos) {
            0 -> {
                mBinding.tvSpeed.text = "0.25X"
                mBinding.tvSpeedL.text = "0.25X"
            }
            1 -> {
                mBinding.tvSpeed.text = "0.5X"
                mBinding.tvSpeedL.text = "0.5X"
            }
            2 -> {
                mBinding.tvSpeed.text = "0.75X"
                mBinding.tvSpeedL.text = "0.75X"
            }
            3 -> {
                mBinding.tvSpeed.text = "1.0X"
                mBinding.tvSpeedL.text = "1.0X"
            }
            4 -> {
                mBinding.tvSpeed.text = "1.25X"
                mBinding.tvSpeedL.text = "1.25X"
            }
            5 -> {
                mBinding.tvSpeed.text = "1.5X"
                mBinding.tvSpeedL.text = "1.5X"
            }
            6 -> {
                mBinding.tvSpeed.text = "1.75X"
                mBinding.tvSpeedL.text = "1.75X"
            }
            7 -> {
                mBinding.tvSpeed.text = "2.0X"
                mBinding.tvSpeedL.text = "2.0X"
            }
            8 -> {
                mBinding.tvSpeed.text = "3.0X"
                mBinding.tvSpeedL.text = "3.0X"
            }
        }
    }

    fun setFullScreen() {
        // Leaving full screen restores portrait orientation and the portrait bar, puts a 40 dp
        // bottom margin under the play bar and brings the status bar back. ViewHandler receives
        // UPDATE_SCREEN after 500 ms.
        if (isFullScreen) {
            isFullScreen = false
            mBinding.fullScreen.isSelected = false
            act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mBinding.llPortrait.visibility = View.VISIBLE
            mBinding.rlLandscape.visibility = View.GONE
            val params = mBinding.rlPlay.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, SizeUtils.dp2px(context, 40f))
            mBinding.rlPlay.layoutParams = params
            ImmersionBar.with((context as AppCompatActivity)).reset().init()
            ImmersionBar.with((context as AppCompatActivity))
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarAlpha(0.3f)
                .init()
            mHandler.sendEmptyMessageDelayed(UPDATE_SCREEN, 500)
        } else {
            // Entering full screen forces landscape, swaps in the landscape controls, drops the
            // margin and hides both system bars, then posts UPDATE_FULL_SCREEN after 500 ms.
            isFullScreen = true
            act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            mBinding.fullScreen.isSelected = true
            mBinding.llPortrait.visibility = View.GONE
            mBinding.rlLandscape.visibility = View.VISIBLE
            val params = mBinding.rlPlay.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, SizeUtils.dp2px(context, 0f))
            mBinding.rlPlay.layoutParams = params
            ImmersionBar.with((context as AppCompatActivity)).reset().hideBar(BarHide.FLAG_HIDE_BAR).init()
            mHandler.sendEmptyMessageDelayed(UPDATE_FULL_SCREEN, 500)
        }
    }

    /**
     * showAudioDialog音轨
     */
    fun showAudioDialog() {
        // Blocked until Opening has set isPlay, and while a definition switch is pending.
        if (!isPlay) {
            ReminderToast.show(act, "请等待视频加载完毕")
            return
        }
        LogUtil.logd("audioId = $audioId")
        val dialog = VlcAudioDialog.newInstance()
        dialog.setData(mAudioList, audioId, !isFullScreen)
        dialog.setListener {
            audioId = it
            LogUtil.logd("audioId = $audioId")
            // At original quality the track changes locally. A transcoded stream is rebuilt by the
            // server, so switchPlay gets the current time and both chosen ids; for example,
            // definition 2 sends HD.
            when (definitiontPos) {
                0 -> {
                    mMediaPlayer.setAudioTrack(audioId)
                }
                1 -> {
                    switchPlay("FHD", curTime, subtitleId, audioId)
                }
                2 -> {
                    switchPlay("HD", curTime, subtitleId, audioId)
                }
                3 -> {
                    switchPlay("SD", curTime, subtitleId, audioId)
                }
            }
        }
        dialog.show(act.supportFragmentManager, "")
    }

    //变速播放选择
    fun showSpeedDialog() {
        val videoSpeedDialog = VideoSpeedDialog.newInstance(speedPos)
        videoSpeedDialog.setData(isFullScreen)
        videoSpeedDialog.show(act.supportFragmentManager, "")
        // The listener is set after show. Its index-to-rate table repeats speedArr, so the two
        // must change together.
        videoSpeedDialog.listener = (object : VideoSpeedDialog.OnBtnClick {
            override fun onClick(position: Int) {
                speedPos = position
                showControlTips()
                when (speedPos) {
                    0 -> rate = 0.25f
                    1 -> rate = 0.5f
                    2 -> rate = 0.75f
                    3 -> rate = 1.0f
                    4 -> rate = 1.25f
                    5 -> rate = 1.5f
                    6 -> rate = 1.75f
                    7 -> rate = 2f
                    8 -> rate = 3f
                }
                videoSpeedDialog.dismiss()
            }
        })
    }

    //清晰度逻辑封装
    fun showDefinitionDialog() {
        if (!isPlay) {
            ReminderToast.show(act, "请等待视频加载完毕")
            return
        }
        val definitionDialog = VideoDefinitionDialog.newInstance(definitiontPos)
        definitionDialog.setData(isFullScreen)
        definitionDialog.show(act.supportFragmentManager, "")
        // Ref.ObjectRef wraps the dialog so that DefinitionClick receives the dialog together with
        // this view.
        definitionDialog.listener = DefinitionClick(Ref.ObjectRef<VideoDefinitionDialog>().apply { element = definitionDialog }, this)
    }

    fun showPlayListDialog() {
        val dialog = VideoPlayListDialog.newInstance()
        // The dialog gets the activity's current index and list; picking an entry goes through
        // act.selVideo.
        dialog.setData(isFullScreen, act.curPos, act.mList, videoType)
        dialog.show(act.supportFragmentManager, "")
        dialog.listener = (object : VideoPlayListDialog.OnBtnClick {
            override fun onClick(position: Int) {
                act.selVideo(position)
            }
        })
    }

    fun showPlayModel() {
        val dialog = VideoPlayModelDialog.newInstance(playModelSel)
        dialog.setData(isFullScreen)
        dialog.show(act.supportFragmentManager, "")
        dialog.listener = (object : VideoPlayModelDialog.OnBtnClick {
            override fun onClick(model: Int) {
                // Persisted at once, so the next construction reads it back in initView.
                playModelSel = model
                SPUtils.put("VIDEO_PLAY_MODEL", playModelSel, context)
                dialog.dismiss()
            }
        })
    }

    /**
     * 设置
     */
    fun showSettings() {
        val settingDialog = VideoSettingsDialog.newInstance()
        settingDialog.setData(isFullScreen)
        settingDialog.listener = (object : VideoSettingsDialog.SwitchListener {
            override fun state(doubleClickState: Boolean, goBackState: Boolean) {
                // Both switches are stored and applied immediately. doubleClick gates onDoubleTap,
                // and goBack lets a long press on the left half rewind.
                SPUtils.put("VIDEO_DOUBLE_CLICK", doubleClickState, context)
                SPUtils.put("VIDEO_GO_BACK", goBackState, context)
                doubleClick = doubleClickState
                goBack = goBackState
            }
        })
        settingDialog.show(act.supportFragmentManager, "")
    }

    /**
     * 跳过片头
     */
    fun showJumpFrame() {
        val dialog = VideoJumpFrameDialog.newInstance()
        // The dialog receives the player itself plus the current skip points, which are in
        // seconds.
        dialog.setData(mMediaPlayer, isFullScreen, act.jumpStart, act.jumpEnd)
        dialog.tgListener = (object : VideoJumpFrameDialog.OnTgListener {
            override fun tgState(type: Int, startState: Boolean, endState: Boolean, startTime: Long, endTime: Long) {
                // A switch turned off stores 0, which both the Opening seek and jumpEnd treat as
                // "no skip"; act.setPlayInfo() is called afterwards.
                if (startState) {
                    act.jumpStart = startTime
                } else {
                    act.jumpStart = 0L
                }
                if (endState) {
                    act.jumpEnd = endTime
                } else {
                    act.jumpEnd = 0L
                }
                act.setPlayInfo()
            }
        })
        dialog.show(act.supportFragmentManager, "")
    }

    /**
     * 字幕
     */
    fun showSubtitleDialog() {
        // Needs both isFirst and isPlay; if either is missing, the same wait message shows.
        if (!isFirst) {
            ReminderToast.show(act, "请等待视频加载完毕")
            return
        }
        if (!isPlay) {
            ReminderToast.show(act, "请等待视频加载完毕")
            return
        }
        // The dialog is built once and reused. Later openings only refresh its data through
        // setNewData, and the isAdded check prevents a second show while it is still attached.
        if (vlcSubtitleDialog == null) {
            vlcSubtitleDialog = VlcSubtitleDialog.newInstance()
            LogUtil.logd("subtitlePos = $subtitlePos")
            vlcSubtitleDialog!!.setData(mSubtitleList, subtitlePos, !isFullScreen, subtiteState, isG2)
            // Refresh reruns getSubtitle, which also queries the server again.
            vlcSubtitleDialog!!.setOnRefreshListener {
                getSubtitle()
            }
            vlcSubtitleDialog!!.setOnSelSubtitleIdListener { videoSubtitleListItem, position ->
                subtitleId = videoSubtitleListItem.index
                subtitlePos = position
                LogUtil.logd("subtitlePos = $subtitlePos")
                // At original quality, type 1 entries switch the player's own track by id. Other
                // entries load an external file, preferring a box path over a transcode URL, and
                // fall back to the track id. "/mnt" is stripped from the path, so
                // "/mnt/disk/a.srt" becomes fileUrl + "/disk/a.srt".
                when (definitiontPos) {
                    0 -> {
                        if (videoSubtitleListItem.type == 1) {
                            mMediaPlayer.setSpuTrack(subtitleId)
                        } else {
                            if (videoSubtitleListItem.path.isNotEmpty()) {
                                val baseUrl = N1CloudInfo.getFileUrl() + videoSubtitleListItem.path.replace("/mnt", "")
                                LogUtil.logd("subtitle path = $baseUrl")
                                mMediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, Uri.parse(baseUrl), true)
                            } else if (videoSubtitleListItem.url.isNotEmpty()) {
                                var baseUrl = N1CloudInfo.getTranscodeUrl() + videoSubtitleListItem.url
                                LogUtil.logd("subtitle url = $baseUrl")
                                mMediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, Uri.parse(baseUrl), true)
                            } else {
                                mMediaPlayer.setSpuTrack(subtitleId)
                            }
                        }
                    }
                    else -> {
                        // On a transcoded stream the entry is read by position. Here the URL is
                        // tried before the path, the reverse of the original-quality order, and an
                        // entry with neither triggers a new switchPlay with the chosen subtitle
                        // id.
                        val url = mSubtitleList[subtitlePos].url
                        val filePath = mSubtitleList[subtitlePos].path
                        if (url.isNotEmpty()) {
                            val baseUrl = N1CloudInfo.getTranscodeUrl() + url
                            LogUtil.logd("subtitleId ret = $baseUrl")
                            mMediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, Uri.parse(baseUrl), true)
                        } else if (filePath.isNotEmpty()) {
                            val baseUrl = N1CloudInfo.getFileUrl() + filePath.replace("/mnt", "")
                            LogUtil.logd("subtitleId ret = $baseUrl")
                            mMediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, Uri.parse(baseUrl), true)
                        } else {
                            //转换
                            when (definitiontPos) {
                                1 -> {
                                    switchPlay("FHD", curTime, subtitleId, audioId)
                                }
                                2 -> {
                                    switchPlay("HD", curTime, subtitleId, audioId)
                                }
                                3 -> {
                                    switchPlay("SD", curTime, subtitleId, audioId)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            vlcSubtitleDialog!!.setNewData(mSubtitleList, subtitlePos, !isFullScreen, subtiteState)
        }
        if (!vlcSubtitleDialog!!.isAdded)
            vlcSubtitleDialog?.show(act.supportFragmentManager, "")
    }

    fun showInfo() {
        // The VideoPopDialog created in initView is reused, and each opening passes it a new
        // listener.
        dialog.setData(isFullScreen, playModelSel).addListener(object : VideoPopDialog.OnBtnClick {
            override fun OnIntent(position: Int) {
                // Menu positions: 0 DlnaDeviceDialog, 1 HdmiActivity, 2 subtitles, 3 audio, 4
                // speed, 5 definition, 6 playlist, 7 VideoFormatDialog, 8 play mode, 9 jump
                // frames, 10 video info, 11 settings. The menu is dismissed after any choice.
                when (position) {
                    0 -> {
                        val dialog = DlnaDeviceDialog.newInstance(isFullScreen)
                        dialog.addItemClick(InfoDlnaDeviceItemClick(this@VLCView))
                            .show(act.supportFragmentManager, "")
                    }
                    1 -> {
                        // Passes the playback position in seconds, taken from currentTime.
                        HdmiActivity.startAction(act, act.curPos, videoType, act.dbtype, act.poster, currentTime / 1000)
                    }
                    2 -> {
                        showSubtitleDialog()
                    }
                    3 -> {
                        showAudioDialog()
                    }
                    4 -> {
                        showSpeedDialog()
                    }
                    5 -> {
                        showDefinitionDialog()
                    }
                    6 -> {
                        showPlayListDialog()
                    }
                    7 -> {
                        val dialog = VideoFormatDialog.newInstance(curScalePos)
                        dialog.setData(isFullScreen)
                        dialog.show(act.supportFragmentManager, "")
                        dialog.listener = ScaleClick(this@VLCView, Ref.ObjectRef<VideoFormatDialog>().apply { element = dialog })
                    }
                    8 -> {
                        showPlayModel()
                    }
                    9 -> {
                        showJumpFrame()
                    }
                    10 -> {
                        showVideoInfo()
                    }
                    11 -> {
                        showSettings()
                    }
                }
                dialog.dismiss()
            }
        }).show(act.supportFragmentManager, "")
    }

    /**
     * 视频信息展示
     */
    fun showVideoInfo() {
        // Needs videoInfo, which comes from playaddr or switchPlay; until then a toast asks the
        // user to retry.
        if (videoInfo == null) {
            ReminderToast.show(act, "视频信息加载中，请稍后再试")
            return
        }
        // Uses the selected subtitle's title only when subtitlePos is a valid index, and "暂无"
        // otherwise.
        val subtitName: String = if (subtitlePos > -1 && mSubtitleList.size > subtitlePos) {
            mSubtitleList[subtitlePos].tags.title
        } else {
            "暂无"
        }
        VideoInfoDialog.newInstance(act.curData.boxPath, act.videoName, videoInfo!!, subtitName, isFullScreen)
            .show(act.supportFragmentManager, "")
    }

    /**
     * 云盘字幕和转码字幕返回数据
     */
    fun getSubtitle() {
        // Adds the "禁用" entry with id -1 once, so a freshly cleared list starts with it.
        val nullPos = -1
        if (!mSubtitleSet.contains(nullPos)) {
            val tag = Tags("", "禁用")
            mSubtitleList.add(VideoSubtitleListItem(1, "", "", nullPos, "", tag, ""))
            mSubtitleSet.add(nullPos)
        }
        //播放器提取字幕
        if (mMediaPlayer.spuTracks != null) {
            // The player's current embedded track becomes subtitleId. A newly added track with
            // that id sets subtitlePos to pathCount plus its loop index; for example, pathCount 2
            // and index 1 give 3.
            subtitleId = mMediaPlayer.spuTrack
            for (i in 0 until mMediaPlayer.spuTracks.size) {
                if (!mSubtitleSet.contains(mMediaPlayer.spuTracks[i].id)) {
                    val subtitleItem = VideoSubtitleListItem(
                        1, "", "",
                        mMediaPlayer.spuTracks[i].id, "", Tags("", mMediaPlayer.spuTracks[i].name)
                        , ""
                    )
                    mSubtitleList.add(subtitleItem)
                    mSubtitleOriginList.add(subtitleItem)
                    mSubtitleSet.add(mMediaPlayer.spuTracks[i].id)
                    if (mMediaPlayer.spuTracks[i].id == subtitleId) {
                        subtitlePos = pathCount + i
                    }
                }
            }
        }
        //获取后台字幕
        playaddr()
    }


    /**
     * Shows the player's live time, not the stored currentTime.
     */
    fun llTimePosition() {
        mBinding.timeCurrent.text = stringForTime(mMediaPlayer.time)
    }

    /**
     * Fills the floating panel during a gesture seek; for example, 90000 of 600000 ms shows 15 on
     * the percent bar.
     */
    fun llTopTime(time: Long) {
        mBinding.timeCurrentTop.text = stringForTime(time)
        mBinding.timeTotalTop.text = stringForTime(mMediaPlayer.length)
        mBinding.proPercentTop.progress = (time.toFloat() / mMediaPlayer.length * 100).toInt()
    }

    /**
     * The drag version of the panel: the percent comes straight from the seek bar and the time
     * from the player.
     */
    fun llTopTimePosition(time: Int) {
        mBinding.timeCurrentTop.text = stringForTime(mMediaPlayer.time)
        mBinding.timeTotalTop.text = stringForTime(mMediaPlayer.length)
        mBinding.proPercentTop.progress = time
    }

    /**
     * Both the volume and brightness callbacks reuse the second floating panel, changing only its
     * icon and bar.
     */
    fun onVolumeChange(volumePercent: Int) {
        mBinding.imgTop.setImageResource(R.drawable.ic_volume)
        mBinding.proPercentTop2.progress = volumePercent
    }

    fun onBrightnessChange(volumePercent: Int) {
        mBinding.imgTop.setImageResource(R.drawable.ic_luminance)
        mBinding.proPercentTop2.progress = volumePercent
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Snapshots volume and brightness and clears the mode flags so the next onScroll picks a fresh
     * mode. It returns true even when nothing was captured.
     */
    override fun onDown(e: MotionEvent): Boolean {
        if (mMediaPlayer.isPlaying && isGestureEnabled && !PlayerUtils.isEdge(context, e)) {
            mStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // A window with no brightness override reports -1, which slideToChangeBrightness
            // replaces with 0.5.
            mBrightness = PlayerUtils.scanForActivity(context).window?.attributes?.screenBrightness ?: 0f
            mFirstTouch = true
            mChangePosition = false
            mChangeBrightness = false
            mChangeVolume = false
        }
        return true
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        LogUtil.logd("onLongPress")
        // Cancels the pending auto-hide so the controls stay up while the press is held;
        // stopBackward reschedules it on release.
        mHandler.removeMessages(AUTO_HIDE)
        // The left half rewinds only when goBack is on. Any other long press plays at 3x until
        // release, when stopBackward restores speedArr[speedPos].
        if (goBack) {
            // 如果按压点在左半边屏幕，触发快退逻辑；否则触发快进
            if (e.x < width / 2) {
                startBackward()
            } else {
                mBinding.tvSpeedTips.visibility = View.VISIBLE
                rate = 3f
            }
        } else {
            mBinding.tvSpeedTips.visibility = View.VISIBLE
            rate = 3f
        }
    }

    //双击暂停
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Returns true even when the feature is off, so the double tap is still consumed.
        if (!doubleClick) {
            return true
        }
        if (mMediaPlayer.isPlaying) {
            pause()
        } else {
            play()
        }
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    //单击显示或隐藏控制栏
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Showing the bars also starts a 3 s auto-hide through autoHideOpt.
        if (isShowControl) {
            isShowControl = false
            mBinding.rlTitle.visibility = View.GONE
            mBinding.rlControl.visibility = View.GONE
            mBinding.rlPlay.visibility = View.GONE
        } else {
            isShowControl = true
            mBinding.rlTitle.visibility = View.VISIBLE
            mBinding.rlControl.visibility = View.VISIBLE
            mBinding.rlPlay.visibility = View.VISIBLE
            autoHideOpt()
        }
        return true
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Release and cancel handling runs only when the detector did not consume the event.
        if (!mGestureDetector.onTouchEvent(event)) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    stopSlide()

                    // 停止快退
                    stopBackward()

                    // A pending slide seek is applied once on release and then cleared; on cancel
                    // it is dropped instead.
                    if (mSeekPosition > 0) {
                        seekTo(mSeekPosition)
                        mSeekPosition = 0L
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    stopSlide()

                    // 停止快退
                    stopBackward()

                    mSeekPosition = 0L
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Feeds each touch from the listener into the detector. When this returns true, Android skips
     * the view's own onTouchEvent for that event.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return mGestureDetector.onTouchEvent(event)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Scroll gestures work only while playing, and only when PlayerUtils.isEdge does not flag
        // the gesture's first touch.
        if (!mMediaPlayer.isPlaying || !isGestureEnabled || !canSlide || PlayerUtils.isEdge(context, e1)) return true

        val mOldX = e1.x
        val mOldY = e1.y
        val mOffsetY = distanceY
        val mOffsetX = distanceX
        // Offsets are measured from the gesture's first touch, so each slide method gets the
        // cumulative distance, positive when the finger moved left or up.
        val mDeltaX = mOldX - e2.x
        val mDeltaY = mOldY - e2.y
        if (mFirstTouch) {
            // The mode is fixed on the first scroll. Mostly horizontal means seek; mostly vertical
            // means volume to the right of half the screen width and brightness to the left.
            mChangePosition = Math.abs(mOffsetX) >= Math.abs(mOffsetY)
            if (!mChangePosition) {
                val geWidth = PlayerUtils.getScreenWidth(context, true) / 2
                if (e2.x > geWidth) {
                    mChangeVolume = true
                } else {
                    mChangeBrightness = true
                }
            }

            // 如果不允许滑动改变位置则不改变
            if (mChangePosition) {
                // canChangePosition can veto seeking, which leaves this gesture with no mode at
                // all.
                mChangePosition = canChangePosition
            }

            // 显示操作UI
            if (mChangePosition || mChangeBrightness || mChangeVolume) {
                startSlide()
            }
            mFirstTouch = false
        }
        if (mChangePosition) {
            slideToChangePosition(mDeltaX)
        } else if (mChangeBrightness) {
            slideToChangeBrightness(mDeltaY)
        } else if (mChangeVolume) {
            slideToChangeVolume(mDeltaY)
        }
        return true
    }

    protected fun slideToChangePosition(deltaX: Float) {
        mBinding.flTimeTop2.visibility = View.GONE
        // Copies this view's own visibility onto the seek panel and hides the volume and
        // brightness panel.
        mBinding.flTimeTop.visibility = visibility
        var width = measuredWidth
        @Suppress("NAME_SHADOWING") var deltaX = deltaX
        // Negated so that a drag to the right moves forward. The full view width equals two
        // minutes: on a 1080 px view, 540 px to the right adds 60000 ms to the current position.
        deltaX = -deltaX
        val duration = mediaLength
        var position = currentPosition
        // 滑过整个控件宽度对应两分钟
        val targetPosition: Long = (deltaX / width * 120000 + position).toLong()
        // Targets past the end clamp to the length, and targets below zero become 1, a nonzero
        // value, so onTouchEvent still seeks.
        if (targetPosition > duration) position = duration
        else position = targetPosition
        if (position < 0) position = 1

        llTopTime(position)
        mSeekPosition = position
    }

    protected fun slideToChangeVolume(deltaY: Float) {
        val mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Dragging over half the view height spans the full volume range. With max 15, height 1080
        // and 270 px up, the change is 7.5 steps, so volume 5 becomes 12 after truncation and the
        // bar shows 83.
        val deltaV = mMaxVolume * 2 * deltaY / measuredHeight
        var index = mStreamVolume + deltaV
        if (index > mMaxVolume) index = mMaxVolume.toFloat()
        else if (index < 0) index = 0f

        // 变更声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index.toInt(), 0)

        // 变更进度条
        val percent = (index / mMaxVolume * 100).toInt()
        onVolumeChange(percent)
    }

    protected fun slideToChangeBrightness(deltaY: Float) {
        // Returns without change if no activity is found for the context.
        val window = (PlayerUtils.scanForActivity(context) ?: return).window
        val attributes = window.attributes
        val totalHeight = measuredHeight

        // -1 means there is no brightness override, so the slide starts from mid brightness.
        if (mBrightness == -1.0f) mBrightness = 0.5f

        // Half the view height covers the whole 0..1 range; for example, 540 px up on a 1080 px
        // view adds 1.0 and clamps to 1.
        var lpa = mBrightness + (deltaY * 2 / totalHeight) * 1.0f

        if (lpa < 0) lpa = 0f
        if (lpa > 1) lpa = 1f

        val percent = (lpa * 100).toInt()
        attributes.screenBrightness = lpa
        window.attributes = attributes
        onBrightnessChange(percent)
    }

    /**
     * Passes straight through to the player; every speed change in this class goes through this
     * property.
     */
    var rate: Float
        get() = mMediaPlayer.rate
        set(rate) {
            mMediaPlayer.rate = rate
        }

    private fun startBackward() {
        // Starts only while playing and not already rewinding. A fresh main-looper handler posts
        // BackwardRunnable, which was built with this view.
        if (!isBackwarding && mMediaPlayer.isPlaying()) {
            isBackwarding = true
            backwardHandler = Handler(Looper.getMainLooper())
            backwardHandler?.post(backwardRunnable)
        }
    }

    /**
     * Besides ending a rewind, it restores the selected speed and hides the tip in every case, so
     * it also ends a 3x long press; it then reschedules the auto-hide.
     */
    internal fun stopBackward() {
        if (isBackwarding) {
            isBackwarding = false
            backwardHandler?.removeCallbacks(backwardRunnable)
            backwardHandler = null
        }
        rate = speedArr[speedPos]
        mBinding.tvSpeedTips.visibility = View.GONE
        autoHideOpt()
    }

    /**
     * Makes the volume and brightness panel fully opaque again, undoing the fade that stopSlide
     * leaves behind.
     */
    fun startSlide() {
        mBinding.flTimeTop2.visibility = VISIBLE
        mBinding.flTimeTop2.alpha = 1f
    }

    fun stopSlide() {
        // Fades the panel out over 300 ms and removes it when the fade ends; the seek panel is
        // hidden at once.
        mBinding.flTimeTop2.animate().alpha(0f).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mBinding.flTimeTop2.visibility = View.GONE
                }
            }).start()
        mBinding.flTimeTop.visibility = View.GONE
    }

    fun autoHideOpt() {
        // Removing the old message first leaves a single pending AUTO_HIDE, so the bars hide 3 s
        // after the most recent call.
        if (isShowControl) {
            mHandler.removeMessages(AUTO_HIDE)
            mHandler.sendEmptyMessageDelayed(AUTO_HIDE, 3000)
        }
    }

    /**
     * Hours appear only when nonzero: 3725000 ms gives "1:02:05" and 65000 gives "01:05". The
     * shared builder is cleared before each use, and the result is copied to a String before the
     * next call reuses it.
     */
    private fun stringForTime(timeMs: Long): String {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        return if (hours > 0) mFormatter.format(
            "%d:%02d:%02d",
            hours, minutes, seconds
        ).toString() else mFormatter.format(
            "%02d:%02d",
            minutes, seconds
        ).toString()
    }

    fun playaddr() {
        // Sends the encoded box path. The reply's data becomes videoInfo, and its subtitle list is
        // merged into mSubtitleList. Success and error both set subtiteState to 2, so the dialog
        // is not left loading after a failure.
        HttpHelper.getDefault().post(N1CloudInfo.getPlayUrl() + "/playaddr?file_path=" + StringUtils.strEncode(act.curData.boxPath))
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>(act.mCompositeDisposable) {
                override fun _onNext(s: String) {
                    val videoPlayBean: VideoPlayBean = GsonUtils.fromJson(s, VideoPlayBean::class.java)
                    videoInfo = videoPlayBean.data
                    addCloudSubtitleList(videoInfo)
                    subtiteState = 2
                    vlcSubtitleDialog?.setNewData(mSubtitleList, subtitlePos, !isFullScreen, subtiteState)
                }

                override fun _onError(errorCode: String?, errorMessage: String?) {
                    subtiteState = 2
                }

                override fun onComplete() {
                }
            })
    }

    fun addCloudSubtitleList(videoPlayData: VideoPlayData?) {
        // Cloud ids are shifted by 100. An entry with a URL keeps its own index in the list while
        // the set records index+100. An entry with a path gets index+100 written into it and
        // increments pathCount. Because the same object is added in both branches, an entry with
        // both a URL and a path appears twice, and both appearances carry the new index.
        if (videoPlayData != null && videoPlayData.subtitle_list != null) {
            for (item in videoPlayData.subtitle_list!!) {
                val index = item.index + 100
                if (!mSubtitleSet.contains(index)) {
                    if (item.url.isNotEmpty()) {
                        mSubtitleList.add(item)
                        mSubtitleSet.add(index)
                    }
                    if (item.path.isNotEmpty()) {
                        pathCount++
                        item.index = index
                        mSubtitleList.add(item)
                        mSubtitleSet.add(item.index)
                    }
                }
            }
        }
    }

    fun getAudio(){
        // Adds each new player audio track whose id is not -1, once, and takes the current track
        // as audioId. A null track list leaves everything unchanged.
        if (mMediaPlayer.audioTracks == null) {
            return
        }
        val audioTracks = mMediaPlayer.audioTracks
        audioId = mMediaPlayer.audioTrack
        for (i in audioTracks.indices) {
            if (audioTracks[i].id != -1 && !mAudioSet.contains(audioTracks[i].id)) {
                val item = VideoPlayAudio(
                    "", "", audioTracks[i].id, "",
                    VideoPlayTags("", audioTracks[i].name), ""
                )
                mAudioList.add(item)
                mAudioSet.add(audioTracks[i].id)
            }
        }
    }

    fun addSlavePath() {
        if (act.addSlavePath.isNotEmpty()) {
            // The check and the attach run in a lifecycle coroutine, which waits 5 s before
            // calling addSlave.
            act.lifecycleScope.launch {
                if (!mSubtitleCloud.containsKey(act.addSlavePath)) {
                    // A new path gets id 200 plus the number of paths already seen and becomes the
                    // selection, while a known path just reselects its stored position. The title
                    // is the last path segment, so "/mnt/a/b.srt" gives "b.srt".
                    val index = mSubtitleCloud.size + addPathCount
                    val title = act.addSlavePath.substring(act.addSlavePath.lastIndexOf("/") + 1)
                    mSubtitleList.add(VideoSubtitleListItem(2, "", "", index, act.addSlavePath,
                        Tags("", title), ""))
                    mSubtitleSet.add(index)
                    subtitlePos = mSubtitleList.size - 1
                    mSubtitleCloud[act.addSlavePath] = subtitlePos
                } else {
                    subtitlePos = mSubtitleCloud[act.addSlavePath]!!
                }
                delay(5000)
                // "/mnt" is stripped before joining the path to the file URL. The pending path is
                // cleared afterwards so the next Opening does not add it again, and a toast
                // reports whether addSlave succeeded.
                val baseUrl = N1CloudInfo.getFileUrl() + act.addSlavePath.replace("/mnt", "")
                val add = mMediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, Uri.parse(baseUrl), true)
                LogUtil.logd("addSlavePath = ${act.addSlavePath}----")
                LogUtil.logd("path = $baseUrl----")
                act.addSlavePath = ""
                ReminderToast.show(act, "字幕设置${if (add) "成功" else "失败"}")
                vlcSubtitleDialog?.setNewData(mSubtitleList, subtitlePos, !isFullScreen, subtiteState)
            }
        }
    }

    fun setSeekPoint(jumpStart: Int, jumpEnd: Int) {
        // Marks the intro and outro points on the seek bar as whole percents of the length in
        // seconds; a length of 0 or less returns early.
        if (mediaLength <= 0) {
            return
        }
        val mediaLength = mediaLength / 1000
        var startCount = 0
        if (jumpStart != 0) {
            // For a 3600 s video, start 90 gives mark 2 and end 120 gives mark 96; a value that
            // truncates to 0 is not marked.
            startCount = (jumpStart.toFloat() / mediaLength * 100).toInt()
        }
        var endCount = 0
        if (jumpEnd != 0) {
            endCount = ((mediaLength - jumpEnd).toFloat() / mediaLength * 100).toInt()
        }
        val points = ArrayList<Int>()
        if (startCount != 0) {
            points.add(startCount)
        }
        if (endCount != 0) {
            points.add(endCount)
        }
        mBinding.mediacontrollerProgress.clearMarkPositions()
        mBinding.mediacontrollerProgress.setMarkPositions(points)
    }

    fun showTranscodeTips(state: Int) {
        // State 0 shows the switching spinner. State 1 shows the success text and hides the panel
        // 2 s later in a lifecycle coroutine. Other states do nothing.
        when (state) {
            0 -> {
                mBinding.tvTranscode.text = "清晰度切换中"
                mBinding.rlTranscode.visibility = View.VISIBLE
                mBinding.prgsTranscode.visibility = View.VISIBLE
            }
            1 -> {
                act.lifecycleScope.launch {
                    mBinding.tvTranscode.text = "清晰度切换成功"
                    mBinding.prgsTranscode.visibility = View.GONE
                    delay(2000)
                    mBinding.rlTranscode.visibility = View.GONE
                }
            }
        }
    }

    fun switchPlay(dest_format: String, start: Long, subtitle_index: Int = -1, audio_index: Int = -1) {
        // Clearing isPlay blocks the track dialogs until the new stream opens or the request
        // fails.
        isPlay = false
        // The start time is sent in seconds; for example, 125400 ms becomes 125.
        HttpHelper.getDefault().post(
            N1CloudInfo.getPlayUrl() + "/switchtrack?file_path="
                    + StringUtils.strEncode(act.curData.boxPath) + "&start_time=" + start / 1000 + "&dest_format=" + dest_format
                    + "&subtitle_index=" + subtitle_index + "&audio_index=" + audio_index
        )
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>(act.mCompositeDisposable) {
                override fun _onNext(s: String) {
                    val videoPlayBean: VideoPlayBean = GsonUtils.fromJson(s, VideoPlayBean::class.java)
                    videoInfo = videoPlayBean.data
                    // The list is rebuilt from the player's own tracks plus the new cloud entries.
                    // subtitlePos becomes the last position whose index equals subtitle_index, or
                    // stays -1 if none matches.
                    mSubtitleList.clear()
                    mSubtitleList.addAll(mSubtitleOriginList)
                    mSubtitleCloud.clear()
                    subtitlePos = -1
                    pathCount = 0
                    var videoSubIndex = 0
                    //显示云盘字幕
                    if (videoInfo != null && videoInfo!!.subtitle_list != null) {
                        for (item in videoInfo!!.subtitle_list!!) {
                            val index = item.index + 100
                            if (item.url.isNotEmpty()) {
                                mSubtitleList.add(item)
                                mSubtitleSet.add(index)
                            }
                            if (item.path.isNotEmpty()) {
                                pathCount++
                                item.index = index
                                mSubtitleList.add(item)
                                mSubtitleSet.add(item.index)
                            }
                        }
                    }
                    for (item in mSubtitleList) {
                        val index = videoSubIndex + 1
                        if (item.index == subtitle_index) {
                            subtitlePos = videoSubIndex
                        }
                        videoSubIndex = index
                    }
                    // The activity's record time is taken from currentTime, so the next Opening
                    // resumes at that point on the new stream.
                    act.recordTime = currentTime / 1000 //更新本地切视频播放记录
                    transcodeUrl = N1CloudInfo.getTranscodeUrl() + videoPlayBean.data.url
                    LogUtil.logd("vlc------ remainTime = $curTime")
                    setUrl(transcodeUrl) //切换清晰度播放地址
                    showTranscodeTips(1)
                }

                override fun _onError(errorCode: String?, errorMessage: String?) {
                    isPlay = true
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Convenience reads of the player. currentPosition is derived from length × fraction, for
     * example 600000 × 0.25 = 150000 ms, while curTime reads the player time directly.
     */
    val mediaLength: Long
        get() = mMediaPlayer.length

    val currentPosition: Long
        get() = (mMediaPlayer.length * mMediaPlayer.position).toLong()

    val isPlaying: Boolean
        get() = mMediaPlayer.isPlaying

    val position: Float
        get() = mMediaPlayer.position

    val curTime: Long
        get() = mMediaPlayer.time


    /**
     * Assigned in initView; because they are lateinit, stringForTime throws if it runs before
     * that.
     */
    lateinit var mFormatter: Formatter
    lateinit var mFormatBuilder: StringBuilder


    /**
     * Takes an absolute time in milliseconds. The Float overload below sets a 0..1 fraction of the
     * length instead, so a literal must carry the right type (0L versus 0f).
     */
    fun seekTo(position: Long) {
        mMediaPlayer.setTime(position)
    }

    fun seekTo(position: Float) {
        mMediaPlayer.position = position
    }
}
