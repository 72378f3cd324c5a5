/*
 * Shows a read-only sheet of video details: file name, size, resolution, original and transcoded
 * bitrate, frame rate, codec and subtitle. newInstance packs these values into the arguments, and
 * initView unpacks them into the lateinit fields and fills each text row. A row whose source field
 * is null keeps its layout default. playaddr posts the encoded boxPath to the play server, parses
 * the reply into VideoPlayBean, repaints the same rows from its data and blanks the subtitle row.
 * It relies on initView having already set boxPath and name. setWindow picks a right-hand
 * half-width panel or a full-width bottom sheet from isFull.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.selrenex.common.R
import com.selrenex.common.base.BaseDialogFragment
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.VideoPlayBean
import com.bririfen.n1cloudlib.bean.VideoPlayData
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.srvmap.databinding.PopVideoInfoBinding

class VideoInfoDialog : BaseDialogFragment<PopVideoInfoBinding>() {

    /**
     * These four lateinit fields are assigned in initView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoInfo: VideoPlayData
    lateinit var boxPath: String
    lateinit var subtitle: String
    lateinit var name: String
    private var isFull = false

    fun isFull(): Boolean {
        return isFull
    }

    /**
     * initView overwrites isFull from the "isFull" argument, so a value set here before initView
     * runs does not survive it.
     */
    fun setFull(isFull: Boolean) {
        this.isFull = isFull
    }

    companion object {
        fun newInstance(
            boxPath: String,
            name: String,
            videoInfo: VideoPlayData,
            subtitle: String,
            isFull: Boolean
        ): VideoInfoDialog {
            val args = Bundle()
            args.putString("boxPath", boxPath)
            args.putString("name", name)
            args.putString("subtitle", subtitle)
            args.putSerializable("videoInfo", videoInfo)
            args.putBoolean("isFull", isFull)
            val fragment = VideoInfoDialog()
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.pop_video_info
    }

    override fun initView() {
        // Kotlin's toString on a null String yields the text "null", so a missing key shows up as
        // that word instead of failing.
        boxPath = requireArguments().getString("boxPath").toString()
        name = requireArguments().getString("name").toString()
        subtitle = requireArguments().getString("subtitle").toString()
        isFull = requireArguments().getBoolean("isFull")
        // The cast throws if the "videoInfo" argument is missing or is not a VideoPlayData.
        videoInfo = requireArguments().getSerializable("videoInfo") as VideoPlayData
        mBinding.tvName.text = "文件名:" + name
        // The size is converted to Long and formatted by fileSizeFormat3; the row is only written
        // when the field is non-null.
        videoInfo.video_size?.toLong()?.let {
            mBinding.tvFileSize.text = "文件大小:" + StringUtils.fileSizeFormat3(it)
        }
        videoInfo.resolution?.let {
            // Only a two-element resolution is rendered, for example values 1920 and 1080 become
            // "1920x1080". Any other length leaves just the label.
            mBinding.tvResolution.text = "分辨率:" + if (it.size == 2) {
                it[0].toInt().toString() + "x" + it[1].toInt()
            } else {
                ""
            }
        }
        videoInfo.video_bitrate_origin?.toLong()?.let {
            // Integer division truncates: a value of 8500 shows as "8Mb/s".
            mBinding.tvOriginBitrate.text = "原始码率:" + it / 1000 + "Mb/s"
        }
        videoInfo.video_bitrate?.toLong()?.let {
            mBinding.tvBitrate.text = "转码码率:" + it / 1000 + "Mb/s"
        }
        videoInfo.video_framerate?.let {
            // Everything from the first dot onward is dropped, so "23.976" becomes "23Fps" with no
            // rounding.
            if (it.contains(".")) {
                mBinding.tvFrameRate.text = "帧率:" + it.substring(0, it.indexOf(".")) + "Fps"
            } else {
                mBinding.tvFrameRate.text = "帧率:" + it + "Fps"
            }
        }
        videoInfo.video_codec?.let { mBinding.tvCodec.text = "编码格式:" + it }
        // Unlike the other rows, this one is always written, even when subtitle is empty.
        mBinding.tvSubtitle.text = "字幕：$subtitle"
        mBinding.imgCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun handlerData() {
    }

    fun playaddr() {
        val path = StringUtils.strEncode(boxPath)
        // boxPath is passed through strEncode before going into the query string.
        val url = N1CloudInfo.getPlayUrl() + "/playaddr?file_path=$path"
        HttpHelper.getDefault().post(url)
            .compose(
                RxHelper.handleResultMftpHttp()
            )
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {

                    // The reply string is parsed into VideoPlayBean, and only its data object
                    // feeds the rows below.
                    val videoPlayBean = GsonUtils.fromJson(t, VideoPlayBean::class.java)
                    val bean = videoPlayBean.data
                    mBinding.tvName.text = "文件名:" + name
                    bean.video_size?.toLong()?.let {
                        mBinding.tvFileSize.text =
                            "文件大小:" + StringUtils.fileSizeFormat3(bean.video_size!!.toLong())
                    }
                    bean.resolution?.let {
                        mBinding.tvResolution.text = "分辨率:" + if (it.size == 2) {
                            it[0].toInt().toString() + "x" + it[1].toInt()
                        } else {
                            ""
                        }
                    }
                    bean.video_bitrate_origin?.toLong()?.let {
                        mBinding.tvOriginBitrate.text =
                            "原始码率:" + bean.video_bitrate_origin!!.toLong() / 1000 + "Mb/s"
                    }
                    bean.video_bitrate?.toLong()?.let {
                        mBinding.tvBitrate.text = "转码码率:" + bean.video_bitrate!!.toLong() / 1000 + "Mb/s"
                    }
                    bean.video_framerate?.let {
                        if (it.contains(".")) {
                            mBinding.tvFrameRate.text =
                                "帧率:" + it.substring(0, it.indexOf(".")) + "Fps"
                        } else {
                            mBinding.tvFrameRate.text = "帧率:" + it + "Fps"
                        }
                    }
                    bean.video_codec?.let { mBinding.tvCodec.text = "编码格式:" + it }
                    // The reply carries no subtitle, so the row is reset to the bare label.
                    mBinding.tvSubtitle.text = "字幕："
                }

                override fun _onError(code: String?, message: String?) {
                    // On failure only a toast appears, and the rows keep whatever initView wrote.
                    ReminderToast.show(requireActivity(), "视频信息获取失败")
                }

                override fun onComplete() {

                }
            })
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
                // Full display width. Together with WRAP_CONTENT height, the sheet sizes itself to
                // its rows.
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
}
