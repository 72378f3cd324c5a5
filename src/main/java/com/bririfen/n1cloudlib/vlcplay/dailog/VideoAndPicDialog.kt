/*
 * Shows one file in a bottom-anchored dialog, either playing it as video through libVLC or loading
 * it as an image with Glide, depending on the type derived from its path. initView reads the path
 * from the arguments and picks the mode. In video mode it creates the LibVLC instance and the
 * player, attaches the layout's video view, sets the media and starts playback. The player fields
 * stay null in image mode, and onDestroy uses that to decide whether stop, detach and release run,
 * in that order.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.n1cloudlib.state.FileType
import com.bririfen.n1cloudlib.utils.LogUtil
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.srvmap.databinding.PopVideoPicBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class VideoAndPicDialog : BaseDialogFragment<PopVideoPicBinding>() {
    var mMediaPlayer: MediaPlayer? = null
    var mLibVLC: LibVLC? = null
    /**
     * Set in initView from the fragment arguments; if the key is absent, toString on the null
     * result gives the literal text "null".
     */
    lateinit var filePath: String
    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.pop_video_pic
    }

    companion object {
        /**
         * Passes the path through the arguments Bundle so it survives fragment recreation;
         * initView reads it back under the same key.
         */
        fun newInstance(filePath: String): VideoAndPicDialog {
            val args = Bundle()
            args.putString("filePath", filePath)
            val fragment = VideoAndPicDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        filePath = requireArguments().getString("filePath").toString()
        val fileName = StringUtils.getPathLastName(filePath)
        mBinding.tvName.text = fileName
        val aimTag = StringUtils.getFsDiffFileType(filePath)
        // Type codes are compared by ordinal; a type that is neither Video nor Image loads
        // nothing.
        if (aimTag == FileType.Video.ordinal) {
            mBinding.img.visibility = View.GONE
            mBinding.flVideo.visibility = View.VISIBLE
            // Must run before attachView and the media setup, since both go through the nullable
            // player and would do nothing without it.
            initVlc()
            attachView()
            this.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    val media: Media
                    // Only http and https addresses are parsed as a Uri; anything else goes to the
                    // path constructor as a local file.
                    media = if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                        val uri = Uri.parse(filePath)
                        Media(mLibVLC, uri)
                    } else {
                        Media(mLibVLC, filePath)
                    }
                    LogUtil.logd("vlcplay path = $filePath")
                    mMediaPlayer?.media = media
                    // The player holds its own reference to the media after the assignment, so the
                    // local one is released here.
                    media.release()
                    play()
                }
            }
        } else if (aimTag == FileType.Image.ordinal) {
            mBinding.img.visibility = View.VISIBLE
            mBinding.flVideo.visibility = View.GONE
            Glide.with(this).load(filePath).into(mBinding.img)
        }
    }

    fun initVlc() {
        mLibVLC = LibVLC(context)
        mMediaPlayer = MediaPlayer(mLibVLC)
        mMediaPlayer?.setUseOrientationFromBounds(true)
        mMediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null only in image mode, where no player was made, so the VLC teardown is skipped.
        if (mMediaPlayer != null) {
            stop()
            detachView()
            release()
        }
    }

    /**
     * The player is released before the LibVLC instance it was built from.
     */
    fun release() {
        mMediaPlayer?.release()
        mLibVLC?.release()
    }

    override fun handlerData() {
        mBinding.llClose.setOnClickListener {
            dismiss()
        }
    }

    override fun setWindow() {
        val window = dialog!!.window
        val dm = requireActivity().resources.displayMetrics
        if (window != null) {
            val decorView = window.decorView
            // Hides the status and navigation bars; the window below is pinned to the bottom at
            // full width and content height.
            val uiOptions =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions
            val width = decorView.width
            //设置dialog距离外边界的距离
            decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            lp.windowAnimations = com.selrenex.common.R.style.bottomSheet_animation
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            // 设置背景全透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    fun attachView() {
        // Renders into the layout's video view with no display manager, subtitles enabled and a
        // SurfaceView rather than a TextureView.
        mMediaPlayer?.attachViews(
            mBinding.vlc,
            null,
            true,
            false
        )
    }

    fun detachView() {
        mMediaPlayer?.detachViews()
    }

    fun play() {
        mMediaPlayer?.play()
    }

    fun pause() {
        mMediaPlayer?.pause()
    }

    fun stop() {
        mMediaPlayer?.stop()
    }
}
