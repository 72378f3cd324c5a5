/*
 * Plays a list of videos on a TV-side player by sending JSON commands over HTTP, and saves each
 * viewer's progress and skip lengths to a play-record endpoint. start() loads the list and creates
 * two main-looper handlers. It then chains shareFile → getPlayInfo → getFileInfo (or getDirInfo →
 * getFileInfo2) → play → boardPlay → playerGetinfo, and that last reply starts a 1 s tick. The
 * tick counts mCurrentTime and triggers the outro skip or the next item. A separate 10 s runnable
 * reports progress through setPlayInfo while the state is playing. State, times, skip bounds and
 * curPos are shared fields changed by these callbacks, and results reach other code only as
 * EventBean posts on EventBus.
 */
package com.bririfen.n1cloudlib.vlcplay.hdmi

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.google.gson.Gson
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.HdmiPlayerInfoBean
import com.bririfen.n1cloudlib.bean.HdmiPlayerInfoBeanMaininfo
import com.bririfen.n1cloudlib.bean.PlayRecordInfo
import com.bririfen.n1cloudlib.bean.PlayUserData
import com.bririfen.n1cloudlib.bean.PlayUserDataBean
import com.bririfen.n1cloudlib.bean.ShareFileBean
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.state.PlayState
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.LogUtil
import com.bririfen.n1cloudlib.utils.StringUtils

import org.greenrobot.eventbus.EventBus

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds all playback state in mutable fields. Callers reach the instance through
 * N1CloudInfo.mHdmiService, since onBind returns null. setData must run before start, so that
 * curPos and the resume point are in place when the first requests go out.
 */
class HdmiService : Service() {

    /**
     * Both the tick and the report runnable do their work only while this is playing; stopTimer
     * resets it to initialization.
     */
    var mPlayState: PlayState = PlayState.initialization
    /**
     * Items to play, indexed by curPos. start replaces it with copies of the stored list, and
     * shareFile writes each item's share URL into it.
     */
    var mList: List<VideoPlayerListData> = arrayListOf()
    /**
     * Main-looper handler for the 1 s tick, the 1 s wait before the first info poll and the 1 s
     * wait before an outro skip. Created once by timer().
     */
    var mHandler: Handler? = null
    /**
     * Main-looper handler for the 10 s progress report, created once by recordTime().
     */
    var handler: Handler? = null
    /**
     * Built in timer(); it is lateinit, so reading it before that throws.
     */
    lateinit var mTimerRunnable: Runnable
    /**
     * Built in recordTime(); removeTimer and postTimer need it built first.
     */
    lateinit var timerRunnable: Runnable

    /**
     * Length and position in whole seconds. setCurrentTime derives them from the player's
     * milliseconds, and each tick adds 1 to mCurrentTime, capped at mTotalTime.
     */
    var mTotalTime = 0
    var mCurrentTime = 0
    var curPos = 0
    /**
     * 1 reads only the file's record before playing; any other value reads the directory's record
     * first. In setPlayInfo, 2 also writes the directory record and 3 stamps the report with the
     * current time.
     */
    var videoType = 1
    var dbtype = 0
    var curMediaInfo: HdmiPlayerInfoBeanMaininfo? = null

    var curVolume = 0
    var isMute = false

    var poster = ""
    var intervalTime = 10000L//10秒发送一次播放数据
    /**
     * Gap in ms between ticks; each tick counts one second of play.
     */
    var playIntervalTime = 1000L
    /**
     * True until the first info reply for an item arrives; that reply clears it and does the
     * initial seek. resetParms sets it back.
     */
    var isFirst = true
    /**
     * No progress report is sent while this is false.
     */
    var isSend = false

    /**
     * Intro and outro lengths in seconds from the file's play record, with negatives clamped to 0.
     * jumpStart is used as a seek target; jumpEnd is compared with the seconds left.
     */
    var jumpStart = 0L
    var jumpEnd = 0L

