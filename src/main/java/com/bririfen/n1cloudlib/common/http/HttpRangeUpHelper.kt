/*
 * Uploads a local file to the box over HTTP in three stages: a PREPUT request returns an upload
 * uuid and the byte count the server already holds, uploadFile posts the file in 4MB chunks from
 * that offset, and a PUTDONE request finalizes it. startBackupFile is the entry point and skips a
 * target path already in perMap; every terminal path (failure at any stage, or PUTDONE success)
 * removes it again. isRun is one flag shared by all uploads, and cancelUpload clears it to stop
 * every chunk loop. Any failure marks the detail row state -1, tells the transmit control, and
 * writes a history row.
 */
package com.bririfen.n1cloudlib.common.http

import android.annotation.SuppressLint
import android.content.Context
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.SPUtils
import com.bririfen.n1cloudlib.bean.HttpRangePreUpBean
import com.bririfen.n1cloudlib.bean.HttpTransBean
import com.bririfen.n1cloudlib.bean.MftpBean
import com.bririfen.n1cloudlib.bean.entity.TransferBackupHistoryEntity
import com.bririfen.n1cloudlib.bean.entity.UserConfEntity
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.db.DataType
import com.bririfen.n1cloudlib.db.DatabaseManager
import com.bririfen.n1cloudlib.mftp.MftpManager
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.n1cloudlib.utils.UpHiddenUtils
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The singleton keeps a Context in a lateinit field, which is what this suppression covers.
 */
@SuppressLint("StaticFieldLeak")
object HttpRangeUpHelper {

    /**
     * Each method is called from the IO coroutine in uploadFile, not the main thread; appUrl
     * receives file.absolutePath and boxUrl receives the request url, not the box path.
     */
    interface UploadCallback {
        fun onUploadSuccess(uuid: String, appUrl: String, boxUrl: String)
        fun onUploadFailure(e: IOException, uuid: String, appUrl: String, boxUrl: String)
        fun onUploadProgress(progress: Long, uuid: String, appUrl: String, boxUrl: String)
    }

    /**
     * Bytes per POST. For a 10MB file starting at offset 0, the chunks are 4MB, 4MB and 2MB,
     * posted with start=0, 4194304 and 8388608.
     */
    val CHUNK_SIZE = 1024 * 1024 * 4 // 4MB
    lateinit var upThumbUtils: UpHiddenUtils
    /**
     * One client is shared by all uploads. In OkHttp the dispatcher limits apply to enqueued
     * calls, while uploadFile uses synchronous execute().
     */
    private val client = OkHttpClient.Builder()
        .dispatcher(Dispatcher().also {
            it.maxRequests = 10
            it.maxRequestsPerHost = 3
        })
        .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    lateinit var mContext: Context
    /**
     * SupervisorJob keeps one failed upload from cancelling the others, and cancelChildren leaves
     * the scope usable for later uploads.
     */
    private val uploadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the boxUrl of each upload in progress. It is synchronized because entries are added on
     * the caller's thread and removed from network callbacks.
     */
    var perMap: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    /**
     * One flag covers all uploads: clearing it stops every loop, and startBackupFile sets it back
     * to true.
     */
    var isRun = false

    /**
     * Must run before backupFinish, which uses upThumbUtils and mContext.
     */
    fun init(context: Context) {
        upThumbUtils = UpHiddenUtils(context)
        mContext = context
    }

