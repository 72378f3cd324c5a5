/*
 * Shows a dialog listing three play modes: sequential play, random play and single-episode loop.
 * newInstance stores the current mode index in the fragment arguments, and initView reads it back
 * to highlight that row. setData(isFull) must run before setWindow, because it decides between a
 * right-side panel and a bottom sheet. A tap passes the row index to listener and leaves the
 * dialog open.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.selrenex.common.R
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoPlayModelAdapter
import com.bririfen.srvmap.databinding.PopVideoPlayModelBinding

class VideoPlayModelDialog : BaseDialogFragment<PopVideoPlayModelBinding>() {
    lateinit var mAdapter: VideoPlayModelAdapter
    var listener: OnBtnClick? = null
    /**
     * The order of the entries sets the indices 0, 1 and 2 that are reported through onClick and
     * compared with selPos.
     */
    var mList= arrayListOf("顺序播放","随机播放","单集循环")
    var isFull = false
    /**
     * Stays at -1 until initView overwrites it with the value from the arguments.
     */
    var selPos = -1

    companion object {
        /**
         * Putting selPos in the arguments instead of a field lets it survive when the fragment is
         * recreated.
         */
        fun newInstance(selPos:Int): VideoPlayModelDialog {
            val args = Bundle()
            args.putInt("selPos",selPos)
            val pop = VideoPlayModelDialog()
            pop.arguments = args
            return pop
        }
    }

    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.pop_video_play_model
    }

    override fun initView() {
        // Bundle.getInt returns 0 when the key is absent, so a dialog made without newInstance
        // highlights the first mode.
        selPos = requireArguments().getInt("selPos")

        setAdapter()

        mBinding.imgCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun handlerData() {

    }

    fun setData(isFull: Boolean){
        this.isFull = isFull
    }

    /**
     * isFull docks a full-height panel on the right at half the screen width, e.g. 1080 px gives
     * 540 px. Otherwise a full-width sheet sits at the bottom with its height wrapped to the
     * content.
     */
    override fun setWindow() {
        val window: Window? = this.dialog!!.window
        val mDisplayMetrics: DisplayMetrics = requireActivity().resources.displayMetrics
        if (window != null) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView.width
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            if (isFull) {
                layoutParams.gravity = Gravity.RIGHT
                layoutParams.windowAnimations = R.style.rightSheet_animation
                layoutParams.width = (mDisplayMetrics.widthPixels * 0.5).toInt()
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                layoutParams.windowAnimations = R.style.bottomSheet_animation
                layoutParams.width = mDisplayMetrics.widthPixels * 1
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //外部点击可消失
            window.setDimAmount(0f)
            this.dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    fun setAdapter(){
        mAdapter = VideoPlayModelAdapter(mList,selPos)
        mBinding.rcv.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.rcv.adapter = mAdapter
        // The click only reports the position, and the adapter's highlight and the dialog itself
        // are left as they are.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            listener?.onClick(position)
        }
    }

    interface OnBtnClick {
        fun onClick(position:Int)
    }
}