    /**
     * The directory's skip lengths. getFileInfo2 uses them only where the file's own value is 0.
     */
    var jumpStartDir = 0L
    var jumpEndDir = 0L
    /**
     * Resume point in seconds, set by setData. On the first info reply it wins over jumpStart, and
     * setPlayInfo saves it once the outro zone is reached. resetParms clears it for later items.
     */
    var seekTo = 0L
    /**
     * Set while an outro skip is being handled, so repeated ticks return early from jumpEnd.
     */
    var isJumpRun = false

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Publishes this instance for callers that hold no binder; onDestroy clears it.
     */
    override fun onCreate() {
        super.onCreate()
        N1CloudInfo.mHdmiService = this
    }

    /**
     * Works even if start never ran: with both handlers null the ?. calls skip, so the lateinit
     * runnables are never read. The report runnable reads the handler field on each run, so
     * nulling it also stops its repost.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        removeTimer()
        mHandler?.removeCallbacksAndMessages(null)
        handler?.removeCallbacksAndMessages(null)
        mHandler = null
        handler = null
        N1CloudInfo.mHdmiService = null
        LogUtil.logd("onDestroy ${N1CloudInfo.mHdmiService == null}")
    }

    /**
     * Only stores the values and sends nothing. Call it before start, because start reads curPos
     * at once through shareFile.
     */
    fun setData(curPos: Int, videoType: Int, dbtype: Int, poster: String, seekTo: Long) {
        this.curPos = curPos
        this.videoType = videoType
        this.dbtype = dbtype
        this.poster = poster
        this.seekTo = seekTo
    }

    /**
     * 读取视频列表并开始投屏
     */
    fun start() {
        // Unchecked cast of the list stored under VIDEOS; if getData returns null, the non-null
        // cast throws. An empty list, or a curPos past its end, makes getCurData throw inside
        // shareFile.
        val data = DataHolder.getInstance().getData("VIDEOS") as ArrayList<VideoPlayerListData>
        // Each item is copied, and later writes such as the share URL go to these copies in mList.
        mList = data.map { it.copy() }
        // timer and recordTime must run before shareFile's chain reaches startTimer and postTimer,
        // which read the lateinit runnables.
        timer()
        recordTime()
        shareFile()
    }

    /**
     * Throws IndexOutOfBoundsException when curPos is outside mList; only play checks the bound
     * first.
     */
    fun getCurData() = mList[curPos]

    /**
     * 推流
     */
    fun boardPlay(path: String) {
        // Player commands use this class's getParamsMap and the TV URL. Record and share requests
        // use N1CloudInfo.getParamsMap and other URLs.
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERSTREAMPLAY"
        paramsMap["params"] = arrayOf(path)
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    // Set on the command's success, before any info reply arrives, so the tick and
                    // the report treat the item as playing from here on.
                    mPlayState = PlayState.playing
                    EventBus.getDefault().post(EventBean("HDMI_CHECK_PLAY_STATE", ""))
                    // Info is polled once, 1 s after the play command succeeds, on the main
                    // looper. That reply starts the tick timer and applies the first
                    // seek.
                    mHandler?.postDelayed({ playerGetinfo() }, 1000)
                }

                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(this@HdmiService, msg)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Schedules the next report intervalTime ahead. Callers run removeTimer first, so only one
     * report is pending.
     */
    fun postTimer() {
        handler?.postDelayed(timerRunnable, intervalTime)
    }

    /**
     * 移除定时器
     */
    fun removeTimer() {
        // The 10 s chain continues only through the runnable's own repost, so removing the pending
        // post ends it.
        handler?.removeCallbacks(timerRunnable)
    }

    /**
     * 播放器信息
     */
    fun playerGetinfo() {
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERGETINFO"

        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    // Only the second component, maininfo, is used. If it is null, the method
                    // returns before startTimer, so this reply starts no tick.
                    val (_, maininfo) = Gson().fromJson(t, HdmiPlayerInfoBean::class.java)
                    curMediaInfo = maininfo
                    if (curMediaInfo == null) return
                    // A total_time of 0 sets the state to initialization. setCurrentTime then
                    // leaves the times alone, and the tick started next counts nothing.
                    if (curMediaInfo!!.total_time == 0) {//非播放状态
                        mPlayState = PlayState.initialization
                    }
                    setCurrentTime()
                    startTimer()
                    curVolume = curMediaInfo!!.volume
                    if (isFirst) {
                        isFirst = false
                        //首次获取到信息时跳到断点或片头结束处
                        EventBus.getDefault().post(EventBean("HDMI_FIRST",""))
                        // Seek priority is a non-zero resume point, then the intro length, then no
                        // seek. For example, seekTo 0 and jumpStart 90 send PLAYERSEEKTO with
                        // 90000.
                        if(seekTo!=0L){
                            playerSeekto(seekTo.toInt())
                        }else if (jumpStart != 0L) {
                            playerSeekto(jumpStart.toInt())
                        }
                    }
                }

