/*
 * Lets the user pick one of four video definition labels and reports the tapped row's index to a
 * listener. The caller creates it with newInstance, passing the current selection, and may call
 * setData before it is shown. setWindow then reads isFull to dock it on the right at half width or
 * at the bottom at full width. initView builds the adapter from mList and selPos, and item clicks
 * go straight to the listener without dismissing the dialog.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrenex.common.R
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoFormatAdapter
import com.bririfen.srvmap.databinding.PopVideoDefinitionBinding
import java.util.ArrayList

class VideoDefinitionDialog : BaseDialogFragment<PopVideoDefinitionBinding>() {

    var mList: ArrayList<String> = arrayListOf("原画", "1080P", "720P", "480P")

    /**
     * -1 only until initView reads the argument, which newInstance always stores.
     */
    var selPos = -1
    lateinit var mAdapter: VideoFormatAdapter

    /**
     * Not kept in the arguments, so it comes only from setData and is false again after the
     * fragment is recreated.
     */
    var isFull: Boolean = false

    var listener: OnBtnClick? = null

    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.pop_video_definition
    }

    companion object {
        fun newInstance(selPos: Int): VideoDefinitionDialog {
            val args = Bundle()
            args.putInt("selPos", selPos)
            val fragment = VideoDefinitionDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setWindow() {
        val window = dialog!!.window
        val dm = requireActivity().resources.displayMetrics
        if (window != null) {

            val decorView = window.decorView
            val uiOptions =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions
            val width = decorView.width
            //设置dialog距离外边界的距离
            decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            // Example: on a screen 2000 pixels wide, full mode gives a 1000-pixel side panel at
            // full height; otherwise the sheet spans all 2000 pixels.
            if (isFull) {
                lp.gravity = Gravity.RIGHT
                lp.windowAnimations = R.style.rightSheet_animation
                lp.width = (dm.widthPixels * 0.5).toInt()
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                lp.windowAnimations = R.style.bottomSheet_animation
                lp.width = 1 * dm.widthPixels
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.attributes = lp
            // 设置背景全透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Zero dim leaves whatever is behind the dialog undimmed.
            window.setDimAmount(0f)
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    interface OnBtnClick {
        fun onClick(position: Int)
    }

    override fun handlerData() {

    }

    override fun initView() {
        selPos = requireArguments().getInt("selPos")
        setAdapter()
        mBinding.imgCancel.setOnClickListener { dismiss() }
    }

    fun setAdapter() {
        mAdapter = VideoFormatAdapter(mList, selPos)
        mBinding.rcv.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.rcv.adapter = mAdapter
        // The position is the adapter row, which matches the index in mList; with no listener set,
        // the tap is ignored.
        mAdapter.setOnItemClickListener { adapter, view, position -> listener?.onClick(position) }

    }

    fun setData(isFull: Boolean) {
        this.isFull = isFull
    }
}
