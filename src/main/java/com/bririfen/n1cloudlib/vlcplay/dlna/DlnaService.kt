/*
 * Casts a playlist of videos to a remote renderer through ControlManager and ClingManager, and
 * saves the playback progress to a server. start() copies the list from DataHolder and calls
 * shareFile(), which asks the server for a share URL for the current entry and writes it back into
 * that entry. getPlayInfo() then loads the saved skip values (getFileInfo, or getDirInfo followed
 * by getFileInfo2), and the chain ends in play() and a fresh save timer. Renderer state, position
 * and volume arrive as ControlEvent in onEventBus, which drives the skip-end jump and the
 * automatic next(). The UI learns of changes through EventBean posts, and N1CloudInfo.mDlnaService
 * points at this instance from onCreate until onDestroy.
 */
package com.bririfen.n1cloudlib.vlcplay.dlna

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.PlayRecordInfo
import com.bririfen.n1cloudlib.bean.PlayUserData
import com.bririfen.n1cloudlib.bean.PlayUserDataBean
import com.bririfen.n1cloudlib.bean.ShareFileBean
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.n1cloudlib.common.http.HttpRangeUpHelper
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.StringUtils
import com.yanbo.lib_screen.callback.ControlCallback
import com.yanbo.lib_screen.entity.RemoteItem
import com.yanbo.lib_screen.event.ControlEvent
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.ControlManager
import com.yanbo.lib_screen.utils.VMDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All cast state lives in mutable fields that the HTTP callbacks, the EventBus handler, coroutines
 * and the save timer all read and write, so each step of the chain sees what the step before it
 * left behind.
 */
class DlnaService : Service() {

    /**
     * Assigned in start(); until then every controlManager?. call here does nothing and its state
     * reads as null.
     */
    var controlManager: ControlManager? = null
    /**
     * Resume position given through setData, in the same units as curTime; after a successful new
     * cast it wins over jumpStart, and resetParms clears it when the entry changes.
     */
    var seekTo = 0L

    // 进度
    var curTime = 0
    /**
     * Parsed from the renderer's mediaDuration; it stays 0 until reported, and setPlayInfo saves
     * nothing while it is 0 or less.
     */
    var curDuration = 0
    /**
     * Index into mList; curData and every request built from it read the entry at this index.
     */
    var curPos = 0 //当前位置
    /**
     * Last volume sent or first reported by the renderer; setMute keeps it through a mute so that
     * unmute can restore it.
     */
    var curVolume = 0 //当前音量
    var isMute = false
    /**
     * setPlayInfo returns at once while this is false; it starts false.
     */
    var isSend = false
    /**
     * Copy of the list taken in start(); shareFile overwrites the path of entries in this copy
     * with share URLs.
     */
    var mList = emptyList<VideoPlayerListData>() //视频集合
    /**
     * Stamped by next() and last(); next() ignores calls that come within 3000 ms of this.
     */
    var lastTime = 0L //上一次下一集的时间

    //起始片尾 用户保存的最后起始，片尾信息
    var jumpStart = 0L
    /**
     * Skip-end length: once the remaining time drops below it, jumpEnd() moves to the next entry.
     */
    var jumpEnd = 0L

    //目录信息
    var jumpStartDir = 0L
    /**
     * Directory-level skip values from getDirInfo, used by getFileInfo2 only where the file's own
     * value is 0.
     */
    var jumpEndDir = 0L
    var path = "" //当前路径
    var dlnaUrl = "" //当前dlna地址
    var videoName = ""
    var dbtype = 0
    var devicename = "" //投屏到的设备名
    /**
     * Reset to true by resetParms; cleared by the first ControlEvent that carries rcInfo while
     * curDuration is non-zero.
     */
    var isFirst = true //是否第一次
    /**
     * Guards jumpEnd() so the position updates that keep arriving cannot start a second skip while
     * one is pending.
     */
    var isJumpRun = false
    /**
     * 1 loads the record for the file only, any other value also loads the directory; 2
     * additionally saves a directory record, and 3 stamps the save time.
     */
    var videoType = 1 // 算作目录还是文件
    var poster = ""