                override fun _onError(code: String, msg: String) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 获取参数Map
     */
    fun getParamsMap(): HashMap<String, Any> {
        // Builds a fresh map on each call, so callers can add cmd and params without affecting
        // other requests.
        val params = HashMap<String, Any>()
        params["username"] = N1CloudInfo.userName
        params["version"] = 1
        params["token"] = "123456"
        return params
    }

    /**
     * 播放
     */
    fun play() {
        // Returns without sending when curPos is past the end, e.g. size 3 with curPos 3.
        if (mList.size - 1 < curPos) {
            return
        }
        boardPlay(getCurData().boxPath)
    }

    /**
     * 暂停
     */
    fun playerPause() {
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERPAUSE"
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    mPlayState = PlayState.pause
                    // Stopping the tick freezes mCurrentTime at the paused position until
                    // playerResume restarts counting.
                    stopTimer()
                    EventBus.getDefault().post(EventBean("HDMI_CHECK_PLAY_STATE", ""))
                }

                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(this@HdmiService, msg)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 恢复播放
     */
    fun playerResume() {
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERRESUME"
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    mPlayState = PlayState.playing
                    EventBus.getDefault().post(EventBean("HDMI_CHECK_PLAY_STATE", ""))
                    // Counting resumes from the held mCurrentTime; startTimer replaces any pending
                    // tick.
                    startTimer()
                }

                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(this@HdmiService, msg)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 滑动到某个点
     */
    fun playerSeekto(seekTo: Int) {
        // The tick stops before the request and restarts only on success, so mCurrentTime does not
        // drift while the seek is in flight. If the request fails, the state stays initialization
        // and no tick runs until a later startTimer.
        stopTimer()
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERSEEKTO"
        // The argument is in seconds and the player receives milliseconds as a string: 95 becomes
        // "95000".
        paramsMap["params"] = arrayOf((seekTo * 1000).toString())
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    mPlayState = PlayState.playing
                    // The local clock jumps to the target at once instead of waiting for the next
                    // info reply.
                    mCurrentTime = seekTo
                    startTimer()
                }

