/*
 * Shows a browsable view of the device's storage, one folder level per activity instance, so the
 * user can pick a file (a subtitle when type is 0). At the root it posts LISTDISKS to /eshell and
 * turns the partitions into grouped disk rows. Below the root it pages FSLIST over /fsnotify, and
 * the last entry of each page becomes the cursor for the next one. Tapping a disk or folder starts
 * another instance of this activity for that path. Tapping a file checks its extension and posts
 * an EventBus event carrying the full path. mList is shared by the handlers and the adapter, and
 * offset must be cleared before a fresh first page is requested.
 */
package com.bririfen.n1cloudlib.common.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.CloudDiscData
import com.bririfen.n1cloudlib.bean.CloudFileBean
import com.bririfen.n1cloudlib.bean.CloudFileData
import com.bririfen.n1cloudlib.bean.CloudFileListBean
import com.bririfen.n1cloudlib.bean.CloudFolderData
import com.bririfen.n1cloudlib.bean.CloudObjectData
import com.bririfen.n1cloudlib.bean.DevData
import com.bririfen.n1cloudlib.bean.DisksListBean
import com.bririfen.n1cloudlib.bean.DisksPartition
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.ExternalListBean
import com.bririfen.n1cloudlib.bean.MftpHttpFiileListParamBean
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.upfile.adapter.SelectFilePathAdapter
import com.bririfen.n1cloudlib.utils.FsListToCloudUtils
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.HttpBoxErrorMsgUtils
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.srvmap.databinding.ActivitySelecFilePathBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

class SelecFilePathActivity : BaseActivity<ActivitySelecFilePathBinding>() {
    /**
     * Passed unchanged to every child screen this one starts. Only the value 0 makes
     * handlerItemClick act on file taps.
     */
    var type = 0//0:选择字幕

    lateinit var skeletonScreen: SkeletonScreen
    lateinit var mAdapter: SelectFilePathAdapter
    /**
     * The handlers append to or clear this list directly and then hand it to the adapter with
     * setList. A reload therefore has to clear it first, or the old rows stay.
     */
    var mList = ArrayList<CloudObjectData>()
    /**
     * The folder that FSLIST lists. It is also the base path given to the adapter and to
     * FsListToCloudUtils when rows are converted.
     */
    var curPath = ""
    /**
     * Chooses the disk list or the paged file list for the first load, for pull-to-refresh and for
     * load-more.
     */
    var isRoot = false
    /**
     * Page size for FSLIST. A page shorter than this turns load-more off.
     */
    var limit = 100//默认获取多少条
    var curDirName = ""//当前目录名称

    //文件列表偏移
    var offset: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO? = null
    var downTorrentPath = ""

    companion object {
        /**
         * Every step deeper into the tree goes through here, so each level is its own activity on
         * the back stack. The extra keys must match the ones read in initView.
         */
        fun startAction(
            context: Context,
            type: Int,
            userPath: String,
            isRoot: Boolean,
            curDirName: String
        ) {
            val intent = Intent(context, SelecFilePathActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("curPath", userPath)
            intent.putExtra("isRoot", isRoot)
            intent.putExtra("curDirName", curDirName)
            context.startActivity(intent)
        }
    }

    override fun handlerData() {

    }

    override fun initClick() {
        // At the root, refresh clears the rows and reloads the disks. Elsewhere it resets paging
        // and turns load-more back on, because an earlier short page may have turned it off, then
        // asks for the first page again.
        mBinding.refresh.setOnRefreshListener {
            if (isRoot) {
                mList.clear()
                mAdapter.notifyDataSetChanged()
                listDisks()
            } else {
                refreshList()
                mBinding.refresh.setEnableLoadMore(true)
                cloudFileList(null)
            }
        }
        // The disk list is not paged, so at the root load-more only ends the loading animation.
        mBinding.refresh.setOnLoadMoreListener {
            if (isRoot) {
                mBinding.refresh.finishLoadMore()
            } else {
                cloudFileList(offset)
            }
        }
    }

    override fun getLayoutId(): Int = com.bririfen.srvmap.R.layout.activity_selec_file_path

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        // The string template turns a missing extra into the text "null" rather than a null value.
        curPath = "${intent.getStringExtra("curPath")}"
        isRoot = intent.getBooleanExtra("isRoot", false)
        curDirName = "${intent.getStringExtra("curDirName")}"
        mBinding.ttv.setTitle(curDirName)
        // The adapter must exist before Skeleton.bind wraps it, and both must be ready before the
        // first request shows rows or placeholders.
        setAdapter()
        // Ten placeholder rows with shimmer. cloudFileList shows them only for a first-page
        // request.
        skeletonScreen = Skeleton.bind(mBinding.rcv)
            .adapter(mAdapter)
            .shimmer(true)
            .angle(20)
            .frozen(false)
            .duration(1200)
            .count(10)
            .load(com.bririfen.srvmap.R.layout.item_skeleton_browser_file)
            .build()
        if (isRoot) {
            listDisks()
        } else {
            cloudFileList(null)
        }
    }

