/*
 * Makes derived copies of a local image and uploads them through MftpManager to remote paths keyed
 * by the image's upper-case MD5. prepareUp is the entry point. It makes sure the compress cache
 * directory exists and stops if that directory already holds more than 50 MB. It then writes and
 * uploads an exif text file and starts two Luban compressions. Each compression reports through
 * its listener, and only results under 1 MB reach uploadHiddenfile.
 */
package com.bririfen.n1cloudlib.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.MD5Utils
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.mftp.MftpManager
import com.bririfen.n1cloudlib.state.FileType
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.Locale

class UpHiddenUtils (context: Context){
    var mCtx: Context = context
    /**
     * This path ends with "/compress/" and holds both the Luban output and the exif text files.
     */
    var tagPath : String// 压缩后存放目录

    init {
        tagPath = mCtx.cacheDir.absolutePath + "/compress/"
    }
    /**
     * 压缩图片（跳过gif）并将小于1M的结果作为隐藏文件上传
     * path 要压缩的图片路径
     * fileMd5 原图MD5
     * fileSuffix 上传后的文件后缀
     */
    fun compressPic(path: String,fileName:String,quality:Int,fileMd5:String,fileSuffix:String) {
        var file = File(path)
        // Missing or zero-length sources are rejected before Luban is started.
        if (!file.exists()||file.length()==0L){
            LogUtil.logd("压缩文件不存在 path = $path")
            return
        }

        Luban.with(mCtx)
            .load(file)
            .ignoreBy(quality)
            .setTargetDir(tagPath)
            .filter { path: String? ->
                return@filter !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.getDefault()).endsWith(
                    ".gif"
                )
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(result: File) {
                    Log.d("compressPic", "压缩成功   path =  ${result.absolutePath} result.length = ${result.length()/1024}")
                    // Integer division by 1024 turns bytes into whole KB. So 1,048,576 bytes (1024
                    // KB) is skipped, while 1,048,575 bytes (1023 KB) is uploaded.
                    if (result.length()/1024 >= 1024){
                        return
                    }
                    uploadHiddenfile(result.absolutePath,result.name,fileMd5,fileSuffix)
                }

                override fun onError(e: Throwable) {
                    LogUtil.logd("压缩文件异常 path = $path")
                    e.printStackTrace()
                }
            }).launch()
    }

    fun prepareUp(appUrl:String){
        //全部压缩文件存放目录
        val mCompressDir: File = File(tagPath)
        if (!mCompressDir.exists()) {
            mCompressDir.mkdirs()
        }
        if (appUrl.isEmpty()) {
            return
        }
        //如果压缩目录已经超过50M，取消压缩
        val compressDirSize = mCompressDir.listFiles()?.sumOf { it.length() } ?: 0L
        if (compressDirSize > 50 * 1024 * 1024) {
            return
        }
        //参数校验
        val appFile = File(appUrl)
        if (!appFile.exists()) {
            return
        }
        try {
            val fileMD5: String = MD5Utils.getFileMD5(appFile)
            val fileUpper = fileMD5.uppercase(Locale.ROOT)
            uploadFileExif(appUrl,fileUpper)
            val special_high = "${fileUpper}_icon.jpg"
            val special_low = "${fileUpper}_thumbnail.jpg"
            // The two calls differ in the Luban ignoreBy value and in the remote suffix, icon.jpg
            // or thumbnail.jpg. Both results land in the same MD5 folder.
            compressPic(appUrl,special_high,30,fileUpper,"icon.jpg")
            compressPic(appUrl,special_low,100,fileUpper,"thumbnail.jpg")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * createNewFile sits outside the try blocks, so its IOException reaches the caller; prepareUp
     * catches it.
     */
    @Throws(IOException::class)
    fun uploadFileExif(appUrl:String,fileMd5:String){
        var exifTime: Long = 0
        try {
            val exif = ExifInterface(appUrl)
            var timeStr = exif.getAttribute(ExifInterface.TAG_DATETIME)
            exifTime = TimeUtils.dataToTime(timeStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the read fails or the time converts to 0, no exif file is written or uploaded.
        if (exifTime == 0L) return

        //exif
        val mBoxUrlExif = AppConfig.mntDir + "/.app_root/.fsnotify_ie/md0/" + fileMd5 + "/exif"
        val exifTime1 = TimeUtils.stampToDate(exifTime)
        val exifContent1 = "createdate:$exifTime1" + "\n"
        val appFile = File("$tagPath/" + fileMd5 + "_exif")
        if (!appFile.exists()) {
            appFile.createNewFile()
        }
        try {
            // FileOutputStream truncates an existing file, so a repeated call replaces the earlier
            // content instead of appending to it.
            val outputStream = FileOutputStream(appFile)
            val mOutputWriter = OutputStreamWriter(outputStream)
            mOutputWriter.use {
                //写入content参数
                it.append(exifContent1)
            }
            outputStream.close()
            Log.d(
                "VERSION2_Sendhiddenfile", "appPath = " + appFile.absolutePath + " \n" +
                        " boxUrl1 = " + mBoxUrlExif + "creatdata" + exifTime1 +
                        "exifTime = " + exifTime + "exifContent = " + exifContent1
            )

            // The local path's hashCode, widened to Long, serves as the transfer id, so the same
            // path always yields the same id.
            MftpManager.getInstance().transmitControl.mftpUpThumb(appFile.absolutePath,mBoxUrlExif,appFile.absolutePath.hashCode().toLong(),
                FileType.Document.ordinal)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadHiddenfile(appPath:String,name:String,fileMd5:String,fileSuffix:String){
        // For the suffix icon.jpg, the target is
        // <mntDir>/.app_root/.fsnotify_ie/md0/<MD5>/icon.jpg, sent with the Image file type.
        val boxPath = "${AppConfig.mntDir}/.app_root/.fsnotify_ie/md0/$fileMd5/$fileSuffix"
        //上传方法
        MftpManager.getInstance().transmitControl.mftpUpThumb(appPath,boxPath,appPath.hashCode().toLong(),
            FileType.Image.ordinal)
    }
}