                override fun _onError(code: String, msg: String) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 设置音量
     */
    fun playerSetVolume(volume: String) {
        // Fire-and-forget: the value goes in a one-element array, and the reply and any error are
        // ignored, so no field here changes. The audio channel, mute, track and subtitle commands
        // below follow the same pattern.
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERSETVOLUME"
        paramsMap["params"] = arrayOf(volume)
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {

                }

                override fun _onError(code: String, msg: String) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 设置声道
     */
    fun playerSetaudioChannel(channel: String) {
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERSETAUDIOCHANNEL"
        paramsMap["params"] = arrayOf(channel)
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {

                }

                override fun _onError(code: String, msg: String) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 是否静音
     */
    fun playerSetmute(volume: String) {
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERSETMUTE"
        paramsMap["params"] = arrayOf(volume)
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {

                }

                override fun _onError(code: String, msg: String) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 下一个
     */
    fun playNext() {
        // On the last item the tick stops and only a toast is shown; no command is sent.
        if (mList.size == curPos + 1) {
            stopTimer()
            ReminderToast.show(this, "没有下一个视频了")
            return
        }
        // The index moves first, so shareFile and the record lookups work on the new item.
        curPos += 1
        // resetParms runs before the new item's requests so isFirst and the jump values do not
        // carry over. getDirInfo resets jumpStartDir and jumpEndDir.
        resetParms()
        shareFile()
    }

    /**
     * 上一个
     */
    fun playBefore() {
        // On the first item only a toast is shown, and curPos stays 0.
        if (curPos == 0) {
            ReminderToast.show(this, "没有上一个视频了")
            return
        }
        curPos -= 1
        resetParms()
        shareFile()
    }

    /**
     * 设置音频通道
     */
    fun setAudioChannel() {
        // Reads ch from the last polled info, which only playerGetinfo refreshes. Before any poll,
        // nothing is sent.
        if (curMediaInfo == null) return
        val ch = curMediaInfo!!.ch
        var channel = 0
        // Cycles through 0, 1, 2, 3 and back to 0, the four codes getChStr names; for example, ch
        // 3 sends "0".
        if (ch == 3) {
            channel = 0
        } else {
            channel = ch + 1
        }
        playerSetaudioChannel(channel.toString())
    }

    /**
     * Any other code gives an empty string.
     */
    fun getChStr(ch: Int): String {
        return when (ch) {
            0 -> "立体声"
            1 -> "左声道"
            2 -> "右声道"
            3 -> "反转立体声"
            else -> ""
        }
    }

    /**
     * 停止播放
     */
    fun playerStop() {
        // Sends the stop command only; play state, timers and curPos stay as they are.
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERSTREAMSTOP"
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {

                }

                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(this@HdmiService, msg)

                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 设置音轨
     */
    fun setAudioTrack() {
        if (curMediaInfo == null) return
        val audio_track_total = curMediaInfo!!.audio_track_total
        val audio_track_idx = curMediaInfo!!.audio_track_idx
        // Wraps to 0 when the index equals the total, otherwise adds 1: with total 2, index 1
        // sends "2" and index 2 sends "0".
        var idx = if (audio_track_idx == audio_track_total) {
            0L
        } else {
            audio_track_idx + 1L
        }
        playersetaudiotrack(idx.toString())
    }

    /**
     * 设置音轨
     */
    fun playersetaudiotrack(channel: String) {
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERSETAUDIOTRACK"
        paramsMap["params"] = arrayOf(channel)
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {

                }

                override fun _onError(code: String, msg: String) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 设置字幕
     */
    fun playersetsubtitle(channel: String) {
        val paramsMap = getParamsMap()
        paramsMap["cmd"] = "PLAYERSETSUBTITLE"
        paramsMap["params"] = arrayOf(channel)
        val jsonStr = Gson().toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getTvHttpUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {

                }

                override fun _onError(code: String, msg: String) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 定时上报播放进度
     */
    fun recordTime() {
        // Built once, and later calls keep the existing handler and runnable. Creating them
        // schedules nothing; postTimer starts the chain.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
            timerRunnable = Runnable {
                // Reads the field on each run, so after onDestroy sets it to null the repost is
                // skipped.
                val handler = handler
                // Reports only while playing, but the runnable keeps reposting every intervalTime
                // in any state.
                if (mPlayState == PlayState.playing) {
                    setPlayInfo()
                }
                handler?.postDelayed(timerRunnable, intervalTime)
            }
        }
    }

    /**
     * 开始定时器
     */
    fun startTimer() {
        // Posts a tick at once, in place of any pending one, so only one chain of ticks runs.
        // stopTimer's removeCallbacks drops every pending post of mTimerRunnable.
        mHandler?.removeCallbacks(mTimerRunnable)
        mHandler?.post(mTimerRunnable)
    }

    /**
     * 设置当前时间
     */
    fun setCurrentTime() {
        // Runs only while playing, and leaves the tick-kept values in other states. The try block
        // catches the !! when curMediaInfo is null.
        if (mPlayState == PlayState.playing) {
            try {
                //播放器内部的播放秒
                mCurrentTime = (curMediaInfo!!.cur_time / 1000)
                mTotalTime = (curMediaInfo!!.total_time / 1000)
                //时间大于总时间，重置当前秒
                if (mCurrentTime > mTotalTime) {
                    mCurrentTime = mTotalTime
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 停止定时器
     */
    fun stopTimer() {
        // Also resets the state, so the report runnable sends nothing until a reply sets playing
        // again.
        mPlayState = PlayState.initialization
        mHandler?.removeCallbacks(mTimerRunnable)
    }

    /**
     * 定时器
     */
    fun timer() {
        // Built once per service, so repeated start calls reuse the same handler and runnable.
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
            mTimerRunnable = Runnable {
                if (mPlayState == PlayState.playing) {
                    try {
                        mCurrentTime += 1
                        if (mCurrentTime > mTotalTime) {
                            mCurrentTime = mTotalTime
                        }
                        EventBus.getDefault().post(EventBean("HDMI_TIMER", ""))
                        // A length of 0 means unknown and never triggers this. With a total of
                        // 600, the tick that brings mCurrentTime to 600 calls playNext.
                        if (mTotalTime != 0 && mCurrentTime == mTotalTime) {
                            stopTimer()
                            playNext()
                            return@Runnable
                        }
                        // Checked on each tick after the end test, so the outro skip can fire
                        // before the natural end.
                        jumpEnd()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The runnable reposts itself even when not playing. Only stopTimer's
                // removeCallbacks or the end-of-video return above ends the chain.
                mHandler?.postDelayed(mTimerRunnable, playIntervalTime)
            }
        }
    }

    /**
     * 拦截尾部
     */
    fun jumpEnd() {
        // The tick keeps firing every second while the skip branch below waits 1 s on the main looper,
        // so this flag keeps a second playNext from being queued for the same item.
        if (isJumpRun) {//防止重复执行
            return
        }
        isJumpRun = true
        val mSurplusTime =
            mTotalTime - mCurrentTime //剩余时间
        // Fires when fewer seconds are left than the outro length, and only if the outro is
        // shorter than the video. Total 1500, jumpEnd 90, current 1420: 80 s left, which is under
        // 90, so it fires. At 1410, 90 s left is not under 90, so it waits.
        if (jumpEnd > 0 && mTotalTime > jumpEnd && jumpEnd > mSurplusTime) {
            // On the last item it pauses instead of advancing. stopTimer sets the state to
            // initialization, so later ticks skip their work.
            if (mList.size - 1 == curPos) {
                ReminderToast.show(this, "没有下一个视频了")
                stopTimer()
                playerPause()
                isJumpRun = false
            } else {
                // For listeners, HDMI_JUMP_END and, 1 s later, HDMI_JUMP_END_END frame the wait
                // before playNext runs on mHandler.
                EventBus.getDefault().post(EventBean("HDMI_JUMP_END", ""))
                mHandler?.postDelayed({
                    EventBus.getDefault().post(EventBean("HDMI_JUMP_END_END", ""))
                    isJumpRun = false
                    playNext()
                    isJumpRun = false
                }, 1000)
            }
        } else {
            isJumpRun = false
        }
    }

    /**
     * 重置参数
     */
    fun resetParms() {
        // Clears per-item values before the next item's records are read. curPos, mList,
        // mTotalTime and the directory skip values stay.
        isFirst = true
        mCurrentTime = 0
        jumpStart = 0
        jumpEnd = 0
        seekTo = 0
    }

    /**
     * 获取投屏链接
     */
    fun shareFile() {
        // SHAREADD requests a link for the current item, sending the last folder of its boxPath
        // and its name.
        val paramsMap = N1CloudInfo.getParamsMap()
        val pathLastFolder = StringUtils.getPathLastFolder(getCurData().boxPath)
        paramsMap["cmd"] = "SHAREADD"
        paramsMap["params"] =
            listOf("0000", "${N1CloudInfo.userName}@dlna", "1", pathLastFolder, getCurData().name)
        val jsonStr = GsonUtils.toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getShareFileUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun onComplete() {
                }

                override fun _onNext(t: String) {
                    val data = GsonUtils.fromJson(t, ShareFileBean::class.java)
                    // The returned URL's cmd=list is turned into cmd=play, and the file name is
                    // appended as path.
                    var shareUrl = data.url.replace("cmd=list", "cmd=play")
                    shareUrl = "$shareUrl&path=/${getCurData().name}"
                    mList[curPos].path = shareUrl
                    LogUtil.logd(shareUrl)
                    // Playback starts only after the link request succeeds; on error only a toast
                    // is shown.
                    getPlayInfo()
                }

                override fun _onError(code: String?, msg: String?) {
                    ReminderToast.show(this@HdmiService, "投屏链接获取失败")
                }
            })
    }

    /**
     * The directory record is read first for any type other than 1, so its skip values can fill
     * gaps in the file's.
     */
    fun getPlayInfo() {
        if (videoType == 1) {
            getFileInfo()
        } else {
            getDirInfo()
        }
    }

    /**
     * 获取信息
     */
    fun getFileInfo() {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOGET"
        paramsMap["params"] = listOf(getCurData().boxPath)
        val jsonStr = GsonUtils.toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun onComplete() {

                }

                override fun _onNext(t: String) {
                    val playRecord = GsonUtils.fromJson(t, PlayRecordInfo::class.java)
                    //存在
                    if (playRecord.fileinfo.exist) {
                        if (playRecord.fileinfo.usrdata != null) {
                            val data = playRecord.fileinfo.usrdata
                            val itemData = data!!.find { it.name == N1CloudInfo.userName }
                            if (itemData != null) {
                                val playUserData =
                                    GsonUtils.fromJson(itemData.data, PlayUserData::class.java)
                                // Negative values become 0, e.g. a skip_start of -1 gives
                                // jumpStart 0.
                                jumpStart = if (playUserData.skip_start.toLong() < 0) 0
                                else playUserData.skip_start.toLong()
                                jumpEnd = if (playUserData.skip_end.toLong() < 0) 0
                                else playUserData.skip_end.toLong()
                            }
                        }
                    }
                    // Success and error both end here, so a failed lookup still plays, just
                    // without skip values. removeTimer runs before postTimer, so only one report
                    // stays pending.
                    play()
                    removeTimer()
                    postTimer()
                }

                override fun _onError(code: String?, msg: String?) {
                    play()
                    removeTimer()
                    postTimer()
                }
            })
    }

    /**
     * 获取信息
     */
    fun getDirInfo() {
        // Cleared first, so an earlier item's directory values do not carry over when this lookup
        // fails or finds no entry.
        jumpStartDir = 0
        jumpEndDir = 0
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOGET"
        paramsMap["params"] = listOf(getCurData().dirPath)
        val jsonStr = GsonUtils.toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun onComplete() {

                }

                override fun _onNext(t: String) {
                    val playRecord = GsonUtils.fromJson(t, PlayRecordInfo::class.java)
                    //存在
                    if (playRecord.fileinfo.exist) {
                        if (playRecord.fileinfo.usrdata != null) {
                            val data = playRecord.fileinfo.usrdata
                            val itemData = data!!.find { it.name == N1CloudInfo.userName }
                            if (itemData != null) {
                                val playUserData = GsonUtils.fromJson(itemData.data, PlayUserData::class.java)
                                jumpStartDir = if (playUserData.skip_start.toLong() < 0) 0
                                else playUserData.skip_start.toLong()

                                jumpEndDir = if (playUserData.skip_end.toLong() < 0) 0
                                else playUserData.skip_end.toLong()
                            }
                        }
                    }
                    // The file's record is read next in both cases; the directory values act only
                    // as fallbacks.
                    getFileInfo2()
                }

                override fun _onError(code: String?, msg: String?) {
                    getFileInfo2()
                }
            })
    }

    /**
     * 获取信息
     */
    fun getFileInfo2() {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOGET"
        paramsMap["params"] = listOf(getCurData().boxPath)
        val jsonStr = GsonUtils.toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun onComplete() {

                }

                override fun _onNext(t: String) {
                    val playRecord = GsonUtils.fromJson(t, PlayRecordInfo::class.java)
                    //存在
                    if (playRecord.fileinfo.exist) {
                        if (playRecord.fileinfo.usrdata != null) {
                            val data = playRecord.fileinfo.usrdata
                            val itemData = data!!.find { it.name == N1CloudInfo.userName }
                            if (itemData != null) {
                                val playUserData =
                                    GsonUtils.fromJson(itemData.data, PlayUserData::class.java)
                                jumpStart = if (playUserData.skip_start.toLong() < 0) 0
                                else playUserData.skip_start.toLong()
                                jumpEnd = if (playUserData.skip_end.toLong() < 0) 0
                                else playUserData.skip_end.toLong()
                            }
                        }
                        // Falls back value by value: a file skip_start of 0 with a directory value
                        // of 60 gives jumpStart 60, while a file jumpEnd of 30 is kept. The
                        // fallback applies only when the file's record exists.
                        if (jumpStart == 0L) {
                            jumpStart = jumpStartDir
                        }
                        if (jumpEnd == 0L) {
                            jumpEnd = jumpEndDir
                        }
                    }
                    play()
                    removeTimer()
                    postTimer()
                }

                override fun _onError(code: String?, msg: String?) {
                    play()
                    removeTimer()
                    postTimer()
                }
            })
    }

    /**
     * 上报播放进度
     */
    fun setPlayInfo() {
        // Nothing is reported while isSend is false or the length is still unknown.
        if (!isSend) return
        var ts = mCurrentTime
        if (mTotalTime <= 0) return
        //剩余不足10秒时记录到结束前10秒，进入片尾跳过区间时记录为seekTo
        val surplusCurrentTime = mTotalTime - ts //剩余时间
        // Near the end, the saved point is pulled back to 10 s before the end: total 1500 at 1495
        // saves 1490.
        if (surplusCurrentTime <= 10) {
            ts = mTotalTime - 10
        }
        // Inside the outro zone seekTo is saved instead. After resetParms seekTo is 0, so the
        // check below drops the report.
        if (jumpEnd != 0L && jumpEnd >= surplusCurrentTime) {
            ts = seekTo.toInt()
        }
        if (ts <= 0L) return//无有效进度时不记录
        // Only videoType 3 stamps the current Unix time in seconds; all other types send 0.
        val utime: Long = when (videoType) {
            1 -> 0L
            2 -> 0L
            3 -> System.currentTimeMillis() / 1000
            else -> 0L
        }
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOSET"
        val boxPath = getCurData().boxPath
        val map = hashMapOf<String, Any>()
        val playUserData = PlayUserData(
            StringUtils.getPathLastName(getCurData().boxPath),
            ts.toString(),
            jumpStart.toString(),
            jumpEnd.toString(),
            mTotalTime.toString()
        )
        // PlayUserData becomes a JSON string inside usrdata, and the whole map becomes JSON again
        // as the second param. The server therefore receives nested JSON strings, the shape
        // getFileInfo parses back.
        map["usrdata"] =
            arrayOf(PlayUserDataBean(N1CloudInfo.userName, utime, GsonUtils.toJson(playUserData)))
        paramsMap["params"] = listOf(boxPath, GsonUtils.toJson(map))
        val jsonStr = GsonUtils.toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun onComplete() {
                }

                override fun _onNext(t: String) {
                }

                override fun _onError(code: String?, msg: String?) {
                }
            })
        //同时记录目录的断点
        if (videoType == 2) {
            // For videoType 2 the same point is also written to the directory record, which
            // getDirInfo reads.
            setPlayInfoDir()
        }
    }

