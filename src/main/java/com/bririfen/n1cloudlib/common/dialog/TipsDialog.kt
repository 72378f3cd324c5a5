/*
 * Confirmation dialog that reads its title, message and cancel visibility from fragment arguments,
 * so these survive re-creation. The click listener sits in a plain property and is not restored
 * that way.
 */
package com.bririfen.n1cloudlib.common.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.DialogTipsBinding

/**
 * A title, a message and two buttons. Either button tells the listener and closes the dialog;
 * isShowCancel false leaves only the confirm button.
 */
class TipsDialog : BaseDialogFragment<DialogTipsBinding>() {

    companion object {
        /**
         * Stores the three values under the keys initView reads back. isShowCancel defaults to
         * true.
         */
        fun newInstance(title: String, msg: String, isShowCancel: Boolean = true): TipsDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("msg", msg)
            args.putBoolean("isShowCancel", isShowCancel)
            val fragment = TipsDialog()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnBtnClick {
        fun onConfirm()
        fun onCancel()
    }

    var onBtnClick: OnBtnClick? = null

    /**
     * Returns this so the call can be chained after newInstance before the dialog is shown.
     */
    fun addListener(onBtnClick: OnBtnClick): TipsDialog {
        this.onBtnClick = onBtnClick
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_tips
    }

    override fun initView() {
        val root = mBinding.root
        // The ?. calls leave a view untouched if the layout lacks that id. requireArguments throws
        // if the fragment was created without newInstance.
        root.findViewById<TextView>(R.id.tv_title)?.text = requireArguments().getString("title")
        root.findViewById<TextView>(R.id.tv_tips)?.text = requireArguments().getString("msg")
        val tvCancel = root.findViewById<View>(R.id.tv_cancel)
        tvCancel?.visibility =
            if (requireArguments().getBoolean("isShowCancel")) View.VISIBLE else View.GONE
        // The listener runs before dismiss. With no listener set, the button only closes the
        // dialog.
        tvCancel?.setOnClickListener {
            onBtnClick?.onCancel()
            dismiss()
        }
        root.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            onBtnClick?.onConfirm()
            dismiss()
        }
    }

    /**
     * Nothing to load; all content comes from the arguments in initView.
     */
    override fun handlerData() {
    }
}
