/*
 * Backs up local media folders to a cloud path, choosing per folder between a full comparison
 * against the cloud listing and a time-window upload of recent files. action rescans the folders
 * with MediaScannerConnection, then startBackup reads each folder's stored config and either pages
 * the cloud listing through cloudFileList or uploads the window through startLastTimeAlbum.
 * Listing pages fill listMap, listName and emptyMd5Map through addListMap, checkListName fetches
 * digests that were missing, and listDiffBackup then decides for each local file whether to queue
 * an upload, skip it or record a failure. Every queued upload becomes a TransferBackupDetailEntity
 * row handed to MftpManager and is checked by checkJpgAndUpVideo for an embedded motion video.
 * Results go to backupCallback, and stopBackup clears the shared state and sets a flag that the
 * listing callbacks check.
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
import com.bririfen.n1cloudlib.bean.CloudFileBean
import com.bririfen.n1cloudlib.bean.CloudFileListBean
import com.bririfen.n1cloudlib.bean.CloudOneFileBean
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.MftpHttpFiileListParamBean
import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity
import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity
import com.bririfen.n1cloudlib.bean.evnt.BackupFileBean
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.db.DatabaseManager
import com.bririfen.n1cloudlib.db.MediaStoryDatabase
import com.bririfen.n1cloudlib.mftp.MftpManager
import com.bririfen.n1cloudlib.state.FileType
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One shared instance comes from instance(), so every field below is state shared by all folders
 * of a pass and by later passes.
 */
class BackupLastTimeUtil(context: Context) {
    private val TAG = "BackupThread"
    /**
     * Set by stopBackup and cleared only when startBackup begins a new pass; the listing callbacks
     * and listDiffBackup return early while it is true, so a response arriving after a stop queues
     * nothing.
     */
    private var mStopState = false
    /**
     * Root of the cloud targets: each local folder maps to backupPath plus the part of its path
     * after the last slash.
     */
    var backupPath = ""
    var rootPath = ""
    var username = ""
    /**
     * Base URL; both listing requests post to cloudUrl/fsnotify.
     */
    var cloudUrl = ""
    @JvmField
    var mContext: Context = context
    /**
     * Paging cursor built from the last entry of each full page and sent as baseinfo with the next
     * request; one field serves every folder.
     */
    var offset: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO? = null
    /**
     * A page with fewer entries than this ends paging; the requests themselves hardcode 500, so
     * the end test relies on this value matching that.
     */
    var limit = 500
    /**
     * Per folder name, one map whose keys are both md512kb digests and file names: a digest key
     * lists the cloud files with that digest, a name key lists that file. listDiffBackup looks up
     * local digests and names in this same map.
     */
    var listMap = HashMap<String, HashMap<String, ArrayList<BackupFileBean>>>()
    /**
     * Per folder, cloud names whose listing had no md512kb. While it is non-empty startBackup
     * refuses a pass with FAILED code 1; cloudFileList removes a folder's entry after checking its
     * names, and stopBackup clears it.
     */
    var listName = HashMap<String, ArrayList<String>>()
    /**
     * Cloud names, as folder/name, with no md512kb yet. checkListName removes a name once a digest arrives.
     */
    var emptyMd5Map = HashSet<String>()
    /**
     * Gets FAILED 1 when a pass is refused, FAILED 2 on a listing error, and SUCCESSED 6 after
     * each fully compared folder; incremental folders report nothing.
     */
    var backupCallback: BackupCallback? = null
    /**
     * Holds only the most recent launch from startBackup(String); earlier folder launches are not
     * kept.
     */
    var job: Job? = null

    interface BackupCallback {
        fun callback(state: CallbackState, code: Int, msg: String)
    }

    enum class CallbackState {
        SUCCESSED, FAILED
    }

