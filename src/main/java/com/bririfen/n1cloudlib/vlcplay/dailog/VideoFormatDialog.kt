/*
 * Shows a fixed list of six display-format labels in a dialog and passes the tapped row's index to
 * a caller-supplied listener. newInstance stores the preselected index in the fragment arguments,
 * and initView reads it back to build the adapter. The caller must call setData before the window
 * is set up: setWindow then uses a right-hand half-width panel when landscape, or a full-width
 * bottom sheet otherwise. A tap only forwards the position; it neither dismisses the dialog nor
 * updates selPos.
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
import com.bririfen.srvmap.databinding.PopVideoFormatBinding

class VideoFormatDialog : BaseDialogFragment<PopVideoFormatBinding>() {
    /**
     * The list order fixes the positions sent to onClick; for example, position 3 is "16:9".
     */
    var mList = arrayListOf("最合适", "适应屏幕", "铺满", "16:9", "4:3", "居中")
    lateinit var mAdapter: VideoFormatAdapter
    /**
     * Stays -1 until initView copies the argument in, and it is passed to the adapter once at
     * build time.
     */
    var selPos = -1

    /**
     * Written only by setData and read only by setWindow.
     */
    var isFull = false

    companion object {
        fun newInstance(selPos: Int): VideoFormatDialog {
            val args = Bundle()
            args.putInt("selPos", selPos)
            val fragment = VideoFormatDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun setData(landscape: Boolean) {
        isFull = landscape
    }

    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.pop_video_format
    }

    override fun initView() {
        // requireArguments throws if the fragment was not created through newInstance.
        selPos = requireArguments().getInt("selPos")
        setAdapter()
        mBinding.imgCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setAdapter() {
        mAdapter = VideoFormatAdapter(mList, selPos)
        mBinding.rcv.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.rcv.adapter = mAdapter
        // The listener is null-checked, so taps before a listener is assigned do nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onClick(position)
        }
    }

    override fun handlerData() {
    }

    //设置弹窗大小
    override fun setWindow() {
        val dialog = dialog
        val win = dialog!!.window
        val dm = requireActivity().resources.displayMetrics
        if (win != null) {
            val option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            //设置隐藏底部导航栏
            win.decorView.systemUiVisibility = option
            win.decorView.width
            win.decorView.setPadding(0, 0, 0, 0)
            val attributes = win.attributes
            // Worked example: on a 1080-pixel-wide display the landscape panel gets 540 pixels of
            // width and full height.
            if (isFull) {
                attributes.gravity = Gravity.RIGHT
                attributes.windowAnimations = R.style.rightSheet_animation
                //宽度为屏幕一半
                attributes.width = (dm.widthPixels * 0.5).toInt()
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                //底部显示
                attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                //动画
                attributes.windowAnimations = R.style.bottomSheet_animation
                // Multiplying by 1 keeps the full display width, for example 1080 pixels.
                attributes.width = dm.widthPixels * 1

                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            win.attributes = attributes
            //设置背景为透明
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //不变暗设置0，变暗设置0.5f 当然也可以自己设少

            win.setDimAmount(0.0f)
            //点击空白处消失
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Assigned by the caller after creation and read on every item tap.
     */
    var listener: OnBtnClick? = null

    interface OnBtnClick {
        fun onClick(position: Int)
    }
}
