/*
 * Shows a settings sheet with two toggles whose states are read from storage under
 * VIDEO_DOUBLE_CLICK and VIDEO_GO_BACK. initView loads the saved states into the toggles. After
 * that, every toggle change sends both current states to SwitchListener, and the dialog itself
 * writes nothing back to storage. setData sets isFull, and only setWindow reads it, so setData
 * must be called before the window is configured; isFull picks a half-width right panel or a
 * full-width bottom sheet.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selrenex.common.R
import com.selrenex.common.base.BaseDialogFragment
import com.selrenex.common.tools.SPUtils
import com.bririfen.srvmap.databinding.PopVideoSetttinsBinding

class VideoSettingsDialog : BaseDialogFragment<PopVideoSetttinsBinding>() {
    /**
     * Read only in setWindow; false, the default, gives the bottom-sheet layout.
     */
    var isFull = false
    /**
     * While this is null, toggle changes are shown on screen but reported nowhere.
     */
    var listener: SwitchListener?=null
    override fun initView() {
        // Stored states are read with true and false passed as the fallbacks when nothing is
        // saved.
        val doubleClick = SPUtils.getBoolean("VIDEO_DOUBLE_CLICK", true, context)
        val goBack = SPUtils.getBoolean("VIDEO_GO_BACK", false, context)
        mBinding.tgDoubleClick.setTaggleState(doubleClick)
        mBinding.tgGoback.setTaggleState(goBack)

        mBinding.imgCancel.setOnClickListener { dismiss() }

        // Each callback pairs the changed value with the other toggle's current state, so the
        // listener always gets the full pair in the order (double, back).
        mBinding.tgDoubleClick.setOnTaggleStateChangeListener { _, check ->
            listener?.state(check, mBinding.tgGoback.getTaggleState())
        }
        mBinding.tgGoback.setOnTaggleStateChangeListener { _, check ->
            listener?.state(mBinding.tgDoubleClick.getTaggleState(), check)
        }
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
            // For example, a 1920-pixel-wide screen gives a 960-pixel panel docked right at full
            // height.
            if (isFull) {
                wl.gravity = Gravity.RIGHT
                wl.windowAnimations = R.style.rightSheet_animation // 添加动画
                wl.width = (metric.widthPixels * 0.5).toInt() // 设置宽度
                wl.height = LinearLayout.LayoutParams.MATCH_PARENT // 设置高度
            } else {
                // The bottom sheet spans the whole screen width, and its height fits the content.
                wl.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                wl.windowAnimations = R.style.bottomSheet_animation // 添加动画
                wl.width = metric.widthPixels * 1 // 设置宽度
                wl.height = LinearLayout.LayoutParams.WRAP_CONTENT // 设置高度
            }

            window.attributes = wl
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Zero dim keeps the video behind the sheet fully visible.
            window.setDimAmount(0f)
            dialog.setCanceledOnTouchOutside(true)

            //这里设置的是弹窗包括虚拟键
            if (context is AppCompatActivity) {
                ImmersionBar.with(context as AppCompatActivity).reset().hideBar(BarHide.FLAG_HIDE_BAR).init()
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.pop_video_setttins
    }

    override fun handlerData() {
    }

    companion object {
        fun newInstance(): VideoSettingsDialog {
            val bundle = Bundle()
            val popupAdd = VideoSettingsDialog()
            popupAdd.arguments = bundle
            return popupAdd
        }
    }

    /**
     * Returns this so it can be chained after newInstance before the dialog is shown.
     */
    fun setData(isFull: Boolean): VideoSettingsDialog {
        this.isFull = isFull
        return this
    }

    interface SwitchListener {
        fun state(double: Boolean, back: Boolean)
    }
}