    /**
     * 记录断点
     */
    fun setPlayInfoDir() {
        // Repeats setPlayInfo's position rules but does not check isSend; its only caller here
        // runs it after that check.
        var ts = mCurrentTime
        if (mTotalTime <= 0) return
        //剩余不足10秒时记录到结束前10秒，进入片尾跳过区间时记录为seekTo
        val surplusCurrentTime = mTotalTime - ts //剩余时间
        if (surplusCurrentTime <= 10) {
            ts = mTotalTime - 10
        }
        if (jumpEnd != 0L && jumpEnd >= surplusCurrentTime) {
            ts = seekTo.toInt()
        }
        if (ts <= 0L) return//无有效进度时不记录
        // Always stamps the current time, unlike setPlayInfo.
        val utime = System.currentTimeMillis() / 1000
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOSET"
        // Writes under the directory path, but the name inside comes from the file's boxPath, so
        // the directory record names the file last played.
        val boxPath = getCurData().dirPath
        val map = hashMapOf<String, Any>()
        val playUserData = PlayUserData(
            StringUtils.getPathLastName(getCurData().boxPath),
            ts.toString(),
            jumpStart.toString(),
            jumpEnd.toString(),
            mTotalTime.toString()
        )
        map["usrdata"] =
            arrayOf(PlayUserDataBean(N1CloudInfo.userName, utime, GsonUtils.toJson(playUserData)))
        paramsMap["params"] = listOf(boxPath, GsonUtils.toJson(map))
        val jsonStr = GsonUtils.toJson(paramsMap)
        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), body)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun onComplete() {
                }

                override fun _onNext(t: String) {
                }

                override fun _onError(code: String?, msg: String?) {
                }
            })
    }
}