    /**
     * Sends the target path and the local file size; the response's uuid identifies the upload,
     * and baseinfo.size is the server's byte count used as the resume offset.
     */
    fun preUp(dataBean: HttpTransBean) {
        val hashMap = N1CloudInfo.getParamsMap()
        hashMap["cmd"] = "PREPUT"
        hashMap["params"] = listOf(dataBean.boxUrl, File(dataBean.appUrl).length().toString())
        val s = GsonUtils.toJson(hashMap)
        // 创建 RequestBody
        val requestBody = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        HttpHelper.getDefault().postBody(N1CloudInfo.getFileTransHttpUrl(), requestBody)
            .compose(RxHelper.handleResultMftpTaskHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    val responseBean = GsonUtils.fromJson<HttpRangePreUpBean>(t, HttpRangePreUpBean::class.java)
                    val expire = responseBean.expire
                    dataBean.uuid = responseBean.uuid
                    // If the server holds 8388608 bytes and isCover is false, the upload resumes
                    // with the third 4MB chunk; isCover forces a full re-upload from 0.
                    dataBean.startIndex = if (dataBean.isCover) 0 else responseBean.baseinfo.size
                    // 发起上传请求
                    putFile(dataBean)
                }

                // Removing the path from perMap lets a later attempt for the same target start
                // again.
                override fun _onError(code: String?, message: String?) {
                    perMap.remove(dataBean.boxUrl)
                    MftpManager.getInstance().transmitControl.mftpBackupRemove(dataBean.fileId)
                    DatabaseManager.getInstance().db.createTransferBackupDetailDao()
                        .updateState(dataBean.fileId, -1, 3)
                    addHistory(dataBean)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Connects uploadFile's callbacks to the database: progress updates the detail row, success
     * moves on to PUTDONE, and failure ends the task.
     */
    fun putFile(dataBean: HttpTransBean) {
        val url = N1CloudInfo.getFileTransHttpUrl()
        val file = File(dataBean.appUrl)

        uploadFile(url, file, dataBean.uuid, dataBean.startIndex, object : UploadCallback {
            override fun onUploadSuccess(uuid: String, appUrl: String, boxUrl: String) {
                upDone(dataBean)
            }

            override fun onUploadFailure(e: IOException, uuid: String, appUrl: String, boxUrl: String) {
                perMap.remove(dataBean.boxUrl)
                LogUtil.logd("上传失败 uuid = $uuid appurl = $appUrl boxUrl = $boxUrl size = ${File(appUrl).length()}")
                MftpManager.getInstance().transmitControl.mftpBackupRemove(dataBean.fileId)
                DatabaseManager.getInstance().db.createTransferBackupDetailDao()
                    .updateState(dataBean.fileId, -1, 3)
                addHistory(dataBean)
                e.printStackTrace()
            }

            // progress is the cumulative byte offset, including any resumed part, and is stored
            // with the total file size and a timestamp.
            override fun onUploadProgress(progress: Long, uuid: String, appUrl: String, boxUrl: String) {
                DatabaseManager.getInstance().db.createTransferBackupDetailDao()
                    .updateTransfer(dataBean.fileId, File(dataBean.appUrl).length(), progress, System.currentTimeMillis())
            }
        })
    }

    /**
     * mtime is sent in seconds, so 1700000000123 ms becomes "1700000000".
     */
    fun upDone(dataBean: HttpTransBean) {
        val hashMap = N1CloudInfo.getParamsMap()
        hashMap["cmd"] = "PUTDONE"
        hashMap["params"] = listOf(dataBean.uuid, (dataBean.mtime / 1000).toString(), "0")
        val s = GsonUtils.toJson(hashMap)
        // 创建 RequestBody
        val requestBody = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        HttpHelper.getDefault().postBody(N1CloudInfo.getFileTransHttpUrl(), requestBody)
            .compose(RxHelper.handleResultMftpTaskHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    // The path is released before backupFinish, so a new upload to the same target
                    // can start while the finish bookkeeping runs.
                    perMap.remove(dataBean.boxUrl)
                    backupFinish(dataBean)
                }

                override fun _onError(code: String?, message: String?) {
                    perMap.remove(dataBean.boxUrl)
                    MftpManager.getInstance().transmitControl.mftpBackupRemove(dataBean.fileId)
                    DatabaseManager.getInstance().db.createTransferBackupDetailDao()
                        .updateState(dataBean.fileId, -1, 3)
                    addHistory(dataBean)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Records a failed transfer with state -1 and model 1. The total is re-read from disk, so it
     * is 0 if the file no longer exists.
     */
    internal fun addHistory(bean: HttpTransBean) {
        val tab = TransferBackupHistoryEntity()
        tab.tb_id = bean.fileId
        tab.tb_name = StringUtils.getPathLastName(bean.appUrl)
        tab.tb_source = bean.appUrl
        tab.tb_backup_folder = StringUtils.getPathLastFolder(bean.boxUrl)
        tab.tb_target = bean.boxUrl
        tab.tb_state = -1
        tab.tb_mtime = bean.mtime
        tab.tb_total = File(bean.appUrl).length()
        tab.tb_ctime = System.currentTimeMillis()
        tab.tb_data_time = bean.addedTime
        tab.tb_model = 1
        DatabaseManager.getInstance().db.createTransferBackupHistoryDao().insert(tab)
    }

    /**
     * Queues a thumbnail upload only for N2 boxes and images whose name does not end in .gif, .GIF
     * or .Gif, then marks the task finished and stores a per-folder backup time.
     */
    fun backupFinish(dataBean: HttpTransBean) {
        if (AppConfig.boxType != null
            && AppConfig.boxType.equals("N2")
            && dataBean.fileType == DataType.Image.ordinal
        ) {
            if (!dataBean.appUrl.endsWith(".gif") && !dataBean.appUrl.endsWith(".GIF") && !dataBean.appUrl.endsWith(".Gif")) {
                upThumbUtils.prepareUp(dataBean.appUrl)
            }
        }

        DatabaseManager.getInstance().db.createTransferBackupDetailDao()
            .updateFinished(dataBean.fileId, 1, System.currentTimeMillis())
        MftpManager.getInstance().transmitControl.mftpBackupFinish(dataBean.fileId)

        val backupTransfer = DatabaseManager.getInstance()
            .db
            .createTransferBackupDetailDao()
            .getTaskFromId(dataBean.fileId)
        // The folder key comes from the local appUrl, while addHistory derives its folder from
        // boxUrl.
        val backupFolder = StringUtils.getPathLastFolder(dataBean.appUrl)
        val backupCount = DatabaseManager.getInstance()
            .db
            .createTransferBackupDetailDao()
            .getBackupFolderCount(backupFolder)

        // Saved before the tb_model check, so it is updated even for model 2 or when no task row
        // is found.
        SPUtils.put("BACKUP_FINISH_TIME", System.currentTimeMillis(), mContext)
        if (backupTransfer != null) {
            val tb_model = backupTransfer.tb_model
            // Yields 1 for model 1, or for model 0 when the folder count is 0; model 0 with a
            // count of 3 gives 0.
            val historyBackup = if ((tb_model == 0 && backupCount == 0) || tb_model == 1) 1 else 0
            if (tb_model == 2) {
                return
            }
            var backupTime = ""
            // A count of 0 takes the time from endTask. Otherwise it uses the first task's time if
            // it is non-null and non-zero, else this task's tb_data_time.
            if (backupCount == 0) {
                backupTime = DatabaseManager.getInstance().db.createTransferBackupDetailDao().endTask.tb_data_time.toString() + ""
            } else {
                val firstBackupTime = MftpManager.getInstance().transmitControl.backupFirstTaskTime
                backupTime = if (firstBackupTime != null && firstBackupTime != 0L) {
                    firstBackupTime.toString() + ""
                } else {
                    backupTransfer.tb_data_time.toString() + ""
                }
            }
            val entity = UserConfEntity()
            entity.confKey = backupFolder
            entity.confValue = backupTime
            entity.other = historyBackup.toString() + ""
            DatabaseManager.getInstance().db.createUserConfDao().insert(entity)
        }
    }

    /**
     * Loops check isRun only before each chunk, so a request already in progress still completes.
     * A loop stopped this way reports neither success nor failure.
     */
    fun cancelUpload() {
        LogUtil.logd("cancelUpload")
        uploadScope.coroutineContext.cancelChildren(CancellationException("User canceled"))
        isRun = false
        perMap.clear()
    }

    /**
     * The bean starts with an empty uuid and zero offsets; preUp fills them in.
     */
    fun startBackupFile(bean: MftpBean) {
        isRun = true
        val dataBean = HttpTransBean(bean.appUrl, bean.boxUrl, bean.fileId.toLong(), bean.fileType, bean.mtime.toLong(), bean.addedTime.toLong(), "", 0, 0, bean.isCover)
        // 获取开始上传文件前的偏移量
        if (!perMap.contains(dataBean.boxUrl)) {
            perMap.add(dataBean.boxUrl)
            preUp(dataBean)
        } else {
            // 目标路径已在上传中，直接标记完成
            MftpManager.getInstance().transmitControl.mftpBackupFinish(dataBean.fileId)
            DatabaseManager.getInstance().db.createTransferBackupDetailDao()
                .updateFinished(dataBean.fileId, 1, System.currentTimeMillis())
        }
    }

    /**
     * Reads the file from the offset and posts each chunk to url with uuid and start query
     * parameters. Any IOException, from reading or from a request, ends the loop through
     * onUploadFailure.
     */
    fun uploadFile(url: String, file: File, uuid: String, startIndex: Long, callback: UploadCallback?) {
        uploadScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    var start = startIndex
                    val fileSize: Long = file.length()
                    // An offset larger than the file, such as a server count left from an older
                    // version of the file, restarts the upload from 0.
                    if (start > fileSize){
                        start = 0
                    }
                    var currentStart: Long = start
                    val startTime = System.currentTimeMillis() // 记录开始时间

                    RandomAccessFile(file, "r").use { randomAccessFile ->
                        // 定位到起始偏移量
                        randomAccessFile.seek(currentStart)
                        val buffer = ByteArray(CHUNK_SIZE)
                        var bytesRead: Int

                        // read fills up to CHUNK_SIZE bytes, and the last chunk is shorter, so
                        // only bytesRead bytes of the buffer are sent.
                        while (randomAccessFile.read(buffer).also { bytesRead = it } != -1) {
                            if(!isRun){
                                break
                            }
                            val requestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), buffer, 0, bytesRead)
                            // start is this chunk's byte offset in the file, so the server can
                            // place it.
                            val requestUrl = "$url?uuid=$uuid&start=$currentStart"
                            val request = Request.Builder()
                                .url(requestUrl)
                                .post(requestBody)
                                .header("Content-Length", bytesRead.toString())
                                .build()
                            client.newCall(request).execute().use { response ->
                                response.body?.close()
                                // A non-2xx response throws, which is caught below and reported as
                                // a failure; there is no retry.
                                if (!response.isSuccessful) throw IOException("Unexpected code $response")
                            }

                            currentStart += bytesRead
                            callback?.onUploadProgress(currentStart, uuid, file.absolutePath, url)
                        }
                    }
                    // Success is reported only if the loop ran to the end of the file without
                    // being stopped by cancelUpload.
                    if (isRun) {
                        callback?.onUploadSuccess(uuid, file.absolutePath, url)
                    }
                }
            } catch (e: IOException) {
                callback?.onUploadFailure(e, uuid, file.absolutePath, url)
            }
        }
    }

}
