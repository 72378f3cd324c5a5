/*
 * Backs up local media folders to a remote box path by recording one transfer-detail row per file
 * and handing each file to MftpManager. action stores the run settings, waits for the media
 * scanner to scan every folder, then calls startBackup. startBackup picks a start time for each
 * folder and either fetches the remote listing first (cloudFileList) or goes straight to
 * startLastTimeAlbum. That method compares each local file against the listing cached in listMap,
 * according to backupSame, and then skips it or passes it to upFile. mStopState is shared by all
 * of these: stopBackup sets it, which ends the file loop and makes upFile record rows without
 * transferring.
 */
package com.bririfen.n1cloudlib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One shared instance per process, obtained through instance(context); settings held in the public
 * vars are overwritten by each action call.
 */
class BackupTimeFrameUtil(context: Context) {

    private val TAG = "BackupThread"

    /**
     * Cleared at the start of action and set by stopBackup; read before every file in
     * startLastTimeAlbum and again in upFile before the transfer starts.
     */
    private var mStopState = false
    internal val mContext = context

    var backupPath = ""
    var backupTime = 0L
    /**
     * Mode string compared in startLastTimeAlbum: "0" uploads a same-name, different-size file
     * under a copy name, "1" skips names already on the box, "2" uploads everything without
     * fetching the listing; upFile also passes (backupSame == "2") to mftpBackup.
     */
    var backupSame = ""
    var rootPath = ""
    var username = ""
    var cloudUrl = ""
    var backupCallback: BackupCallback? = null
    /**
     * Outer key is the folder's last path segment, inner key is the remote file name n; filled by
     * cloudFileList and cleared at the start of action.
     */
    var listMap: HashMap<String, HashMap<String, BackupCloudFiles>> = HashMap()


    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: BackupTimeFrameUtil? = null
        // Synchronized on the companion, so only one instance is created; the context from the
        // first call is kept and later contexts are ignored.
        fun instance(context: Context): BackupTimeFrameUtil {
            synchronized(this) {
                if (instance == null) {
                    instance =BackupTimeFrameUtil(context)
                }
                return instance!!
            }
        }
    }

    enum class CallbackState {
        SUCCESSED,
        FAILED
    }

    interface BackupCallback {
        fun callback(state: CallbackState, code: Int, message: String)
    }

    /**
     * Handles a jpg/jpeg whose XMP data has microVideo "1": the video part from microVideoOffset
     * is copied into the picVideo folder and queued as a LiveVideo upload. For "/x/IMG_1.JPG" the
     * extension "JPG" matches, the copy goes to ".../picVideo/IMG_1" and the queued name is
     * "IMG_1.mov".
     */
    fun checkJpgAndUpVideo(appUrl: String, mTiem: Long, boxUrl: String) {
        val sourceFileNmame = appUrl.substring(appUrl.lastIndexOf("/") + 1)
        val lowerCase = sourceFileNmame.substring(sourceFileNmame.lastIndexOf(".") + 1)
        if (lowerCase.equals("jpg", true) || lowerCase.equals("jpeg", true)) {
            val readXmpData = UpVideoPicUtils.readXmpData(appUrl)
            if (readXmpData != null && readXmpData.microVideo != null && readXmpData.microVideo == "1") {
                val externalStorageDirectory =
                    Environment.getExternalStorageDirectory().absolutePath + "/ExampleDrive/picVideo"
                val dir = File(externalStorageDirectory)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val pic_Name = sourceFileNmame.substring(0, sourceFileNmame.lastIndexOf("."))
                val sourceDir = externalStorageDirectory + "/$pic_Name"
                if (UpVideoPicUtils.copyPicVideo(appUrl, sourceDir, readXmpData.microVideoOffset)) {
                    // The hash is computed over the original image at appUrl, and it names the box
                    // folder that live.mov is written to.
                    val videoHash = MD5Utils.getFileMD5(File(appUrl)).uppercase(Locale.getDefault())
                    val targetDir = "${AppConfig.mntDir}/.app_root/.fsnotify_ie/md0/$videoHash/live.mov"
                    val transferUpEntity = TransferUpEntity()
                    transferUpEntity.tb_source = sourceDir
                    transferUpEntity.tb_target = targetDir
                    transferUpEntity.tb_type = FileType.LiveVideo.ordinal
                    transferUpEntity.tb_name = sourceFileNmame.substring(
                        0,
                        sourceFileNmame.lastIndexOf(".")
                    ) + ".mov"
                    transferUpEntity.tb_state = 0
                    transferUpEntity.tb_ctime = System.currentTimeMillis()
                    transferUpEntity.mtime = mTiem
                    // Keeps the source image path and its box target together, separated by a
                    // comma.
                    transferUpEntity.tb_params = "$appUrl,${boxUrl}"
                    val insert =
                        DatabaseManager.getInstance().db.createTransferUpDao()
                            .insert(transferUpEntity)
                    MftpManager.getInstance().transmitControl.mftpUp(
                        sourceDir,
                        targetDir,
                        insert,
                        FileType.LiveVideo.ordinal,
                        mTiem
                    )
                }
            }
        }
    }

    /**
     * Posts an FSLIST request for backupPath/<folder name> and merges the returned files into
     * listMap. Both success and error then continue with startLastTimeAlbum; after an error the
     * folder usually has no listMap entry, so every file in it is uploaded.
     */
    fun cloudFileList(backFolder: String, startTime: Long, endTime: Long) {
        var pathLastName = StringUtils.getPathLastName(backFolder)
        var realPath = backupPath + "/" + pathLastName
        var mParamsMap = N1CloudInfo.getParamsMap()
        mParamsMap["cmd"] = "FSLIST"
        mParamsMap["params"] = arrayOf<String>(realPath)
        var lRequestBody: RequestBody =
            GsonUtils.toJson(mParamsMap).toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody("${cloudUrl}/port_20254/tools", lRequestBody)
            .compose(RxHelper.handleResultMftpTaskHttp()).subscribe(
                object : MySubscriber<String>() {
                    override fun _onError(code: String?, msg: String?) {
                        startLastTimeAlbum(backFolder, startTime, endTime)
                    }

                    override fun _onNext(t: String) {
                        val mCloudFileBean = Gson().fromJson(t, BackupCloudFileBean::class.java)
                        if (mCloudFileBean.files !=null && !mCloudFileBean.files.isEmpty()) {
                            for (it in mCloudFileBean.files) {
                                // Names are merged into the folder's map, so a name returned twice
                                // keeps its last entry.
                                if (listMap.containsKey(pathLastName)) {
                                    val map = listMap[pathLastName]!!
                                    map[it.n] = it
                                } else {
                                    val map = HashMap<String, BackupCloudFiles>()
                                    map[it.n] = it
                                    listMap[pathLastName] = map
                                }
                            }
                        }
                        startLastTimeAlbum(backFolder, startTime, endTime)
                    }

                    override fun onComplete() {
                    }

                }
            )
    }

    /**
     * Every backup detail row is deleted before the run. Each folder starts from its stored
     * user-config value if one exists, otherwise from backupTime, and all folders share one end
     * time. confValue.toLong() throws if the stored value is not numeric.
     */
    fun startBackup(backFolderList: Array<String>) {
        DatabaseManager.getInstance().db.createTransferBackupDetailDao().deleteAll()
        val currentTimeMillis = System.currentTimeMillis()
        for (folder in backFolderList) {
            val entity = DatabaseManager.getInstance().db.createUserConfDao().selectKey(folder)
            if (entity != null) {
                val folderTime = entity.confValue
                LogUtil.logd("增量 folder = $folder folderTime = $folderTime  curTime = $currentTimeMillis")
                // cloudFileList returns before its response arrives, so in modes other than "2"
                // the folders continue on the HTTP callbacks, not in this loop.
                if (backupSame == "2") {
                    startLastTimeAlbum(folder, folderTime.toLong(), currentTimeMillis)
                } else {
                    cloudFileList(folder, folderTime.toLong(), currentTimeMillis)
                }
            } else {
                LogUtil.logd("传入时间$folder backupTime = $backupTime")
                if (backupSame == "2"){
                    startLastTimeAlbum(folder, backupTime, currentTimeMillis)
                }else{
                    cloudFileList(folder, backupTime, currentTimeMillis)
                }
            }
        }
    }

    /**
     * Reads local media in the folder between time and currentTimeMillis / 1000 (the end bound is
     * passed in seconds) and decides for each file what to record or upload.
     */
    fun startLastTimeAlbum(backFolder: String, time: Long, currentTimeMillis: Long){
        val pathLastName = StringUtils.getPathLastName(backFolder)
        val realPath = "$backupPath/$pathLastName"
        val videoList = MediaStoryDatabase.getFilesByFolderAndTime(
            mContext,
            pathLastName,
            time,
            currentTimeMillis / 1000
        ) as ArrayList<LocalFileData>
        for (item in videoList) {
            if (mStopState) break
            var pic_Name = item.name
            // Only the file name after the last slash is used for both the box path and the
            // listing lookup.
            if (pic_Name != null && pic_Name.contains("/")) {
                pic_Name = pic_Name.substring(pic_Name.lastIndexOf("/") + 1)
            }
            val folderDir = "$realPath/$pic_Name"
            // Without a listing for this folder, every file is uploaded whatever the mode.
            if (listMap.containsKey(pathLastName)) {
                val map = listMap[pathLastName]
                when (backupSame) {
                    "0" -> {
                        if (map!!.containsKey(pic_Name)) {
                            val list = map[pic_Name]!!
                            // A same-name file of the same size produces no row at all. For a
                            // different size the file is uploaded under a copy name: "IMG_1.jpg"
                            // gives pointIndex 5, so the name becomes "IMG_1_副本.jpg"; a name
                            // without a dot keeps its full text and gets an empty suffix.
                            if (list.s != item.size) {
                                val pointIndex = pic_Name.lastIndexOf(".").let { if (it < 0) pic_Name.length else it }
                                val pic_Name_ = pic_Name.substring(0, pointIndex)
                                val substring = pic_Name.substring(pointIndex, pic_Name.length)
                                val copyName = "${pic_Name_}_副本$substring"
                                val destPath = StringUtils.generateUpDestPath(realPath, pic_Name)
                                // Gets state 3 if a stop arrived after this item's loop check,
                                // otherwise 0.
                                upFile(item, copyName, destPath, if (mStopState) 3 else 0)
                            }
                        } else {
                            upFile(item, pic_Name, folderDir, if (mStopState) 3 else 0)
                        }
                    }
                    "1" -> {
                        if (map!!.containsKey(pic_Name)) {
                            // 跳过不做操作直接写入数据库
                            val mTransferDetail = TransferBackupDetailEntity()
                            mTransferDetail.tb_id = item.id
                            mTransferDetail.tb_name = pic_Name
                            mTransferDetail.tb_source = item.path
                            mTransferDetail.tb_backup_folder = StringUtils.getPathLastFolder(item.path)
                            mTransferDetail.tb_target = folderDir
                            mTransferDetail.tb_state = 11
                            mTransferDetail.tb_mtime = item.time
                            mTransferDetail.tb_ctime = System.currentTimeMillis()
                            mTransferDetail.tb_data_time = item.addedTime
                            mTransferDetail.tb_total = item.size
                            mTransferDetail.tb_model = 1
                            DatabaseManager.getInstance().db.createTransferBackupDetailDao()
                                .insert(mTransferDetail)
                        } else {
                            upFile(item, pic_Name, folderDir, if (mStopState) 3 else 0)
                        }
                    }
                    "2" ->{
                        // startBackup never fetches a listing in mode "2", and listMap is cleared
                        // in action, so mode "2" normally takes the else branch below.
                        upFile(item, pic_Name, folderDir, if (mStopState) 3 else 0)
                    }
                }
            } else {
                upFile(item, pic_Name, folderDir, if (mStopState) 3 else 0)
            }
        }
    }

    /**
     * The row is inserted even when stopped, so stopped items stay recorded with the state passed
     * in. Only a running backup calls mftpBackup and then the live-photo check on the same source
     * and target.
     */
    fun upFile(localFileData: LocalFileData, name: String, iceboxPath: String, state: Int) {
        val mTransferDetail = TransferBackupDetailEntity()
        mTransferDetail.tb_id = localFileData.id
        mTransferDetail.tb_name = name
        // 备份源文件路径
        mTransferDetail.tb_source = localFileData.path
        // 备份文件夹
        mTransferDetail.tb_backup_folder = StringUtils.getPathLastFolder(localFileData.path)
        // 待备份到箱子的路径
        mTransferDetail.tb_target = iceboxPath
        // 传输状态
        mTransferDetail.tb_state = state
        mTransferDetail.tb_mtime = localFileData.time
        // 当前时间
        mTransferDetail.tb_ctime = System.currentTimeMillis()
        // CreateTime  创建时间
        mTransferDetail.tb_data_time = localFileData.addedTime
        mTransferDetail.tb_model = 1
        //插入数据库
        DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(
            mTransferDetail
        )
        if (mStopState) return
        MftpManager.getInstance().transmitControl.mftpBackup(
            mTransferDetail.tb_source,
            mTransferDetail.tb_target,
            mTransferDetail.tb_id,
            mTransferDetail.tb_mtime,
            mTransferDetail.tb_data_time,
            backupSame == "2"
        )
        // 判断 微动态
        checkJpgAndUpVideo(mTransferDetail.tb_source, mTransferDetail.tb_mtime, mTransferDetail.tb_target)
    }


    /**
     * Returns at once; the work runs in a GlobalScope coroutine. An empty folder list skips the
     * scan, but startBackup still runs and clears the detail table.
     */
    fun action(
        backFolderList: Array<String>,
        rootPath: String,
        username: String,
        cloudFileUrl: String,
        backupPath: String,
        backupTime: Long,
        backupSame: String
    ) {
        GlobalScope.launch {
            // Resets the listing and the stop flag before this run's settings are stored, so
            // values left by an earlier run are replaced.
            listMap.clear()
            mStopState = false
            this@BackupTimeFrameUtil.rootPath = rootPath
            this@BackupTimeFrameUtil.username = username
            this@BackupTimeFrameUtil.cloudUrl = cloudFileUrl
            this@BackupTimeFrameUtil.backupPath = backupPath
            this@BackupTimeFrameUtil.backupTime = backupTime
            this@BackupTimeFrameUtil.backupSame = backupSame
            withContext(Dispatchers.IO) {
                if (backFolderList.isEmpty()) return@withContext
                // 先让媒体库扫描各备份目录，全部完成后再开始备份
                backFolderList.map { folder ->
                    async {
                        // Each folder's scan runs in its own async and resumes only when the
                        // scanner callback fires; awaitAll holds the backup until every folder has
                        // reported.
                        suspendCancellableCoroutine<Unit> { cancellable ->
                            MediaScannerConnection.scanFile(mContext,
                                arrayOf(folder),
                                null) { path: String?, uri: Uri? ->
                                cancellable.resume(Unit)
                            }
                        }
                    }
                }.awaitAll()
            }
            // Runs after the IO block, back on the launch coroutine's dispatcher.
            startBackup(backFolderList)
        }
    }

    /**
     * Only sets the flag; transfers already handed to MftpManager are not touched here.
     */
    fun stopBackup() {
        this.mStopState = true
    }
}