    /**
     * Drops the loaded rows and the paging cursor, so that the following cloudFileList(null)
     * starts from an empty list at the first entry.
     */
    fun refreshList() {
        mList.clear()
        offset = null
    }

    fun setAdapter() {
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        // The adapter gets the current device IP and the folder path in addition to the shared row
        // list.
        mAdapter = SelectFilePathAdapter(mList, N1CloudInfo.currentIp, curPath)
        mBinding.rcv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter.data[position]
            handlerItemClick(data)
        }
    }

    /**
     * Asks /eshell for the user's external devices with EXTERNALDEVLIST. The rows are appended
     * through handlerExternalList, and errors are silently dropped.
     */
    fun externalList() {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "EXTERNALDEVLIST"
        paramsMap["params"] = listOf(N1CloudInfo.userName)
        val json = GsonUtils.toJson(paramsMap)
        val body =
            json.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault()
            .postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), body)
            .compose(RxHelper.handleResultMftpHttp()).subscribe(object :
                MySubscriber<String>(
                    this@SelecFilePathActivity,
                    mCompositeDisposable
                ) {
                override fun _onNext(t: String) {
                    val externalListBean = GsonUtils.fromJson(
                        t, ExternalListBean::class.java
                    )
                    if (externalListBean.dev_list != null) {
                        handlerExternalList(externalListBean.dev_list)
                    }
                }

                override fun _onError(code: String?, msg: String?) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Requests the partition list. The refresh indicator is ended on both success and error. A
     * null partition_list leaves the current rows as they are.
     */
    fun listDisks() {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "LISTDISKS"
        val json = GsonUtils.toJson(paramsMap)
        val body =
            json.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault()
            .postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), body)
            .compose(RxHelper.handleResultMftpHttp()).subscribe(object :
                MySubscriber<String>(
                    this@SelecFilePathActivity,
                    mCompositeDisposable
                ) {
                override fun _onNext(t: String) {
                    mBinding.refresh.finishRefresh()
                    val disksListBean = GsonUtils.fromJson(
                        t, DisksListBean::class.java
                    )
                    if (disksListBean.partition_list != null) {
                        handlerDiskList(disksListBean.partition_list)
                    }
                }

                override fun _onError(code: String?, msg: String?) {
                    mBinding.refresh.finishRefresh()
                    ReminderToast.show(
                        this@SelecFilePathActivity,
                        HttpBoxErrorMsgUtils.getMsg("/eshell", code, msg)
                    )
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Pass null for the first page, or a cursor to continue. The listing options are serialised
     * into the jsonparam string, and that string is then nested inside the outer JSON body.
     */
    fun cloudFileList(offsetBean: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO?) {
        val paramBean = MftpHttpFiileListParamBean()
        paramBean.version = 1
        paramBean.username = N1CloudInfo.userName
        paramBean.token = "123456"
        paramBean.cmd = "FSLIST"
        paramBean.protobufparam = ""
        paramBean.params = arrayOf("")
        // The first page uses JsonparamDTO1, which carries no cursor. Later pages use JsonparamDTO
        // with baseinfo set. Both use the same order and desc values, so the cursor continues the
        // same sort.
        if (offsetBean == null) {
            skeletonScreen.show()
            val jsonParam = MftpHttpFiileListParamBean.JsonparamDTO1()
            jsonParam.path = curPath
            jsonParam.type = 0
            jsonParam.hasbaseinfo = true
            jsonParam.limit = limit
            jsonParam.folderonly = false
            jsonParam.regonly = false
            jsonParam.withhidden = false
            jsonParam.order = 1
            jsonParam.desc = true
            paramBean.jsonparam = GsonUtils.toJson(jsonParam)
        } else {
            val jsonParam = MftpHttpFiileListParamBean.JsonparamDTO()
            jsonParam.path = curPath
            jsonParam.type = 0
            jsonParam.hasbaseinfo = true
            jsonParam.limit = limit
            jsonParam.folderonly = false
            jsonParam.regonly = false
            jsonParam.withhidden = false
            jsonParam.order = 1
            jsonParam.desc = true
            // The cursor comes from offset, which handlerCloudList filled from the last entry of
            // the previous page.
            jsonParam.baseinfo = offset
            paramBean.jsonparam = GsonUtils.toJson(jsonParam)
        }
        // jsonparam is already a string at this point, so it is sent as a quoted JSON string
        // inside this body.
        val json = GsonUtils.toJson(paramBean)
        val body =
            json.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault()
            .postBody(N1CloudInfo.getMftpHttpUrl("/fsnotify"), body)
            .compose(RxHelper.handleResultMftpHttp()).subscribe(object :
                MySubscriber<String>(
                    this@SelecFilePathActivity,
                    mCompositeDisposable
                ) {
                override fun _onNext(t: String) {
                    val cloudFileBean = GsonUtils.fromJson(
                        t, CloudFileBean::class.java
                    )
                    // A first page hides the skeleton and ends pull-to-refresh. A follow-up page
                    // only ends the load-more animation.
                    if (offsetBean == null) {
                        handlerCloudList(cloudFileBean.fileList, type)
                        skeletonScreen.hide()
                        mBinding.refresh.finishRefresh()
                    } else {
                        handlerCloudList(cloudFileBean.fileList, type)
                        mBinding.refresh.finishLoadMore()
                    }
                    // With a limit of 100, a page of 37 entries turns load-more off. A full page
                    // of 100 keeps it on, and if the next call comes back empty, handlerCloudList
                    // simply ignores it.
                    if (cloudFileBean.fileList.size < limit) {
                        mBinding.refresh.setEnableLoadMore(false)
                    }
                }

                override fun _onError(code: String?, msg: String?) {
                    // Ends whichever indicator this request started, then shows the error as a
                    // toast. offset is untouched, so retrying load-more asks for the same page
                    // again.
                    if (offsetBean == null) {
                        skeletonScreen.hide()
                        mBinding.refresh.finishRefresh()
                    } else {
                        mBinding.refresh.finishLoadMore()
                    }
                    ReminderToast.show(
                        this@SelecFilePathActivity,
                        HttpBoxErrorMsgUtils.getMsg("/fsnotify", code, msg)
                    )
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * An empty page returns early and leaves both the cursor and the rows unchanged. The cursor is
     * updated synchronously here, but the rows are appended later, once the background conversion
     * finishes.
     */
    fun handlerCloudList(fileList: MutableList<CloudFileListBean>, type: Int) {
        if (fileList.isEmpty()) {
            return
        }
        // The last entry of the page becomes the cursor. Its name, type, size, ctime, mtime and id
        // are copied, with the numeric fields converted through toInt or toLong.
        val cloudFileListBean = fileList[fileList.size - 1]
        val baseInfoBean = MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO()
        // offset points at the same object that the following lines fill in, so the cursor is
        // complete once this method returns.
        offset = baseInfoBean
        baseInfoBean.name = cloudFileListBean.name
        baseInfoBean.type = cloudFileListBean.type.toInt()
        baseInfoBean.size = cloudFileListBean.size.toLong()
        baseInfoBean.ctime = cloudFileListBean.ctime.toLong()
        baseInfoBean.mtime = cloudFileListBean.mtime.toLong()
        baseInfoBean.id = cloudFileListBean.id.toLong()
        // Convert the listing off the main thread, then refresh the adapter
        lifecycleScope.launch {
            // The conversion runs on the IO dispatcher. The append and setList then run back in
            // lifecycleScope, and that scope is cancelled when the activity is destroyed.
            val list: MutableList<CloudObjectData> = withContext(Dispatchers.IO) {
                FsListToCloudUtils.fsListToCloud(fileList, curPath)
            }
            mList.addAll(list)
            mAdapter.setList(mList)
        }
    }

    /**
     * Rebuilds the whole row list. Order is the main disk first, then SATA, SD, USB and eMMC
     * partitions. Partitions with an empty mount dir are skipped, and buses other than these four
     * are ignored.
     */
    fun handlerDiskList(partitionList: MutableList<DisksPartition>) {
        mList.clear()
        val sataList = ArrayList<CloudDiscData>()
        val sdList = ArrayList<CloudDiscData>()
        val usbList = ArrayList<CloudDiscData>()
        val emmcList = ArrayList<CloudDiscData>()
        // mainDisk is added only when a /mnt/usb1 partition is found, and is then the first row.
        var mainDisk = CloudDiscData()
        for (partition in partitionList) {
            if (partition.mntdir.isEmpty()) {
                continue
            }
            when (partition.bus) {
                "sata" -> {
                    // A SATA partition mounted at /mnt/usb1 fills mainDisk. Every other SATA
                    // partition gets its own row.
                    if (partition.mntdir == "/mnt/usb1") {
                        mainDisk.mntDir = partition.mntdir
                        mainDisk.bus = partition.bus
                        mainDisk.name = "内置硬盘（主分区）"
                        mainDisk.f_bavail = partition.f_bavail
                        mainDisk.f_bfree = partition.f_bfree
                        mainDisk.f_blocks = partition.f_blocks
                        mainDisk.f_bsize = partition.f_bsize
                        mainDisk.f_favail = partition.f_favail
                        mainDisk.f_files = partition.f_files
                    } else {
                        val cloudDiscData = CloudDiscData()
                        cloudDiscData.mntDir = partition.mntdir
                        cloudDiscData.bus = partition.bus
                        // The number comes from how many non-main SATA rows already exist. For
                        // example, the second one gets suffix 2, because sataList.size is 1 at
                        // that point.
                        cloudDiscData.name = "内置硬盘分区${sataList.size + 1}"
                        cloudDiscData.f_bavail = partition.f_bavail
                        cloudDiscData.f_bfree = partition.f_bfree
                        cloudDiscData.f_blocks = partition.f_blocks
                        cloudDiscData.f_bsize = partition.f_bsize
                        cloudDiscData.f_favail = partition.f_favail
                        cloudDiscData.f_files = partition.f_files
                        sataList.add(cloudDiscData)
                    }
                }

                "sdc" -> {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = partition.mntdir
                    cloudDiscData.bus = partition.bus
                    // SD and USB rows take their numeric suffix from StringUtils.getMntUsbNum
                    // applied to the mount dir.
                    cloudDiscData.name = "SD卡" + StringUtils
                        .getMntUsbNum(cloudDiscData.mntDir)
                    cloudDiscData.f_bavail = partition.f_bavail
                    cloudDiscData.f_bfree = partition.f_bfree
                    cloudDiscData.f_blocks = partition.f_blocks
                    cloudDiscData.f_bsize = partition.f_bsize
                    cloudDiscData.f_favail = partition.f_favail
                    cloudDiscData.f_files = partition.f_files
                    sdList.add(cloudDiscData)
                }

                "usb" -> {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = partition.mntdir
                    cloudDiscData.bus = partition.bus
                    cloudDiscData.name = "USB" + StringUtils
                        .getMntUsbNum(cloudDiscData.mntDir)
                    cloudDiscData.f_bavail = partition.f_bavail
                    cloudDiscData.f_bfree = partition.f_bfree
                    cloudDiscData.f_blocks = partition.f_blocks
                    cloudDiscData.f_bsize = partition.f_bsize
                    cloudDiscData.f_favail = partition.f_favail
                    cloudDiscData.f_files = partition.f_files
                    usbList.add(cloudDiscData)
                }

                "emmc" -> {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = partition.mntdir
                    cloudDiscData.bus = partition.bus
                    cloudDiscData.name = "Emmc存储"
                    cloudDiscData.f_bavail = partition.f_bavail
                    cloudDiscData.f_bfree = partition.f_bfree
                    cloudDiscData.f_blocks = partition.f_blocks
                    cloudDiscData.f_bsize = partition.f_bsize
                    cloudDiscData.f_favail = partition.f_favail
                    cloudDiscData.f_files = partition.f_files
                    // Only eMMC rows copy the partition label and uuid.
                    cloudDiscData.label = partition.label
                    cloudDiscData.uuid = partition.uuid
                    emmcList.add(cloudDiscData)
                }
            }

        }

        // mainDisk always exists as an object, so its mount dir is what shows whether a /mnt/usb1
        // partition was actually found.
        if (mainDisk.mntDir == "/mnt/usb1") {
            mList.add(mainDisk)
        }
        mList.addAll(sataList)
        mList.addAll(sdList)
        mList.addAll(usbList)
        mList.addAll(emmcList)
        mAdapter.setList(mList)
    }

    /**
     * Appends the devices after the rows already in mList without clearing it. Capacity fields are
     * zeroed and bus is left empty, because the device list supplies only a mount dir and a
     * nickname.
     */
    fun handlerExternalList(partitionList: MutableList<DevData>) {
        val inList = ArrayList<CloudDiscData>()
        for (dev in partitionList) {
            val cloudDiscData = CloudDiscData()
            cloudDiscData.mntDir = dev.mountdir
            cloudDiscData.bus = ""
            cloudDiscData.name = dev.nickname
            cloudDiscData.f_bavail = 0L
            cloudDiscData.f_bfree = 0L
            cloudDiscData.f_blocks = 0L
            cloudDiscData.f_bsize = 0L
            cloudDiscData.f_favail = 0L
            cloudDiscData.f_files = 0L
            cloudDiscData.label = ""
            cloudDiscData.uuid = ""
            inList.add(cloudDiscData)
        }
        mList.addAll(inList)
        mAdapter.setList(mList)
    }

    fun handlerItemClick(data: CloudObjectData) {
        // Disk rows and folder rows open a child screen. File rows are handled in place.
        if (data is CloudDiscData) {
            val mountData = data as CloudDiscData
            val mntDir = mountData.mntDir
            // Any path under /mnt/usb1 gets the user name appended. For example, /mnt/usb1 opens
            // /mnt/usb1/<userName>, while other disks open their mount dir as is.
            if (isUsb1(mntDir)) {
                startAction(
                    this,
                    type,
                    mountData.mntDir + "/" + N1CloudInfo.userName,
                    false,
                    mountData.name
                )
            } else {
                startAction(this, type, mountData.mntDir, false, mountData.name)
            }
        } else if (data is CloudFileData) {
            // For any type other than 0, tapping a file does nothing.
            if (type == 0) {
                val name = data.name
                // The extension test is case-sensitive. For example, "a.srt" passes but "a.SRT" is
                // rejected with a toast.
                val endsWith = name.endsWith(".cdg") || name.endsWith(".idx") ||
                        name.endsWith(".srt") || name.endsWith(".sub") ||
                        name.endsWith(".utf") || name.endsWith(".ass") ||
                        name.endsWith(".ssa") || name.endsWith(".aqt") ||
                        name.endsWith(".jss") || name.endsWith(".psb") ||
                        name.endsWith(".rt") || name.endsWith(".smi") ||
                        name.endsWith(".txt") || name.endsWith(".smil") ||
                        name.endsWith(".stl") || name.endsWith(".usf") ||
                        name.endsWith(".dks") || name.endsWith(".pjs") ||
                        name.endsWith(".mpl2") || name.endsWith(".mks") ||
                        name.endsWith(".vtt") || name.endsWith(".ttml") ||
                        name.endsWith(".dfxp")
                if (!endsWith) {
                    ReminderToast.show(this, "暂不支持该字幕文件")
                    return
                }
                // Sends the full file path (folder path, slash, name) on the default EventBus.
                // This screen stays open afterwards.
                EventBus.getDefault().post(
                    EventBean(
                        "SELECT_FILE_PATH_ADD_SUBTITLE",
                        data.path + "/" + name
                    )
                )
            }
        } else if (data is CloudFolderData) {
            // Opens the child folder at parent path plus name, and uses the folder name as the new
            // screen's title.
            startAction(
                this,
                type,
                data.path + "/" + data.name,
                false,
                data.name
            )
        }
    }

    /**
     * Matches /mnt/usb1 itself and any deeper folder below it; names such as /mnt/usb10 do not
     * match.
     */
    fun isUsb1(path: String): Boolean {
        return path == "/mnt/usb1" || path.startsWith("/mnt/usb1/")
    }
}
