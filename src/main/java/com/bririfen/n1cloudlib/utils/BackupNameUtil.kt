/*
 * Backs up local album folders to a remote box and queues each file for MFTP transfer. action
 * stores the run settings and waits for the media scanner to finish on every folder before calling
 * startBackup. startBackup picks a full or incremental run per folder. For most folders,
 * cloudFileList first fills listMap with the remote listing and then calls startAlbum. startAlbum
 * loads the local files, and listDiffBackup compares them by name and size, following the
 * backupSame mode. upFile writes a detail row and starts the transfer, and checkJpgAndUpVideo also
 * sends the embedded video of motion photos. listMap, mStopState and the settings fields are
 * shared by the whole run and are only reset by action.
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
import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.MD5Utils
import com.bririfen.n1cloudlib.bean.BackupCloudFileBean
import com.bririfen.n1cloudlib.bean.BackupCloudFiles
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity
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
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Process-wide backup driver. It is reached through instance() and keeps its settings in mutable
 * fields, so a new action call replaces the settings of any run still in progress.
 */
class BackupNameUtil(context: Context) {

    /**
     * Lazy singleton. The Context passed on the first call is kept for the life of the process,
     * and contexts passed on later calls are ignored, which is why the static-field lint warning
     * is suppressed.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: BackupNameUtil? = null

        /**
         * Synchronized so that two threads making the first call at the same time still share one
         * instance.
         */
        @Synchronized
        fun instance(context: Context): BackupNameUtil{
            if (instance == null)
                instance = BackupNameUtil(context)
            return instance!!
        }
    }

    enum class CallbackState {
        SUCCESSED, FAILED
    }

    /**
     * In this class the callback is only invoked from listDiffBackup, with SUCCESSED, code 6 and
     * an empty message, once for each folder processed.
     */
    interface BackupCallback {
        fun callback(
            state: CallbackState,
            theCode: Int,
            msg: String
        )
    }

    private var mContext: Context = context
    var backupCallback: BackupCallback? = null
    /**
     * Set by stopBackup and cleared only by action. While it is true, upFile records rows with the
     * state its caller chose (3 on the stop path) and starts no transfer.
     */
    private var mStopState: Boolean = false
    /**
     * Remote base directory. startBackup appends each folder's last path segment to it to build
     * that folder's target directory.
     */
    var backupPath: String = ""
    /**
     * Conflict mode read by listDiffBackup ("0", "1" or "2"). With "2", incremental runs skip the
     * remote listing, and mftpBackup receives true as its last argument.
     */
    var backupSame: String = ""
    var rootPath: String = ""
    var username: String = ""
    /**
     * Base URL for the FSLIST request sent in cloudFileList.
     */
    var cloudUrl: String = ""
    /**
     * Maps a folder's last name segment to a map of remote file name to listing entry. Two source
     * folders with the same last segment share one inner map.
     */
    var listMap: HashMap<String, HashMap<String, BackupCloudFiles>> = HashMap()

    /**
     * Runs after a backup transfer has been started. It only acts on .jpg/.jpeg files whose XMP
     * data marks them as a motion photo, and it then extracts and uploads the embedded video.
     */
    fun checkJpgAndUpVideo(appUrl: String, mtime: Long, boxUrl: String) {
        val fileName = appUrl.substring(appUrl.lastIndexOf("/") + 1)
        val extension = fileName.substring(fileName.lastIndexOf(".") + 1)
        if (extension.equals("jpg", ignoreCase = true) || extension.equals(
                "jpeg",
                ignoreCase = true
            )
        ) {
            val xmpData =
                UpVideoPicUtils.readXmpData(appUrl)    //解析XMP内容
            if (xmpData != null && (xmpData.microVideo != null) && (xmpData.microVideo == "1")) {    //判断是否是动态照片
                // Extracted videos are written to a fixed folder on shared storage, which is
                // created on first use.
                val videoPath = Environment.getExternalStorageDirectory().absolutePath + "/ExampleDrive/picVideo"
                val videoFolder = File(videoPath)
                if (!videoFolder.exists())
                    videoFolder.mkdirs()
                val videoName = fileName.substring(0, fileName.lastIndexOf("."))
                // The extracted file has no extension. For example, IMG_1.jpg becomes
                // picVideo/IMG_1, while the transfer row names it IMG_1.mov.
                val videoFullPath = "$videoPath/$videoName"
                val success = UpVideoPicUtils.copyPicVideo(
                    appUrl,
                    videoFullPath,
                    xmpData.microVideoOffset
                )    //动态照片抽取mp4
                if (success) {
                    // The remote folder is named after the uppercase MD5 of the photo file, so the
                    // same photo always maps to the same live.mov path.
                    val md5 = MD5Utils.getFileMD5(File(appUrl)).uppercase(Locale.getDefault())
                    val destPath =
                        "${AppConfig.mntDir}/.app_root/.fsnotify_ie/md0/$md5/live.mov"  //盒子上拾光云盘的路径
                    //插库
                    val liveVideo = TransferUpEntity()
                    liveVideo.tb_source = videoFullPath
                    liveVideo.tb_target = destPath
                    liveVideo.tb_type = FileType.LiveVideo.ordinal
                    liveVideo.tb_name = "$videoName.mov"
                    liveVideo.tb_state = 0
                    liveVideo.tb_ctime = System.currentTimeMillis()
                    liveVideo.mtime = mtime
                    // Stores the photo's local path and its box target as one comma-separated
                    // value.
                    liveVideo.tb_params = "$appUrl,$boxUrl"
                    // The returned row id is passed to mftpUp as the transfer id, so the row must
                    // be inserted before the upload starts.
                    val lvId = DatabaseManager.getInstance().db.createTransferUpDao().insert(liveVideo)
                    MftpManager.getInstance().transmitControl
                        .mftpUp(videoFullPath, destPath, lvId, FileType.LiveVideo.ordinal, mtime)
                }
            }
        }
    }

    /**
     * Asks the box for the listing of one remote directory. Both the error and success callbacks
     * continue with startAlbum, so the backup still runs when the listing fails. In that case
     * listMap usually has no entry for the folder, and every local file is uploaded.
     */
    fun cloudFileList(path: String, folderName: String, startTime: Long, endTime: Long) {
        val params = N1CloudInfo.getParamsMap()
        params["cmd"] = "FSLIST"
        val bFile = arrayOf(path)
        params["params"] = bFile
        // The JSON body is the shared parameter map with cmd FSLIST and a one-element path array.
        val body = GsonUtils.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        //发起指令请求
        HttpHelper.getDefault().postBody("$cloudUrl/port_20254/tools", body)
            .compose(RxHelper.handleResultMftpTaskHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun onComplete() {

                }
                override fun _onError(code: String?, msg: String?) {
                    startAlbum(path, folderName, startTime, endTime)
                }
                override fun _onNext(t: String) {
                    val gson = Gson()
                    val bean = gson.fromJson<BackupCloudFileBean>(t, BackupCloudFileBean::class.java)
                    // A null or empty listing adds nothing, so the folder is treated as empty on
                    // the remote side.
                    if (bean.files != null && bean.files.isNotEmpty()) {
                        for (item in bean.files) {
                            // Entries are keyed by name only. A duplicate name overwrites the
                            // earlier entry, so the last one in the response wins.
                            if (listMap.containsKey(folderName)) {
                                listMap[folderName]!!.put(item.n, item)
                            } else {
                                val map = HashMap<String, BackupCloudFiles>()
                                map[item.n] = item
                                listMap[folderName] = map
                            }
                        }
                    }
                    startAlbum(path, folderName, startTime, endTime)
                }
            })
    }

    /**
     * Decides what happens to each local file. Here i is the run model: 0 for full and 1 for
     * incremental, as set by startAlbum. A file is either uploaded, recorded without upload, or
     * skipped.
     */
    fun listDiffBackup(
        path: String,
        folderName: String,
        list: List<LocalFileData>,
        i: Int
    ) {
        list.forEach { item ->
            var itemName = item.name
            // Only the last path segment is compared with remote names, so local subfolders are
            // not reflected on the remote side.
            if (!itemName.isNullOrEmpty() && itemName.contains("/"))
                itemName = itemName.substring(itemName.lastIndexOf("/") + 1)
            var iceboxPath = "$path/$itemName"
            when {
                listMap.containsKey(folderName) -> {
                    when (backupSame) {
                        "0" -> {
                            val nasList = listMap[folderName]!!
                            if (nasList.containsKey(itemName)) {
                                if (nasList[itemName]!!.s != item.size) {
                                    // A name without a dot takes the whole name as its base and
                                    // gets an empty extension. For example, "a.jpg" becomes
                                    // "a_副本.jpg" and "notes" becomes "notes_副本".
                                    val pointIndex = itemName.lastIndexOf(".").let { if (it < 0) itemName.length else it }
                                    val name = itemName.substring(0, pointIndex)
                                    val extension =
                                        itemName.substring(pointIndex, itemName.length)
                                    val nName = "${name}_副本${extension}"
                                    // Here the target path comes from
                                    // StringUtils.generateUpDestPath instead of the plain
                                    // path/name form used in the other branches.
                                    iceboxPath =
                                        StringUtils.generateUpDestPath(path, itemName)
                                    // When a stop has been requested, the file is still recorded,
                                    // with state 3, but upFile starts no transfer.
                                    if (mStopState)
                                        upFile(item, nName, iceboxPath, 3, i)
                                    else
                                        upFile(item, nName, iceboxPath, 0, i)
                                }
                            } else {
                                if (mStopState)
                                    upFile(item, itemName, iceboxPath, 3, i)
                                else
                                    upFile(item, itemName, iceboxPath, 0, i)
                            }
                        }
                        "1" -> {
                            if (!listMap[folderName]!!.containsKey(itemName)) {
                                if (mStopState)
                                    upFile(item, itemName, iceboxPath, 3, i)
                                else
                                    upFile(item, itemName, iceboxPath, 0, i)
                            } else {
                                //下一次备份
                                val backup = TransferBackupDetailEntity()
                                backup.tb_id = item.id
                                backup.tb_name = itemName
                                backup.tb_source = item.path
                                backup.tb_backup_folder = StringUtils.getPathLastFolder(item.path)
                                backup.tb_target = iceboxPath
                                backup.tb_state = 11
                                backup.tb_mtime = item.time
                                backup.tb_ctime = System.currentTimeMillis()
                                backup.tb_data_time = item.addedTime
                                backup.tb_total = item.size
                                backup.tb_model = i
                                DatabaseManager.getInstance().db.createTransferBackupDetailDao()
                                    .insert(backup)
                            }
                        }
                        "2" -> {
                            if (i == 0) {
                                if (listMap[folderName]!!.containsKey(itemName)) {
                                    if (listMap[folderName]!![itemName]!!.s == item.size) {
                                        //下一次备份
                                        val backup = TransferBackupDetailEntity()
                                        backup.tb_id = item.id
                                        backup.tb_name = itemName
                                        backup.tb_source = item.path
                                        backup.tb_backup_folder =
                                            StringUtils.getPathLastFolder(item.path)
                                        backup.tb_target = iceboxPath
                                        backup.tb_state = 1
                                        backup.tb_mtime = item.time
                                        backup.tb_ctime = System.currentTimeMillis()
                                        backup.tb_data_time = item.addedTime
                                        backup.tb_model = i
                                        DatabaseManager.getInstance().db
                                            .createTransferBackupDetailDao().insert(backup)
                                    } else {//覆盖
                                        if (mStopState)
                                            upFile(item, itemName, iceboxPath, 3, i)
                                        else
                                            upFile(item, itemName, iceboxPath, 0, i)
                                    }
                                } else {
                                    if (mStopState)
                                        upFile(item, itemName, iceboxPath, 3, i)
                                    else
                                        upFile(item, itemName, iceboxPath, 0, i)
                                }
                            } else {
                                if (mStopState)
                                    upFile(item, itemName, iceboxPath, 3, i)
                                else
                                    upFile(item, itemName, iceboxPath, 0, i)
                            }
                        }
                    }
                }
                // No remote listing exists for this folder, for example after a failed FSLIST or
                // an incremental "2" run, so every file is uploaded.
                mStopState -> upFile(item, itemName, iceboxPath, 3, i)
                else -> upFile(item, itemName, iceboxPath, 0, i)
            }
        }
        // Fires once for each folder, after every item has been handled, and also when the list
        // was empty.
        backupCallback?.callback(CallbackState.SUCCESSED, 6, "")
    }

    /**
     * An endTime of 0 selects a full run over all images in the folder. Any other value selects an
     * incremental query, with the model passed as 0 or 1 to match.
     */
    fun startAlbum(path: String, folderName: String, startTime: Long, endTime: Long){
        if (endTime == 0L) {
            //第一次备份或者全量备份
            val list = MediaStoryDatabase.getImageData(mContext, folderName) as ArrayList<LocalFileData>
            listDiffBackup(path, folderName, list, 0)
        } else {
            //增量
            val list = MediaStoryDatabase.getFilesByFolderAndTime(
                mContext,
                folderName,
                startTime + 1L,
                endTime / 1000
            ) as ArrayList<LocalFileData>
            listDiffBackup(path, folderName, list, 1)
        }
    }

    /**
     * Works out the run type for each folder from its user_config row and starts it. The listing
     * calls are asynchronous, so this method returns before most folders have been processed, and
     * folders can finish in any order.
     */
    fun startBackup(backFolderList: Array<String>) {
        //首次备份: 根据folder查询user_config 值为空
        //全量备份: user_config other 为0或2
        //增量备份: user_config other 为1

        DatabaseManager.getInstance().db.createTransferBackupDetailDao().deleteAll()
        for (folder in backFolderList) {
            val folderName = folder.substring(folder.lastIndexOf("/") + 1)
            // This local value shadows the backupPath field: the field's value plus "/" plus the
            // folder's last name segment.
            val backupPath = "$backupPath/$folderName"
            val config = DatabaseManager.getInstance().db.createUserConfDao().selectKey(folder)
            if (config != null) {
                // parseInt throws if other is not numeric. A value other than 0, 1 or 2 leaves the
                // folder out of this run.
                if (Integer.parseInt(config.other) == 0) {//全量
                    LogUtil.logd("全量$folder")
                    cloudFileList(backupPath, folderName, 0, 0)
                } else if (Integer.parseInt(config.other) == 1) {//增量
                    LogUtil.logd("增量 folder = $folder folderTime = ${config.confValue}  curTime = ${System.currentTimeMillis()}")
                    // Incremental runs in mode "2" go straight to startAlbum. Because action
                    // cleared listMap, these files normally reach the no-listing branch and are
                    // all uploaded.
                    if (backupSame.equals("2"))
                        startAlbum(backupPath, folderName, config.confValue.toLong(), System.currentTimeMillis())
                    else
                        cloudFileList(backupPath, folderName, config.confValue.toLong(), System.currentTimeMillis())
                } else if (Integer.parseInt(config.other) == 2) {
                    LogUtil.logd("全量2$folder")
                    cloudFileList(backupPath, folderName, 0, 0)
                }
            } else {
                LogUtil.logd("全量 $folder")
                cloudFileList(backupPath, folderName, 0, 0)
            }
        }
        return
    }

    /**
     * Writes a detail row for one file, then starts the MFTP backup with the row's fields. The row
     * is written even when stopped, so the table shows every file that was handled.
     */
    fun upFile(localFileData: LocalFileData, name: String, iceboxPath: String, state: Int, model: Int) {
        val backup = TransferBackupDetailEntity()
        backup.tb_id = localFileData.id
        backup.tb_name = name
        backup.tb_source = localFileData.path
        backup.tb_backup_folder = StringUtils.getPathLastFolder(localFileData.path)
        backup.tb_target = iceboxPath
        backup.tb_state = state
        backup.tb_mtime = localFileData.time
        backup.tb_ctime = System.currentTimeMillis()
        backup.tb_data_time = localFileData.addedTime
        backup.tb_model = model
        DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(backup)
        // The stop flag is read again here, so a stop that arrives between the caller's check and
        // this point still prevents the transfer.
        if (mStopState)
            return

        MftpManager.getInstance().transmitControl
            .mftpBackup(backup.tb_source, backup.tb_target, backup.tb_id, backup.tb_mtime, backup.tb_data_time, backupSame == "2")

        // 上传动态照片视频
        checkJpgAndUpVideo(backup.tb_source, backup.tb_mtime, backup.tb_target)
    }

    /**
     * Entry point. Parameters shadow the fields, so they are copied through this@BackupNameUtil
     * inside the coroutine, before any backup step reads them.
     */
    fun action(
        backFolderList: Array<String>,
        rootPath: String,
        username: String,
        cloudFileUrl: String,
        backupPath: String,
        backupSame: String
    ) {
        GlobalScope.launch {
            listMap.clear()
            mStopState = false
            this@BackupNameUtil.rootPath = rootPath
            this@BackupNameUtil.username = username
            this@BackupNameUtil.cloudUrl = cloudFileUrl
            this@BackupNameUtil.backupPath = backupPath
            this@BackupNameUtil.backupSame = backupSame

            // 先让媒体库扫描各备份目录，全部完成后再开始备份
            withContext(Dispatchers.IO) {
                // Each folder is scanned in its own async job. The suspension resumes only when
                // the scanner's completion callback fires for that folder.
                val everyFolders = backFolderList.map { folder ->
                    async {
                        suspendCancellableCoroutine {
                            MediaScannerConnection.scanFile(
                                mContext,
                                arrayOf(folder),
                                null
                            ) { _, _ ->
                                it.resume(Unit)
                            }
                        }
                    }
                }
                // Waits for every scan to finish. If any scan callback never arrives, startBackup
                // is never reached.
                everyFolders.awaitAll()
            }

            startBackup(backFolderList)
        }
    }

    /**
     * Only raises the flag. Transfers already handed to MFTP are not cancelled, and files
     * processed later are recorded without being transferred.
     */
    fun stopBackup() {
        mStopState = true
    }
}
