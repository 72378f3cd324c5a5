/*
 * Plays one video or live stream full screen with LibVLC, from a path given to startAction.
 * initView builds the LibVLC instance and the player and attaches them to videoLayout, and
 * handlerData adds an event listener. onStart passes videoPath to setUrl, which starts playback,
 * and onStop stops it. The activity closes on an error or at the end of the stream, and onDestroy
 * releases the player and then LibVLC.
 */
package com.bririfen.n1cloudlib.vlcplay.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.tools.LogUtil
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityLiveVideoBinding
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class LiveVideoActivity : BaseActivity<ActivityLiveVideoBinding>() {
    lateinit var mMediaPlayer: MediaPlayer
    lateinit var mLibVLC: LibVLC
    var imgPath = ""
    var videoPath = ""
    var imgHeight = ""


    companion object {
        /**
         * Puts both paths in the extras that initView reads, and opens the activity without a
         * transition animation.
         */
        fun startAction(context: Context, imgPath: String, videoPath: String) {
            val intent = Intent(context, LiveVideoActivity::class.java)
            intent.putExtra("imgPath", imgPath)
            intent.putExtra("videoPath", videoPath)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Zero for both animations, so closing has no animation either, like the opening from
        // startAction.
        overridePendingTransition(0, 0)
    }

    override fun initView() {
        imgPath = intent.getStringExtra("imgPath").toString()
        // Calling toString on a missing extra gives the text "null", which setUrl then treats as a
        // local path.
        videoPath = intent.getStringExtra("videoPath").toString()
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarColor(R.color.white)
            .barColor(R.color.white)
            .init()
        mLibVLC = LibVLC(this)
        mMediaPlayer = MediaPlayer(mLibVLC)
        mMediaPlayer.setUseOrientationFromBounds(true);
        mMediaPlayer.videoScale = MediaPlayer.ScaleType.SURFACE_FILL
        // Arguments: no display manager, subtitles shown, and a SurfaceView rather than a
        // TextureView.
        mMediaPlayer!!.attachViews(mBinding.videoLayout, null, true, false)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_video
    }

    override fun handlerData() {
        // An error or the end of the stream closes the activity, and Playing hides the pgs view.
        // The other events are received but ignored.
        mMediaPlayer.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.EncounteredError -> {
                    finish()
                }
                MediaPlayer.Event.EndReached -> {
                    finish()
                }
                MediaPlayer.Event.Buffering -> {}

                MediaPlayer.Event.ESAdded -> {
                }
                MediaPlayer.Event.ESSelected -> {

                }
                MediaPlayer.Event.Vout -> {
                }
                MediaPlayer.Event.MediaChanged -> {
                }

                MediaPlayer.Event.PositionChanged -> { //位置改变
                }
                MediaPlayer.Event.TimeChanged -> { //时间改变

                }
                MediaPlayer.Event.LengthChanged -> { //时长改变

                }
                MediaPlayer.Event.PausableChanged -> { //可暂停状态改变

                }

                MediaPlayer.Event.SeekableChanged -> {
                }

                MediaPlayer.Event.Playing -> { //播放
                    mBinding.pgs.visibility = View.GONE
                }
                MediaPlayer.Event.Paused -> { //暂停

                }
                MediaPlayer.Event.Stopped -> { //停止

                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        setUrl(videoPath)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The views are detached and the player released before LibVLC, because the player was
        // built from that LibVLC instance.
        mMediaPlayer!!.detachViews()
        mMediaPlayer!!.release()
        mLibVLC.release()
    }

    fun setUrl(path: String) {
        var media: Media? = null
        if (path.startsWith("http://") || path.startsWith("https://")) {
            media = Media(mLibVLC, Uri.parse(path))
        } else {
            media = Media(mLibVLC, path)
        }
        LogUtil.logd("vlcplay path = " + path);
        mMediaPlayer.media = media
        // After it is set on the player, the player keeps its own reference to the media, so the
        // local one is released here.
        media.release()
        mMediaPlayer.play()
    }

    override fun onStop() {
        super.onStop()
        // onStart sets the media again and plays it from the start.
        mMediaPlayer.stop()
    }
}
