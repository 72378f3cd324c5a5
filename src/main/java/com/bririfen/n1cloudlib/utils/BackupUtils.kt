/*
 * Compares the phone's gallery folders with their backup folders on the cloud device and queues
 * uploads for local files that are not already there. action scans the chosen folders, may first
 * move an older album folder aside, and then startBackup launches one listing per folder.
 * cloudFileList pages through each cloud folder 500 entries at a time, and addListMap indexes
 * every entry in listMap by both its md512kb value and its name. Entries listed without an md512kb
 * are looked up one by one through checkListName before listDiffBackup walks the local media list,
 * writes a TransferBackupDetailEntity row for each file it uploads or marks as failed, and hands
 * uploads to MftpManager. checkJpgAndUpVideo also extracts and uploads the video embedded in a
 * JPEG whose XMP data flags one. The shared maps, the paging cursor and mStopState are changed
 * from network callbacks and coroutines alike, and stopBackup clears them and makes pending
 * callbacks return early.
 */
package com.bririfen.n1cloudlib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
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
import kotlinx.coroutines.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Obtained through the companion's instance(), so every folder run on it sees the same maps,
 * cursor and stop flag.
 */
class BackupUtils(context: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: BackupUtils? = null

        @Synchronized
        fun instance(context: Context): BackupUtils {
            // The first caller's context is kept, and later calls get the same object with their
            // context argument ignored.
            instance ?: BackupUtils(context).also { instance = it }
            return instance!!
        }
    }

    private val TAG = "BackupThread"
    private val TIME: Long = 24 * 60 * 60 * 1000   //时间戳一天的毫秒数
    val FROM = "来自手机-"    //来自手机-
    val ALBUM = "相册"     //相册
    val ALBUM_LIST = "相簿"   //相簿
    val ALBUM_LIST_RENAME = "相薄"   //相薄

    /**
     * Set by action before any listing. With username and Build.MODEL it forms cloud paths:
     * rootPath "/r", username "u" and model "M" give "/r/u/" + FROM + "M/" + ALBUM for the
     * whole-gallery backup.
     */
    var rootPath = ""
    var username = ""
    /**
     * Base URL for the per-folder listings in cloudFileList and checkListName; the old-album check
     * and the MOVE use N1CloudInfo.getMftpHttpUrl instead.
     */
    var cloudUrl = ""
    /**
     * When empty, folder backups go under the ALBUM_LIST folder and the old ALBUM_LIST_RENAME
     * folder is checked first; when set, each folder goes directly under this path and that check
     * is skipped.
     */
    var backupPath = ""
    private var mContext = context
    /**
     * A listing page with fewer entries than this is treated as the last one. The request itself
     * always asks for 500, so both numbers must stay equal for paging to stop at the right page.
     */
    var limit = 500
    /**
     * Per cloud folder name, an index whose keys are both md512kb values and file names, each
     * mapping to BackupFileBean entries. An empty top-level map makes listDiffBackup queue every
     * local file without any comparison.
     */
    var listMap = hashMapOf<String, HashMap<String, ArrayList<BackupFileBean>>>()
    /**
     * Paging cursor built from the last entry of a full page and sent as baseinfo on the next
     * FSLIST request. It is one field shared by all folders.
     */
    var offset: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO? = null

    var backupCallback: BackupCallback? = null
    /**
     * Cleared by every startBackup(String) and set by stopBackup; response handlers and
     * listDiffBackup return early while it is true.
     */
    private var mStopState = false
    /**
     * Holds only the job from the latest startBackup(String) call, so stopBackup cancels that one.
     */
    var job: Job? = null
    /**
     * Per folder, the cloud names that came back without an md512kb and still await checkListName.
     * When specific folders are requested, startBackup reports FAILED with code 1 and starts
     * nothing while this map is not empty.
     */
    var listName = hashMapOf<String, ArrayList<String>>()
    /**
     * Names, as folder/name, whose md5 is unknown.
     */
    var emptyMd5Map = hashSetOf<String>()

    /**
     * Requests one page of the cloud folder at path and recurses for the next page until a short
     * page arrives, then resolves missing md5 values and runs listDiffBackup. A null dto builds
     * the first-page request without baseinfo; any non-null dto sends the offset field as
     * baseinfo, so the dto value itself only picks the request shape.
     */
    fun cloudFileList(
        dto: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO?,
        path: String,
        folderName: String
    ) {
        val paramsList = MftpHttpFiileListParamBean()
        paramsList.version = 1
        paramsList.username = username
        paramsList.token = "123456"
        paramsList.cmd = "FSLIST"
        paramsList.protobufparam = ""
        paramsList.params = arrayOf("")
        if (dto == null){
             val json = MftpHttpFiileListParamBean.JsonparamDTO1()
                json.path = path+"/"
                json.type = 0
                json.hasbaseinfo = true
                json.limit = 500
                json.folderonly = false
                json.regonly = false
                json.withhidden = false
                json.order = 1
                json.desc = true
                    paramsList.jsonparam = Gson().toJson(json)
        }else{
            val json = MftpHttpFiileListParamBean.JsonparamDTO()
                json.path = path+"/"
                json.type = 0
                json.hasbaseinfo = true
                json.limit = 500
                json.folderonly = false
                json.regonly = false
                json.withhidden = false
                json.order = 1
                json.desc = true
                json.baseinfo = offset
            paramsList.jsonparam = Gson().toJson(json)
        }

        val jsonList = Gson().toJson(paramsList)
        // Serialized as JSON and posted to /fsnotify; responses pass through
        // RxHelper.handleResultMftpTaskHttp before reaching the subscriber.
        val jsonListBody = jsonList.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(cloudUrl + "/fsnotify", jsonListBody)
            .compose(RxHelper.handleResultMftpTaskHttp()).subscribe(object :
                MySubscriber<String>() {
                override fun _onNext(t: String) {
                    // Checked first so a response arriving after stopBackup does not refill the
                    // just-cleared maps or start a diff.
                    if (mStopState) return

                    val cloudBean = Gson().fromJson(t, CloudFileBean::class.java)
                    // A short page ends the listing. Example with limit 500: pages of 500, 500 and
                    // 120 entries make two follow-up requests and run the diff on the third
                    // response; an exactly full last page causes one more request, whose shorter
                    // reply ends it.
                    if (cloudBean.fileList.size < limit){
                        addListMap(cloudBean.fileList,folderName)
                        // A folder key holding an empty list needs no lookups; a non-empty list
                        // means some names still lack an md5.
                        if (listName.containsKey(folderName)){
                            if (listName[folderName]!!.isEmpty()){
                                listDiffBackup(path,folderName)
                            }else{
                                //逐个查询md5为空的文件，全部完成后再对比备份
                                runBlocking {
                                    // Starts one async per name and waits for all of them inside
                                    // runBlocking, which holds the calling thread until
                                    // checkListName has returned for every name.
                                    listName[folderName]!!.map {
                                        val job = async {
                                            checkListName(folderName, path, it)
                                        }
                                        job
                                    }.awaitAll()
                                    // Removing the folder lets a later startBackup go ahead, since
                                    // it refuses to start while listName is not empty.
                                    listName.remove(folderName)
                                    listDiffBackup(path,folderName)
                                }
                            }
                        }else{
                            listDiffBackup(path,folderName)
                        }
                    }else{
                        //以最后一个文件作为偏移继续获取下一页
                        val collect = cloudBean.fileList[cloudBean.fileList.size - 1]
                        // The cursor copies name, type, size, times and id of the last entry,
                        // converted with toInt and toLong.
                        offset = MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO()
                        offset?.name = collect.name
                        offset?.type = collect.type.toInt()
                        offset?.size = collect.size.toLong()
                        offset?.ctime = collect.ctime.toLong()
                        offset?.mtime = collect.mtime.toLong()
                        offset?.id = collect.id.toLong()
                        // The page is indexed before the next request so listMap accumulates every
                        // page of the folder.
                        addListMap(cloudBean.fileList,folderName)
                        cloudFileList(offset,path,folderName)
                    }

                }

                override fun onComplete() {
                }

                override fun _onError(code: String, msg: String) {
                    if (mStopState) return
                    // An error whose code is "6" still runs the diff with whatever
                    // listMap holds so far. Any other error reports FAILED with code 2.
                    if (code == "6"){
                        listDiffBackup(path,folderName)
                    }else{
                        backupCallback?.callback(CallbackState.FAILED,2,"")
                    }
                }
            })
    }

    /**
     * Decides for each local media file of folderName whether to upload it to path, recording each
     * upload or failure in the transfer-backup-detail table. An empty folderName reads the whole
     * media list through getImageData with null. Ends by reporting SUCCESSED with code 6 for this
     * folder.
     */
    fun listDiffBackup(path: String,folderName: String){
        if (mStopState) return
        var localList = arrayListOf<LocalFileData>()
        if (folderName.isEmpty()){
            localList = MediaStoryDatabase.getImageData(mContext,null) as ArrayList<LocalFileData>
        }else{
            localList = MediaStoryDatabase.getImageData(mContext,folderName) as ArrayList<LocalFileData>
        }
        // Checks the whole listMap, not only this folder: with nothing indexed at all, every local
        // file is queued with the last mftpBackup argument false, while every other upload path
        // here passes true.
        if (listMap.size == 0){
            localList.forEach { localData ->
                var fileName = localData.name
                // A name containing '/' is cut to its last segment, so "DCIM/a.jpg" becomes
                // "a.jpg" with target path + "/a.jpg".
                if (fileName!=null&&fileName.contains("/")){
                    fileName = fileName!!.substring(fileName!!.lastIndexOf("/")+1)
                }
                val boxPath = path+"/"+fileName
                val info = TransferBackupDetailEntity()
                info.tb_id = localData.id
                info.tb_name = fileName
                info.tb_source = localData.path
                info.tb_backup_folder = StringUtils.getPathLastFolder(localData.path)
                info.tb_target = boxPath
                info.tb_state = 0
                info.tb_mtime = localData.time
                info.tb_ctime = System.currentTimeMillis()
                info.tb_data_time = localData.addedTime
                info.tb_model = 2
                DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(info)
                // The row is inserted before the transfer is started, and the transfer gets the
                // same id, mtime and added time.
                MftpManager.getInstance().transmitControl.mftpBackup(info.tb_source, info.tb_target, info.tb_id, info.tb_mtime, info.tb_data_time, false)
                // A JPEG that carries an embedded video also queues that video as a separate
                // upload.
                checkJpgAndUpVideo(info.tb_source,info.tb_mtime)
            }
        }else{
            localList.forEach { localData ->
                var fileName = localData.name
                if (fileName!=null&&fileName.contains("/")){
                    fileName = fileName!!.substring(fileName!!.lastIndexOf("/")+1)
                }
                val boxPath = path+"/"+fileName
                // Computed by StringUtils.calculateMd5 from the local file and compared with the
                // md512kb keys stored by addListMap and checkListName.
                val md5 = StringUtils.calculateMd5(File(localData.path))
                if (listMap.containsKey(folderName)){
                    val map = listMap[folderName]!!
                    // A local file whose md5 is already in the cloud is uploaded only if none of
                    // the cloud entries with that md5 has the same name or the "_副本" name.
                    // Example: "IMG_1.jpg" is also checked as "IMG_1_副本.jpg". A name without a
                    // '.' gets the suffix at its end.
                    if (map.containsKey(md5)){
                        val point = fileName!!.lastIndexOf(".").let { if (it < 0) fileName.length else it }
                        val startName = fileName.substring(0, point)
                        val endName = fileName.substring(point, fileName.length)
                        val newName = startName + "_副本" + endName
                        // Example: if the cloud list for this md5 is [IMG_1.jpg], a local
                        // IMG_1.jpg with that content is skipped; if it is only [IMG_2.jpg], the
                        // local IMG_1.jpg is still uploaded to path/IMG_1.jpg.
                        val fileNameBoolean = map[md5]!!.all {
                            it.name != fileName && it.name != newName
                        }
                        if (fileNameBoolean){
                            val info = TransferBackupDetailEntity()
                            info.tb_id = localData.id
                            info.tb_name = fileName
                            info.tb_source = localData.path
                            info.tb_backup_folder = StringUtils.getPathLastFolder(localData.path)
                            info.tb_target = boxPath
                            info.tb_state = 0
                            info.tb_mtime = localData.time
                            info.tb_ctime = System.currentTimeMillis()
                            info.tb_data_time = localData.addedTime
                            info.tb_model = 2
                            DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(info)
                            MftpManager.getInstance().transmitControl.mftpBackup(info.tb_source, info.tb_target, info.tb_id, info.tb_mtime, info.tb_data_time, true)
                            checkJpgAndUpVideo(info.tb_source,info.tb_mtime)
                            insertHistory(localData.id,fileName!!,localData.path,boxPath,0,"")
                        }
                        insertHistory(localData.id,fileName!!,localData.path,boxPath,1,"")
                    }else{
                        // Reached when the content is not in the cloud but a cloud entry of the
                        // same name still has no known md5 after checkListName; the row gets state
                        // -1 with a message and no transfer is started.
                        if (emptyMd5Map.contains("$folderName/$fileName")){  //如果是md5为空的文件
                            val info = TransferBackupDetailEntity()
                            info.tb_id = localData.id
                            info.tb_name = fileName
                            info.tb_source = localData.path
                            info.tb_backup_folder = StringUtils.getPathLastFolder(localData.path)
                            info.tb_target = boxPath
                            info.tb_state = -1
                            info.tb_msg = "增量备份失败，文件对比异常"
                            info.tb_mtime = localData.time
                            info.tb_ctime = System.currentTimeMillis()
                            info.tb_data_time = localData.addedTime
                            info.tb_model = 2
                            DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(info)
                        }else{
                            // Same name in the cloud but different content: the target comes from
                            // StringUtils.generateUpDestPath(path, fileName) instead of
                            // path/fileName.
                            if (map.containsKey(fileName)){
                                val info = TransferBackupDetailEntity()
                                val destPathMd5 = StringUtils.generateUpDestPath(path,fileName)
                                info.tb_id = localData.id
                                info.tb_name = fileName
                                info.tb_source = localData.path
                                info.tb_backup_folder = StringUtils.getPathLastFolder(localData.path)
                                info.tb_target = destPathMd5
                                info.tb_state = 0
                                info.tb_mtime = localData.time
                                info.tb_ctime = System.currentTimeMillis()
                                info.tb_data_time = localData.addedTime
                                info.tb_model = 2
                                DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(info)
                                MftpManager.getInstance().transmitControl.mftpBackup(info.tb_source, info.tb_target, info.tb_id, info.tb_mtime, info.tb_data_time, true)
                                checkJpgAndUpVideo(info.tb_source,info.tb_mtime)
                                insertHistory(localData.id,fileName!!,localData.path,boxPath,0,"")
                            }else{
                                // Neither the content nor the name is in the cloud folder, so the
                                // file goes to path/fileName.
                                val info = TransferBackupDetailEntity()
                                info.tb_id = localData.id
                                info.tb_name = fileName
                                info.tb_source = localData.path
                                info.tb_backup_folder = StringUtils.getPathLastFolder(localData.path)
                                info.tb_target = boxPath
                                info.tb_state = 0
                                info.tb_mtime = localData.time
                                info.tb_ctime = System.currentTimeMillis()
                                info.tb_data_time = localData.addedTime
                                info.tb_model = 2
                                DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(info)
                                MftpManager.getInstance().transmitControl.mftpBackup(info.tb_source, info.tb_target, info.tb_id, info.tb_mtime, info.tb_data_time, true)
                                checkJpgAndUpVideo(info.tb_source,info.tb_mtime)
                                insertHistory(localData.id,fileName!!,localData.path,boxPath,0,"")
                            }
                        }
                    }
                }else{
                    // Reached when listMap has entries for other folders but none for this one, so
                    // every local file here is queued to path/fileName.
                    val info = TransferBackupDetailEntity()
                    info.tb_id = localData.id
                    info.tb_name = fileName
                    info.tb_source = localData.path
                    info.tb_backup_folder = StringUtils.getPathLastFolder(localData.path)
                    info.tb_target = boxPath
                    info.tb_state = 0
                    info.tb_mtime = localData.time
                    info.tb_ctime = System.currentTimeMillis()
                    info.tb_data_time = localData.addedTime
                    info.tb_model = 2
                    DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(info)
                    MftpManager.getInstance().transmitControl.mftpBackup(info.tb_source, info.tb_target, info.tb_id, info.tb_mtime, info.tb_data_time, true)
                    checkJpgAndUpVideo(info.tb_source,info.tb_mtime)
                }
            }
        }
        // Reported once per folder run, also when the local list is empty.
        backupCallback?.callback(CallbackState.SUCCESSED,6,"")
    }

    /**
     * Asks for the md512kb of one cloud file (params "md512kb", regonly set) and, if a non-empty
     * value comes back, fills both index keys for it and drops it from emptyMd5Map. Errors are
     * only logged, which leaves the name in emptyMd5Map, so listDiffBackup records a failed row
     * for a same-named local file whose content did not match.
     */
    fun checkListName(folderName:String,path: String,name:String){
        val paramsList = MftpHttpFiileListParamBean()
        paramsList.version = 1
        paramsList.username = N1CloudInfo.userName
        paramsList.token = "123456"
        paramsList.cmd = "FSLIST"
        paramsList.protobufparam = ""
        paramsList.params = arrayOf("md512kb")
        val json = MftpHttpFiileListParamBean.JsonparamDTO1()
        json.path = path+"/"+name
        json.type = 0
        json.hasbaseinfo = false
        json.limit = 0
        json.folderonly = false
        json.regonly = true
        json.withhidden = false
        json.order = 0
        json.desc = false
        paramsList.jsonparam = GsonUtils.toJson(json)
        val jsonTask = GsonUtils.toJson(paramsList)
        val jsonTaskBody = jsonTask.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(cloudUrl + "/fsnotify", jsonTaskBody).compose(RxHelper.handleResultMftpTaskHttp()).subscribe(object : MySubscriber<String>() {
            override fun _onNext(t: String) {
                if (mStopState) return
                val cloudOneFileBean = GsonUtils.fromJson(t, CloudOneFileBean::class.java)
                if (cloudOneFileBean.pathinfo.md512kb.length>0){
                    // The listMap entry for folderName exists here because addListMap created it
                    // when it recorded the name.
                    listMap[folderName]!![name] = arrayListOf(BackupFileBean(name,cloudOneFileBean.pathinfo.md512kb))
                    // Appends to an existing md5 list or creates one, so several cloud names with
                    // equal content end up under one md5 key.
                    if (listMap[folderName]!!.containsKey(cloudOneFileBean.pathinfo.md512kb)){
                        listMap[folderName]!![cloudOneFileBean.pathinfo.md512kb]!!.add(BackupFileBean(name,cloudOneFileBean.pathinfo.md512kb))
                    }else{
                        listMap[folderName]!![cloudOneFileBean.pathinfo.md512kb] = arrayListOf(BackupFileBean(name,cloudOneFileBean.pathinfo.md512kb))
                    }
                    emptyMd5Map.remove("$folderName/$name")
                }
            }

            override fun onComplete() {
            }

            override fun _onError(code: String, msg: String) {
                LogUtil.logd("checkListName ====="+msg)
            }
        })
    }

    /**
     * Indexes one listing page into listMap[folderName]. Entries with an md512kb are stored under
     * both that value and their name; entries without one are stored by name with an empty list
     * and queued in listName and emptyMd5Map for checkListName. Names containing ".mftp" are left
     * out entirely.
     */
    fun addListMap(list: List<CloudFileListBean>,folderName:String){
        list.forEach {
            if (it.name.contains(".mftp")){  //排除mftp文件

            }else{
                if (listMap.containsKey(folderName)){
                    if (it.md512kb.isEmpty()){         //md512kb值为空，记录下来稍后单独查询
                        if (listName.containsKey(folderName)){
                            listName[folderName]?.add(it.name)
                        }else{
                            listName[folderName] = arrayListOf(it.name)
                        }
                        emptyMd5Map.add("$folderName/${it.name}")
                        listMap[folderName]!![it.name] = arrayListOf()
                    }else{
                        // When the md5 key already exists, the entry is appended to that list and
                        // the name key gets its own one-entry list. Example in a folder already
                        // present: a.jpg then b.jpg with equal md5 X give X -> [a, b], a.jpg ->
                        // [a, b] (the same list object as X), b.jpg -> [b].
                        if (listMap[folderName]!!.containsKey(it.md512kb)){
                            listMap[folderName]!![it.md512kb]!!.add(BackupFileBean(it.name, it.md512kb))
                            listMap[folderName]!![it.name] = arrayListOf(BackupFileBean(it.name, it.md512kb))
                        }else{
                            // One list object is shared by the md5 key and the name key, so later
                            // appends under the md5 also show up under this name.
                            val backupList = arrayListOf<BackupFileBean>()
                            backupList.add(BackupFileBean(it.name, it.md512kb))
                            listMap[folderName]!![it.md512kb] = backupList
                            listMap[folderName]!![it.name] = backupList
                        }
                    }
                }else{
                    // First entry of this folder: a fresh map is created and installed, and the
                    // page's later entries take the branch above.
                    val md5Map = hashMapOf<String, ArrayList<BackupFileBean>>()
                    if (it.md512kb.isEmpty()){         //md512kb值为空，记录下来稍后单独查询
                        if (listName.containsKey(folderName)){
                            listName[folderName]?.add(it.name)
                        }else{
                            listName[folderName] = arrayListOf(it.name)
                        }
                        emptyMd5Map.add("$folderName/${it.name}")
                        md5Map[it.name] = arrayListOf()
                        listMap[folderName] = md5Map
                    }else{
                        // Unlike the branch above, the md5 key and the name key get separate lists
                        // here.
                        md5Map[it.md512kb] = arrayListOf(BackupFileBean(it.name,it.md512kb))
                        md5Map[it.name] = arrayListOf(BackupFileBean(it.name,it.md512kb))
                        listMap[folderName] = md5Map
                    }
                }
            }
        }
    }

    /**
     * For a .jpg or .jpeg file (any case) whose XMP data has microVideo "1", copies the embedded
     * video from microVideoOffset into a picVideo folder under external storage and queues it as a
     * LiveVideo upload with l as its mtime. Example: /x/IMG_1.JPG yields the local copy
     * picVideo/IMG_1 and a transfer named IMG_1.mov.
     */
    fun checkJpgAndUpVideo(appUrl: String,l: Long){
        val fileName =
            appUrl.substring(
                appUrl.lastIndexOf("/") + 1
            )
        // Text after the last '.'; a name without '.' yields the whole name, which fails the
        // extension test.
        val substring = fileName.substring(
            fileName.lastIndexOf(".") + 1
        )
        if (substring.equals("jpg", true) || substring.equals("jpeg", true)) {
            val xmpMeta = UpVideoPicUtils.readXmpData(appUrl)
            if (xmpMeta != null && xmpMeta!!.microVideo != null) {
                if (xmpMeta.microVideo== "1") {
                    val newDirFileName =
                        Environment.getExternalStorageDirectory().absolutePath + "/ExampleDrive" + "/picVideo"
                    val newDirFile = File(newDirFileName)
                    if (!newDirFile.exists()) newDirFile.mkdirs()
                    val newFileName = fileName.substring(
                        0, fileName.lastIndexOf(".")
                    )
                    val desVideoName: String = newDirFileName + "/" + newFileName
                    val boolean = UpVideoPicUtils.copyPicVideo(appUrl, desVideoName, xmpMeta.microVideoOffset)
                    if (boolean){
                        // The cloud target folder is named by the original photo's MD5 in upper
                        // case, giving .../md0/<MD5>/live.mov.
                        val md5 = MD5Utils.getFileMD5(File(appUrl))
                        var newMd5 = md5.uppercase(Locale.getDefault())   //小写转大写
                        val desMd5Name: String =
                            AppConfig.mntDir + "/.app_root/.fsnotify_ie/md0/" + newMd5 + "/live.mov"

                        val info = TransferUpEntity()
                        info.tb_source = desVideoName
                        info.tb_target = desMd5Name
                        info.tb_type = FileType.LiveVideo.ordinal
                        info.tb_name =
                            fileName.substring(
                                0, fileName.lastIndexOf(".")
                            ) + ".mov"
                        info.tb_state = 0
                        info.tb_ctime = System.currentTimeMillis()
                        info.mtime = l
                        val id = DatabaseManager.getInstance().db.createTransferUpDao().insert(info)
                        MftpManager.getInstance().transmitControl.mftpUp(
                            desVideoName,
                            desMd5Name,
                            id,
                            FileType.LiveVideo.ordinal,
                            l
                        )
                    }
                }
            }
        }
    }


    fun insertHistory(id: Long,name: String,appUrl: String,boxUrl: String,state: Int,msg: String){
    }

    /**
     * Lists, folders only, the old ALBUM_LIST_RENAME folder under this phone's cloud folder. A
     * response that reaches _onNext leads to renameAlbum, an error skips the rename, and both
     * paths end in startBackup.
     */
    fun cloudFileList(backFolderList: Array<String>){
        val paramsList = MftpHttpFiileListParamBean()
        paramsList.version = 1
        paramsList.username = N1CloudInfo.userName
        paramsList.token = "123456"
        paramsList.cmd = "FSLIST"
        paramsList.protobufparam = ""
        paramsList.params = arrayOf("")
        val json = MftpHttpFiileListParamBean.JsonparamDTO1()
        json.path = rootPath + "/" + username + "/" + FROM + Build.MODEL + "/" + ALBUM_LIST_RENAME
        json.type = 0
        json.hasbaseinfo = false
        json.limit = 0
        json.folderonly = true
        json.regonly = false
        json.withhidden = false
        json.order = 2
        json.desc = false
        paramsList.jsonparam = GsonUtils.toJson(json)
        val jsonTask = GsonUtils.toJson(paramsList)
        val jsonTaskBody = jsonTask.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/fsnotify"), jsonTaskBody).compose(RxHelper.handleResultMftpTaskHttp()).subscribe(object : MySubscriber<String>() {
            override fun _onNext(t: String) {
                renameAlbum(backFolderList)
            }

            override fun onComplete() {
            }

            override fun _onError(code: String, msg: String) {
                startBackup(backFolderList)
            }
        })
    }

    /**
     * Moves the ALBUM_LIST_RENAME folder to a sibling whose name adds a fixed suffix, using a MOVE
     * command on /eshell with N1CloudInfo's common parameters. The backup starts whether the move
     * succeeds or fails.
     */
    fun renameAlbum(backFolderList: Array<String>){
        val fromPath = rootPath + "/" + username + "/" + FROM + Build.MODEL + "/" + ALBUM_LIST_RENAME
        val toPath = rootPath + "/" + username + "/" + FROM + Build.MODEL + "/" + ALBUM_LIST_RENAME + "_已废弃备份目录_可手动迁移数据至【相簿】目录"
        val moveJson = N1CloudInfo.getParamsMap().apply {
            put(
                "cmd", "MOVE"
            )
            put("params", arrayOf(fromPath,toPath))
        }
        val jsonBody = GsonUtils.toJson(moveJson).toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), jsonBody).compose(
            RxHelper.handleResultMftpTaskHttp()).subscribe(object : MySubscriber<String>() {
            override fun _onNext(t: String) {
                startBackup(backFolderList)
            }

            override fun onComplete() {
            }

            override fun _onError(code: String, msg: String) {
                startBackup(backFolderList)
            }
        })
    }

    /**
     * Clears every backup-detail row before the new run writes its own. No folders means one
     * whole-gallery run; otherwise each folder gets its own coroutine through startBackup(String).
     */
    fun startBackup(backFolderList: Array<String>){
        DatabaseManager.getInstance().db.createTransferBackupDetailDao().deleteAll()
        when(backFolderList.size){
            0 -> {
                startBackup("")
            }
            else -> {
                LogUtil.logd("listName ---= ${listName.size}")
                if (listName.isEmpty()){
                    backFolderList.forEach {
                        startBackup(it)
                    }
                }else{
                    backupCallback?.callback(CallbackState.FAILED,1,"")
                }
            }
        }
    }

    /**
     * Resolves the cloud path for one folder and starts its listing on a GlobalScope coroutine.
     * Example: backFolder "/sdcard/DCIM/Camera" with empty backupPath gives folder name "Camera"
     * and path rootPath/username/FROM+model/ALBUM_LIST/Camera; with backupPath "/b" it gives
     * "/b/Camera".
     */
    fun startBackup(backFolder: String){
        // Clearing the shared flag lets the new run's callbacks act, and it does the same for any
        // run still in flight.
        mStopState = false
        job = GlobalScope.launch {
            lateinit var boxbacupPath: String
            lateinit var appbacupPath: String

            // The empty folder name also makes listDiffBackup read the whole media list.
            if (backFolder.isEmpty()){
                appbacupPath = rootPath + "/" + username + "/" + FROM + Build.MODEL + "/" + ALBUM
                boxbacupPath = ""
            }else{
                boxbacupPath = backFolder.substring(backFolder.lastIndexOf("/")+1)
                appbacupPath = if (backupPath.isEmpty()){
                    rootPath + "/" + username + "/" + FROM + Build.MODEL + "/" + ALBUM_LIST + "/" + boxbacupPath
                }else{
                    backupPath+"/"+boxbacupPath
                }
            }
            cloudFileList(null,appbacupPath,boxbacupPath)
        }
    }

    /**
     * Clears the shared indexes and sets the stop flag, so pending response handlers and
     * listDiffBackup return without acting; only the latest job is cancelled.
     */
    fun stopBackup(){
        listMap.clear()
        listName.clear()
        emptyMd5Map.clear()
        mStopState = true
        job?.cancel()
    }

    /**
     * Receives SUCCESSED with code 6 after a folder diff, or FAILED with code 1 (names still
     * awaiting lookup) or 2 (listing error); msg is always empty in this class.
     */
    interface BackupCallback{
        fun callback(state: CallbackState,code: Int,msg: String)
    }

    enum class CallbackState{
        SUCCESSED,
        FAILED
    }

    /**
     * Entry point: stores the paths and URL, resets the indexes, waits for a media scan of every
     * requested folder, then takes the old-album check when backupPath is empty or starts
     * directly. It runs on a GlobalScope coroutine, so the call returns before any of this
     * happens.
     */
    fun action(
        backFolderList: Array<String>,
        rootPath: String,
        username: String,
        cloudFileUrl: String,
        backupPath: String
    ){
        GlobalScope.launch {
            // Only listMap and emptyMd5Map are reset here. listName carries over unless
            // stopBackup was called.
            listMap.clear()
            emptyMd5Map.clear()
            this@BackupUtils.rootPath = rootPath
            this@BackupUtils.username = username
            this@BackupUtils.cloudUrl = cloudFileUrl
            this@BackupUtils.backupPath = backupPath

            //先扫描要备份的目录，全部扫描完成后再开始备份
            withContext(Dispatchers.IO) {
                // With no folders nothing is scanned and the whole-gallery backup follows.
                if (backFolderList.isEmpty()) return@withContext
                backFolderList.map { path ->
                    async {
                        // Each scan is wrapped as a suspending call resumed from the scanner's
                        // completion callback, so awaitAll returns only after every folder has
                        // been scanned.
                        suspendCancellableCoroutine<Unit> { continuation ->
                            MediaScannerConnection.scanFile(mContext, arrayOf(path), null) { _, _ ->
                                continuation.resume(Unit)
                            }
                        }
                    }
                }.awaitAll()
            }
            if (backupPath.isEmpty()){
                cloudFileList(backFolderList)
            }else{
                startBackup(backFolderList)
            }
        }
    }
}
