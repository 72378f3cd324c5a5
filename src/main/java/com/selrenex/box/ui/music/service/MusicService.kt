/*
 * Plays a list of tracks with an ExoPlayer held by an Android Service, and registers itself in
 * MusicControl on creation so other code can reach it. Commands such as setUrl, play, pause, stop,
 * seek and rate changes are posted to a main-thread Handler, so they run in the order posted,
 * after the caller returns. A player listener turns state changes into MUSIC_EVENT messages on the
 * default EventBus and updates the notification through NotificationMusicHelper. When a track
 * ends, mode and curPos choose what plays next. While playing, a runnable repeating every 500 ms
 * posts elapsed time and fractional progress.
 */
package com.selrenex.box.ui.music.service

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.MusicPlayListData
import com.bririfen.n1cloudlib.bean.evnt.MusicEventBean
import com.bririfen.n1cloudlib.music.MusicControl
import com.bririfen.n1cloudlib.utils.LogUtil
import org.greenrobot.eventbus.EventBus
import kotlin.random.Random

class MusicService : Service() {

    private val TAG = "MusicService"

    /**
     * Built in onCreate and released in onDestroy; while it is null, the getters below return 0,
     * 0f or false.
     */
    var mMediaPlayer: SimpleExoPlayer? = null


    /**
     * curName, next, last and the ended handler all read mList[curPos], so curPos must stay below
     * the list size whenever the list is non-empty.
     */
    var mList = ArrayList<MusicPlayListData>()

    var curPos = 0
    /**
     * In the code below, 0 steps through the list in order and 2 replays the current track when it
     * ends. Any other value picks random tracks. In mode 2, next and last also pick at random.
     */
    var mode = 0
    var resourceType = 0


    val curName: String
        get() = if (mList.isEmpty()) {
            ""
        } else mList[curPos].name

    val duration: Long
        get() {
            return mMediaPlayer?.duration ?: 0
        }
    /**
     * Fraction of the track already played. For example, 30000 ms into a 120000 ms track gives
     * 0.25. It stays 0 while the duration is not positive.
     */
    val currentPosition: Float
        get() {
            var res = 0f
            mMediaPlayer?.let {
                val curPos = it.currentPosition
                val length = it.duration
                res = if (length > 0) {
                    curPos.toFloat() / length.toFloat()
                } else {
                    0f
                }
            }
            return res
        }
    val isPlaying: Boolean
        get() = mMediaPlayer?.isPlaying ?: false

    val rate: Float
        get() = mMediaPlayer?.playbackParameters?.speed ?: 0f


    override fun onCreate() {
        super.onCreate()
        mMediaPlayer = SimpleExoPlayer.Builder(this).build()
        // Publishes this instance so code outside the service can call its commands; onDestroy
        // clears it again.
        MusicControl.musicService = this
        mMediaPlayer?.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                    when (player.playbackState) {
                        Player.STATE_IDLE -> {
                            EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean("Stopped", "")))
                        }

                        Player.STATE_READY -> {

                        }

