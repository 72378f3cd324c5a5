/*
 * Bottom-anchored dialog fragment for the fra_cloud_to layout, whose view, data and click hooks
 * are all empty. setWindow gives it a fixed size of full screen width and 80 percent of the screen
 * height, a transparent background, and dismissal when the user touches outside it.
 */
package com.bririfen.n1cloudlib.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.FraCloudToBinding

class CloudToOptDialog : BaseDialogFragment<FraCloudToBinding>() {

    companion object {
        /**
         * The argument Bundle is empty, so every instance starts the same.
         */
        fun newInstance(): CloudToOptDialog {
            val args = Bundle()
            val fragment = CloudToOptDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setWindow() {
        // Nothing is sized when the dialog or its window is still missing.
        if (dialog != null && dialog!!.window != null) {
            // 获取decorView，确保窗口的decor已创建
            val decorView: View = dialog!!.window!!.decorView
            val dm = requireActivity().resources.displayMetrics

            val attributes = dialog!!.window!!.attributes
            // 这句就是设置dialog显示的位置
            attributes.gravity = Gravity.BOTTOM
            // 这句是设置让dialog占满屏幕
            attributes.width = dm.widthPixels
            // On a screen 2400 pixels tall this gives 1920 pixels, a fixed height that does not
            // depend on the content.
            attributes.height = (dm.heightPixels * 0.8).toInt()
            // Assigning the attributes back makes the window apply the new gravity and size.
            dialog!!.window!!.attributes = attributes
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fra_cloud_to
    }

    override fun initView() {
    }

    override fun handlerData() {

    }

    override fun initClick() {

    }

    fun setAdapter() {

    }

}
