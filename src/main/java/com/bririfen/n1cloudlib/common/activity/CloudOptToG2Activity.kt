/*
 * Lets the user pick a destination folder on the box for a task (upload, copy, move, move-out,
 * watch, download, encrypt, SMB share) and hands the chosen path back through EventBus. Each
 * folder level is a new instance of this activity, started through startAction, which carries the
 * task type, the caller id fromAct, the bus and dataType down the chain. At the root level, the
 * cached disk list or the ROOTETCJSONGET, LISTDISKS and EXTERNALDEVLIST calls fill three sections
 * (internal, external, net). Below the root, paged FSLIST calls fill one folder list. mList,
 * offset and the three adapters are the shared state that refresh, load-more and item clicks all
 * work on.
 */
package com.bririfen.n1cloudlib.common.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.gson.JsonObject
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.AppManager
import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.BindsData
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
import com.bririfen.n1cloudlib.bean.RootCfgBean
import com.bririfen.n1cloudlib.bean.entity.DiskInfo
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.common.dialog.NewFolderDialog
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.upfile.adapter.SelectFilePathAdapter
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.n1cloudlib.utils.FsListToCloudUtils
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.HttpBoxErrorMsgUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityUploadToG2Binding
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registers with EventBus in initView and unregisters in onDestroy, so SAFE_HOME_PWD events reach
 * safeHomeCheckPwd only while the screen exists.
 */
