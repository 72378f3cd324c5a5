/*
 * Converts a list of CloudFileListBean entries into CloudObjectData subclasses (folder, audio,
 * image, video or plain file) that sit under a given current path. Both static entry points walk
 * the input in order and append exactly one object per bean, so the output has the same length and
 * order as the input. The kind of object comes from FileType.getType applied to the bean's numeric
 * type, with a name-based fallback. The safe-box variant trusts the reported type only for folders
 * and soft links and classifies every other entry by its name. Every object produced gets curPath
 * as its path and "USB" as its cloudDiscType, and each call builds a fresh list without keeping
 * state between calls.
 */
package com.bririfen.n1cloudlib.utils

import com.bririfen.n1cloudlib.bean.CloudAudioData
import com.bririfen.n1cloudlib.bean.CloudFileData
import com.bririfen.n1cloudlib.bean.CloudFileListBean
import com.bririfen.n1cloudlib.bean.CloudFolderData
import com.bririfen.n1cloudlib.bean.CloudImageData
import com.bririfen.n1cloudlib.bean.CloudObjectData
import com.bririfen.n1cloudlib.bean.CloudVideoData
import com.bririfen.n1cloudlib.state.FileType

class FsListToCloudUtils {
    companion object {
        /**
         * Picks the object class from the bean's reported type. Folder and SoftLink become
         * CloudFolderData, while Audio, Image, Video and Document each get their own class. Any
         * other type is split by file-name suffix into an image or a plain file. An empty fileList
         * yields an empty list.
         */
        @JvmStatic
        fun fsListToCloud(
            fileList: List<CloudFileListBean>,
            curPath: String
        ): ArrayList<CloudObjectData> {
            // A new list is made on each call, so the caller owns the result and can change it
            // without affecting later conversions.
            val mObjectDataList: ArrayList<CloudObjectData> = ArrayList()
            for (bean in fileList) {
                // bean.type is converted to Int before the lookup, so the same numeric code
                // decides this branch and is also the value stored in the type field of file
                // objects below.
                when (FileType.getType(bean.type.toInt())) {
                    // Soft links are represented as folders, and nothing on the resulting object
                    // records that difference, because the folder branch sets no type field.
                    FileType.Folder, FileType.SoftLink -> {
                        // It is declared as the base type, so only CloudObjectData properties are
                        // set here. size, type, mdstr and md512kb_ori keep whatever values
                        // CloudFolderData starts with.
                        val cloudFolderData: CloudObjectData = CloudFolderData()
                        cloudFolderData.name = bean.name
                        cloudFolderData.id = bean.id.toLong()
                        cloudFolderData.cTime = bean.ctime
                        cloudFolderData.mtime = bean.mtime
                        // path is the listing directory passed in by the caller and is the same
                        // for every entry in this call, while the bean's own rpath is copied
                        // separately.
                        cloudFolderData.path = curPath
                        //rpath
                        cloudFolderData.rpath = bean.rpath
                        cloudFolderData.dtime = bean.dtime
                        // Every branch in both converters sets this same "USB" disc type, so any
                        // new branch must set it as well to stay consistent.
                        cloudFolderData.cloudDiscType = "USB"
                        mObjectDataList.add(cloudFolderData)
                    }

                    // All the file branches copy the same set of fields and differ only in the
                    // subclass they create. When you add a field, keep every branch in step.
                    FileType.Audio -> {
                        val audioData = CloudAudioData()
                        audioData.id = bean.id.toLong()
                        audioData.cTime = bean.ctime
                        audioData.mtime = bean.mtime
                        audioData.path = curPath
                        audioData.name = bean.name
                        // Both size and id go through toLong before they are assigned.
                        audioData.size = bean.size.toLong()
                        audioData.type = bean.type.toInt()
                        // The bean's md512kb is copied into the field named mdstr, whereas
                        // md512kb_ori is copied into a field of the same name.
                        audioData.mdstr = bean.md512kb
                        audioData.md512kb_ori = bean.md512kb_ori
                        //rpath
                        audioData.rpath = bean.rpath
                        audioData.dtime = bean.dtime
                        audioData.cloudDiscType = "USB"
                        mObjectDataList.add(audioData)
                    }

                    FileType.Image -> {
                        val imageData = CloudImageData()
                        imageData.id = bean.id.toLong()
                        imageData.cTime = bean.ctime
                        imageData.mtime = bean.mtime
                        imageData.path = curPath
                        imageData.name = bean.name
                        imageData.size = bean.size.toLong()
                        imageData.type = bean.type.toInt()
                        imageData.mdstr = bean.md512kb
                        imageData.md512kb_ori = bean.md512kb_ori
                        //rpath
                        imageData.rpath = bean.rpath
                        imageData.dtime = bean.dtime
                        imageData.cloudDiscType = "USB"
                        mObjectDataList.add(imageData)
                    }

                    FileType.Video -> {
                        val videoData = CloudVideoData()
                        videoData.id = bean.id.toLong()
                        videoData.cTime = bean.ctime
                        videoData.mtime = bean.mtime
                        videoData.path = curPath
                        videoData.name = bean.name
                        videoData.size = bean.size.toLong()
                        videoData.type = bean.type.toInt()
                        videoData.mdstr = bean.md512kb
                        videoData.md512kb_ori = bean.md512kb_ori
                        //rpath
                        videoData.rpath = bean.rpath
                        videoData.dtime = bean.dtime
                        videoData.cloudDiscType = "USB"
                        mObjectDataList.add(videoData)
                    }

                    FileType.Document -> {
                        val cloudFileData = CloudFileData()
                        cloudFileData.id = bean.id.toLong()
                        cloudFileData.cTime = bean.ctime
                        cloudFileData.mtime = bean.mtime
                        cloudFileData.path = curPath
                        cloudFileData.name = bean.name
                        cloudFileData.size = bean.size.toLong()
                        cloudFileData.type = bean.type.toInt()
                        cloudFileData.mdstr = bean.md512kb
                        cloudFileData.md512kb_ori = bean.md512kb_ori
                        //rpath
                        cloudFileData.rpath = bean.rpath
                        cloudFileData.dtime = bean.dtime
                        cloudFileData.cloudDiscType = "USB"
                        mObjectDataList.add(cloudFileData)
                    }

                    else -> {
                        // This is the fallback for type codes that FileType.getType does not map
                        // to one of the cases above, and here the extension taken from the name
                        // decides. For example, an entry with an unlisted type code and a name
                        // suffix that isImgSuffix accepts becomes a CloudImageData. Any other name
                        // becomes a CloudFileData. Audio and video are never recovered in this
                        // branch.
                        if (StringUtils.isImgSuffix(
                                StringUtils.getPathType(bean.name)
                            )
                        ) {
                            val imageData = CloudImageData()
                            imageData.id = bean.id.toLong()
                            imageData.cTime = bean.ctime
                            imageData.mtime = bean.mtime
                            imageData.path = curPath
                            imageData.name = bean.name
                            imageData.size = bean.size.toLong()
                            // The stored type is still the reported code, even though the class
                            // was chosen from the file name.
                            imageData.type = bean.type.toInt()
                            imageData.mdstr = bean.md512kb
                            imageData.md512kb_ori = bean.md512kb_ori
                            //rpath
                            imageData.rpath = bean.rpath
                            imageData.dtime = bean.dtime
                            imageData.cloudDiscType = "USB"
                            mObjectDataList.add(imageData)
                        } else {
                            val cloudFileData = CloudFileData()
                            cloudFileData.id = bean.id.toLong()
                            cloudFileData.cTime = bean.ctime
                            cloudFileData.mtime = bean.mtime
                            cloudFileData.path = curPath
                            cloudFileData.name = bean.name
                            cloudFileData.size = bean.size.toLong()
                            cloudFileData.type = bean.type.toInt()
                            cloudFileData.mdstr = bean.md512kb
                            cloudFileData.md512kb_ori = bean.md512kb_ori
                            //rpath
                            cloudFileData.rpath = bean.rpath
                            cloudFileData.dtime = bean.dtime
                            cloudFileData.cloudDiscType = "USB"
                            mObjectDataList.add(cloudFileData)
                        }
                    }
                }
            }
            // The result has the same size as fileList, because each branch adds exactly one
            // object.
            return mObjectDataList
        }

        /**
         * This is the safe-box variant. The reported type only selects Folder and SoftLink, and
         * every other entry is reclassified through StringUtils.getFsDiffSafeBoxFileType on its
         * name. That result is fed into the same FileType.getType lookup. Empty input gives an
         * empty list.
         */
        @JvmStatic
        fun fsListSafeBoxToCloud(
            fileList: List<CloudFileListBean>,
            curPath: String
        ): ArrayList<CloudObjectData> {
            val mObjectDataList: ArrayList<CloudObjectData> = ArrayList()
            for (bean in fileList) {
                when (FileType.getType(bean.type.toInt())) {
                    // This is the same folder mapping as in fsListToCloud, and the name is not
                    // consulted for these entries.
                    FileType.Folder, FileType.SoftLink -> {
                        val cloudFolderData: CloudObjectData = CloudFolderData()
                        cloudFolderData.name = bean.name
                        cloudFolderData.id = bean.id.toLong()
                        cloudFolderData.cTime = bean.ctime
                        cloudFolderData.mtime = bean.mtime
                        cloudFolderData.path = curPath
                        //rpath
                        cloudFolderData.rpath = bean.rpath
                        cloudFolderData.dtime = bean.dtime
                        cloudFolderData.cloudDiscType = "USB"
                        mObjectDataList.add(cloudFolderData)
                    }

                    else -> {
                        // Safe-box entries are classified by their file name rather than the reported type
                        when (FileType.getType(StringUtils.getFsDiffSafeBoxFileType(bean.name))) {
                            // The name-derived code picks the class here. For example, an entry
                            // reported with a Document code whose name-derived code maps to Audio
                            // becomes a CloudAudioData.
                            FileType.Audio -> {
                                val audioData = CloudAudioData()
                                audioData.id = bean.id.toLong()
                                audioData.cTime = bean.ctime
                                audioData.mtime = bean.mtime
                                audioData.path = curPath
                                audioData.name = bean.name
                                audioData.size = bean.size.toLong()
                                // As in fsListToCloud, type keeps the reported code, so it can
                                // disagree with the class that was chosen from the name.
                                audioData.type = bean.type.toInt()
                                audioData.mdstr = bean.md512kb
                                audioData.md512kb_ori = bean.md512kb_ori
                                //rpath
                                audioData.rpath = bean.rpath
                                audioData.dtime = bean.dtime
                                audioData.cloudDiscType = "USB"
                                mObjectDataList.add(audioData)
                            }

                            FileType.Image -> {
                                val imageData = CloudImageData()
                                imageData.id = bean.id.toLong()
                                imageData.cTime = bean.ctime
                                imageData.mtime = bean.mtime
                                imageData.path = curPath
                                imageData.name = bean.name
                                imageData.size = bean.size.toLong()
                                imageData.type = bean.type.toInt()
                                imageData.mdstr = bean.md512kb
                                imageData.md512kb_ori = bean.md512kb_ori
                                //rpath
                                imageData.rpath = bean.rpath
                                imageData.dtime = bean.dtime
                                imageData.cloudDiscType = "USB"
                                mObjectDataList.add(imageData)
                            }

                            FileType.Video -> {
                                val videoData = CloudVideoData()
                                videoData.id = bean.id.toLong()
                                videoData.cTime = bean.ctime
                                videoData.mtime = bean.mtime
                                videoData.path = curPath
                                videoData.name = bean.name
                                videoData.size = bean.size.toLong()
                                videoData.type = bean.type.toInt()
                                videoData.mdstr = bean.md512kb
                                videoData.md512kb_ori = bean.md512kb_ori
                                //rpath
                                videoData.rpath = bean.rpath
                                videoData.dtime = bean.dtime
                                videoData.cloudDiscType = "USB"
                                mObjectDataList.add(videoData)
                            }

                            // This branch and the fallback below build identical CloudFileData
                            // objects, so the split only matters if one of them is changed.
                            FileType.Document -> {
                                val cloudFileData = CloudFileData()
                                cloudFileData.id = bean.id.toLong()
                                cloudFileData.cTime = bean.ctime
                                cloudFileData.mtime = bean.mtime
                                cloudFileData.path = curPath
                                cloudFileData.name = bean.name
                                cloudFileData.size = bean.size.toLong()
                                cloudFileData.type = bean.type.toInt()
                                cloudFileData.mdstr = bean.md512kb
                                cloudFileData.md512kb_ori = bean.md512kb_ori
                                //rpath
                                cloudFileData.rpath = bean.rpath
                                cloudFileData.dtime = bean.dtime
                                cloudFileData.cloudDiscType = "USB"
                                mObjectDataList.add(cloudFileData)
                            }

                            else -> {
                                // Name-derived codes with no listed case become plain files.
                                // Unlike fsListToCloud, there is no extra image-suffix check at
                                // this point.
                                val cloudFileData = CloudFileData()
                                cloudFileData.id = bean.id.toLong()
                                cloudFileData.cTime = bean.ctime
                                cloudFileData.mtime = bean.mtime
                                cloudFileData.path = curPath
                                cloudFileData.name = bean.name
                                cloudFileData.size = bean.size.toLong()
                                cloudFileData.type = bean.type.toInt()
                                cloudFileData.mdstr = bean.md512kb
                                cloudFileData.md512kb_ori = bean.md512kb_ori
                                //rpath
                                cloudFileData.rpath = bean.rpath
                                cloudFileData.dtime = bean.dtime
                                cloudFileData.cloudDiscType = "USB"
                                mObjectDataList.add(cloudFileData)
                            }
                        }
                    }
                }
            }
            // The result has one object per bean, in input order, the same as fsListToCloud.
            return mObjectDataList
        }
    }
}
