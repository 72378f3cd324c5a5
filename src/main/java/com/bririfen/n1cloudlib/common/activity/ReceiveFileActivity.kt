/*
 * Shows one file passed in by path, picks an icon and an upload folder from its name, and hands
 * the file to an upload view. startAction puts the path in the "filePath" extra; initView reads it
 * and calls showReceiveFile, which sets fileName and the target path on upTo. When upTo asks for
 * its selection, getLocalFile wraps the current filePath and fileName into a one-item list.
 * Between initView and onDestroy the activity listens on the default EventBus and forwards each
 * CloudToUpBean event to upTo.
 */
package com.bririfen.n1cloudlib.common.activity

import android.content.Context
import android.content.Intent
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.db.DataType
import com.bririfen.n1cloudlib.state.FileType
import com.bririfen.n1cloudlib.upfile.view.UploadToView
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityReceiveFileUploadBinding

import org.greenrobot.eventbus.EventBus

import java.io.File

class ReceiveFileActivity : BaseActivity<ActivityReceiveFileUploadBinding>() {

    companion object {
        fun startAction(context: Context, filePath: String) {
            val intent = Intent(context, ReceiveFileActivity::class.java)
            // The extra key must match the one initView reads.
            intent.putExtra("filePath", filePath)
            context.startActivity(intent)
        }
    }


    var filePath: String = ""

    var fileName: String = ""

    var fileType: Int = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_receive_file_upload
    }


    /**
     * Builds a fresh one-item list on each call, so the size is read from disk when the upload
     * view asks; a missing file gives size 0, as File.length returns 0 then.
     */
    private fun getLocalFile(): MutableList<LocalObjectData> {
        return mutableListOf<LocalObjectData>().also {
            it.add(LocalFileData().also { fileData ->
                fileData.id = -92
                fileData.fileType = DataType.Unknow
                fileData.path = filePath
                fileData.name = fileName
                fileData.size = File(filePath).length()
            })
        }
    }

    override fun handlerData() {

    }

    override fun initClick() {
        mBinding.ttv.getImgBack().setOnClickListener { finish() }

        // The upload view pulls its selection through this listener instead of being handed it up
        // front.
        mBinding.upTo.setObtainSelectDataListener(object : UploadToView.ObtainSelectDataListener {
            override fun getSelectData(): MutableList<LocalObjectData> {
                return getLocalFile()
            }
        })
    }

    override fun initView() {
        mBinding.ttv.setTitle("拾光堞上传文件")

        // Paired with unregister in onDestroy; without that pair the default bus keeps a reference
        // to the finished activity.
        EventBus.getDefault().register(this)

        mBinding.upTo.isUpTo = true


        // valueOf turns a missing extra into the text "null", not an empty string.
        filePath = java.lang.String.valueOf(intent.getStringExtra("filePath"))
        showReceiveFile(filePath)

    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    fun showReceiveFile(filePath: String) {

        try {
            // Keeps the text after the last slash, so "/sdcard/a/b.jpg" gives "b.jpg"; with no
            // slash lastIndexOf is -1, the start index becomes 0 and the whole string is kept.
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1)

        } catch (e: Exception) {
            e.printStackTrace()
            ReminderToast.show(this, "文件名获取失败")
            return
        }


        // The target starts at the user's folder under mntDir and gets a category subfolder
        // appended by the branches below.
        var nPath = AppConfig.mntDir + "/" + N1CloudInfo.userName + "/"
        if (StringUtils.getFsDiffFileType(fileName) == FileType.Image.ordinal) {//图片
            mBinding.imgFile.setImageResource(R.drawable.ic_cloud_pic)
            nPath += "图片/"
        } else if (StringUtils.getFsDiffFileType(fileName) == FileType.Video.ordinal) {//视频
            mBinding.imgFile.setImageResource(R.drawable.ic_cloud_video)
            nPath += "视频/"
        } else if (StringUtils.getFsDiffFileType(fileName) == FileType.Document.ordinal) { //文档
            mBinding.imgFile.setImageResource(R.drawable.ic_cloud_doc)
            nPath += "文档/"
        } else if (StringUtils.getFsDiffFileType(fileName) == FileType.Audio.ordinal) { //音频
            mBinding.imgFile.setImageResource(R.drawable.ic_cloud_audio)
            nPath += "音乐/"
        } else if (StringUtils.getFsDiffFileType(fileName) == FileType.Unknown.ordinal) { //其他
            mBinding.imgFile.setImageResource(R.drawable.ic_cloud_doc)
            nPath += "文档/"
        } else {
            mBinding.imgFile.setImageResource(R.drawable.ic_cloud_doc)
        }

        mBinding.upTo.setPath(nPath)

        mBinding.tvFileCount.setText(fileName)

        val fileSize = File(filePath).length()

        mBinding.tvFileSize.setText("大小：" + StringUtils.fileSizeFormat(fileSize))
    }


    /**
     * Takes events posted on the default bus and passes them straight to the upload view.
     */
    @org.greenrobot.eventbus.Subscribe
    fun optToData(evetBean: EventBean<CloudToUpBean>) {
        mBinding.upTo.optToData(evetBean)
    }
}