class CloudOptToG2Activity : BaseActivity<ActivityUploadToG2Binding>() {
    // 任务类型
    //0 上传文件
    //1 复制文件
    //2 移动文件
    //3 移出文件
    var type = 0
    /**
     * Paging cursor built from the last item of the latest page. Null means the next request asks
     * for the first page. refreshList resets it and handlerCloudList replaces it.
     */
    var offset: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO? = null
    /**
     * True for the top level that lists disks instead of folders. It switches initView, the
     * refresh listener and load-more between the disk path and the folder path.
     */
    var isRoot = false
    lateinit var skeletonScreen: SkeletonScreen
    /**
     * Backing list of the main section. At the root it holds internal disks, otherwise the 公共文件
     * row plus the folders of curPath. The adapter is built on this same list, so it is cleared
     * and refilled rather than replaced.
     */
    var mList = ArrayList<CloudObjectData>()
    /**
     * External devices at the root: SD, USB, CloudDrive2 and Emmc partitions, or cached disks
     * whose dataType is not "1".
     */
    var mListExternal = ArrayList<CloudObjectData>()
    /**
     * Entries from EXTERNALDEVLIST. The net section is shown only when this is non-empty.
     */
    var mListNet = ArrayList<CloudObjectData>()
    lateinit var mAdapter: SelectFilePathAdapter
    lateinit var mAdapterExternal: SelectFilePathAdapter
    lateinit var mAdapterNet: SelectFilePathAdapter
    var dir: String = ""
    /**
     * Bus of the disk chosen on the way down. Each disk click overwrites it, and it is sent with
     * the result for type 0.
     */
    var curBus = ""
    /**
     * Folder being browsed. When empty, new folders cannot be made and postPath refuses to
     * confirm.
     */
    private var curPath = ""
    /**
     * Page size for FSLIST. A page with fewer items than this ends load-more.
     */
    var limit = 100
    /**
     * Breadcrumb shown at the top. Each folder click appends "/" plus the folder name, so a "/"
     * marks a level below the disk's first one.
     */
    var curDirName = ""
    /**
     * 1 adds the 公共文件 row in refreshList. Internal-disk clicks pass 1; external and net clicks
     * pass 0.
     */
    var dataType = 1
    /**
     * Id of the screen that started the picker chain. It is appended to most result event keys so
     * that only that screen's subscriber matches.
     */
    var fromAct = ""
    /**
     * Read from the intent and only forwarded to child screens.
     */
    var isG2: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.activity_upload_to_g2
    }

    override fun handlerData() {

    }

    /**
     * Reads the launch extras first, because the labels, the private-space row and the list
     * loading below all depend on them. The adapters must exist before Skeleton.bind, which takes
     * the lateinit mAdapter.
     */
    override fun initView() {
        type = intent.getIntExtra("type", 0)
        curPath = intent.getStringExtra("curPath").toString()
        isRoot = intent.getBooleanExtra("isRoot", false)
        // Defaults to true when absent, but startAction always puts this extra.
        isG2 = intent.getBooleanExtra("isG2", true)
        curDirName = intent.getStringExtra("curDirName").toString()
        fromAct = intent.getStringExtra("fromAct").toString()
        curBus = intent.getStringExtra("curBus").toString()
        dataType = intent.getIntExtra("dataType", 1)
        // Registered here and released in onDestroy; safeHomeCheckPwd receives events only in
        // between.
        EventBus.getDefault().register(this)
        LogUtil.logd("fromAct = $fromAct")
        LogUtil.logd("curPath = $curPath")
        // Shows the breadcrumb passed by the parent screen, for example a disk name or
        // "内置硬盘（主分区）/a".
        mBinding.tvDic.text = curDirName

        // The private-space entry appears only when curPath is empty, and only for copy (1) and
        // move (2).
        if (curPath.isEmpty()) {
            if (type == 1 || type == 2) {
                mBinding.rlPrivateSpace.visibility = View.VISIBLE
            } else {
                mBinding.rlPrivateSpace.visibility = View.GONE
            }
        } else {
            mBinding.rlPrivateSpace.visibility = View.GONE
        }
        mBinding.ttv.setRightImg(R.drawable.ic_add_folder)
        // Types 0 to 9 set the title, hint and confirm text. Any other value keeps the layout's
        // own texts.
        when (type) {
            0 -> {
                mBinding.ttv.setTitle("上传文件")
                mBinding.tvTips.text = "上传至..."
                mBinding.tvOptTo.text = "上传到此"
            }

            1 -> {
                mBinding.ttv.setTitle("复制文件")
                mBinding.tvTips.text = "复制到..."
                mBinding.tvOptTo.text = "复制到此"
            }

            2 -> {
                mBinding.ttv.setTitle("移动文件")
                mBinding.tvTips.text = "移动到..."
                mBinding.tvOptTo.text = "移动到此"
            }

            3 -> {
                mBinding.ttv.setTitle("移出文件")
                mBinding.tvTips.text = "移出到..."
                mBinding.tvOptTo.text = "移出到此"
            }

            4 -> {
                mBinding.ttv.setTitle("选择监听目录")
                mBinding.tvTips.text = "选择"
                mBinding.tvOptTo.text = "选择此目录"
            }

            5 -> {
                mBinding.ttv.setTitle("选择文件夹")
                mBinding.tvTips.text = "下载到..."
                mBinding.tvOptTo.text = "下载到此目录"
            }

            6 -> {
                mBinding.ttv.setTitle("选择加密文件夹")
                mBinding.tvTips.text = "加密到..."
                mBinding.tvOptTo.text = "加密到此"
            }

            7 -> {
                mBinding.ttv.setTitle("选择Aria2下载文件夹")
                mBinding.tvTips.text = "下载到..."
                mBinding.tvOptTo.text = "下载到此目录"
            }
            8 -> {
                mBinding.ttv.setTitle("设置影视库监听目录")
                mBinding.tvTips.text = "影视库监听目录"
                mBinding.tvOptTo.text = "监听此目录"
            }
            9 -> {
                mBinding.ttv.setTitle("设置smb匿名访问目录")
                mBinding.tvTips.text = "smb匿名访问目录"
                mBinding.tvOptTo.text = "设置此目录"
            }
        }
        setAdapter()
        setAdapterExternal()
        setAdapterNet()
        // Ten placeholder rows over rcv. They are shown while a folder's first page loads and
        // hidden when it answers or fails.
        skeletonScreen =
            Skeleton.bind(mBinding.rcv)
                .adapter(mAdapter)
                .shimmer(true)
                .angle(20) //shimmer 的倾斜角度
                .frozen(false)
                .duration(1200) //shimmer的闪动时长
                .count(10)
                .load(R.layout.item_skeleton_browser_file)
                .build()
        // The net section stays hidden until handlerExternalList finds entries.
        mBinding.tvNet.visibility = View.GONE
        mBinding.rcvNet.visibility = View.GONE
        // The root shows disks from cache or from the server. A folder level hides the disk
        // sections, seeds mList with the 公共文件 row when it applies, and loads the first page.
        if (isRoot) {
            handlerDiskList()
        } else {
            mBinding.tvInner.visibility = View.GONE
            mBinding.tvExternal.visibility = View.GONE
            mBinding.rcvExternal.visibility = View.GONE
            refreshList()
            cloudFileList(null)
        }
    }


    override fun initClick() {
        mBinding.ttv.getImgBack().setOnClickListener {
            onBackPressed()
        }
        // Needs a known mount dir, because the private space is read under
        // AppConfig.mntDir/.safe_home.
        mBinding.rlPrivateSpace.setOnClickListener {
            if (AppConfig.mntDir.isEmpty()) {
                ReminderToast.show(this@CloudOptToG2Activity, "未检测到磁盘信息，请插入硬盘后使用")
                return@setOnClickListener
            }
            // The no-argument overload only probes the private space and reports errors. The
            // folder itself is opened from safeHomeCheckPwd when a SAFE_HOME_PWD event arrives.
            cloudFileList()
        }
        mBinding.tvOptTo.setOnClickListener {
            postPath()
        }
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
        // New folders need a parent path, so an empty curPath is refused. The dialog returns the
        // full new path, which addFolder sends as MKDIR.
        mBinding.ttv.getImgRight().setOnClickListener {
            if (curPath.isEmpty()) {
                ReminderToast.show(this@CloudOptToG2Activity, "该目录不可新建文件夹")
                return@setOnClickListener
            }
            NewFolderDialog.newInstance(curPath, true)
                .setOnAddClickListener(object : NewFolderDialog.OnClick {
                    override fun onAdd(folderName: String, path: String) {
                        addFolder(path)
                    }
                }).show(supportFragmentManager, "")
        }
        // At the root, all three lists are cleared and notified before reloading, because the
        // cache path and handlerExternalList append. In a folder, refreshList clears mList and the
        // cursor, and load-more is turned back on since an earlier short page may have disabled
        // it.
        mBinding.refresh.setOnRefreshListener {
            if (isRoot) {
                mList.clear()
                mListNet.clear()
                mListExternal.clear()
                mAdapter.notifyDataSetChanged()
                mAdapterNet.notifyDataSetChanged()
                mAdapterExternal.notifyDataSetChanged()
                handlerDiskList()
            } else {
                refreshList()
                mBinding.refresh.setEnableLoadMore(true)
                cloudFileList(null)
            }
        }
        // The root level has no paging.
        if (isRoot) {
            mBinding.refresh.setEnableLoadMore(false)
        }
        // Passes the cursor from the last page; cloudFileList treats a non-null argument as a
        // request for the next page.
        mBinding.refresh.setOnLoadMoreListener {
            cloudFileList(offset)
        }
    }

    /**
     * Root loading uses the disk list cached in DataHolder under "DIST_LIST" when present,
     * otherwise asks the server through getRootCfg and listDisks. Both successful paths end in
     * externalList for the net section.
     */
    fun handlerDiskList() {
        val list = DataHolder.getInstance().getData("DIST_LIST")
        if (list == null) {
            getRootCfg()
        } else {
            val dataList = ArrayList<DiskInfo>()
            // The cached value is cast unchecked to a DiskInfo list, and its items are copied into
            // a local list.
            dataList.addAll(list as ArrayList<DiskInfo>)
            // Entries without a mount dir are skipped. dataType "1" goes to the internal list and
            // any other value to the external one. Items are appended, so a reload must clear the
            // lists first, as the refresh listener does.
            dataList.forEach {
                if (it.mntdir.isEmpty()) {
                    return@forEach
                }
                if (it.dataType == "1") {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = it.mntdir
                    cloudDiscData.bus = it.bus
                    cloudDiscData.name = it.nickname
                    cloudDiscData.nickname = it.nickname
                    cloudDiscData.dataType = it.dataType
                    cloudDiscData.f_bavail = it.f_bavail
                    cloudDiscData.f_bfree = it.f_bfree
                    cloudDiscData.f_blocks = it.f_blocks
                    cloudDiscData.f_bsize = it.f_bsize
                    cloudDiscData.f_favail = it.f_favail
                    cloudDiscData.f_files = it.f_files
                    mList.add(cloudDiscData)
                } else {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = it.mntdir
                    cloudDiscData.bus = it.bus
                    cloudDiscData.name = it.nickname
                    cloudDiscData.nickname = it.nickname
                    cloudDiscData.dataType = it.dataType
                    cloudDiscData.f_bavail = it.f_bavail
                    cloudDiscData.f_bfree = it.f_bfree
                    cloudDiscData.f_blocks = it.f_blocks
                    cloudDiscData.f_bsize = it.f_bsize
                    cloudDiscData.f_favail = it.f_favail
                    cloudDiscData.f_files = it.f_files
                    mListExternal.add(cloudDiscData)
                }
            }
            mAdapter.setList(mList)
            mAdapterExternal.setList(mListExternal)

            // The external header and list are hidden together when there is nothing to show.
            if (mListExternal.isEmpty()) {
                mBinding.tvExternal.visibility = View.GONE
                mBinding.rcvExternal.visibility = View.GONE
            } else {
                mBinding.tvExternal.visibility = View.VISIBLE
                mBinding.rcvExternal.visibility = View.VISIBLE
            }
            externalList()
        }
    }


    //外置存储
    fun externalList() {
        // Asks EXTERNALDEVLIST for this user's devices. A non-empty dev_list goes to
        // handlerExternalList, which also ends the refresh. An empty list or an error only ends
        // the refresh, with no message.
        val map2 = N1CloudInfo.getParamsMap()
        map2["cmd"] = "EXTERNALDEVLIST"
        map2["params"] = listOf(N1CloudInfo.userName)
        // 创建 RequestBody
        val jsonStr = GsonUtils.toJson(map2)

        val requestBody =
            jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable: Observable<String> =
            HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), requestBody)
                .compose(RxHelper.handleResultMftpHttp())
        observable.subscribe(
            object : MySubscriber<String>(
                this@CloudOptToG2Activity,
                this@CloudOptToG2Activity.mCompositeDisposable
            ) {
                override fun _onNext(t: String) {
                    val data = GsonUtils.fromJson(t, ExternalListBean::class.java)
                    if (data.dev_list.isNotEmpty()) {
                        handlerExternalList(data.dev_list)
                    } else {
                        mBinding.refresh.finishRefresh()
                    }
                }

                override fun _onError(errorCode: String, errorMsg: String) {
                    mBinding.refresh.finishRefresh()
                }

                override fun onComplete() {}
            }
        )
    }

    /**
     * 查询根文件夹存储信息
     */
    fun getRootCfg() {
        // Reads the root config with ROOTETCJSONGET for "disk". The reply holds the config as a
        // JSON string under "json", which is parsed again into RootCfgBean before listDisks is
        // called with its binds.
        val map2 = N1CloudInfo.getParamsMap()
        map2["cmd"] = "ROOTETCJSONGET"
        map2["params"] = arrayOf("disk")
        // 创建 RequestBody
        val jsonStr = GsonUtils.toJson(map2)

        val requestBody =
            jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable: Observable<String> =
            HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), requestBody)
                .compose(RxHelper.handleResultMftpHttp())
        observable.subscribe(
            object : MySubscriber<String>(
                this@CloudOptToG2Activity,
                this@CloudOptToG2Activity.mCompositeDisposable
            ) {
                override fun _onNext(t: String) {
                    val data = GsonUtils.fromJson(t, JsonObject::class.java)
                    // A missing "json" field or a bad config string lands in the catch, which only
                    // ends the refresh, so the disk sections stay as they were.
                    try {
                        val cfg =
                            GsonUtils.fromJson(data["json"].asString, RootCfgBean::class.java)
                        listDisks(cfg.binds)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mBinding.refresh.finishRefresh()
                    }
                }

                override fun _onError(errorCode: String, errorMsg: String) {
                    mBinding.refresh.finishRefresh()
                    ReminderToast.show(
                        this@CloudOptToG2Activity,
                        HttpBoxErrorMsgUtils.getMsg("/eshell", errorCode, errorMsg)
                    )
                }

                override fun onComplete() {}
            }
        )
    }


    /**
     * Fetches the partitions with LISTDISKS and builds the root sections from them. finishRefresh
     * runs right after handlerDiskList has started externalList, whose reply ends the refresh
     * again later.
     */
    fun listDisks(binds: List<BindsData>) {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "LISTDISKS"
        val jsonStr = GsonUtils.toJson(paramsMap)
        val body =
            jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable: Observable<String> =
            HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), body)
                .compose(RxHelper.handleResultMftpHttp())
        observable.subscribe(
            object : MySubscriber<String>(
                this@CloudOptToG2Activity,
                this@CloudOptToG2Activity.mCompositeDisposable
            ) {
                override fun _onNext(t: String) {
                    val data = GsonUtils.fromJson(t, DisksListBean::class.java)
                    handlerDiskList(data.partition_list, binds)
                    mBinding.refresh.finishRefresh()
                }

                override fun _onError(errorCode: String, errorMsg: String) {
                    mBinding.refresh.finishRefresh()
                    ReminderToast.show(
                        this@CloudOptToG2Activity,
                        HttpBoxErrorMsgUtils.getMsg("/eshell", errorCode, errorMsg)
                    )
                }

                override fun onComplete() {}
            }
        )
    }

    /**
     * Clears all three lists, then sorts each partition by bus into the internal or external
     * section under a fixed display name. Partitions with an empty mount dir, and buses not
     * matched below, are dropped.
     */
    fun handlerDiskList(
        partitionList: List<DisksPartition>,
        binds: List<BindsData>
    ) {
        mList.clear()
        mListExternal.clear()
        mListNet.clear()
        val sataList = ArrayList<CloudDiscData>()
        val removableList = ArrayList<CloudDiscData>()
        val emmcList = ArrayList<CloudDiscData>()
        // Filled only if a sata partition is mounted at /mnt/usb1. It is then put first in the
        // internal list.
        val homeData = CloudDiscData()

        //内置硬盘 首个数据/mnt/usb1/  (主分区)
        //内置硬盘 之后数据 nickname 命名为 内置硬盘分区2，内置硬盘分区3，，，，
        //外置存储 usb设备 nickname 命名为 USB,SD卡
        //外置存储 emmc 设备 nickname 命名为 Emmc存储
        //网盘 nickname 命名为 CloudDrive2
        for (v in partitionList) {
            if (v.mntdir.isEmpty()) {
                continue
            }
            when (v.bus) {
                "clouddrive2" -> {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = v.mntdir
                    cloudDiscData.bus = v.bus
                    cloudDiscData.name = "CloudDrive2"
                    cloudDiscData.nickname = "CloudDrive2"
                    cloudDiscData.f_bavail = v.f_bavail
                    cloudDiscData.f_bfree = v.f_bfree
                    cloudDiscData.f_blocks = v.f_blocks
                    cloudDiscData.f_bsize = v.f_bsize
                    cloudDiscData.f_favail = v.f_favail
                    cloudDiscData.f_files = v.f_files
                    cloudDiscData.label = v.label
                    cloudDiscData.uuid = v.uuid
                    removableList.add(cloudDiscData)
                }

                "sdc" -> {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = v.mntdir
                    cloudDiscData.bus = v.bus
                    cloudDiscData.name = "SD卡"
                    cloudDiscData.nickname = "SD卡"
                    cloudDiscData.f_bavail = v.f_bavail
                    cloudDiscData.f_bfree = v.f_bfree
                    cloudDiscData.f_blocks = v.f_blocks
                    cloudDiscData.f_bsize = v.f_bsize
                    cloudDiscData.f_favail = v.f_favail
                    cloudDiscData.f_files = v.f_files
                    removableList.add(cloudDiscData)
                }

                "usb" -> {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = v.mntdir
                    cloudDiscData.bus = v.bus
                    cloudDiscData.name = "USB"
                    cloudDiscData.nickname = "USB"
                    cloudDiscData.f_bavail = v.f_bavail
                    cloudDiscData.f_bfree = v.f_bfree
                    cloudDiscData.f_blocks = v.f_blocks
                    cloudDiscData.f_bsize = v.f_bsize
                    cloudDiscData.f_favail = v.f_favail
                    cloudDiscData.f_files = v.f_files
                    removableList.add(cloudDiscData)
                }

                "emmc" -> {
                    val cloudDiscData = CloudDiscData()
                    cloudDiscData.mntDir = v.mntdir
                    cloudDiscData.bus = v.bus
                    cloudDiscData.name = "Emmc存储"
                    cloudDiscData.nickname = "Emmc存储"
                    cloudDiscData.f_bavail = v.f_bavail
                    cloudDiscData.f_bfree = v.f_bfree
                    cloudDiscData.f_blocks = v.f_blocks
                    cloudDiscData.f_bsize = v.f_bsize
                    cloudDiscData.f_favail = v.f_favail
                    cloudDiscData.f_files = v.f_files
                    cloudDiscData.label = v.label
                    cloudDiscData.uuid = v.uuid
                    emmcList.add(cloudDiscData)
                }

                "sata" -> {
                    if (v.mntdir == "/mnt/usb1") {
                        homeData.mntDir = v.mntdir
                        homeData.bus = v.bus
                        homeData.name = "内置硬盘（主分区）"
                        homeData.nickname = "内置硬盘（主分区）"
                        homeData.f_bavail = v.f_bavail
                        homeData.f_bfree = v.f_bfree
                        homeData.f_blocks = v.f_blocks
                        homeData.f_bsize = v.f_bsize
                        homeData.f_favail = v.f_favail
                        homeData.f_files = v.f_files
                    } else {
                        val cloudDiscData = CloudDiscData()
                        cloudDiscData.mntDir = v.mntdir
                        cloudDiscData.bus = v.bus
                        // Numbering starts at 2 because the main partition counts as 1. The first
                        // extra sata partition becomes 内置硬盘分区2 and the next 内置硬盘分区3, in server
                        // order, wherever /mnt/usb1 sits in that order.
                        cloudDiscData.name = "内置硬盘分区${sataList.size + 2}"
                        cloudDiscData.nickname = "内置硬盘分区${sataList.size + 2}"
                        cloudDiscData.f_bavail = v.f_bavail
                        cloudDiscData.f_bfree = v.f_bfree
                        cloudDiscData.f_blocks = v.f_blocks
                        cloudDiscData.f_bsize = v.f_bsize
                        cloudDiscData.f_favail = v.f_favail
                        cloudDiscData.f_files = v.f_files
                        sataList.add(cloudDiscData)
                    }
                }
            }
        }
        // Only the /mnt/usb1 branch sets the name, so an empty name means no main partition was
        // found.
        if (!homeData.name.isNullOrEmpty()) {
            mList.add(homeData)
        }
        mList.addAll(sataList)
        // External order is the removable entries (CloudDrive2, SD, USB) in server order, then all
        // Emmc entries.
        mListExternal.addAll(removableList)
        mListExternal.addAll(emmcList)
        mAdapter.setList(mList)
        mAdapterExternal.setList(mListExternal)
        if (mListExternal.isEmpty()) {
            mBinding.tvExternal.visibility = View.GONE
            mBinding.rcvExternal.visibility = View.GONE
        } else {
            mBinding.tvExternal.visibility = View.VISIBLE
            mBinding.rcvExternal.visibility = View.VISIBLE
        }
        externalList()
    }

    /**
     * Turns each EXTERNALDEVLIST device into a disk row with its mount dir and nickname. Bus is
     * empty and all sizes are 0, so clicking one sets curBus to an empty string.
     */
    fun handlerExternalList(partitionList: List<DevData>) {
        val list = ArrayList<CloudDiscData>()
        partitionList.forEach {
            val cloudDiscData = CloudDiscData()
            cloudDiscData.mntDir = it.mountdir
            cloudDiscData.bus = ""
            cloudDiscData.name = it.nickname
            cloudDiscData.nickname = it.nickname

            cloudDiscData.f_bavail = 0
            cloudDiscData.f_bfree = 0
            cloudDiscData.f_blocks = 0
            cloudDiscData.f_bsize = 0
            cloudDiscData.f_favail = 0
            cloudDiscData.f_files = 0
            cloudDiscData.label = ""
            cloudDiscData.uuid = ""
            list.add(cloudDiscData)
        }

        if (list.isNotEmpty()) {
            mBinding.tvNet.visibility = View.VISIBLE
            mBinding.rcvNet.visibility = View.VISIBLE
        } else {
            mBinding.tvNet.visibility = View.GONE
            mBinding.rcvNet.visibility = View.GONE
        }
        // Appends to mListNet. The refresh listener and the partition handler clear it beforehand.
        mListNet.addAll(list)
        mAdapterNet.setList(mListNet)
        mBinding.refresh.finishRefresh()
    }

    /**
     * Resets the folder list before a first-page load. It clears mList, adds the 公共文件 row when it
     * applies, and drops the paging cursor so the next cloudFileList call starts from the first
     * page.
     */
    fun refreshList() {
        var path = curPath
        mList.clear()

        // The "公共文件" row is added only when dataType is 1 and the breadcrumb name has no "/",
        // i.e. on the disk's first level (the user's own folder). Its path is curPath itself.
        // Times are in seconds: 1700000000123 ms becomes "1700000000".
        if (dataType == 1 && !curDirName.contains("/")) {
            val cloudObjectData = CloudFolderData()
            cloudObjectData.name = "公共文件"
            cloudObjectData.path = path
            cloudObjectData.cloudDiscType = "USB"
            cloudObjectData.cTime =
                (System.currentTimeMillis() / 1000).toString()
            cloudObjectData.mtime =
                (System.currentTimeMillis() / 1000).toString()
            mList.add(cloudObjectData)
        }
        // Without this reset, a refresh would ask for the page after the old last item.
        offset = null
    }

    /**
     * 查询私人空间目录
     */
    fun cloudFileList() {
        // Probes the private-space root under AppConfig.mntDir/.safe_home, folders only, with
        // limit 0. Only the error branch acts on the reply.
        val paramsBean = MftpHttpFiileListParamBean()
        paramsBean.version = 1
        paramsBean.username = N1CloudInfo.userName
        paramsBean.token = "123456"
        paramsBean.cmd = "FSLIST"
        paramsBean.protobufparam = ""
        paramsBean.params = arrayOf("")
        val fsListBean =
            MftpHttpFiileListParamBean.JsonparamDTO1()
        fsListBean.path = AppConfig.mntDir + "/.safe_home"
        fsListBean.type = 0
        fsListBean.hasbaseinfo = false
        fsListBean.limit = 0
        fsListBean.folderonly = true
        fsListBean.regonly = false
        fsListBean.withhidden = false
        fsListBean.order = 2
        fsListBean.desc = false
        paramsBean.jsonparam = GsonUtils.toJson(fsListBean)
        // 创建 RequestBody
        val jsonStr = GsonUtils.toJson(paramsBean)

        val requestBody =
            jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable: Observable<String> =
            HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/fsnotify"), requestBody)
                .compose(RxHelper.handleResultMftpHttp())
        observable.subscribe(
            object : MySubscriber<String>(
                this@CloudOptToG2Activity,
                this@CloudOptToG2Activity.mCompositeDisposable
            ) {
                override fun _onError(errorCode: String, errorMsg: String) {
                    // Error 6 shows the password prompt instead of the mapped message.
                    if (errorCode == "6") {
                        ReminderToast.show(this@CloudOptToG2Activity, "请至云盘列表页设置私人空间密码")
                    } else {
                        ReminderToast.show(
                            this@CloudOptToG2Activity,
                            HttpBoxErrorMsgUtils.getMsg("/fsnotify", errorCode, errorMsg)
                        )
                    }
                }

                override fun _onNext(t: String) {
                }

                override fun onComplete() {}
            }
        )
    }

    /**
     * Loads one page of folders under curPath. A null offsetBean means the first page: the
     * skeleton is shown and the request carries no cursor. Otherwise the request sets hasbaseinfo
     * to true and sends the cursor of the last item received, so the server continues after it.
     */
    fun cloudFileList(offsetBean: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO?) {
        val paramsBean = MftpHttpFiileListParamBean()
        paramsBean.version = 1
        paramsBean.username = N1CloudInfo.userName
        paramsBean.token = "123456"
        paramsBean.cmd = "FSLIST"
        paramsBean.params = arrayOf("")
        paramsBean.protobufparam = ""
        if (offsetBean == null) {
            //第一次加载显示骨架
            skeletonScreen.show()
            val fsListBean =
                MftpHttpFiileListParamBean.JsonparamDTO1()
            fsListBean.path = curPath
            fsListBean.type = 0
            fsListBean.hasbaseinfo = false
            fsListBean.limit = limit
            fsListBean.folderonly = true
            fsListBean.regonly = false
            fsListBean.withhidden = false
            fsListBean.order = 1
            fsListBean.desc = true
            paramsBean.jsonparam = GsonUtils.toJson(fsListBean)
        } else {
            val fsListBean =
                MftpHttpFiileListParamBean.JsonparamDTO()
            fsListBean.path = curPath
            fsListBean.type = 0
            fsListBean.hasbaseinfo = true
            fsListBean.limit = limit
            fsListBean.folderonly = true
            fsListBean.regonly = false
            fsListBean.withhidden = false
            fsListBean.order = 1
            fsListBean.desc = true
            // Reads the offset field rather than offsetBean. The load-more listener passes that
            // same field, so both hold the same cursor.
            fsListBean.baseinfo = offset
            paramsBean.jsonparam = GsonUtils.toJson(fsListBean)
        }
        // 创建 RequestBody
        val jsonStr = GsonUtils.toJson(paramsBean)

        val requestBody =
            jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable: Observable<String> =
            HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/fsnotify"), requestBody)
                .compose(RxHelper.handleResultMftpHttp())
        observable.subscribe(
            object : MySubscriber<String>(
                this@CloudOptToG2Activity,
                this@CloudOptToG2Activity.mCompositeDisposable
            ) {
                override fun _onNext(t: String) {
                    // Mode 0 is passed for first pages and 1 for later pages. Both append to
                    // mList, which refreshList has already cleared before a first page.
                    val data = GsonUtils.fromJson(t, CloudFileBean::class.java)
                    if (offsetBean == null) {
                        handlerCloudList(data.fileList, 0)
                        skeletonScreen.hide()
                        mBinding.refresh.finishRefresh()
                    } else {
                        handlerCloudList(data.fileList, 1)
                        mBinding.refresh.finishLoadMore()
                    }
                    // A short page means the folder is exhausted: with limit 100, a page of 37
                    // disables load-more. A full page of 100 keeps it on, and if the next page is
                    // empty, 0 < 100 disables it then.
                    if (data.fileList.size < limit) {
                        mBinding.refresh.setEnableLoadMore(false)
                    }
                }

                override fun _onError(errorCode: String, errorMsg: String) {
                    // The skeleton and the refresh or load-more indicator are ended before any
                    // message, so the list never stays in a loading state.
                    if (offsetBean == null) {
                        skeletonScreen.hide()
                        mBinding.refresh.finishRefresh()
                    } else {
                        mBinding.refresh.finishLoadMore()
                    }
                    //公共文件访问路径没有私人空间密码，需要屏蔽一下
                    if (curDirName.contains("公共文件") && errorCode == "6") {
                        return
                    }
                    ReminderToast.show(
                        this@CloudOptToG2Activity,
                        HttpBoxErrorMsgUtils.getMsg("/fsnotify", errorCode, errorMsg)
                    )
                }

                override fun onComplete() {}
            }
        )
    }

    /**
     * Stores a cursor from the last entry, then converts the entries off the main thread and
     * appends them to mList. An empty page returns early and leaves the cursor and the list
     * unchanged.
     */
    fun handlerCloudList(fileList: MutableList<CloudFileListBean>, loadMode: Int) {
        if (fileList.isEmpty()) {
            return
        }
        // The cursor copies name, type, size, ctime, mtime and id of the last entry, converted to
        // numbers. The next page request sends it back as baseinfo.
        val bean = fileList[fileList.size - 1]
        offset =
            MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO()
        offset!!.name = bean.getName()
        offset!!.type = bean.getType().toInt()
        offset!!.size = bean.getSize().toLong()
        offset!!.ctime = bean.getCtime().toLong()
        offset!!.mtime = bean.getMtime().toLong()
        offset!!.id = bean.getId().toLong()
        // lifecycleScope ties the job to this activity. The conversion runs on IO with curPath,
        // and the append and setList run back on the main thread.
        lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) {
                FsListToCloudUtils.fsListToCloud(fileList, curPath)
            }
            mList.addAll(data)
            mAdapter.setList(mList)
        }
    }

    /**
     * Matches /mnt/usb1 itself and any deeper folder below it; names such as /mnt/usb10 do not
     * match.
     */
    fun isUsb1(path: String): Boolean {
        return path == "/mnt/usb1" || path.startsWith("/mnt/usb1/")
    }

    /**
     * Sends the chosen folder to the waiting screen through EventBus, then calls
     * finishGroupActivity with this class. Types 0 to 3 send curPath with a trailing slash, so
     * /mnt/usb1/u becomes /mnt/usb1/u/. Types 4 to 9 send curPath as is.
     */
    fun postPath() {
        if (curPath.isEmpty()) {
            ReminderToast.show(this@CloudOptToG2Activity, "请选择可操作的路径")
            return
        }
        var path = curPath
        path += "/"
        LogUtil.logd("postPath = $path fromAct = $fromAct")
        when (type) {
            3 -> {
                // Moving out is allowed only into the main internal partition. A failed check
                // returns before any event is posted or any screen is closed.
                if (!isUsb1(curPath)) {
                    ReminderToast.show(this@CloudOptToG2Activity, "不支持移出到外置存储")
                    return
                }
                // The fromAct suffix targets the screen that opened the picker; caller id 12345
                // gives the key OPT_TO_PATH_DECRYPT12345.
                EventBus.getDefault().post(EventBean("OPT_TO_PATH_DECRYPT${fromAct}", path))
            }

            // The upload key has no fromAct suffix. The bus of the chosen disk travels with the
            // path in CloudToUpBean.
            0 -> {
                EventBus.getDefault().post(
                    EventBean(
                        "OPT_TO_PATH",
                        CloudToUpBean(path, curBus = curBus)
                    )
                )
            }
            1 -> {
                EventBus.getDefault().post(EventBean("OPT_TO_COPY${fromAct}", path))
            }
            2 -> {
                EventBus.getDefault().post(EventBean("OPT_TO_MOVE${fromAct}", path))
            }
            4 -> {
                // Only folders on the main internal partition can be watched.
                if (!isUsb1(curPath)) {
                    ReminderToast.show(this@CloudOptToG2Activity, "外置存储目录不可以监听")
                    return
                }
                //选择照片同步路径
                EventBus.getDefault().post(EventBean("OPT_TO_PATH_PHOTO_SELECT${fromAct}", curPath))
            }
            5 -> {
                //选择文件夹
                EventBus.getDefault().post(EventBean("SELECT_FOLDER_PATH${fromAct}", curPath))
            }
            6 -> {
                //选择加密文件夹
                EventBus.getDefault().post(EventBean("SELECT_ENCRYPT_FOLDER_PATH${fromAct}", curPath))
            }

            7 -> {
                //选择内置硬盘（主分区）
                if (!isUsb1(curPath)) {
                    ReminderToast.show(this@CloudOptToG2Activity, "请选择内置硬盘（主分区）目录")
                    return
                }
                EventBus.getDefault().post(EventBean("SELECT_ARIA2_FOLDER_PATH${fromAct}", curPath))
            }

            8 -> {
                //选择影视库监听目录
                EventBus.getDefault().post(EventBean("SELECT_VIDEO_LISTENER_FOLDER_PATH${fromAct}", curPath))
            }

            9 -> {
                //选择smb匿名访问目录
                EventBus.getDefault().post(EventBean("SELECT_SMB_CRYPTONYM_FOLDER_PATH${fromAct}", curPath))
            }
        }
        // The early returns above skip this, so a failed path check leaves the picker open.
        AppManager.getAppManager().finishGroupActivity(this@CloudOptToG2Activity::class.java)
    }

    /**
     * 添加文件夹
     */
    fun addFolder(path: String) {
        // Sends MKDIR with the full new path, through RxHelper.handleResult instead of the
        // handleResultMftpHttp transformer used by the listing calls. On success the folder list
        // reloads from the first page, like a pull-to-refresh.
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "MKDIR"
        paramsMap["params"] = arrayOf(path)
        // 创建 RequestBody
        val jsonStr = GsonUtils.toJson(paramsMap)

        val body =
            jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val observable: Observable<String> = HttpHelper.getDefault()
            .postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), body)
            .compose(RxHelper.handleResult())
        observable.subscribe(
            object : MySubscriber<String>(this, mCompositeDisposable) {
                override fun _onError(errorCode: String, errorMsg: String) {
                    ReminderToast.show(
                        this@CloudOptToG2Activity,
                        HttpBoxErrorMsgUtils.getMsg("/eshell", errorCode, errorMsg)
                    )
                }

                override fun _onNext(t: String) {
                    refreshList()
                    mBinding.refresh.setEnableLoadMore(true)
                    cloudFileList(null)

                }

                override fun onComplete() {}
            })
    }


    /**
     * Main list clicks: files do nothing. A folder opens a child picker at data.path/name with the
     * breadcrumb extended and the current dataType. A disk opens its user folder with dataType 1.
     * Every child gets the same type, isG2, fromAct and curBus.
     */
    fun setAdapter() {
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        mAdapter =
            SelectFilePathAdapter(mList, N1CloudInfo.currentIp, curPath, true)
        // Only the main list has an empty view; it shows when mList has no rows.
        mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty2, mBinding.root as ViewGroup, false))
        mBinding.rcv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            if (data is CloudFileData) {
            } else if (data is CloudFolderData) {
                // Clicking folder a in /mnt/usb1/u opens /mnt/usb1/u/a. For the 公共文件 row, whose
                // path is curPath, it opens curPath/公共文件.
                val path = data.path + "/" + data.name
                val name = curDirName + "/" + data.name
                startAction(
                    this@CloudOptToG2Activity,
                    type,
                    path,
                    isRoot = false,
                    curDirName = name,
                    isG2,
                    fromAct,
                    curBus, dataType
                )

            } else if (data is CloudDiscData) {
                // Internal disks open at the user's own folder: mntDir /mnt/usb1 with user u gives
                // /mnt/usb1/u.
                val path = data.mntDir + "/" + N1CloudInfo.userName
                val name = data.name
                // Stored on this screen before launching, so the child and its descendants receive
                // this disk's bus.
                curBus = data.bus
                startAction(
                    this@CloudOptToG2Activity,
                    type,
                    path,
                    isRoot = false,
                    curDirName = name,
                    isG2,
                    fromAct,
                    curBus, 1
                )
            }
        }
    }

    /**
     * External clicks differ from the main list. A disk opens at its mount dir itself, not a user
     * folder, and both folders and disks pass dataType 0, so no 公共文件 row appears below them.
     */
    fun setAdapterExternal() {
        mBinding.rcvExternal.layoutManager = LinearLayoutManager(this)
        mAdapterExternal =
            SelectFilePathAdapter(mListExternal, N1CloudInfo.currentIp, curPath, true)
        mBinding.rcvExternal.adapter = mAdapterExternal
        mAdapterExternal.setOnItemClickListener { _, _, position ->
            val data = mAdapterExternal.data[position]
            if (data is CloudFileData) {
            } else if (data is CloudFolderData) {
                val name = curDirName + "/" + data.name
                val path = data.path + "/" + data.name
                startAction(
                    this@CloudOptToG2Activity,
                    type,
                    path,
                    isRoot = false,
                    curDirName = name,
                    isG2,
                    fromAct,
                    curBus, 0
                )

            } else if (data is CloudDiscData) {
                val path = data.mntDir
                val name = data.name
                curBus = data.bus
                startAction(
                    this@CloudOptToG2Activity,
                    type,
                    path,
                    isRoot = false,
                    curDirName = name,
                    isG2,
                    fromAct,
                    curBus, 0
                )
            }
        }
    }

    /**
     * Net entries behave like external ones: they open the mount dir itself and pass dataType 0.
     */
    fun setAdapterNet() {
        mBinding.rcvNet.layoutManager = LinearLayoutManager(this)
        mAdapterNet =
            SelectFilePathAdapter(mListNet, N1CloudInfo.currentIp, curPath, true)
        mBinding.rcvNet.adapter = mAdapterNet
        mAdapterNet.setOnItemClickListener { _, _, position ->
            val data = mAdapterNet.data[position]
            if (data is CloudFileData) {
            } else if (data is CloudFolderData) {
                val path = data.path + "/" + data.name
                val name = curDirName + "/" + data.name
                startAction(
                    this@CloudOptToG2Activity,
                    type,
                    path,
                    isRoot = false,
                    curDirName = name,
                    isG2,
                    fromAct,
                    curBus, 0
                )

            } else if (data is CloudDiscData) {
                val path = data.mntDir
                val name = data.name
                curBus = data.bus
                startAction(
                    this@CloudOptToG2Activity,
                    type,
                    path,
                    isRoot = false,
                    curDirName = name,
                    isG2,
                    fromAct,
                    curBus, 0
                )
            }
        }
    }

    companion object {
        /**
         * @param type 任务类型
        //0 上传文件
        //1 复制文件
        //2 移动文件
         */
        fun startAction(
            context: Context,
            type: Int,
            userPath: String,
            isRoot: Boolean,
            curDirName: String,
            isG2: Boolean,
            fromActHashCode: String = "",
            curBus: String = "",
            dataType: Int = 1,
        ) {
            // Builds the intent for one picker level. When no caller id is given, the calling
            // context's hashCode becomes fromAct, so the screen that opened the chain is the one
            // named in later result keys. Nested levels pass the inherited id on.
            val intent = Intent(context, CloudOptToG2Activity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("curPath", userPath)
            intent.putExtra("isRoot", isRoot)
            intent.putExtra("curDirName", curDirName)
            intent.putExtra("curBus", curBus)
            intent.putExtra("dataType", dataType)
            intent.putExtra("isG2", isG2)
            if (fromActHashCode.isEmpty()) {
                intent.putExtra("fromAct", context.hashCode().toString())
            } else {
                intent.putExtra("fromAct", fromActHashCode)
            }
            context.startActivity(intent)
        }
    }

    //安全空间
    @Subscribe
    fun safeHomeCheckPwd(eventBean: EventBean<String>) {
        // Reacts only to SAFE_HOME_PWD and ignores other String events. It opens the private space
        // mntDir/.safe_home/userName in CloudOptToActivity with the same type and fromAct.
        if (eventBean.key == "SAFE_HOME_PWD") {
            val path = "${AppConfig.mntDir}/.safe_home/${N1CloudInfo.userName}"
            val curDirName = "私人空间"
            CloudOptToActivity.startAction(
                this@CloudOptToG2Activity,
                type,
                path,
                false,
                curDirName,
                fromAct
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initView, so the destroyed activity gets no further events.
        EventBus.getDefault().unregister(this)
    }
}
