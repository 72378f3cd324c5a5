/*
 * Plays a list of tracks through one LibVLC MediaPlayer, using curPos as the index into mList.
 * When mode is 0 it steps through the list; any other value picks a random index. onCreate builds
 * the LibVLC instance and the player once; callers then fill mList and curPos, call setUrl and
 * play, and move with last and next. The event listener keeps playState and the notification in
 * step, reposts each player event on EventBus and moves on when a track ends. onDestroy frees the
 * native objects and clears MusicControl.musicService.
 */
package com.selrenex.box.ui.music.service

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder

import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.MusicPlayListData
import com.bririfen.n1cloudlib.music.MusicControl
import com.bririfen.n1cloudlib.utils.LogUtil

import org.greenrobot.eventbus.EventBus

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

import kotlin.random.Random

class MusicService2 : Service() {

    private val TAG = "MusicService"
    var mMediaPlayer: MediaPlayer? = null
    lateinit var mLibVLC: LibVLC
    var mList = ArrayList<MusicPlayListData>()
    var mode = 0  //0 列表  1 随机
    var curPos = 0
    var playState = ""


    fun getDuration(): Long {
        return mMediaPlayer?.length ?: 0
    }

    /**
     * Assumes curPos indexes mList; an empty list yields an empty name rather than an exception.
     */
    fun getCurName(): String {
        if (mList.isEmpty()) {
            return ""
        }
        return mList.get(curPos).name
    }


    /**
     * libVLC position is a fraction of the track from 0f to 1f, not a time.
     */
    fun getCurrentPosition(): Float {
        return mMediaPlayer?.position ?: 0f
    }



    fun setRate(rate: Float) {
        // 设置播放速率
        mMediaPlayer?.rate = rate
    }

    fun getRate():Float{
        return mMediaPlayer?.rate?:0f
    }

    fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying ?: false
    }

    fun last() {
        if (mList.isEmpty()) {
            return
        }
        // Sequential mode stops at the first track instead of wrapping; random mode may pick the
        // current index again, since nextInt(0, size) covers 0 to size minus 1.
        if (mode == 0) {
            if (curPos == 0) {
                return
            }
            curPos -= 1
        } else {
            curPos = Random.nextInt(0, mList.size)
        }
        stop()
        setUrl(mList.get(curPos).encodedPath)
        play()
        NotificationMusicHelper.changeName(applicationContext, getCurName())

    }

    fun next() {
        if (mList.isEmpty()) {
            return
        }
        if (mode == 0) {
            // Sequential mode wraps: with 3 tracks, curPos 2 becomes 0 and curPos 1 becomes 2.
            curPos = if (mList.size - 1 == curPos) 0 else curPos + 1
        } else {
            curPos = Random.nextInt(0, mList.size)
        }
        // The old media is stopped before the new one is set and started, then the notification
        // title is taken from the new index.
        stop()
        setUrl(mList.get(curPos).encodedPath)
        play()
        NotificationMusicHelper.changeName(applicationContext, getCurName())
    }

    /**
     * 初始化播放器
     **/
    override fun onCreate() {
        super.onCreate()
        val args = ArrayList<String>()
        // Each caching value is 5000 milliseconds; the codec option lists decoders in order of
        // preference.
        args.add("--network-caching=" + 5000)
        args.add("--file-caching=" + 5000)
        args.add("--live-caching=" + 5000)
        args.add("--sout-mux-caching=" + 5000)
        args.add("--codec=mediacodec,iomx,all")
        mLibVLC = LibVLC(this, args)
        mMediaPlayer = MediaPlayer(mLibVLC)

        mMediaPlayer?.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.Opening -> {
                    playState = "Opening"

                    NotificationMusicHelper.changeName(applicationContext, getCurName())
                }

                MediaPlayer.Event.Buffering -> {
                }

                MediaPlayer.Event.Playing -> {
                    NotificationMusicHelper.changePlay(applicationContext, isPlaying())
                    playState = "Playing"
                }

                MediaPlayer.Event.Paused -> {
                    NotificationMusicHelper.changePlay(applicationContext, isPlaying())
                    playState = "Paused"
                }

                MediaPlayer.Event.Stopped -> {
                    NotificationMusicHelper.changePlay(applicationContext, isPlaying())
                    playState = "Stopped"
                }

                // Because next wraps in sequential mode, the end of the last track restarts a
                // non-empty list.
                MediaPlayer.Event.EndReached -> {
                    playState = "EndReached"
                    next()
                    NotificationMusicHelper.changeName(applicationContext, getCurName())
                }

                MediaPlayer.Event.EncounteredError -> {
                    playState = "EncounteredError"
                }

                MediaPlayer.Event.TimeChanged -> {
                }

                MediaPlayer.Event.PositionChanged -> {
                }

                MediaPlayer.Event.SeekableChanged -> {
                }

                MediaPlayer.Event.PausableChanged -> {
                }


                MediaPlayer.Event.ESAdded -> {
                }

                MediaPlayer.Event.ESDeleted -> {
                }

                MediaPlayer.Event.ESSelected -> {
                }

                MediaPlayer.Event.Vout -> {
                }
            }
            // Every event is posted, including types whose branches are empty, so EventBus
            // subscribers see the same stream the listener sees.
            EventBus.getDefault().post(EventBean("MUSIC_EVENT", event))


        }
    }


    /**
     * 释放数据
     **/
    fun release() {
        mMediaPlayer?.release()
        mLibVLC.release()
    }


    //停止播放
    fun stop() {
        mMediaPlayer?.stop()
    }

    /**
     * 播放
     **/
    fun play() {
        mMediaPlayer?.play()
    }


    fun setUrl(url: String) {
        LogUtil.logd(url)
        // Assigning the media to the player gives the player its own reference, so the local one
        // is released right away.
        val media = Media(mLibVLC, Uri.parse(url));
        mMediaPlayer?.media = media
        media.release()
    }


    fun pause() {
        mMediaPlayer?.pause()
    }


    /**
     * Releases the player before the LibVLC instance it was built from, then drops the shared
     * MusicControl.musicService reference.
     */
    override fun onDestroy() {
        release()
        MusicControl.musicService = null
    }

    /**
     * A Float seeks by fraction and a Long by milliseconds: seekTo(0.5f) jumps to the middle,
     * seekTo(30000L) to 30 seconds in.
     */
    fun seekTo(position: Float) {
        mMediaPlayer?.position = position
    }

    fun seekTo(position: Long) {
        mMediaPlayer?.time = position
    }

    /**
     * Binding yields no binder, so clients cannot reach these methods through bindService.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