    /**
     * Entry point. The arguments are copied into fields inside the coroutine, so they take effect
     * only once it runs; each folder is rescanned so the media store holds recently added files
     * before the backup reads it.
     */
    fun action(
        backFolderList: Array<String>,
        rootPath: String,
        username: String,
        cloudFileUrl: String,
        backupPath: String
    ) {
        // job is not set here, so stopBackup cannot cancel the scanning stage.
        GlobalScope.launch {
            // Only listMap is reset here; listName and emptyMd5Map are reset by startBackup and
            // stopBackup.
            listMap.clear()
            this@BackupLastTimeUtil.rootPath = rootPath
            this@BackupLastTimeUtil.username = username
            this@BackupLastTimeUtil.cloudUrl = cloudFileUrl
            this@BackupLastTimeUtil.backupPath = backupPath
            withContext(Dispatchers.IO) {
                // With no folders the scan is skipped, but startBackup still runs and loops over
                // nothing.
                if (backFolderList.isEmpty()) return@withContext
                // 将每个 scanFile 操作包装成异步任务，并等待所有任务完成
                val deferredList = backFolderList.map { folder ->
                    async {
                        // Turns the scanFile completion callback into a suspension, one async task
                        // per folder, so awaitAll returns once every folder's callback has fired.
                        suspendCancellableCoroutine<Unit> { cont ->
                            MediaScannerConnection.scanFile(
                                mContext,
                                arrayOf(folder),
                                null
                            ) { _, _ ->
                                cont.resume(Unit)
                            }
                        }
                    }
                }
                // 等待所有扫描任务完成
                deferredList.awaitAll()
            }
            startBackup(
                backFolderList
            )
        }
    }

    /**
     * Chooses a mode per folder from the UserConf row keyed by the folder path: other equal to 1
     * means incremental with confValue as the start time, while any other number or no row means
     * full comparison. For example other "1" with confValue "5000" calls
     * startLastTimeAlbum(folder, 5000, now).
     */
    fun startBackup(backFolderList: Array<String>) {
        LogUtil.logd("listName ---= ${listName.size}")
        // A listName left non-empty means undigested names from an earlier pass were never
        // cleared, so this pass is refused.
        if (listName.isEmpty()) {
            // Detail rows of the previous pass are deleted before this pass inserts new ones.
            DatabaseManager.getInstance().db.createTransferBackupDetailDao().deleteAll()
            emptyMd5Map.clear()
            mStopState = false
            // One millisecond timestamp shared by every incremental folder of this pass.
            val curTime = System.currentTimeMillis()
            for (i in backFolderList.indices) {
                val folder = backFolderList[i]
                val conf = DatabaseManager.getInstance().db.createUserConfDao().selectKey(folder)
                if (null == conf) {
                    LogUtil.logd("全量$folder")
                    startBackup(folder)
                } else {
                    // other is parsed with toInt, so the stored value has to be numeric.
                    if (conf.other.toInt() == 0) {
                        LogUtil.logd("全量$folder")
                        startBackup(folder)
                    } else if (conf.other.toInt() == 1) {
                        // confValue is parsed with toLong and becomes the lower time bound.
                        val folderTime = conf.confValue
                        LogUtil.logd("增量 folder = $folder folderTime = $folderTime  curTime = $curTime")
                        startLastTimeAlbum(folder, folderTime.toLong(), curTime)
                    } else {
                        LogUtil.logd("全量2$folder")
                        startBackup(folder)
                    }
                }
            }
        } else {
            backupCallback?.callback(CallbackState.FAILED, 1, "")
        }
    }

    /**
     * Incremental mode: every media file of the folder inside the time window is uploaded with no
     * comparison against the cloud; its rows use tb_model 1, while full comparison uses 0.
     */
    fun startLastTimeAlbum(backFolder: String, startTime: Long, curTime: Long) {
        val folderName = StringUtils.getPathLastName(backFolder)
        val backupFolder = "${backupPath}/${folderName}"
        val albumList =
            MediaStoryDatabase.getFilesByFolderAndTime(mContext, folderName, startTime, curTime / 1000) as ArrayList<LocalFileData>
        for (j in albumList.indices) {
            val data = albumList[j]
            var destFileName = data.name
            // Keeps only the text after the last slash, so "a/b.jpg" becomes "b.jpg"; a null name
            // stays null and appears as "null" in the URL.
            if (destFileName != null && destFileName.contains("/")) {
                destFileName = destFileName.substring(destFileName.lastIndexOf("/") + 1)
            }
            val backUrl = "$backupFolder/$destFileName"

            val entity = TransferBackupDetailEntity()
            entity.tb_id = data.id
            entity.tb_name = destFileName
            entity.tb_source = data.path
            entity.tb_backup_folder = StringUtils.getPathLastFolder(data.path)
            entity.tb_target = backUrl
            entity.tb_state = 0
            entity.tb_mtime = data.time
            entity.tb_ctime = System.currentTimeMillis()
            entity.tb_data_time = data.addedTime
            entity.tb_model = 1
            // The row is inserted before mftpBackup receives the same values, then the file is
            // checked for a motion video.
            DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(entity)
            MftpManager.getInstance().transmitControl.mftpBackup(
                entity.tb_source,
                entity.tb_target,
                entity.tb_id,
                entity.tb_mtime,
                entity.tb_data_time,
                true
            )
            checkJpgAndUpVideo(entity.tb_source, entity.tb_mtime)
        }
    }