    /**
     * Clears the directory skip values, then asks FILEINFOGET for the entry's dirPath and keeps
     * only the current user's skip_start and skip_end. Whether the request succeeds or fails, it
     * then hands off to getFileInfo2.
     */
    fun getDirInfo() {
        jumpStartDir = 0
        jumpEndDir = 0
        // The base params come from N1CloudInfo; this call fills in only the command and a
        // one-element path list.
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOGET"
        paramsMap["params"] = listOf(curData.dirPath)
        val jsonParams = GsonUtils.toJson(paramsMap)
        val requestBody: RequestBody =
            jsonParams.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // handleResultMftpHttp unwraps the response, so _onNext receives the payload string that
        // is parsed as PlayRecordInfo.
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    val bean = GsonUtils.fromJson(t, PlayRecordInfo::class.java)
                    // 更新用户数据
                    if (bean.fileinfo.exist) {
                        if (bean.fileinfo.usrdata != null) {
                            val userdata =
                                bean.fileinfo.usrdata!!.firstOrNull { bean2 -> bean2.name == N1CloudInfo.userName }
                            if (userdata != null) {
                                val userJson = userdata.data
                                val userdataJson =
                                    GsonUtils.fromJson(userJson, PlayUserData::class.java)
                                // Negative stored values are clamped, so a skip_start of -5
                                // becomes 0 and 90 stays 90.
                                jumpStartDir =
                                    if (userdataJson.skip_start.toLong() < 0) 0 else userdataJson.skip_start.toLong()
                                jumpEndDir =
                                    if (userdataJson.skip_end.toLong() < 0) 0 else userdataJson.skip_end.toLong()
                            }
                        }
                    }
                    // Chained, not run in parallel, so the directory values are in place before
                    // getFileInfo2 uses them as a fallback.
                    getFileInfo2()
                }

                override fun _onError(errorCode: String?, errorMsg: String?) {
                    // On failure the lookup still goes on, with both directory values left at 0.
                    getFileInfo2()
                }

