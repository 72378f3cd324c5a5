/*
 * Backs up local album folders to a cloud drive, choosing per file whether to upload, rename or
 * skip according to backupSame. action() rescans the folders, startBackup() clears old backup
 * detail rows and handles each folder in turn, and cloudFileList() fills listMap with the cloud's
 * file names before startAlbum() loads local media for the comparison. listDiffBackup() writes one
 * detail row per file, and upFile() starts the transfer plus any live-photo video upload. The
 * instance's fields are shared across these steps, and mStopState can be set at any moment through
 * stopBackup() to halt the remaining files.
 */
package com.bririfen.n1cloudlib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import com.google.gson.Gson
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.MD5Utils
import com.bririfen.n1cloudlib.bean.BackupCloudFileBean
import com.bririfen.n1cloudlib.bean.BackupCloudFiles
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.PicXMPBean
import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity
import com.bririfen.n1cloudlib.bean.entity.TransferBackupHistoryEntity
import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.db.DatabaseManager
import com.bririfen.n1cloudlib.db.MediaStoryDatabase
import com.bririfen.n1cloudlib.mftp.MftpManager
import com.bririfen.n1cloudlib.state.FileType
import java.io.File
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One shared instance is expected, reached through the companion's instance(); each call to
 * action() overwrites the settings fields, so a second run replaces the first run's values.
 */
