/*
 * Shows a three-column grid of playback speed labels from 0.25x to 3.0x and highlights the entry
 * whose index was given to newInstance. newInstance stores selPos in the arguments, and initView
 * reads it back and builds the adapter. A tap hands the tapped index to OnBtnClick without
 * changing the highlight or closing the dialog. setData sets isFull, which setWindow reads to
 * choose between a right-side half-width panel and a full-width bottom sheet.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selrenex.common.R
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoSpeedAdapter
import com.bririfen.srvmap.databinding.PopVideoSpeedBinding

class VideoSpeedDialog : BaseDialogFragment<PopVideoSpeedBinding>() {
    var isFull = false
    /**
     * Created in setAdapter; because it is lateinit, reading it before initView has run throws.
     */
    lateinit var mAdapter: VideoSpeedAdapter
    /**
     * The listener receives indices into this list: position 3 is 1.0x and position 8 is 3.0x.
     */
    var mList= arrayListOf<String>("0.25x","0.5x","0.75x","1.0x","1.25x","1.5x","1.75x","2.0x","3.0x")
    var listener:OnBtnClick?=null
    /**
     * The -1 default is overwritten in initView by the value held in the arguments.
     */
    var selPos = -1
    override fun initView() {
        // requireArguments throws if the dialog was not given arguments, for example through
        // newInstance; a missing key reads as 0.
        selPos=requireArguments().getInt("selPos")
        setAdapter()
        mBinding.imgCancel.setOnClickListener { dismiss() }
    }



    fun setAdapter() {
        mAdapter = VideoSpeedAdapter(mList, selPos)
        // Three columns lay out the nine speeds as three rows.
        mBinding.rcv.layoutManager = GridLayoutManager(requireActivity(),3)
        mBinding.rcv.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only the index is passed on; turning it back into a speed label or value is left
                // to the listener.
                listener?.onClick(position)
            }

        })
    }





    override fun setWindow() {
        val dialog = dialog
        val window = dialog!!.window
        val metric = requireActivity().resources.displayMetrics
        window?.also {
            //设置沉浸式
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView.width
            window.decorView.setPadding(0, 0, 0, 0)
            val wl: WindowManager.LayoutParams = window.attributes
            // For example, a 2400-pixel-wide screen gives a 1200-pixel panel on the right at full
            // height; otherwise the sheet is full width at the bottom and fits its content.
            if (isFull) {
                wl.gravity = Gravity.RIGHT
                wl.windowAnimations = R.style.rightSheet_animation // 添加动画
                wl.width = (metric.widthPixels * 0.5).toInt() // 设置宽度
                wl.height = LinearLayout.LayoutParams.MATCH_PARENT // 设置高度
            } else {
                wl.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                wl.windowAnimations = R.style.bottomSheet_animation // 添加动画
                wl.width = metric.widthPixels * 1 // 设置宽度
                wl.height = LinearLayout.LayoutParams.WRAP_CONTENT // 设置高度
            }

            window.attributes = wl
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0f)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.pop_video_speed
    }

    override fun handlerData() {
    }

    companion object {
        fun newInstance(selPos: Int):VideoSpeedDialog {
            val bundle = Bundle()
            bundle.putInt("selPos",selPos)
            val popupAdd = VideoSpeedDialog()
            popupAdd.arguments = bundle
            return popupAdd
        }
    }

    /**
     * Returns nothing, so it cannot be chained; call it before the window is configured so that
     * setWindow sees the value.
     */
    fun setData(full: Boolean){
       isFull=full
    }

    interface OnBtnClick {
        fun onClick(position: Int)
    }

}
