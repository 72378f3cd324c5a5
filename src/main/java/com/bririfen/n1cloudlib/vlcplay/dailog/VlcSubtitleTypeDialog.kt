/*
 * Lets the user pick a subtitle text encoding from a string-array resource, stores the chosen
 * index under SUBSDEC_ENCODING, and highlights that index the next time the dialog opens. initView
 * loads the label and value arrays and the saved index, and then setAdapter builds the list. Each
 * tap moves the highlight and saves the choice at once, leaving the dialog open. A separate
 * add-subtitle button posts a SUBTITLE_TYPE event on the default EventBus and closes the dialog;
 * the window is always a full-width bottom sheet.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrenex.common.base.BaseDialogFragment
import com.selrenex.common.tools.SPUtils
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.vlcplay.adapter.VlcSubtitleTypeAdapter
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.DialogVlcSubtitleTypeBinding
import org.greenrobot.eventbus.EventBus

class VlcSubtitleTypeDialog : BaseDialogFragment<DialogVlcSubtitleTypeBinding>() {
    lateinit var mAdapter: VlcSubtitleTypeAdapter
    /**
     * Index into mList; 0 is used when nothing has been saved.
     */
    var selPos = 0
    var mList=ArrayList<String>()
    /**
     * Filled from the encoding values array in initView.
     */
    var mListType=ArrayList<String>()
    override fun initClick() {
        mBinding.imgCancel.setOnClickListener { dismiss() }
        mBinding.tvAddSubtitle.setOnClickListener {
            // Subscribers on the default EventBus handle this event; the empty second field
            // carries no data.
            EventBus.getDefault().post(EventBean("SUBTITLE_TYPE", ""))
            dismiss()
        }
    }

    override fun initView() {
        // These labels are the rows shown in the list.
        mList= ArrayList(resources.getStringArray(R.array.subtitles_encoding_list).toList())
        mListType= ArrayList(resources.getStringArray(R.array.subtitles_encoding_values).toList())
        // The stored value is a position rather than an encoding name, so reordering the array
        // resource changes what a saved index selects.
        selPos = SPUtils.getInt("SUBSDEC_ENCODING", 0, context)
        setAdapter()
    }



    fun setAdapter() {
        mBinding.rcv.layoutManager = LinearLayoutManager(context)
        mAdapter = VlcSubtitleTypeAdapter(mList, selPos)
        mBinding.rcv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selPos = position
            // A full refresh redraws both the previously highlighted row and the new one.
            mAdapter.notifyDataSetChanged()
            // Saved on every tap, so closing the dialog without any confirm step keeps the last
            // choice.
            SPUtils.put("SUBSDEC_ENCODING",position,context)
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
            // Always anchored at the bottom; this dialog has no full-screen side-panel mode.
            wl.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            wl.windowAnimations = com.selrenex.common.R.style.bottomSheet_animation // 添加动画
            wl.width = metric.widthPixels * 1 // 设置宽度
            wl.height = LinearLayout.LayoutParams.WRAP_CONTENT // 设置高度
            window.attributes = wl
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_vlc_subtitle_type
    }

    override fun handlerData() {
    }

    companion object {
        fun newInstance(): VlcSubtitleTypeDialog {
            val bundle = Bundle()
            val popupAdd = VlcSubtitleTypeDialog()
            popupAdd.arguments = bundle
            return popupAdd
        }
    }
}
