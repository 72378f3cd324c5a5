/*
 * Lets the user pick a start point and an end point in seconds, each capped at half the media's
 * length, and reports both when the dialog closes. setData must run before initView, because
 * initView reads the player's length to size both seek bars. Each point has a toggle, a seek bar
 * and minute and second fields. The bar and the fields update each other, and
 * isUpdatingFromEditText stops that from looping. jumpStartTime and jumpEndTime hold the current
 * values, and onDismiss passes them with both toggle states to tgListener.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import com.selrenex.common.R
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.srvmap.databinding.PopVideoJumpFrameBinding
import java.util.Formatter
import java.util.Locale
import org.videolan.libvlc.MediaPlayer

class VideoJumpFrameDialog : BaseDialogFragment<PopVideoJumpFrameBinding>()
{
    /**
     * Only read in initView, to get the media length, so setData has to have set it by then.
     */
    lateinit var mMediaPlayer: MediaPlayer
    var isFull = false
    lateinit var mFormatBuilder: StringBuilder
    lateinit var mFormatter: Formatter
    var tgListener: OnTgListener?=null
    /**
     * Held in seconds, the same unit as the seek bars' progress. 0 means unset: handlerData leaves
     * the toggle off for 0.
     */
    var jumpStartTime = 0L
    var jumpEndTime = 0L
    private var isUpdatingFromEditText = false
    /**
     * Half the media length in whole seconds; it is the max of both bars. halfTimeM is the same
     * span in whole minutes and caps the minute fields.
     */
    var halfTime = 0
    var halfTimeM = 0

    /**
     * The argument is treated as seconds, not milliseconds. For example, 3725 gives 1 h, 2 min, 5
     * s, which prints "1:02:05", and 125 prints "02:05".
     */
    private fun stringForTime(timeMs: Int): String {
        val totalSeconds = timeMs % 60
        val minutes = timeMs / 60 % 60
        val hours = timeMs / 3600
        // mFormatter appends to the shared builder, so clearing it first keeps earlier results out
        // of this string.
        mFormatBuilder.setLength(0)
        return if (hours > 0) mFormatter.format("%d:%02d:%02d", hours, minutes, totalSeconds)
            .toString() else mFormatter.format("%02d:%02d", minutes, totalSeconds).toString()
    }
    /**
     * Returns this so it can be chained after newInstance. It must be called before the dialog
     * builds its views.
     */
    fun setData(mediaPlayer:MediaPlayer,isFull:Boolean,jumpStartTime:Long,jumpEndTime:Long): VideoJumpFrameDialog {
        this.mMediaPlayer=mediaPlayer
        this.isFull=isFull
        this.jumpStartTime=jumpStartTime
        this.jumpEndTime=jumpEndTime
        return this
    }

    override fun getLayoutId(): Int {
            return com.bririfen.srvmap.R.layout.pop_video_jump_frame
    }
 /**
  * Restores saved points: a nonzero time moves its bar and switches its toggle on. SeekBar clamps
  * the progress to its current max, and if the bar listeners are already attached, the minute and
  * second fields are filled as well.
  */
 override fun handlerData() {
        if (jumpStartTime!=0L) {
            mBinding.seekStart.progress= (jumpStartTime).toInt()
            mBinding.tgStart.taggleState=true
        }
        if (jumpEndTime!=0L) {
            mBinding.seekEnd.progress= (jumpEndTime).toInt()
            mBinding.tgEnd.taggleState=true
        }


    }
    override fun initView() {
        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        // getLength is in milliseconds, so a 600000 ms video gives 300 seconds here and 5 for
        // halfTimeM.
        halfTime =  (mMediaPlayer.getLength() /2/ 1000).toInt()
        halfTimeM=halfTime/60
        //------关闭------
        mBinding.imgCancel.setOnClickListener {
            dismiss()
        }
        //-----起始点------
        mBinding.tgStart.setOnTaggleStateChangeListener  { v, taggleState ->
            if(taggleState){
                // Switching on captures the bar's current position, and switching off resets the
                // time to 0. Moving the bar later still rewrites the time, so a time can be
                // nonzero while its toggle is off.
                jumpStartTime= mBinding.seekStart.progress.toLong()

            }else{
                jumpStartTime=0
            }
        }
        //-----结束点------
        mBinding.tgEnd.setOnTaggleStateChangeListener  { v, taggleState ->
            if(taggleState){
                jumpEndTime= mBinding.seekEnd.progress.toLong()

            }else{
                jumpEndTime=0
            }
        }
        //--起始点滑动条--
        mBinding.seekStart.max= (halfTime)
        mBinding.tvStartTotal.text= stringForTime(halfTime)
        mBinding.seekStart.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Assigned before the guard so that changes driven by the text fields still update
                // the time.
                jumpStartTime= progress.toLong()
                if (isUpdatingFromEditText) return // 防止循环更新
                // Each setText fires that field's watcher, which sets the bar again with the guard
                // raised. The minutes watcher can briefly set an in-between value, for example the
                // new minutes with the old seconds.
                mBinding.editStartM.setText((progress / 60).toString())
                mBinding.editStartS.setText((progress % 60).toString())
                // Re-assigned so the time ends at this bar's value, whatever the nested watcher
                // calls wrote in between.
                jumpStartTime= progress.toLong()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        //--结束点滑动条--
        mBinding.seekEnd.max= (halfTime)
        mBinding.tvEndTotal.text= stringForTime(halfTime)
        mBinding.seekEnd.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Same pattern as the start bar: set before the guard, then re-assigned after the
                // nested field updates.
                jumpEndTime= progress.toLong()
                if (isUpdatingFromEditText) return // 防止循环更新
                mBinding.editEndM.setText((progress / 60).toString())
                mBinding.editEndS.setText((progress % 60).toString())
                jumpEndTime= progress.toLong()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        //--起始点分--
        mBinding.editStartM.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                if (value == "") return
                // Writing halfTimeM re-enters this watcher with the capped value. progress is
                // minutes*60 + seconds, and the bar itself caps it at max. For example, with
                // halfTime 330, 5 min 59 s gives 359, which the bar shows as 330.
                if (value.toInt()>halfTimeM) mBinding.editStartM.setText(halfTimeM.toString())
                val seconds = if(mBinding.editStartS.text.toString().length>0) mBinding.editStartS.text.toString().toInt() else 0
                val progress = (value.toInt() * 60) + seconds
                // The flag stops onProgressChanged from writing back into the fields, which would
                // fire these watchers again without end.
                isUpdatingFromEditText = true
                mBinding.seekStart.progress = progress
                isUpdatingFromEditText = false
            }
        })
        //--起始点秒--
        mBinding.editStartS.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                if (value == "") return
                // Replacing the text with "59" re-enters this watcher, and that inner call updates
                // the bar. The outer call then returns so it doesn't apply the larger value.
                if (value.toInt()>59) { mBinding.editStartS.setText("59"); return }
                val minutes = if(mBinding.editStartM.text.toString().length>0) mBinding.editStartM.text.toString().toInt() else 0
                val progress = (minutes * 60) + value.toInt()
                isUpdatingFromEditText = true
                mBinding.seekStart.progress = progress
                isUpdatingFromEditText = false
            }
        })
        //--结束点分--
        mBinding.editEndM.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                if (value == "") return
                // Same capping and combining as the start minutes, applied to the end bar.
                if (value.toInt()>halfTimeM) mBinding.editEndM.setText(halfTimeM.toString())
                val seconds = if(mBinding.editEndS.text.toString().length>0) mBinding.editEndS.text.toString().toInt() else 0
                val progress = (value.toInt() * 60) + seconds
                isUpdatingFromEditText = true
                mBinding.seekEnd.progress = progress
                isUpdatingFromEditText = false
            }
        })
        //--结束点秒--
        mBinding.editEndS.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                if (value == "") return
                // Same as the start seconds: the capped text re-enters this watcher, which updates
                // the bar.
                if (value.toInt()>59) { mBinding.editEndS.setText("59"); return }
                val minutes = if(mBinding.editEndM.text.toString().length>0) mBinding.editEndM.text.toString().toInt() else 0
                val progress = (minutes * 60) + value.toInt()
                isUpdatingFromEditText = true
                mBinding.seekEnd.progress = progress
                isUpdatingFromEditText = false
            }
        })

    }
    /**
     * This runs on any dismissal, including the close button and a touch outside. Type 2 is passed
     * with both toggle states and both times, so the receiver can ignore a time whose toggle is
     * off.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (tgListener != null) {
            tgListener!!.tgState(2, mBinding.tgStart.taggleState,mBinding.tgEnd.taggleState,
                jumpStartTime,jumpEndTime)
        }

    }

    override fun setWindow() {
        val dialog = dialog!!
        val window = dialog.window
        val dm = requireActivity().resources.displayMetrics
        if (window != null) {
            // Keeps the system bars hidden while the dialog's window has focus.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            window.decorView.width
            window.decorView.setPadding(0, 0, 0, 0)//dialog内铺满全屏
            val wlp = window.attributes
            // In full-screen mode the dialog is a full-height panel covering the right half of the
            // screen and slides in from the right. Otherwise it is a full-width sheet at the
            // bottom.
            if (isFull) {
                wlp.gravity = Gravity.RIGHT
                wlp.windowAnimations = R.style.rightSheet_animation
                wlp.width = (dm.widthPixels * 0.5).toInt()
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                wlp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                wlp.windowAnimations = R.style.bottomSheet_animation
                wlp.width = dm.widthPixels * 1
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.attributes = wlp
            // The transparent background and zero dim leave the video visible around the panel.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0f)
            val dialog1 = this.dialog!!
            dialog1.setCanceledOnTouchOutside(true)
        }
    }
    interface OnTgListener
    {
        // startPos and endPos are in seconds. stState and endState are the toggle states at the
        // moment of dismissal.
        fun tgState(type:Int,stState:Boolean,endState:Boolean,startPos:Long,endPos:Long)
    }
    companion object {
        /**
         * The bundle is empty, so setData is what supplies the player and the initial times.
         */
        fun newInstance(): VideoJumpFrameDialog {
            val bundle = Bundle()
            val fragment = VideoJumpFrameDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