                override fun onComplete() {}
            })
    }

    /**
     * File-only lookup used when videoType is 1: it loads jumpStart and jumpEnd for the entry's
     * boxPath and then starts playback. Success and failure both end in play() plus a timer rearm.
     */
    fun getFileInfo() {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOGET"
        paramsMap["params"] = listOf(curData.boxPath)
        val jsonParams = GsonUtils.toJson(paramsMap)
        val requestBody: RequestBody =
            jsonParams.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onError(errorCode: String?, errorMsg: String?) {
                    // After next(), last() or a fresh start the state is STOPED, so play() begins
                    // a new cast here.
                    play()
                    // Removing before posting leaves only one pending timerRunnable, even when
                    // this chain runs again for each entry.
                    removeTimer()
                    postTimer() //保存计时
                }

                override fun _onNext(t: String) {
                    val bean = GsonUtils.fromJson(t, PlayRecordInfo::class.java)
                    // 更新用户数据
                    if (bean.fileinfo.exist) {
                        if (bean.fileinfo.usrdata != null) {
                            val userdata =
                                bean.fileinfo.usrdata!!.firstOrNull { bean2 -> bean2.name == N1CloudInfo.userName }
                            if (userdata != null) {
                                val userJson = userdata.data
                                val userdataJson =
                                    GsonUtils.fromJson(userJson, PlayUserData::class.java)
                                jumpStart =
                                    if (userdataJson.skip_start.toLong() < 0) 0 else userdataJson.skip_start.toLong()
                                jumpEnd =
                                    if (userdataJson.skip_end.toLong() < 0) 0 else userdataJson.skip_end.toLong()
                            }
                        }
                    }

                    play()
                    removeTimer()
                    postTimer() //保存计时
                }

                override fun onComplete() {}
            })
    }

    /**
     * Same as getFileInfo, except that a file value of 0 falls back to the directory value from
     * getDirInfo. For example, a file skip_end of 0 with a directory skip_end of 120 gives jumpEnd
     * 120. The fallback runs only when the file record exists; otherwise the directory values are
     * not applied.
     */
    fun getFileInfo2() {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOGET"
        paramsMap["params"] = listOf(curData.boxPath)
        val jsonParams = GsonUtils.toJson(paramsMap)
        val requestBody: RequestBody =
            jsonParams.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onError(errorCode: String?, errorMsg: String?) {
                    play()
                    removeTimer()
                    postTimer() //保存计时
                }

                override fun _onNext(t: String) {
                    val bean = GsonUtils.fromJson(t, PlayRecordInfo::class.java)
                    // 更新用户数据
                    if (bean.fileinfo.exist) {
                        if (bean.fileinfo.usrdata != null) {
                            val userdata =
                                bean.fileinfo.usrdata!!.firstOrNull { bean2 -> bean2.name == N1CloudInfo.userName }
                            if (userdata != null) {
                                val userJson = userdata.data
                                val userdataJson =
                                    GsonUtils.fromJson(userJson, PlayUserData::class.java)
                                jumpStart =
                                    if (userdataJson.skip_start.toLong() < 0) 0 else userdataJson.skip_start.toLong()
                                jumpEnd =
                                    if (userdataJson.skip_end.toLong() < 0) 0 else userdataJson.skip_end.toLong()
                            }
                        }

                        if (jumpStart == 0L) {
                            jumpStart = jumpStartDir
                        }
                        if (jumpEnd == 0L) {
                            jumpEnd = jumpEndDir
                        }
                    }

                    play()
                    removeTimer()
                    postTimer() //保存计时
                }

                override fun onComplete() {}
            })
    }

    /**
     * Called from shareFile once the share URL is set; videoType picks between the file-only chain
     * and the directory-then-file chain.
     */
    fun getPlayInfo() {
        if (videoType == 1) {
            getFileInfo()
        } else {
            getDirInfo()
        }
    }

    /**
     * Copies the current entry's path into dlnaUrl; with an empty list or an out-of-range curPos,
     * dlnaUrl keeps its old value.
     */
    fun handlerDlnaUrl() {
        if (mList.isNullOrEmpty()) return
        if (mList.size > curPos) {
            dlnaUrl = mList[curPos].path
            LogUtil.logd("dlnapaly --- $dlnaUrl")
        }
    }

    /**
     * Created together with handler in recordTime. postTimer and removeTimer go through handler?.,
     * so before recordTime runs they never touch this uninitialized field.
     */
    private lateinit var timerRunnable: Runnable
    var intervalTime: Long = 10000 // 计时器间隔时间，单位：毫秒
    private var handler: Handler? = null

    /**
     * 跳片尾
     */
    fun jumpEnd() {
        // Runs on every position update from onEventBus, so the guard stops overlapping jumps.
        if (isJumpRun) {
            return
        }
        isJumpRun = true
        // Example: curDuration 3000 and curTime 2900 give a remain of 100. A jumpEnd of 120
        // exceeds that and is below 3000, so the skip fires.
        val remain = curDuration - curTime //剩余时间
        if (jumpEnd > 0 && curDuration > jumpEnd && jumpEnd > remain) {
            // On the last entry the cast is stopped, because there is nothing to advance to.
            if (mList.size - 1 == curPos) {
                ReminderToast.show(this, "没有下一个视频了")
                stop()
                isJumpRun = false
            } else {
                // The UI gets DLNA_JUMP_END, then after one second DLNA_JUMP_END_END, and then
                // next() runs. isJumpRun stays true for that whole second, so updates arriving
                // meanwhile do not trigger another jump.
                GlobalScope.launch(Dispatchers.Main) {
                    EventBus.getDefault().post(
                        EventBean(
                            "DLNA_JUMP_END",
                            ""
                        )
                    )
                    delay(1000)
                    EventBus.getDefault().post(
                        EventBean(
                            "DLNA_JUMP_END_END",
                            ""
                        )
                    )
                    next()
                    isJumpRun = false
                }
            }
        } else {
            isJumpRun = false
        }
    }

    /**
     * Steps back one entry, clears the per-video values and points ClingManager at the stored
     * path. It marks the state STOPED so that play() at the end of the shareFile chain starts a
     * new cast. It also stamps lastTime, so a next() within 3 s is ignored.
     */
    fun last() {
        if (mList.isNullOrEmpty()) return
        if (curPos == 0) {
            ReminderToast.show(this, "没有上一个视频了")
            return
        }
        curPos--
        resetParms()
        dlnaUrl = mList[curPos].path
        LogUtil.logd("dlnapaly --- $dlnaUrl")
        val remoteItem = RemoteItem(
            "", "",
            "", 0L,
            "", "", dlnaUrl
        )
        // Only the URL field of the RemoteItem is filled; the other fields are empty or 0.
        ClingManager.getInstance().setRemoteItem(remoteItem, controlManager)
        controlManager?.setState(ControlManager.CastState.STOPED)
        shareFile()
        lastTime = System.currentTimeMillis()
    }

    /**
     * Sets TRANSITIONING, so a play() during connection only shows the "connecting" toast. On
     * success it sets PLAYING, registers the screen-cast callback, requests the volume and
     * notifies the UI. One second later it seeks: seekTo 300 seeks to 300; with seekTo 0 and
     * jumpStart 90 it seeks to 90; with both 0 there is no seek.
     */
    fun newPlayCastRemoteContent() {
        controlManager?.setState(ControlManager.CastState.TRANSITIONING)
        controlManager?.newPlayCast(ClingManager.getInstance().remoteItem,
            object : ControlCallback {
                override fun onSuccess() {

                    controlManager?.state = ControlManager.CastState.PLAYING
                    controlManager?.initScreenCastCallback()
                    controlManager?.getVolume()
                    GlobalScope.launch(Dispatchers.Main) {
                        EventBus.getDefault().post(
                            EventBean(
                                "DLNA_CHECK_PLAY_STATE",
                                ""
                            )
                        )
                        delay(1000)
                        if (seekTo != 0L) {
                            seekCast(seekTo.toInt())
                        } else if (jumpStart != 0L) {
                            seekCast(jumpStart.toInt())
                        }
                    }
                }

                // Failure resets the state to STOPED, so the next play() tries a new cast again.
                override fun onError(code: Int, msg: String) {
                    controlManager?.setState(ControlManager.CastState.STOPED)
                }
            })
    }

    /**
     * Advances one entry, unless it is called within 3000 ms of the last next() or last(); that
     * throttle also absorbs repeated end-of-media events. On the last entry it stops the cast and
     * shows a toast through HttpRangeUpHelper.mContext instead.
     */
    fun next() {
        if (System.currentTimeMillis() - lastTime < 3000) return
        if (mList.isNullOrEmpty()) return
        if (mList.size == curPos + 1) {
            stop()
            ReminderToast.show(HttpRangeUpHelper.mContext, "没有下一个视频了")
            return
        }
        curPos++
        dlnaUrl = mList[curPos].path
        resetParms()
        LogUtil.logd("dlnapaly --- $dlnaUrl")
        val remoteItem = RemoteItem(
            "", "",
            "", 0L,
            "", "", dlnaUrl
        )
        ClingManager.getInstance().setRemoteItem(remoteItem, controlManager)
        controlManager?.setState(ControlManager.CastState.STOPED)
        shareFile()
        lastTime = System.currentTimeMillis()
    }

    /**
     * Reads mList[curPos] on every access, so callers depend on curPos being in range; on an empty
     * list the index lookup throws.
     */
    val curData: VideoPlayerListData
        get() = mList[curPos]

    /**
     * No binding is offered; other code reaches the service through N1CloudInfo.mDlnaService and
     * EventBus.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        LogUtil.logd("onCreate")
        N1CloudInfo.mDlnaService = this
        // Registration is what lets onEventBus receive ControlEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cast is stopped before the teardown below; stop() works through controlManager and
        // does not depend on the event bus or the timer.
        stop()
        EventBus.getDefault().unregister(this)
        removeTimer()
        // Clears any other callbacks still queued on the main-looper handler, besides the timer.
        handler?.removeCallbacksAndMessages(null)
        N1CloudInfo.mDlnaService = null
    }

    /**
     * Runs on the main thread. It maps the renderer's transport state strings onto CastState, and
     * any state other than the four listed leaves the state unchanged. It also updates duration
     * and position from the event and applies the skip-end and end-of-media checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(eventMain: ControlEvent) {
        val avTransportInfo = eventMain.avtInfo
        val rcInfo = eventMain.rcInfo
        if (avTransportInfo != null) {
            if (!TextUtils.isEmpty(avTransportInfo.state)) {
                if ("TRANSITIONING" == avTransportInfo.state) {
                    controlManager?.state = ControlManager.CastState.TRANSITIONING
                } else if ("PLAYING" == avTransportInfo.state) {
                    controlManager?.state = ControlManager.CastState.PLAYING
                    EventBus.getDefault().post(
                        EventBean(
                            "DLNA_CHECK_PLAY_STATE",
                            ""
                        )
                    )
                } else if ("PAUSED_PLAYBACK" == avTransportInfo.state) {
                    controlManager?.state = ControlManager.CastState.PAUSED
                    EventBus.getDefault().post(
                        EventBean(
                            "DLNA_CHECK_PLAY_STATE",
                            ""
                        )
                    )
                } else if ("STOPPED" == avTransportInfo.state) {
                    controlManager?.state = ControlManager.CastState.STOPED
                    EventBus.getDefault().post(
                        EventBean(
                            "DLNA_CHECK_PLAY_STATE",
                            ""
                        )
                    )
                }
            }
            if (!TextUtils.isEmpty(avTransportInfo.mediaDuration)) {
                val duration = VMDate.fromTimeString(avTransportInfo.mediaDuration)
                curDuration = duration.toInt()
            }
            if (!TextUtils.isEmpty(avTransportInfo.timePosition)) {
                curTime = VMDate.fromTimeString(avTransportInfo.timePosition).toInt()
                // Each position report checks the skip-end rule right away.
                jumpEnd()
            }

            // Auto-advances when the position reaches one less than the duration, e.g. a duration
            // of 00:45:00 (2700) with a position of 2699. Dropping "00:00:00" keeps a position of
            // 0 from matching a duration of 1 at the start.
            if (!avTransportInfo.mediaDuration.isNullOrEmpty()
                && !avTransportInfo.timePosition.isNullOrEmpty() && avTransportInfo.mediaDuration != "00:00:00"
                && avTransportInfo.timePosition != "00:00:00"
            ) {
                // This local shadows the curTime field; the field itself was already updated
                // above.
                val curTime = VMDate.fromTimeString(avTransportInfo.timePosition).toInt()
                val mediaDuration = VMDate.fromTimeString(avTransportInfo.mediaDuration).toInt()
                if (mediaDuration - 1 == curTime) {
                    LogUtil.logd("next ------------")
                    next()
                }
            }
        }
        // Only the first qualifying event captures the renderer volume and posts DLNA_FIRST;
        // resetParms re-arms this for each new entry.
        if (isFirst && rcInfo != null && curDuration != 0) {
            GlobalScope.launch(Dispatchers.Main) {
                curVolume = rcInfo.volume
                isFirst = false
                EventBus.getDefault().post(
                    EventBean(
                        "DLNA_FIRST",
                        ""
                    )
                )
            }
        }
    }

    /**
     * Works as a toggle: STOPED starts a new cast, PAUSED resumes, PLAYING pauses. TRANSITIONING,
     * or a null controlManager, only shows a toast.
     */
    fun play() {
        if (controlManager?.state == ControlManager.CastState.STOPED) {
            newPlayCastRemoteContent()
        } else if (controlManager?.state == ControlManager.CastState.PAUSED) {
            playCast()
        } else if (controlManager?.state == ControlManager.CastState.PLAYING) {
            pauseCast()
        } else {
            Toast.makeText(this, "正在连接设备，稍后操作", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates the handler and runnable only once. The runnable saves progress while PLAYING and
     * then reposts itself, so after one postTimer it repeats every intervalTime until removeTimer.
     * This method does not schedule the first run.
     */
    fun recordTime() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
            timerRunnable = Runnable {
                if (controlManager?.state === ControlManager.CastState.PLAYING) {
                    //保存记录

                    setPlayInfo()

                }
                handler?.postDelayed(timerRunnable, intervalTime)
            } // 初始化 Runnable
        }
    }

    /**
     * Clears the per-entry values before a new entry, so the next cast does not seek to the
     * previous entry's position or use its skip values.
     */
    fun resetParms() {
        isFirst = true
        jumpStart = 0
        jumpEnd = 0
        seekTo = 0
    }

    /**
     * Converts the position to the renderer's time-string form; the result of the seek is ignored.
     */
    fun seekCast(position: Int) {
        val vrProgress = VMDate.toTimeString(position)
        controlManager?.seekCast(vrProgress, object : ControlCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }

    /**
     * Stores the entry index and metadata that start() and the later chain read; curPos picks the
     * entry that shareFile handles first.
     */
    fun setData(
        curPos: Int,
        videoname: String,
        devicename: String,
        path: String,
        videoType: Int,
        dbtype: Int,
        poster: String,
        seekTo: Long,
    ) {
        this.curPos = curPos
        this.videoName = videoname
        this.devicename = devicename
        this.path = path
        this.videoType = videoType
        this.dbtype = dbtype
        this.poster = poster
        this.seekTo = seekTo
    }

    /**
     * Works out the position to save. Near the end it is pulled back 10: curDuration 3000 and
     * curTime 2995 give 2990. Inside the skip-end window it uses seekTo instead, and when that is
     * 0 the check below skips the save. Nothing is saved while isSend is false or the duration is
     * unknown.
     */
    fun setPlayInfo() {
        if (!isSend) return
        if (curDuration <= 0) return
        var curtime = curTime
        var remain = curDuration - curTime //剩余时间
        if (remain <= 10) {
            curtime = curDuration - 10
        }
        if (jumpEnd != 0L && jumpEnd >= remain) {
            curtime = seekTo.toInt()
        }
        if (curtime <= 0) return
        // Types 1 and 2 send 0; type 3 sends the current time in epoch seconds.
        var userTime = 0L
        when (videoType) {
            1, 2 -> {
                //忽略
            }

            3 -> { //最近播放
                userTime = System.currentTimeMillis() / 1000
            }
        }

        // The FILEINFOSET params hold the boxPath and a JSON string of {usrdata: [...]}, which is
        // nested as a string inside the outer JSON.
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "FILEINFOSET"
        val path = curData.boxPath
        val params = HashMap<String, Any>()
        val data = PlayUserData(
            StringUtils.getPathLastName(curData.boxPath), curtime.toString(),
            jumpStart.toString(),
            jumpEnd.toString(),
            curDuration.toString()
        )
        // The data field is itself a JSON string; this is the same shape that getFileInfo parses
        // back through userdata.data.
        val usrdata =
            PlayUserDataBean(N1CloudInfo.userName, userTime, GsonUtils.toJson(data))
        params["usrdata"] = arrayOf(usrdata)
        paramsMap["params"] = listOf(path, GsonUtils.toJson(params))
        val jsonParams = GsonUtils.toJson(paramsMap)
        val requestBody: RequestBody =
            jsonParams.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The result is not checked; a failed save is silently dropped.
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    //保存成功

                }

                override fun _onError(errorCode: String?, errorMsg: String?) {

                }

                override fun onComplete() {}
            })

        //保存目录的播放记录
        if (videoType == 2) {
            setPlayInfoDir()
        }
    }

    /**
     * Same position rules as setPlayInfo, but without the isSend check and always with the current
     * time as the stamp. It writes to dirPath, and names the file from boxPath so that the
     * directory record names the last file played.
     */
    fun setPlayInfoDir() {
        var curtime = curTime
        var remain = curDuration - curTime //剩余时间
        if (curDuration <= 0) return
        if (remain <= 10) {
            curtime = curDuration - 10
        }

        //是否跳过片尾
        if (jumpEnd != 0L && jumpEnd >= remain) {
            curtime = seekTo.toInt()
        }
        if (curtime <= 0) return
        val userTime = System.currentTimeMillis() / 1000

        val paramsMap = N1CloudInfo.getParamsMap()

        paramsMap["cmd"] = "FILEINFOSET"
        val path = curData.dirPath // 存到目录
        val params = HashMap<String, Any>()
        val data = PlayUserData(
            StringUtils.getPathLastName(curData.boxPath),
            curtime.toString(),
            jumpStart.toString(),
            jumpEnd.toString(),
            curDuration.toString()
        )
        val usrdata =
            PlayUserDataBean(N1CloudInfo.userName, userTime, GsonUtils.toJson(data))
        params["usrdata"] = arrayOf(usrdata)
        paramsMap["params"] = listOf(path, GsonUtils.toJson(params))
        val jsonParams = GsonUtils.toJson(paramsMap)
        val requestBody: RequestBody =
            jsonParams.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getPlayRecordUrl(), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    //保存成功
                }

                override fun _onError(errorCode: String?, errorMsg: String?) {}

                override fun onComplete() {}
            })
    }

    /**
     * curVolume is updated before the request and errors are ignored, so it can differ from the
     * renderer's real volume.
     */
    fun setVolume(progress: Int) {
        curVolume = progress
        controlManager?.setVolumeCast(progress, object : ControlCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, msg: String) {

            }
        })
    }

    /**
     * Asks SHAREADD to share the current file's parent folder and file name. It turns the returned
     * URL into a play URL and sets it as the cast target, then continues to getPlayInfo. Every
     * entry change and start() go through here.
     */
    fun shareFile() {
        val paramsMap = N1CloudInfo.getParamsMap()
        val boxpath = curData.boxPath
        val parentpath = StringUtils.getPathLastFolder(boxpath)
        paramsMap["cmd"] = "SHAREADD"
        paramsMap["params"] = listOf(
            "0000",
            "${N1CloudInfo.userName}@dlna",
            "1",
            parentpath,
            curData.name
        )
        val jsonParams = GsonUtils.toJson(paramsMap)
        val requestBody: RequestBody =
            jsonParams.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpHelper.getDefault().postBody(N1CloudInfo.getShareFileUrl(), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    //播放
                    val share = GsonUtils.fromJson(t, ShareFileBean::class.java)
                    // Example: a url ending "?cmd=list&k=1" for file a.mp4 becomes
                    // "?cmd=play&k=1&path=/a.mp4".
                    val url = share.url.replace("cmd=list", "cmd=play") + "&path=/${curData.name}"
                    // Writes into the copied entry, not the list held by DataHolder, so
                    // handlerDlnaUrl can pick the URL up from mList.
                    mList[curPos].path = url
                    handlerDlnaUrl()
                    val remoteItem = RemoteItem(
                        "", "",
                        "", 0L,
                        "", "", dlnaUrl
                    )
                    ClingManager.getInstance().setRemoteItem(remoteItem, controlManager)
                    // Playback starts only after this lookup, so the skip values are known before
                    // the first seek.
                    getPlayInfo()//获取播放记录
                }

                override fun _onError(errorCode: String?, errorMsg: String?) {
                    // On failure the chain ends here and nothing is cast.
                    ReminderToast.show(this@DlnaService, "投屏链接获取失败")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Needs a "VIDEOS" list in DataHolder. It starts the shareFile chain and creates the save
     * timer; the timer runs for the first time once the chain's callback calls postTimer.
     */
    fun start() {
        controlManager = ControlManager.getInstance()
        val videoList: ArrayList<VideoPlayerListData> =
            DataHolder.getInstance().getData("VIDEOS") as ArrayList<VideoPlayerListData>
        // copy() makes new entry objects, so the path rewrites in shareFile leave the shared list
        // untouched.
        val deepCopyArray = videoList.map { it.copy() }
        mList = deepCopyArray
        shareFile()
        recordTime()
    }

    /**
     * The state becomes STOPED only if the renderer confirms. The screen-cast callback is removed
     * at once, whatever the result.
     */
    fun stop() {
        controlManager?.stopCast(object : ControlCallback {
            override fun onSuccess() {
                controlManager?.state = ControlManager.CastState.STOPED
            }

            override fun onError(code: Int, msg: String?) {
            }
        })
        controlManager?.unInitScreenCastCallback()
    }

    /**
     * Toggles mute. Muting sends volume 0 but puts the old value back into curVolume, because
     * setVolume overwrote it with 0. For example, 40 → mute sends 0 and keeps 40 → unmute sends
     * 40.
     */
    fun setMute() {
        if (isMute) {
            isMute = false
            setVolume(curVolume)
        } else {
            isMute = true
            val volume = curVolume
            setVolume(0)
            curVolume = volume
        }
    }

    /**
     * 暂停播放
     */
    fun pauseCast() {
        // The state changes and the UI is notified only after the renderer confirms; errors change
        // nothing.
        controlManager?.pauseCast(object : ControlCallback {
            override fun onSuccess() {
                controlManager?.setState(ControlManager.CastState.PAUSED)
                EventBus.getDefault().post(
                    EventBean(
                        "DLNA_CHECK_PLAY_STATE",
                        ""
                    )
                )
            }

            override fun onError(code: Int, msg: String?) {                
            }
        })
    }

    /**
     * 继续播放
     */
    fun playCast() {
        // The mirror of pauseCast: the state becomes PLAYING only when the renderer confirms the
        // resume.
        controlManager?.playCast(object : ControlCallback {
            override fun onSuccess() {
                controlManager?.state = ControlManager.CastState.PLAYING
                EventBus.getDefault().post(
                    EventBean(
                        "DLNA_CHECK_PLAY_STATE",
                        ""
                    )
                )
            }

            override fun onError(code: Int, msg: String?) {                
            }
        })
    }

    /**
     * Schedules the first timer run one interval ahead; after that the runnable reposts itself.
     */
    fun postTimer() {
        handler?.postDelayed(timerRunnable, intervalTime)
    }

    /**
     * Cancels only the pending timerRunnable; other handler callbacks stay queued.
     */
    fun removeTimer() {
        // 停止计时器
        handler?.removeCallbacks(timerRunnable)
    }

    /**
     * Runs in a GlobalScope coroutine. It saves progress first, then requests the stop and posts
     * DLNA_STOP_CAST without waiting for the result. Unlike stop(), it leaves the screen-cast
     * callback registered.
     */
    fun stopCast() {
        GlobalScope.launch {
            setPlayInfo()
            controlManager?.stopCast(object : ControlCallback {
                override fun onSuccess() {
                    controlManager?.state = ControlManager.CastState.STOPED
                }

                override fun onError(code: Int, msg: String?) {                    
                }
            })
            EventBus.getDefault().post(
                EventBean(
                    "DLNA_STOP_CAST",
                    ""
                )
            )
        }
    }
}