    /**
     * Requests one page of the cloud listing for path. dto only selects the request shape: null
     * sends the first-page form without baseinfo, anything else sends the offset field as cursor.
     * A full page stores a cursor and requests the next page; a short page ends paging, fetches
     * missing digests and runs the diff. For example 1200 files arrive as 500, 500 and 200, and
     * the 200 page starts the diff; exactly 1000 files need a third request that returns 0
     * entries.
     */
    fun cloudFileList(dto: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO?, path: String, folderName: String) {
        val sessionBody = MftpHttpFiileListParamBean()
        sessionBody.version = 1
        sessionBody.username = username
        sessionBody.token = "123456"
        sessionBody.cmd = "FSLIST"
        sessionBody.protobufparam = ""
        sessionBody.params = arrayOf("")
        if (null == dto) {
            val p = MftpHttpFiileListParamBean.JsonparamDTO1()
            p.path = "${path}/"
            p.type = 0   //mftp默认为0
            p.hasbaseinfo = true    //基础信息默认为true
            p.limit = 500 //每次拉取多少条数据 mftp默认值为500
            p.folderonly = false    //只拉取文件夹
            p.regonly = false   //只拉取指定文件不传递默认文件和文件夹都拉取
            p.withhidden = false    //是否返回隐藏文件
            p.order = 1 // 文件列表排序字段不指定就是默认排序
            p.desc = true   //文件列表排序方式
            sessionBody.jsonparam = Gson().toJson(p)
        } else {
            val p = MftpHttpFiileListParamBean.JsonparamDTO()
            p.path = "${path}/"
            p.type = 0   //mftp默认为0
            p.hasbaseinfo = true    //基础信息默认为true
            p.limit = 500 //每次拉取多少条数据 mftp默认值为500
            p.folderonly = false    //只拉取文件夹
            p.regonly = false   //只拉取指定文件不传递默认文件和文件夹都拉取
            p.withhidden = false    //是否返回隐藏文件
            p.order = 1 // 文件列表排序字段不指定就是默认排序
            p.desc = true   //文件列表排序方式
            p.baseinfo = offset  //指定排序列表的挨个偏移  从哪个文件开始拉取？
            sessionBody.jsonparam = Gson().toJson(p)
        }
        // The inner params were already serialized, so jsonparam travels as a JSON string inside
        // the outer body.
        val body = Gson().toJson(sessionBody)
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody("$cloudUrl/fsnotify", requestBody)
            .compose(RxHelper.handleResultMftpTaskHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    if (mStopState) return
                    val bean = Gson().fromJson(t, CloudFileBean::class.java)
                    if (bean.fileList.size < limit) {
                        addListMap(bean.fileList, folderName)
                        if (listName.containsKey(folderName)) {
                            if (listName[folderName]!!.isEmpty()) {
                                listDiffBackup(path, folderName)
                            } else {
                                // Blocks the response thread while checkListName runs once per
                                // undigested name in parallel, then removes the folder entry so a
                                // later startBackup is not refused, and runs the diff.
                                runBlocking {
                                    listName[folderName]!!.map {
                                        async {
                                            checkListName(folderName, path, it)
                                        }
                                    }.awaitAll()
                                    listName.remove(folderName)
                                    listDiffBackup(path, folderName)
                                }
                            }
                        } else {
                            listDiffBackup(path, folderName)
                        }
                    } else {
                        // Cursor fields come from the page's last entry, with the string fields
                        // converted by toInt and toLong.
                        val listBean = bean.fileList[bean.fileList.size - 1]
                        offset = MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO()
                        offset?.name = listBean.name
                        offset?.type = listBean.type.toInt()
                        offset?.size = listBean.size.toLong()
                        offset?.ctime = listBean.ctime.toLong()
                        offset?.mtime = listBean.mtime.toLong()
                        offset?.id = listBean.id.toLong()

                        // The full page is recorded before the next request is sent.
                        addListMap(bean.fileList,folderName)

                        cloudFileList(offset, path, folderName)
                    }
                }

                override fun _onError(errorCode: String?, message: String?) {
                    if (mStopState) return
                    // An error whose code is "6" still runs the diff with whatever pages were
                    // collected. Any other error reports FAILED code 2 and skips the diff.
                    if (errorCode.equals("6")) {
                        listDiffBackup(path, folderName)
                    } else {
                        backupCallback?.callback(CallbackState.FAILED, 2, "")
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Asks for the md512kb of one cloud file at path/name, with regonly set and limit 0; the user
     * name comes from N1CloudInfo.userName rather than the username field. On an error or an empty
     * digest nothing changes, so the name stays in emptyMd5Map and listDiffBackup records that
     * local file as failed.
     */
    fun checkListName(folderName: String, path: String, name: String) {
        val sessionBody = MftpHttpFiileListParamBean()
        sessionBody.version = 1
        sessionBody.username = N1CloudInfo.userName
        sessionBody.token = "123456"
        sessionBody.cmd = "FSLIST"
        sessionBody.protobufparam = ""
        sessionBody.params = arrayOf("md512kb")
        val p = MftpHttpFiileListParamBean.JsonparamDTO1()
        p.path = path + "/" + name
        p.type = 0   //mftp默认为0
        p.hasbaseinfo = false    //基础信息默认为true
        p.limit = 0 //每次拉取多少条数据 mftp默认值为500
        p.folderonly = false    //只拉取文件夹
        p.regonly = true   //只拉取指定文件不传递默认文件和文件夹都拉取
        p.withhidden = false    //是否返回隐藏文件
        p.order = 0 // 文件列表排序字段不指定就是默认排序
        p.desc = false   //文件列表排序方式
        sessionBody.jsonparam = GsonUtils.toJson(p)
        val body = GsonUtils.toJson(sessionBody)
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody("$cloudUrl/fsnotify", requestBody)
            .compose(RxHelper.handleResultMftpTaskHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onNext(t: String) {
                    // This response carries a single pathinfo entry, not a file list.
                    val bean = GsonUtils.fromJson(t, CloudOneFileBean::class.java)
                    if (bean.pathinfo.md512kb.length > 0) {
                        // The folder map exists here because addListMap created it when it put the
                        // name into listName. The name key is replaced by a single entry, then the
                        // digest key gains the file.
                        listMap[folderName]!![name] = arrayListOf(BackupFileBean(name, bean.pathinfo.md512kb))
                        if (listMap[folderName]!!.containsKey(bean.pathinfo.md512kb)) {
                            listMap[folderName]!![bean.pathinfo.md512kb]!!.add(BackupFileBean(name, bean.pathinfo.md512kb))
                        } else {
                            listMap[folderName]!![bean.pathinfo.md512kb] = arrayListOf(BackupFileBean(name, bean.pathinfo.md512kb))
                        }
                        // Removing the name from emptyMd5Map lets listDiffBackup compare that file
                        // normally.
                        emptyMd5Map.remove("$folderName/$name")
                    }
                }

                override fun _onError(errorCode: String?, message: String?) {
                    LogUtil.logd("checkListName =====${message}")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Compares every local media file of the folder with listMap and emptyMd5Map, then reports
     * SUCCESSED code 6. Each local file is matched by its digest from StringUtils.calculateMd5 and
     * by its base name; uploads go to path/name unless a cloud file with different content already
     * has that name.
     */
    fun listDiffBackup(path: String, folderName: String) {
        if (mStopState) return
        val albumList = MediaStoryDatabase.getImageData(mContext, folderName) as ArrayList<LocalFileData>
        for (j in albumList.indices) {
            val data = albumList[j]
            var cloudFileName = data.name
            if (cloudFileName != null && cloudFileName.contains("/")) {
                cloudFileName = cloudFileName.substring(cloudFileName.lastIndexOf("/") + 1)
            }

            val backUrl = "$path/$cloudFileName"
            val md5 = StringUtils.calculateMd5(File(data.path))
            // No folder entry means the listing held no usable files, so every local file is
            // uploaded by the outer else branch.
            if (listMap.containsKey(folderName)) {
                if (listMap[folderName]?.containsKey(md5) == true){
                    // Index of the last dot, or the name length when there is none: "a.jpg" gives
                    // backUrl2 "a_副本.jpg" and "README" gives "README_副本".
                    val firstPointIndex = cloudFileName.lastIndexOf(".").let { if (it < 0) cloudFileName.length else it }
                    val backUrl2 =
                        cloudFileName.substring(0, firstPointIndex) + "_副本" + cloudFileName.substring(
                            firstPointIndex,
                            cloudFileName.length
                        )
                    // The upload is skipped when any cloud file with the same digest already has
                    // this name or the copy-suffixed name; the same content under another name is
                    // still uploaded.
                    var isEnable=true
                    for (bean in listMap[folderName]!![md5]!!) {
                        if (bean.name==cloudFileName || bean.name==backUrl2){
                            isEnable=false
                        }
                    }
                    if (isEnable){
                        val entity = TransferBackupDetailEntity()
                        entity.tb_id = data.id
                        entity.tb_name = cloudFileName
                        entity.tb_source = data.path
                        entity.tb_backup_folder = StringUtils.getPathLastFolder(data.path)
                        entity.tb_target = backUrl
                        entity.tb_state = 0
                        entity.tb_mtime = data.time
                        entity.tb_ctime = System.currentTimeMillis()
                        entity.tb_data_time = data.addedTime
                        entity.tb_model = 0
                        DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(entity)
                        MftpManager.getInstance().transmitControl.mftpBackup(
                            entity.tb_source,
                            entity.tb_target,
                            entity.tb_id,
                            entity.tb_mtime,
                            entity.tb_data_time,
                            true
                        )
                        checkJpgAndUpVideo(entity.tb_source, entity.tb_mtime)
                        insertHistory(data.id, cloudFileName, data.path, backUrl, 0, "")
                    }
                    // Recorded with type 1 for every local file whose digest matched, whether or
                    // not it was uploaded.
                    insertHistory(data.id, cloudFileName, data.path, backUrl, 1, "")
                } else {
                    // The cloud has a file of this name whose digest stayed unknown after
                    // checkListName, so nothing is uploaded and a row with state -1 records the
                    // failed comparison.
                    if (emptyMd5Map.contains("$folderName/$cloudFileName")){
                        val entity = TransferBackupDetailEntity()
                        entity.tb_id = data.id
                        entity.tb_name = cloudFileName
                        entity.tb_source = data.path
                        entity.tb_backup_folder = StringUtils.getPathLastFolder(data.path)
                        entity.tb_target = backUrl
                        entity.tb_state = -1
                        entity.tb_msg = "增量备份失败，文件对比异常"
                        entity.tb_mtime = data.time
                        entity.tb_ctime = System.currentTimeMillis()
                        entity.tb_data_time = data.addedTime
                        entity.tb_model = 0
                        DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(entity)
                    } else {
                        // Same name but different content: the target comes from
                        // StringUtils.generateUpDestPath rather than path/name.
                        if (listMap[folderName]!!.containsKey(cloudFileName)) {
                            val destFileName = StringUtils.generateUpDestPath(path, cloudFileName)
                            val entity = TransferBackupDetailEntity()
                            entity.tb_id = data.id
                            entity.tb_name = cloudFileName
                            entity.tb_source = data.path
                            entity.tb_backup_folder = StringUtils.getPathLastFolder(data.path)
                            entity.tb_target = destFileName
                            entity.tb_state = 0
                            entity.tb_mtime = data.time
                            entity.tb_ctime = System.currentTimeMillis()
                            entity.tb_data_time = data.addedTime
                            entity.tb_model = 0
                            DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(entity)
                            MftpManager.getInstance().transmitControl.mftpBackup(
                                entity.tb_source,
                                entity.tb_target,
                                entity.tb_id,
                                entity.tb_mtime,
                                entity.tb_data_time,
                                true
                            )
                            checkJpgAndUpVideo(entity.tb_source, entity.tb_mtime)
                            insertHistory(data.id, cloudFileName, data.path, backUrl, 0, "")
                        } else {
                            // No cloud file with this digest or name, so the file goes to
                            // path/name.
                            val entity = TransferBackupDetailEntity()
                            entity.tb_id = data.id
                            entity.tb_name = cloudFileName
                            entity.tb_source = data.path
                            entity.tb_backup_folder = StringUtils.getPathLastFolder(data.path)
                            entity.tb_target = backUrl
                            entity.tb_state = 0
                            entity.tb_mtime = data.time
                            entity.tb_ctime = System.currentTimeMillis()
                            entity.tb_data_time = data.addedTime
                            entity.tb_model = 0
                            DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(entity)
                            MftpManager.getInstance().transmitControl.mftpBackup(
                                entity.tb_source,
                                entity.tb_target,
                                entity.tb_id,
                                entity.tb_mtime,
                                entity.tb_data_time,
                                true
                            )
                            checkJpgAndUpVideo(entity.tb_source, entity.tb_mtime)
                            insertHistory(data.id, cloudFileName, data.path, backUrl, 0, "")
                        }
                    }
                }
            } else {
                val entity = TransferBackupDetailEntity()
                entity.tb_id = data.id
                entity.tb_name = cloudFileName
                entity.tb_source = data.path
                entity.tb_backup_folder = StringUtils.getPathLastFolder(data.path)
                entity.tb_target = backUrl
                entity.tb_state = 0
                entity.tb_mtime = data.time
                entity.tb_ctime = System.currentTimeMillis()
                entity.tb_data_time = data.addedTime
                entity.tb_model = 0
                DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(entity)
                MftpManager.getInstance().transmitControl.mftpBackup(
                    entity.tb_source,
                    entity.tb_target,
                    entity.tb_id,
                    entity.tb_mtime,
                    entity.tb_data_time,
                    true
                )
                checkJpgAndUpVideo(entity.tb_source, entity.tb_mtime)
            }
        }

        // Fires once per compared folder, also when the folder had no local files.
        backupCallback?.callback(CallbackState.SUCCESSED, 6, "")
    }

    fun insertHistory(id:Long,name:String,appUrl:String,boxUrl:String,type:Int,msg:String){
    }

    /**
     * Records one listing page for folderName and skips names ending in .mftp. An entry without
     * md5 is put into listName and emptyMd5Map and gets an empty list under its name. Any other
     * entry is stored under its digest and its name, and a repeated digest appends to the existing
     * digest list, so "a.jpg" and "b.jpg" sharing digest D leave D listing both names.
     */
    fun addListMap(fileList: List<CloudFileListBean>, folderName: String) {
        for (j in fileList.indices) {
            val cloudBean = fileList[j]
            if (cloudBean.name.endsWith(".mftp")) {
                continue
            }
            if (listMap.containsKey(folderName)) {
                if (cloudBean.md512kb.isEmpty()) {
                    if (listName.containsKey(folderName)) {
                        listName[folderName]?.add(cloudBean.name)
                    } else {
                        listName[folderName] = arrayListOf(cloudBean.name)
                    }
                    emptyMd5Map.add("$folderName/${cloudBean.name}")
                    listMap[folderName]!![cloudBean.name] = arrayListOf()
                    continue
                }
                // For a new digest the same list object goes under both keys, so a later file
                // appended through the digest key also shows under that earlier name key.
                if (listMap[folderName]!!.containsKey(cloudBean.md512kb)) {
                    listMap[folderName]!![cloudBean.md512kb]!!.add(BackupFileBean(cloudBean.name, cloudBean.md512kb))
                    listMap[folderName]!![cloudBean.name] = arrayListOf(BackupFileBean(cloudBean.name, cloudBean.md512kb))
                } else {
                    // 同一个列表同时以 md5 和文件名为键保存
                    val beanList = ArrayList<BackupFileBean>()
                    beanList.add(BackupFileBean(cloudBean.name, cloudBean.md512kb))
                    listMap[folderName]!![cloudBean.md512kb] = beanList
                    listMap[folderName]!![cloudBean.name] = beanList
                }
            } else {
                // First entry seen for the folder: the map is created here and later entries take
                // the branch above; here the digest and name keys get separate lists.
                val hashMap=HashMap<String, ArrayList<BackupFileBean>>()
                if (cloudBean.md512kb.isEmpty()) {
                    if (listName.containsKey(folderName)) {
                        listName[folderName]?.add(cloudBean.name)
                    } else {
                        listName[folderName] = arrayListOf(cloudBean.name)
                    }
                    emptyMd5Map.add("$folderName/${cloudBean.name}")
                    hashMap[cloudBean.name] = arrayListOf()
                    listMap[folderName] = hashMap
                    continue
                }
                hashMap[cloudBean.md512kb] = arrayListOf(BackupFileBean(cloudBean.name, cloudBean.md512kb))
                hashMap[cloudBean.name] = arrayListOf(BackupFileBean(cloudBean.name, cloudBean.md512kb))
                listMap[folderName] = hashMap
            }
        }
    }

    /**
     * Clearing listName lets the next startBackup proceed. Cancelling job only reaches the last
     * launched folder coroutine; requests already sent still answer, and their callbacks return
     * early because mStopState is set.
     */
    fun stopBackup() {
        listMap.clear()
        listName.clear()
        emptyMd5Map.clear()
        mStopState = true
        job?.cancel()
    }

    /**
     * Starts full comparison for one folder: "/sdcard/DCIM/Camera" maps to backupPath/Camera, and
     * the first page is requested with a null cursor.
     */
    fun startBackup(backFolder: String) {
        job = GlobalScope.launch {
            val folderName = backFolder.substring(backFolder.lastIndexOf("/") + 1)
            val backupFolder = "${backupPath}/${folderName}"
            cloudFileList(null, backupFolder, folderName)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: BackupLastTimeUtil? = null

        /**
         * Creates the single instance under the class lock; the context of the first call is kept
         * and later contexts are ignored.
         */
        @Synchronized
        fun instance(context: Context): BackupLastTimeUtil {
            if (instance == null) {
                instance = BackupLastTimeUtil(context)
            }
            return instance!!
        }
    }
    /**
     * For a JPEG whose XMP data marks it as a motion photo, copies the embedded video out of the
     * file and queues it as a separate upload. The copy goes to the picVideo folder on external
     * storage as the base name without extension, and its target under AppConfig.mntDir is named
     * by the uppercase MD5 of the photo plus /live.mov. For example ".../IMG_1.JPG" passes the
     * suffix test, is copied to picVideo/IMG_1 and uploaded with tb_name "IMG_1.mov".
     */
    fun checkJpgAndUpVideo(appUrl: String, mtime: Long) {
        //判断文件是都为jpg 文件
        val startIndex = appUrl.lastIndexOf("/") + 1
        val desName = appUrl.substring(startIndex)
        val startIndex2 = desName.lastIndexOf(".") + 1
        // Text after the last dot; endsWith with ignoreCase accepts jpg, JPG, jpeg and JPEG.
        val suffix = desName.substring(startIndex2)
        if (suffix.endsWith("jpg", true) ||
            suffix.endsWith("jpeg", true)
        ) {

            //读取 micro_video 字段，判断是否为动态照片
            val data =
                UpVideoPicUtils.readXmpData(appUrl)
            // Only a microVideo value of exactly "1" counts; a null result or missing field skips
            // the photo.
            if (data != null && data.microVideo != null && data.microVideo == "1") {
                //复制live photo 的视频数据到picDir目录
                val path = Environment.getExternalStorageDirectory().absolutePath + "/ExampleDrive/picVideo"
                val dirFile = File(path)
                if (!dirFile.exists()) {
                    dirFile.mkdirs()
                }

                val fileName = desName.substring(0, desName.lastIndexOf("."))
                val desUrl = "$path/$fileName"

                // copyPicVideo gets the video offset read from the XMP data; nothing is queued
                // when it returns false.
                val flag =
                    UpVideoPicUtils.copyPicVideo(
                        appUrl,
                        desUrl,
                        data.microVideoOffset
                    )

                if (flag) {
                    //计算原文件的md5
                    val md5 = MD5Utils.getFileMD5(File(appUrl))
                    // The target depends only on the photo's content, so identical photos map to
                    // the same live.mov path.
                    val backupFolder: String =
                        AppConfig.mntDir + "/.app_root/.fsnotify_ie/md0/" + md5.uppercase(
                            Locale.getDefault()
                        ) + "/live.mov"

                    //插入到 uploadBackupDb
                    val backupBean = TransferUpEntity()
                    backupBean.tb_source = desUrl
                    backupBean.tb_target = backupFolder
                    backupBean.tb_type = FileType.LiveVideo.ordinal

                    val prefixName = desName.substring(0, desName.lastIndexOf("."))

                    backupBean.tb_name = "$prefixName.mov"

                    backupBean.tb_state = 0
                    backupBean.tb_ctime = System.currentTimeMillis()
                    backupBean.mtime = mtime

                    // The row id returned by insert is what mftpUp receives together with the
                    // paths, type and mtime.
                    val insert =
                        DatabaseManager.getInstance().db.createTransferUpDao().insert(backupBean)
                    //插入到上传管理
                    MftpManager
                        .getInstance()
                        .transmitControl.mftpUp(
                            desUrl, backupFolder, insert, FileType.LiveVideo.ordinal, mtime
                        )
                }
            }
        }
    }
}
