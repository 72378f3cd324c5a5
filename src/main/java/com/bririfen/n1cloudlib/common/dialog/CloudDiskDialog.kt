/*
 * Bottom-anchored dialog fragment that inflates the fra_cloud_disk layout through
 * BaseDialogFragment, with empty view setup, data loading and click handling. Apart from naming
 * its layout, its only behaviour is in setWindow: the dialog spans the screen width, is as tall as
 * its content, has a transparent background and closes when the user touches outside it.
 */
package com.bririfen.n1cloudlib.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.FraCloudDiskBinding

class CloudDiskDialog : BaseDialogFragment<FraCloudDiskBinding>() {

    companion object {
        /**
         * Creates the fragment with an empty argument Bundle, and nothing is read back from it.
         */
        fun newInstance(): CloudDiskDialog {
            val args = Bundle()
            val fragment = CloudDiskDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setWindow() {
        // If there is no dialog or window yet, nothing is changed and the window keeps whatever
        // size it already has.
        if (dialog != null && dialog!!.window != null) {
            // 获取decorView，确保窗口的decor已创建
            val decorView: View = dialog!!.window!!.decorView
            val dm = requireActivity().resources.displayMetrics

            val attributes = dialog!!.window!!.attributes
            // 这句就是设置dialog显示的位置
            attributes.gravity = Gravity.BOTTOM
            // 这句是设置让dialog占满屏幕
            attributes.width = dm.widthPixels
            // WRAP_CONTENT lets the dialog grow only as tall as the inflated layout needs.
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The changed attributes are assigned back so the window applies them.
            dialog!!.window!!.attributes = attributes
            // A transparent window background leaves the layout's own background as the visible
            // one.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fra_cloud_disk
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
