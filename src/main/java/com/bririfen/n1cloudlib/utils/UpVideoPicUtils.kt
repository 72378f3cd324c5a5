/*
 * Extracts the video embedded at the end of a motion photo. readXmpData parses the image's XMP
 * packet with a pull parser and collects the camera's motion-photo attributes. These include a
 * byte offset that either comes straight from an attribute or is computed from a container item's
 * length plus padding. copyPicVideo takes such an offset, counted back from the end of the file,
 * and writes that tail of the image out as a separate file. Both methods catch their own
 * exceptions and report failure as false or null, except that readXmpData builds its ExifInterface
 * outside the try.
 */
package com.bririfen.n1cloudlib.utils

import android.media.ExifInterface
import com.bririfen.n1cloudlib.bean.PicXMPBean
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.StringReader
import java.util.Arrays

class UpVideoPicUtils {
    companion object {
        //复制图片视频
        /**
         * inputPath 动图地址
         * outputPath 视频输出地址
         * videoOffset 视频在动图末尾所占的字节数（offset）
         */
        fun copyPicVideo(inputPath: String, outputPath: String, videoOffset: String?): Boolean {
            try {
                // A null offset becomes 0, which copies nothing and still returns true with an
                // empty output file. A non-numeric string throws NumberFormatException, and the
                // method returns false.
                val offset = videoOffset?.toInt() ?: 0
                val pngFile = File(outputPath)
                // The output file is created before the input is read, so a later failure can
                // leave it behind empty.
                if (!pngFile.exists()) {
                    pngFile.createNewFile()
                }

                // The whole image is read into memory in 1 KB chunks, so memory use grows with the
                // file size.
                val videoBytes = FileInputStream(inputPath).use { videoFis ->
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    val buf = ByteArray(1024) // 设置缓冲区大小
                    var len: Int
                    while (videoFis.read(buf).also { len = it } != -1) {
                        byteArrayOutputStream.write(buf, 0, len)
                    }
                    byteArrayOutputStream.toByteArray()
                }

                // Example: a 5,000,000-byte image with offset 1,200,000 gives startIndex
                // 3,800,000, and bytes 3,800,000 to 4,999,999 are written. An offset larger than
                // the file makes startIndex negative, copyOfRange throws, and the method returns
                // false.
                val startIndex = videoBytes.size - offset
                val newVideoBytes = Arrays.copyOfRange(videoBytes, startIndex, videoBytes.size)

                // Any existing content at outputPath is replaced.
                FileOutputStream(outputPath).use { pngFos ->
                    pngFos.write(newVideoBytes)
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * filePath 图片存放地址
         */
        fun readXmpData(filePath: String) : PicXMPBean?{
            // This is built outside the try, so an unreadable file throws to the caller instead of
            // returning null.
            val exif = ExifInterface(filePath)
            try {
                val xmpData = exif.getAttribute(ExifInterface.TAG_XMP)
                if (xmpData != null) {
                    // 这里可以使用XML解析库来解析Xmp数据
                    // 例如，使用DocumentBuilder或者XmlPullParser
                    val factory = XmlPullParserFactory.newInstance()
                    val parser = factory.newPullParser()
                    parser.setInput(StringReader(xmpData))
                    var microVideoVersion: String? = null
                    var microVideoMotion: String? = null
                    var microVideoOffset: String? = null
                    var microVideoPresent : String? = null
                    var videoLength : String? = null
                    var videoPadding : String? = null
                    // isInDirectory is true between the start and end of Container:Directory.
                    // isSemanticValueMotionPhoto marks the current list entry as the motion-photo
                    // item.
                    var isInDirectory = false
                    var isSemanticValueMotionPhoto  = false

                    var eventType = parser.eventType
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_TAG -> {
                                val startTagName = parser.name
                                if ("Container:Directory" == startTagName) {
                                    isInDirectory = true
                                }
                                if (isInDirectory && "rdf:li" == startTagName){
                                    // 每次遇到新的 <rdf:li> 标签时重置标志
                                    isSemanticValueMotionPhoto = false
                                }

                                if ("Container:Item" == startTagName) {
                                    // Handle Container:Item parsing
                                    // This can include checking for specific attributes or values within Container:Item
                                    for (i in 0 until parser.attributeCount) {
                                        val attributeName = parser.getAttributeName(i)
                                        val attributeValue = parser.getAttributeValue(i)

                                        // 检查特定的属性值
                                        if (attributeName == "Item:Semantic" && attributeValue == "MotionPhoto") {
                                            isSemanticValueMotionPhoto = true
                                        }
                                        if (isSemanticValueMotionPhoto) {
                                            when (attributeName) {
                                                "Item:Length" -> videoLength = attributeValue
                                                "Item:Padding" -> videoPadding = attributeValue
                                            }
                                        }
                                    }
                                }

                                if ("rdf:Description" == startTagName) {
                                    // 获取属性值
                                    for (i in 0 until parser.attributeCount) {
                                        val attributeName = parser.getAttributeName(i)
                                        val attributeValue = parser.getAttributeValue(i)

                                        // 检查特定的属性值
                                        when (attributeName) {
                                            "GCamera:MicroVideo" ,"GCamera:MotionPhoto"-> {
                                                microVideoMotion = attributeValue
                                            }
                                            "GCamera:MicroVideoVersion", "GCamera:MotionPhotoVersion"-> {
                                                microVideoVersion = attributeValue
                                            }
                                            "GCamera:MicroVideoOffset"-> {
                                                microVideoOffset = attributeValue
                                            }
                                            "GCamera:MicroVideoPresentationTimestampUs","GCamera:MotionPhotoPresentationTimestampUs" ->{
                                                microVideoPresent = attributeValue
                                            }
                                        }
                                    }
                                }
                            }
                            XmlPullParser.END_TAG -> {
                                val endTagName = parser.name
                                if ("Container:Directory" == endTagName) {
                                    isInDirectory = false
                                }
                            }
                        }
                        eventType = parser.next()
                    }

                    // A direct MicroVideoOffset wins. Otherwise the offset is Length plus Padding,
                    // with a missing Padding counted as 0. Example: Length 2345678 and Padding 8
                    // give "2345686".
                    if (microVideoOffset == null && videoLength!= null){
                        microVideoOffset =
                            (videoLength.toLong() + (videoPadding?.toLong() ?: 0)).toString()
                    }

                    // Length and Padding are only logged. The bean carries the version, motion
                    // value, offset and presentation timestamp.
                    val picXMPBean = PicXMPBean(microVideoVersion,microVideoMotion,microVideoOffset,microVideoPresent)
                    LogUtil.logd("MicroVideoVersion: $microVideoVersion")
                    LogUtil.logd("Is Dynamic Photo: $microVideoMotion")
                    LogUtil.logd("MicroVideoOffset: $microVideoOffset")
                    LogUtil.logd("PresentationTimestamp: $microVideoPresent")
                    LogUtil.logd("VideoLength (from Container): $videoLength")
                    LogUtil.logd("VideoPadding (from Container): $videoPadding")
                    return picXMPBean
                }else{
                    // An image with no XMP attribute gives null, the same result as a parse error.
                    return null
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return null
        }
    }
}