class BackupNameSynUtil(context: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: BackupNameSynUtil? = null

        /**
         * Synchronized so two threads asking at once cannot build two instances; the first Context
         * given is kept for the process's lifetime and later ones are ignored.
         */
        @Synchronized
        fun instance(context: Context): BackupNameSynUtil {
            if (instance == null) {
                instance = BackupNameSynUtil(context)
            }
            return instance!!
        }
    }

    /**
     * Used for media scanning and for the local media queries in startAlbum().
     */
    val mContext = context
    /**
     * 相冊數據，用于做上傳對比
     */
    var listMap = hashMapOf<String,HashMap<String,BackupCloudFiles>>()
    /**
     * 手機相冊/iCloud
     */
    var rootPath = ""
    /**
     * 用戶名
     */
    var username = ""

    /**
     * 雲盤地址
     */
    var cloudUrl = ""
    /**
     * 上傳目標路徑
     */
    var backupPath = ""
    /**
     * 備份相似方式，備份相似值,0:上傳重命名，1:取消上傳，2：覆蓋上傳
     */
    var backupSame = ""

    /**
     * 備份停止狀態
     */
    private var mStopState = false
    
    /**
     * Sets the fields from the arguments, waits until every folder has been rescanned so that new
     * files show up in the media query, and then runs startBackup() inside the same coroutine.
     */
    fun action(backFolderList: Array<String>,rootPath:String,username:String,cloudFileUrl:String,backupPath:String,backupSame:String) {
        GlobalScope.launch {
            // Cloud listings left over from an earlier run must not affect this comparison.
            listMap.clear()
            // Cleared so that a stopBackup() from an earlier run does not stop this one at once.
            mStopState = false
            this@BackupNameSynUtil.rootPath = rootPath
            this@BackupNameSynUtil.username = username
            this@BackupNameSynUtil.cloudUrl = cloudFileUrl
            this@BackupNameSynUtil.backupPath = backupPath
            this@BackupNameSynUtil.backupSame = backupSame
            withContext(Dispatchers.IO) {
                if (backFolderList.isNotEmpty()) {
                    backFolderList.map {
                        async {
                            // Each folder path is scanned on its own; the coroutine resumes only
                            // when the scanner's completion callback fires, so awaitAll() waits
                            // for every scan.
                            return@async suspendCancellableCoroutine<Unit> { continuation ->
                                MediaScannerConnection.scanFile(mContext, arrayOf(it), null) { _, _ ->
                                    continuation.resume(Unit)
                                }
                            }
                        }
                    }.awaitAll()
                }
            }
            // Runs only after all scans have finished; with an empty list it runs straight away
            // and does nothing per folder.
            startBackup(backFolderList)
        }
    }

    /**
     * Deletes every stored backup detail row first, then handles each folder, so the detail table
     * only ever holds rows from the current run.
     */
    fun startBackup(backFolderList: Array<String>) {
        //清除当前备份数据
        DatabaseManager.getInstance().db.createTransferBackupDetailDao()
            .deleteAll()
        // Folders are handled one after another, but cloudFileList() returns before its request
        // completes, so uploads for different folders can overlap.
        for (i in backFolderList.indices) {
            // Drops everything up to the last "/": "/sdcard/DCIM/Camera" gives "Camera" and targetDir
            // "backupPath/Camera". With no "/", lastIndexOf is -1 and the whole string is kept.
            val parFolder = backFolderList[i].substring(backFolderList[i].lastIndexOf("/") + 1)
            val targetDir = "${backupPath}/${parFolder}"
            // In overwrite mode every file is uploaded whatever the cloud holds, so the cloud
            // listing is skipped; modes "0" and "1" need it to find name clashes.
            if (this.backupSame == "2") {
                startAlbum(targetDir, parFolder)
            } else {
                cloudFileList(targetDir, parFolder)
            }
        }
    }

    /**
     * Loads the local media records for the folder name and compares them with listMap; every
     * record made from them gets tb_model 2.
     */
    fun startAlbum(path: String, folderName: String) {
        val listData = MediaStoryDatabase.getImageData(mContext, folderName)
        listDiffBackup(path, folderName, listData as ArrayList<LocalFileData>, 2)
    }

    /**
     * 靈芝雲上文件清單
     */
    fun cloudFileList(path: String, folderName: String) {
        // The FSLIST command is sent with a one-element array holding the target folder path.
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap.put("cmd", "FSLIST")
        paramsMap.put("params", arrayOf(path))
        val jsonParams: String = GsonUtils.toJson(paramsMap)
        val requestBody: RequestBody = jsonParams.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        // The result arrives asynchronously; both the success and error handlers go on to
        // startAlbum(), so local files are processed whether or not the listing succeeds.
        HttpHelper.getDefault().postBody(cloudUrl + "/port_20254/tools", requestBody)
            .compose(RxHelper.handleResultMftpTaskHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun onComplete() {
                }
                // Cloud entries are keyed by their n field; if two entries share an n, the later
                // one replaces the earlier one.
                override fun _onNext(data: String) {
                    val mftpCloudFileList = Gson().fromJson<BackupCloudFileBean>(
                        data,
                        BackupCloudFileBean::class.java
                    )
                    // With a null or empty list no entry is added for the folder, so
                    // listDiffBackup() uploads every local file through its final else branch.
                    if (mftpCloudFileList.files != null && mftpCloudFileList.files.isNotEmpty()) {
                        for (backupCloudFiles in mftpCloudFileList.files) {
                            if (listMap.contains(folderName)) {
                                listMap[folderName]!!.put(backupCloudFiles.n, backupCloudFiles)
                            } else {
                                val cloudMap = HashMap<String, BackupCloudFiles>()
                                cloudMap[backupCloudFiles.n] = backupCloudFiles
                                listMap[folderName] = cloudMap
                            }
                        }
                    }
                    startAlbum(path, folderName)
                }
                override fun _onError(code: String?, msg: String?) {
                    // A failed listing leaves no entry for the folder, so every local file is
                    // uploaded as if the cloud folder were empty.
                    startAlbum(path, folderName)
                }
            })
    }

    /**
     * 上传差异文件
     */
    fun listDiffBackup(
        path: String,
        folderName: String,
        listRefData: List<LocalFileData>,
        model: Int
    ) {
        // Files are handled in the order the media query returned them.
        for (localFile in listRefData) {
            // Stopping leaves the remaining files without rows, and the callback after the loop
            // still fires.
            if (mStopState) {
                break
            }


            // Drops everything up to the first "/": "sub/a.jpg" becomes "a.jpg", and a name with
            // no "/" stays as it is.
            var name = localFile.name
            if (name != null && name.contains("/")) {
                name = name.substring(name.indexOf("/") + 1)
            }
            val iosBoxPath = "${path}/${name}"
            if (listMap.containsKey(folderName)) {
                val cloudMap = listMap[folderName]
                when (backupSame) {
                    "0" -> {
                        //0，上傳重命名，冲突文件命名规则：原有命名_副本
                        // 验证文件是否存在相同文件名，不存在則上傳，存在則判斷文件大小，文件大小一樣則不上傳，不一樣則上傳重命名
                        if (cloudMap!!.containsKey(name)) {
                            val backupCloudFiles = cloudMap[name]
                            // Same name and same size counts as already backed up, and nothing is
                            // recorded; only a size mismatch leads to an upload under a new name.
                            if (backupCloudFiles!!.s != localFile.size) {
                                // Splits at the first ".": "a.b.jpg" gives ix 1, so the new name
                                // is "a_副本.b.jpg"; a name with no dot gives ix equal to its length
                                // and becomes "a_副本".
                                val ix = name.indexOf(".").let { if (it < 0) name.length else it }
                                val iosPrefix = name.substring(0, ix)
                                val iosPostFix = name.substring(ix, name.length)
                                val updateName = "${iosPrefix}_副本${iosPostFix}"
                                val iceBoxPath = StringUtils.generateUpDestPath(path, name)

                                //上傳數據
                                upFile(localFile,updateName,iceBoxPath,if (mStopState) 3 else 0, model)
                            }
                        } else {
                            //上傳數據
                            upFile(localFile,name,iosBoxPath,if (mStopState) 3 else 0, model)
                        }
                    }
                    "1" -> {
                        //1，取消上傳，靈芝雲上存在相同文件名則不上傳
                        if (!cloudMap!!.containsKey(name)) {
                            //上傳數據
                            upFile(localFile,name,iosBoxPath,if (mStopState) 3 else 0, model)
                        } else {
                            //跳過該文件,记录
                            val transferBackupDetailEntity = TransferBackupDetailEntity()
                            transferBackupDetailEntity.tb_id = localFile.id
                            transferBackupDetailEntity.tb_name = name
                            transferBackupDetailEntity.tb_source = localFile.path
                            transferBackupDetailEntity.tb_backup_folder =
                                StringUtils.getPathLastFolder(localFile.path)
                            transferBackupDetailEntity.tb_target = iosBoxPath
                            // State 11 marks a file skipped because of a name clash; the row is
                            // stored but no transfer starts, and tb_total carries the local size.
                            transferBackupDetailEntity.tb_state = 11
                            transferBackupDetailEntity.tb_mtime = localFile.time
                            transferBackupDetailEntity.tb_ctime = System.currentTimeMillis()
                            transferBackupDetailEntity.tb_data_time = localFile.addedTime
                            transferBackupDetailEntity.tb_total = localFile.size
                            transferBackupDetailEntity.tb_model = model

                            //创建单个备份详情
                            DatabaseManager.getInstance().db.createTransferBackupDetailDao()
                                .insert(transferBackupDetailEntity)
                        }
                    }
                    "2" -> {
                        //覆蓋上傳
                        upFile(localFile,name,iosBoxPath,if (mStopState) 3 else 0, model)
                    }
                }
            } else {
                //如果雲端清單中不存在該文件夾则直接上传
                upFile(localFile,name,iosBoxPath,if (mStopState) 3 else 0, model)
            }
        }

        // Fires once per folder with code 6, including when the loop stopped early; nothing is
        // sent when backupCallback is null.
        backupCallback?.callback(CallbackState.SUCCESSED, 6, "")
    }

    /**
     * Always inserts a detail row with upState, then starts the transfer only while not stopped. A
     * file passed in with state 3 therefore keeps a row but is never sent.
     */
    fun upFile(
        localFile: LocalFileData,
        name: String,
        iosBoxPath: String,
        upState: Int,
        model: Int
    ) {
        val transferBackupDetailEntity = TransferBackupDetailEntity()
        transferBackupDetailEntity.tb_id = localFile.id
        transferBackupDetailEntity.tb_name = name
        transferBackupDetailEntity.tb_source = localFile.path
        transferBackupDetailEntity.tb_backup_folder = StringUtils.getPathLastFolder(localFile.path)
        transferBackupDetailEntity.tb_target = iosBoxPath
        transferBackupDetailEntity.tb_state = upState
        transferBackupDetailEntity.tb_mtime = localFile.time
        transferBackupDetailEntity.tb_ctime = System.currentTimeMillis()
        transferBackupDetailEntity.tb_data_time = localFile.addedTime
        transferBackupDetailEntity.tb_model = model

        //创建单个备份详情
        DatabaseManager.getInstance().db
            .createTransferBackupDetailDao().insert(transferBackupDetailEntity)
        // stopBackup() may have run since the caller worked out upState, so the flag is read again
        // here before any transfer starts.
        if (!mStopState) {
            //开始上传
            MftpManager.getInstance().transmitControl.mftpBackup(
                transferBackupDetailEntity.tb_source,
                transferBackupDetailEntity.tb_target,
                transferBackupDetailEntity.tb_id,
                transferBackupDetailEntity.tb_mtime, transferBackupDetailEntity.tb_data_time,
                if (backupSame == "2") true else false
            )
            //判断文件是否为jpg格式并存在实况视频，将实况视频上传；参数：jpg图片文件路径，Mtime，iceboxPath(服务器jpg地址)
            checkJpgAndUpVideo(
                transferBackupDetailEntity.tb_source,
                transferBackupDetailEntity.tb_mtime,
                transferBackupDetailEntity.tb_target
            )
        }
    }

    /**
     * 上傳實況視頻（图片格式需为JPG）
     * @param appUrl String
     * @param mTime Long
     * @param boxUrl String
     */
    fun checkJpgAndUpVideo(appUrl: String, mTime: Long, boxUrl: String) {
        // indexOf holds the file name after the last "/", not a position.
        val indexOf = appUrl.substring(appUrl.lastIndexOf("/") + 1)
        // The type is the text after the first "." of the file name.
        // "/sdcard/DCIM/a.jpg" gives "a.jpg" and then "jpg".
        val type = indexOf.substring(indexOf.indexOf(".") + 1)

        // The check ignores case, so "a.JPG" and "a.jpeg" both qualify; for "a.b.jpg" type is
        // "b.jpg" and the file is skipped.
        if (type.equals("jpg", ignoreCase = true) || type.equals("jpeg", ignoreCase = true)) {
            val date: PicXMPBean? = UpVideoPicUtils.readXmpData(appUrl)
            if (date != null && date.microVideo != null) {
                // Only an XMP microVideo value of exactly "1" leads to extracting a video.
                if (date.microVideo.equals("1")) {
                    val basePicVideoPath: String =
                        Environment.getExternalStorageDirectory().absolutePath + "/ExampleDrive/picVideo"
                    val OldPath = File(basePicVideoPath)
                    // The working folder is created on first use; mkdirs also creates any missing
                    // parent folders.
                    if (!OldPath.exists()) {
                        OldPath.mkdirs()
                    }
                    // Takes everything before the first ".": "a.jpg" gives
                    // "a" under picVideo.
                    val fileName = indexOf.substring(0, indexOf.indexOf("."))
                    // The extracted video is written without an extension, and files with the same
                    // base name share this path, so a later copy replaces an earlier one.
                    val videoName: String = basePicVideoPath + "/" + fileName
                    // Copies the embedded video out of the jpg starting at microVideoOffset;
                    // nothing is queued when the copy fails.
                    val copy: Boolean =
                        UpVideoPicUtils.copyPicVideo(appUrl, videoName, date.microVideoOffset)
                    if (copy) {
                        // The server path is keyed by the jpg's MD5 in upper case, giving mntDir +
                        // "/.app_root/.fsnotify_ie/md0/<MD5>/live.mov".
                        val md5 = MD5Utils.getFileMD5(File(appUrl))
                        val videoOldPath =
                            AppConfig.mntDir + "/.app_root/.fsnotify_ie/md0/" + md5.uppercase(
                                Locale.getDefault()
                            ) + "/live.mov"
                        val m = FileType.LiveVideo
                        val transferUp = TransferUpEntity()
                        transferUp.tb_source = videoName
                        transferUp.tb_target = videoOldPath
                        transferUp.tb_type = m.ordinal
                        // The upload name is the base name plus ".mov", for example "a.mov".
                        transferUp.tb_name = "${indexOf.substring(0, indexOf.indexOf("."))}.mov"
                        transferUp.tb_state = 0
                        transferUp.tb_ctime = System.currentTimeMillis()
                        transferUp.mtime = mTime
                        // Stores the jpg's local path and its server path joined by a comma.
                        transferUp.tb_params = "$appUrl,$boxUrl" //存入參數
                        // The id returned by the insert becomes the transfer id, tying the upload
                        // to this row.
                        val tb_id =
                            DatabaseManager.getInstance().db.createTransferUpDao().insert(transferUp)
                        MftpManager.getInstance().transmitControl.mftpUp(
                            videoName,
                            videoOldPath,
                            tb_id,
                            m.ordinal,
                            mTime
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Only sets the flag: the file loop stops at its next check and upFile() starts no more
     * transfers, while transfers already handed to MftpManager are left alone.
     */
    fun stopBackup(){
        mStopState = true
    }

    /**
     * Set by the caller to hear when each folder's file loop ends; when it is null, no notice is
     * sent.
     */
    var backupCallback: BackupCallback? = null

    interface BackupCallback {
        /**
         * @param type SUCCESSED: 成功 FAILED: 失败
         */
        fun callback(type: CallbackState, code: Int, msg: String)
    }

    enum class CallbackState {
        SUCCESSED,
        FAILED
    }

}