                        // Buffering is reported as Opening. The notification name is refreshed
                        // here so a newly loaded track shows its name as loading begins.
                        Player.STATE_BUFFERING -> {
                            NotificationMusicHelper.changeName(applicationContext, curName)
                            EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean("Opening", "")))
                        }

                        // Mode 2 reloads the same path. stop, setUrl and play are only posted
                        // here, so they run after this callback returns, in that order.
                        Player.STATE_ENDED -> {
                            if (mode == 2) {
                                stop()
                                setUrl(mList[curPos].encodedPath)
                                play()
                            } else {
                                next()
                            }
                            // next has already moved curPos synchronously, so curName here is the
                            // new track's name.
                            NotificationMusicHelper.changeName(applicationContext, curName)
                            EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean("EndReached", "")))
                        }
                    }
                }

                if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                    // 发生播放位置跳转
                }

                // Only the fact of an error is posted; the error details are not passed on.
                if (events.contains(Player.EVENT_PLAYER_ERROR)) {
                    player.playerError
                    EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean("EncounteredError", "")))
                    // 播放器错误信息
                }
            }

            // When playback starts, the position loop begins and LengthChanged (the duration in
            // ms) is posted before Playing. When it stops, the loop is removed and Paused is
            // posted.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                NotificationMusicHelper.changePlay(applicationContext, isPlaying)
                LogUtil.logd("isPlaying = $isPlaying ")
                if (isPlaying) {
                    startPositionUpdates()
                    var state = "Playing"
                    val length = duration

                    LogUtil.logd("LengthChanged = $length ")
                    EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean("LengthChanged", length)))
                    EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean(state, isPlaying)))
                } else {
                    stopPositionUpdates()
                    EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean("Paused", isPlaying)))
                }
                // 播放状态变化
            }


        })
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * In mode 0 it wraps from the last track to the first; with 3 tracks, curPos 2 becomes 0.
     * Random picks may choose the same track again.
     */
    fun next() {
        if (mList.isEmpty()) {
            return
        }
        if (mode == 0) {
            if (mList.size - 1 == curPos) {
                curPos = 0
            } else {
                curPos += 1
            }
        } else {
            curPos = Random.nextInt(0, mList.size)
        }
        stop()
        setUrl(mList[curPos].encodedPath)
        play()
        NotificationMusicHelper.changeName(applicationContext, curName)
    }


    /**
     * Unlike next, mode 0 does not wrap: at the first track the call does nothing.
     */
    fun last() {
        if (mList.isEmpty()) {
            return
        }
        if (mode == 0) {
            if (curPos == 0) {
                return
            } else {
                curPos -= 1
            }
        } else {
            curPos = Random.nextInt(0, mList.size)
        }
        stop()
        setUrl(mList[curPos].encodedPath)
        play()
        NotificationMusicHelper.changeName(applicationContext, curName)
    }

    private val mainHandler = Handler(Looper.getMainLooper())  // 主线程Handler
    /**
     * The position runnable passes the current position in milliseconds as length.
     */
    fun postPos(length: Long, pos: Float) {
        EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean("TimeChanged", length)))
        EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean("PositionChanged", pos)))
    }

    /**
     * pos is a fraction of the track; 0.5 of a 200000 ms track seeks to 100000 ms. The duration is
     * read when the posted task runs.
     */
    fun seekTo(pos: Float) {
        mainHandler.post {
            mMediaPlayer?.seekTo((mMediaPlayer!!.duration * pos).toLong())
        }
    }

    /**
     * The URL is logged at once, but the media item is only replaced and prepared later on the
     * main thread.
     */
    fun setUrl(url: String) {
        LogUtil.logd(url)


        mainHandler.post {
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            mMediaPlayer?.setMediaItem(mediaItem)
            // 准备播放（可以发生预加载）
            mMediaPlayer?.prepare()
        }

    }

    fun play() {
        mainHandler.post {
            mMediaPlayer?.play()
            // 开始播放
        }
    }

    fun pause() {
        mainHandler.post {
            mMediaPlayer?.pause()
            // 暂停播放
        }
    }

    fun stop() {
        mainHandler.post {
            mMediaPlayer?.stop()
            // 停止播放
        }
    }

    /**
     * The value goes straight to the player as a position in milliseconds.
     */
    fun seekTo(second: Long) {
        mainHandler.post {
            mMediaPlayer?.seekTo(second)
        }
    }

    fun release() {
        mMediaPlayer?.release()
    }

    /**
     * withSpeed changes only the speed and keeps the other playback parameters.
     */
    fun setRate(spend: Float) {
        mainHandler.post {
            mMediaPlayer?.let {
                val pp = it.playbackParameters.withSpeed(spend)
                it.playbackParameters = pp
            }
        }

    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * It posts progress only in STATE_READY but reschedules itself in every state. The loop
     * therefore keeps running through buffering until stopPositionUpdates removes it.
     */
    private val positionUpdateRunnable = object : Runnable {
        override fun run() {
            if (mMediaPlayer?.playbackState == Player.STATE_READY) {
                val duration = mMediaPlayer?.duration ?: 0
                val currentPosition = mMediaPlayer?.currentPosition ?: 0

                // 计算进度百分比（0.0 到 1.0）
                val progress = if (duration > 0) currentPosition.toFloat() / duration else 0f

                postPos(currentPosition, progress)
            }

            // 每 500 毫秒更新一次
            handler.postDelayed(this, 500)
        }
    }

    /**
     * The first run happens on the next pass of the main looper.
     */
    fun startPositionUpdates() {
        handler.post(positionUpdateRunnable)
    }

    fun stopPositionUpdates() {
        handler.removeCallbacks(positionUpdateRunnable)
    }

    /**
     * The position loop is stopped before the player is released, so it does not read a released
     * player. The MusicControl reference is cleared, then any messages still queued on handler are
     * dropped.
     */
    override fun onDestroy() {
        stopPositionUpdates()
        release()
        MusicControl.musicService = null
        handler.removeCallbacksAndMessages(null)
    }

}
