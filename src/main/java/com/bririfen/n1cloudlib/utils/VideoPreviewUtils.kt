/*
 * Builds a preview path from the video name with every dot removed (clip.mp4 becomes clipmp4)
 * under the cache folder 预览图. It returns that path only if the file exists, and an empty string
 * otherwise.
 */
package com.bririfen.n1cloudlib.utils

import android.content.Context
import java.io.File

class VideoPreviewUtils {
    companion object{
        /**
         * 获取视频预览路径
         */
        @JvmStatic
        fun getVideoPreview(context: Context,videoname : String):String{
            val videopName = videoname.replace(".","")
            val videopreviewFile = File("/" + context.cacheDir.absoluteFile
                .toString() + "/预览图/" + videopName)
            if (!videopreviewFile.exists()){
                return ""
            }
            return videopreviewFile.path
        }
    }
}
