/*
 * Plays a list of tracks through one ExoPlayer instance held by an Android service, tracking the
 * current track by index. Playback commands go through the main-looper handler, so they run on the
 * main thread in the order they were called. The player listener set up in onCreate turns state
 * changes into "MUSIC_EVENT" EventBeans on the default EventBus and refreshes the notification
 * through NotificationMusicHelper. While audio is playing, a self-repeating runnable publishes the
 * elapsed time and the played fraction once a second. Every player call checks for null, so calls
 * made before onCreate or on a service without a player do nothing.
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

class MusicService__ : Service()  {

    private val TAG = "MusicService"
    var mList: ArrayList<MusicPlayListData> = ArrayList()
    /**
     * Index into mList of the track being played; next and last keep it between 0 and mList.size -
     * 1.
     */
    var curPos = 0
    /**
     * 0 steps through mList in order; any other value makes next and last pick a random index.
     */
    var mode = 0

    var mMediaPlayer: SimpleExoPlayer? = null
    /**
     * Queue for playback commands, so callers on any thread have them applied on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Carries only positionUpdateRunnable, so removing its callbacks never cancels a queued
     * playback command.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 1000 ms whether or not the player is ready, so it only stops through
     * stopPositionUpdates. For example, at 30000 ms of a 120000 ms track it publishes 30000 and
     * 0.25.
     */
    private val positionUpdateRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mMediaPlayer?.playbackState == Player.STATE_READY) {
                var duration = 0L
                if (mMediaPlayer != null) {
                    duration = mMediaPlayer!!.duration
                }
                var currentPosition = 0L
                if (mMediaPlayer != null) {
                    currentPosition = mMediaPlayer!!.currentPosition
                }
                // Duration is not positive until the track length is known, so the fraction falls
                // back to 0 rather than dividing by it.
                val pos = if (duration > 0)
                    currentPosition.toFloat() / duration
                else
                    0.0f

                postPos(currentPosition, pos)
                LogUtil.logd("curTime = $currentPosition  curPos = $pos")
            }
            handler.postDelayed(this, 1000) // 每秒更新一次
        }
    }
    val duration: Long
        get() = mMediaPlayer?.duration ?: 0

    /**
     * Works out the same played fraction as the runnable, but on demand; it returns 0 when there
     * is no player or the length is unknown.
     */
    fun getCurrentPosition(): Float {
        if (mMediaPlayer != null) {
            val currentPosition = mMediaPlayer!!.currentPosition
            val duration = mMediaPlayer!!.duration
            if (duration > 0) {
                val position = currentPosition.toFloat() / duration
                return position
            }
        }
        return 0.0f
    }

    fun startPositionUpdates() {
        handler.post(positionUpdateRunnable)
    }

    // 停止更新进度
    fun stopPositionUpdates() {
        handler.removeCallbacks(positionUpdateRunnable)
    }

    /**
     * Takes a fraction of the track length, e.g. 0.5 on a 200000 ms track seeks to 100000 ms.
     */
    fun seekTo(pos:Float){
        mainHandler.post {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.seekTo((mMediaPlayer!!.duration * pos).toLong())
            }
        }
    }

    /**
     * Takes an absolute position in milliseconds.
     */
    fun seekTo(pos:Long){
        mainHandler.post {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.seekTo(pos)

            }
        }
    }
    override fun onCreate() {
        super.onCreate()
        mMediaPlayer = SimpleExoPlayer.Builder(this).build()
        mMediaPlayer?.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                LogUtil.logd("playbackState = ${player.playbackState} ")
                // IDLE is reported as Stopped, ENDED advances to the next track and reports
                // EndReached, and BUFFERING refreshes the notification title and reports Opening.
                if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                    val state = player.playbackState
                    when (state) {
                        Player.STATE_IDLE -> {
                            EventBus.getDefault().post(EventBean(
                                "MUSIC_EVENT",MusicEventBean("Stopped"
                                    ,"")))
                        }
                        Player.STATE_ENDED -> {
                            // next only queues stop, setUrl and play on mainHandler, so the track
                            // change runs after this callback returns.
                            next()

                            NotificationMusicHelper.changeName(
                                applicationContext, getCurName()
                            )
                            EventBus.getDefault().post(EventBean(
                                "MUSIC_EVENT",MusicEventBean("EndReached"
                                    ,"")))
                        }
                        Player.STATE_BUFFERING -> {
                            NotificationMusicHelper.changeName(
                                applicationContext, getCurName()
                            )
                            EventBus.getDefault().post(EventBean(
                                "MUSIC_EVENT",MusicEventBean("Opening"
                                    ,"")))
                        }
                        else -> {}
                    }
                }
                if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                }
                if (events.contains(Player.EVENT_PLAYER_ERROR)) {
                    val playerError = player.playerError
                    EventBus.getDefault().post(EventBean(
                        "MUSIC_EVENT",MusicEventBean("EncounteredError"
                            ,"")))
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                NotificationMusicHelper.changePlay(applicationContext, isPlaying)
                LogUtil.logd("isPlaying = $isPlaying ")
                // Each time playback starts, the track length in ms is posted before Playing, and
                // the one-second updates begin; they stop again when playback pauses.
                if(isPlaying){
                    startPositionUpdates()
                    val duration = duration
                    LogUtil.logd("LengthChanged = $duration ")
                    EventBus.getDefault().post(EventBean(
                        "MUSIC_EVENT",MusicEventBean("LengthChanged"
                            ,duration)))
                    EventBus.getDefault().post(EventBean(
                        "MUSIC_EVENT",MusicEventBean("Playing"
                            ,isPlaying)))

                } else{
                    stopPositionUpdates()
                    EventBus.getDefault().post(EventBean(
                        "MUSIC_EVENT",MusicEventBean("Paused"
                            ,isPlaying)))
                }
            }
        })
    }

    fun play(){
        mainHandler.post {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.play()
            }
        }
    }
    fun pause(){
        mainHandler.post {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.pause()
            }
        }
    }
    fun stop(){
        mainHandler.post {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.stop()
            }
        }
    }
    /**
     * Runs at once instead of being posted, so commands still queued on mainHandler run after the
     * player has been released.
     */
    fun release(){
        if (mMediaPlayer != null) {
            mMediaPlayer!!.release()
        }
    }
    /**
     * Loads and prepares the track without starting it; next and last call play afterwards to
     * begin playback.
     */
    fun setUrl(url:String){
        LogUtil.logd(url)
        mainHandler.post {
            val build: MediaItem = MediaItem.fromUri(Uri.parse(url))
            if (mMediaPlayer != null) {
                mMediaPlayer!!.setMediaItem(build)
            }
            if (mMediaPlayer != null) {
                mMediaPlayer!!.prepare()
            }
        }


    }
  

    /**
     * 设置倍速
     */
    fun setRate(rate:Float) {
        mainHandler.post{
            if (mMediaPlayer != null) {
                // Keeps the other current playback parameters and replaces only the speed.
                mMediaPlayer!!.setPlaybackParameters(mMediaPlayer!!.playbackParameters!!.withSpeed(rate))
            }
        }

    }
    fun getRate(): Float = if (mMediaPlayer != null) mMediaPlayer!!.playbackParameters!!.speed else 0f

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The position runnable is removed before release so it does not keep reading the player once
     * the player has been released.
     */
    override fun onDestroy() {
        stopPositionUpdates()
        release()
       MusicControl.musicService = null
        handler.removeCallbacksAndMessages(null)
    }



    fun isPlaying(): Boolean = if (mMediaPlayer != null) mMediaPlayer!!.isPlaying else false


    /**
     * In mode 0 the index wraps, e.g. with 3 tracks index 2 moves to 0. In random mode the same
     * track can be chosen again.
     */
    fun next() {
        if(mList.isEmpty())
            return
        if (mode == 0) {
            if (mList.size - 1 == curPos) curPos = 0 else curPos++
        } else {
            curPos = Random.nextInt(0, mList.size)
        }
        // These three calls are queued in order on mainHandler, so the old item stops before the
        // new one is loaded and started.
        stop()
        setUrl(mList[curPos].encodedPath)
        play()
        NotificationMusicHelper.changeName(applicationContext, getCurName())

    }

    fun last() {
        if(mList.isEmpty())
            return
        // In sequential mode the first track is a hard stop: there is no wrap to the end of the
        // list.
        if (mode == 0 && curPos == 0) return

        if (mode == 0) {
            curPos--
        } else {
            curPos = Random.nextInt(0, mList.size)
        }
        stop()
        setUrl(mList[curPos].encodedPath)
        play()
        NotificationMusicHelper.changeName(applicationContext, getCurName())

    }
    /**
     * Gives an empty name when the list is empty, so the notification can still be updated.
     */
    fun getCurName(): String {
        if(mList.isEmpty())
            return ""
        return mList[curPos].name
    }
    /**
     * Publishes two events per tick: TimeChanged with the position in ms and PositionChanged with
     * the 0–1 fraction.
     */
    fun postPos(curTime: Long, curPos:Float) {
        EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean(
            "TimeChanged",curTime)))

        EventBus.getDefault().post(EventBean("MUSIC_EVENT", MusicEventBean(
            "PositionChanged",curPos)))
    }
}
