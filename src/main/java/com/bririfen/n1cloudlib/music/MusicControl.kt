/*
 * Acts as a single shared bridge between the app and a `MusicService`. It registers itself with
 * the default EventBus on first use and turns posted `EventBean`s into calls on the two listener
 * fields. `play()` starts the service if none is attached and polls each second until
 * `musicService` is set. It then parses the JSON playlist and either resumes the current track or
 * loads a new URL, and copies the list, position and mode onto the service. Both event handlers
 * return early while `musicService` is null, so listeners hear nothing before a service is
 * attached.
 */
package com.bririfen.n1cloudlib.music

import android.content.Context
import android.content.Intent
import android.os.Build
import com.selrenex.box.ui.music.service.MusicService
import com.selrenex.box.ui.music.service.NotificationMusicHelper
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.MusicPlayListBean
import com.bririfen.n1cloudlib.bean.evnt.MusicEventBean
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object MusicControl {
    /**
     * Holds the last playlist parsed or set. It is returned as-is by `getPlayBean()`, and `play()`
     * reads it back right after setting it.
     */
    private var playBean: MusicPlayListBean? = null
    var musicService : MusicService? = null
    var musicPlayListener : MusicPlayListener? = null
    var musicNoticeListener : MusicNoticeListener? = null
    init {
        EventBus.getDefault().register(this)
    }

    interface MusicNoticeListener {
        fun click(action: String)
    }

    interface MusicPlayListener {
        fun event(type: String, value: String)
    }

    @Subscribe
    fun notificationClick(eventBean: EventBean<String>) {
        if (musicService == null) {
            return
        }
        // Maps the numeric codes to action names: 100 is play, 101 next, 102 last, 103 cancel and
        // 104 call. Any other value is dropped.
        if (eventBean.key == "MUSIC_NOTIFICATION_CLICK") {
            when (eventBean.value) {
                "100" -> musicNoticeListener?.click("play")
                "101" -> musicNoticeListener?.click("next")
                "102" -> musicNoticeListener?.click("last")
                "103" -> musicNoticeListener?.click("cancel")
                "104" -> musicNoticeListener?.click("call")
                else -> {}
            }
        }
    }

    @Subscribe
    fun playEvent(eventBean: EventBean<MusicEventBean>) {
        if (musicService == null) {
            return
        }
        if (eventBean.key == "MUSIC_EVENT") {
            val `val` = eventBean.value
            // Only `TimeChanged`, `LengthChanged` and `PositionChanged` pass on the event's value,
            // as text. Every other known type passes an empty string, and unknown types are
            // ignored.
            when (`val`.type) {
                "Paused" -> musicPlayListener?.event("Paused", "")
                "EncounteredError" -> musicPlayListener?.event("EncounteredError", "")
                "TimeChanged" -> musicPlayListener?.event("TimeChanged", `val`.value.toString())
                "EndReached" -> musicPlayListener?.event("EndReached", "")
                "Stopped" -> musicPlayListener?.event("Stopped", "")
                "LengthChanged" -> musicPlayListener?.event("LengthChanged", `val`.value.toString())
                "Opening" -> musicPlayListener?.event("Opening", "")
                "Playing" -> musicPlayListener?.event("Playing", "")
                "PositionChanged" -> musicPlayListener?.event("PositionChanged", `val`.value.toString())
                else -> {}
            }
        }
    }
    fun setPlayBean(playBean: MusicPlayListBean?) {
        this.playBean = playBean
    }

    /**
     * Parses the JSON and pushes the list and position onto the service, which must already be
     * attached whenever parsing yields a playlist. A mode of -1 leaves the service's current mode
     * untouched.
     */
    fun setPlayBean(playStr: String) {
        playBean = GsonUtils.fromJson(playStr, MusicPlayListBean::class.java)
        playBean?.let {
            musicService!!.mList = it.list
            musicService!!.curPos = it.pos
            if (it.mode != -1) {
                //设置播放模式
                musicService!!.mode = it.mode
            }
        }
    }

    fun getPlayBean(): MusicPlayListBean? {
        return playBean
    }

    fun play(context: Context, playStr: String) {
        GlobalScope.launch(Dispatchers.Main) {
            if (musicService == null) {
                val intent = Intent(context, MusicService::class.java)
                // 启动前台服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            }
            //等待服务启动
            do {
                delay(1000)
            } while (musicService == null)
            NotificationMusicHelper.initNotification(musicService!!)
            setPlayBean(GsonUtils.fromJson(playStr, MusicPlayListBean::class.java))
            val playBean = getPlayBean()
            if(null != playBean) {
                LogUtil.logd("播放URL:${(playBean?.list)!![playBean!!.pos].encodedPath}"+" -- ")
                //设置下之前是否播放过
                musicService!!.let {
                    // If the requested track's path matches the service's current track, the track
                    // is resumed without reloading. For example, a new bean with `pos` 0 pointing
                    // at "a.mp3", while the service's `curPos` track is also "a.mp3", calls only
                    // `play()`. Otherwise `setUrl` loads the new path first.
                    if (it.mList.size > 0 && (playBean?.list)!![playBean!!.pos].encodedPath == it.mList[it.curPos].encodedPath) {
                        //再次播放
                        it.play()
                    } else {
                        it.setUrl((playBean.list)[playBean?.pos!!].encodedPath)
                        it.play()
                    }
                }
                // List, position and mode are copied only after `play()` has been called, so that
                // call still sees the service's previous list and position.
                musicService!!.mList = playBean?.list!!
                musicService!!.curPos = playBean?.pos!!
                if (playBean?.mode != -1) {
                    musicService!!.mode = playBean?.mode!!
                }
            }
        }
    }
}
