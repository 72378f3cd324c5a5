/*
 * Lets the user browse the box's storage and pick a destination folder for one of the operations
 * selected by the integer type. In root mode it requests the disk list (LISTDISKS) and then
 * appends external devices (EXTERNALDEVLIST). In folder mode it pages through the subfolders of
 * curPath with FSLIST, using the last entry of each page as the cursor for the next. Tapping a row
 * starts a new instance of this same activity for the chosen path and carries type, fromAct and
 * curBus forward, so each directory level is its own instance. Confirming posts an EventBus event
 * whose key depends on type and then calls AppManager's finishGroupActivity with this class.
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
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.tools.AppManager
import com.selrenex.common.tools.LogUtil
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
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.common.dialog.NewFolderDialog
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.upfile.adapter.SelectFilePathAdapter
import com.bririfen.n1cloudlib.utils.FsListToCloudUtils
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.HttpBoxErrorMsgUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivityUploadToBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One instance shows one directory level. Whether it is the disk list or a folder listing is
 * decided once in initView from the intent extras.
 */
class CloudOptToActivity : BaseActivity<ActivityUploadToBinding>() {
    /**
     * Created in setAdapter. initView calls setAdapter before Skeleton.bind and before any listing
     * request, and both of those use this adapter.
     */
    lateinit var mAdapter: SelectFilePathAdapter
    /**
     * Drives the title and button texts in initView and the event key in postPath. A value outside
     * 0..9 keeps the layout's default texts. In postPath such a value posts nothing but still
     * reaches finishGroupActivity.
     */
    var type = 0//0代表上传,1代表复制到，2代表移动到，3代表移出文件,4代表选择监听目录，5代表选择文件夹,6代表加密,7代表aria2下载,8设置影视库监听目录,9设置smb匿名访问目录
    /**
     * True shows the disk list and turns load-more into a no-op. False lists the folders of
     * curPath page by page.
     */
    var isRoot = false
    /**
     * Rows handed to the adapter. The disk, external-device and folder handlers all append to it.
     * refreshList and the root refresh clear it before a reload.
     */
    var mList = arrayListOf<CloudObjectData>()
    /**
     * Cursor built from the last entry of the latest page. Null means the next FSLIST request
     * starts from the first page.
     */
    var offset: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO? = null
    var dir = ""
    /**
     * Bus of the disk tapped in the root list. It is passed on to deeper levels and sent with the
     * type-0 event.
     */
    var curBus = ""
    /**
     * Directory being shown. It is empty only at the root list, where folder creation and
     * confirming are refused.
     */
    private var curPath = ""
    /**
     * Page size for FSLIST. A reply with fewer rows than this switches load-more off.
     */
    var limit = 100
    /**
     * Breadcrumb shown in tvDic. handlerItemClick extends it with "/" plus the folder name at each
     * level.
     */
    var curDirName = ""
    lateinit var skeletonScreen: SkeletonScreen
    /**
     * Id of the screen that opened the picker chain. postPath appends it to every event key except
     * type 0, so only a listener that matches this id reacts.
     */
    var fromAct = ""

    companion object {
        /**
         * Opens one picker level. When fromActHashCode is empty, the calling context's hashCode
         * becomes fromAct. Nested levels pass their own fromAct along, so every level keeps the
         * first caller's id. For example, a screen whose hash is 123 gives "123" to the first
         * level, and that level passes "123" to every deeper one.
         */
        fun startAction(
            context: Context,
            type: Int,
            userPath: String,
            isRoot: Boolean,
            curDirName: String,
            fromActHashCode: String = "",//发送广播的Activity的hashCode，避免接收多个广播
            curBus: String = "",
        ) {
            val intent = Intent(context, CloudOptToActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("curPath", userPath)
            intent.putExtra("isRoot", isRoot)
            intent.putExtra("curDirName", curDirName)
            intent.putExtra("curBus", curBus)
            if (fromActHashCode.isEmpty()) {
                intent.putExtra("fromAct", context.hashCode().toString())
            } else {
                intent.putExtra("fromAct", fromActHashCode)
            }
            context.startActivity(intent)
        }

    }

    /**
     * Wires the back, private-space, confirm, cancel, new-folder, pull-to-refresh and load-more
     * controls.
     */
    override fun initClick() {
        mBinding.ttv.imgBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.rlPrivateSpace.setOnClickListener {
            // An empty mntDir means no disk was detected, so the private-space request is not
            // sent.
            if (AppConfig.mntDir.isEmpty()) {
                ReminderToast.show(this, "未检测到磁盘信息，请插入硬盘后使用")
            } else {
                cloudFileList()
            }
        }
        mBinding.tvOptTo.setOnClickListener {
            postPath()
        }
        mBinding.tvCancel.setOnClickListener { finish() }
        mBinding.ttv.imgRight.setOnClickListener {
            // An empty curPath is the root list, which has no parent directory in which to create
            // a folder.
            if (curPath.isEmpty()) {
                ReminderToast.show(this, "该目录不可新建文件夹")
            } else {
                // The dialog hands back the full path of the new folder. addFolder sends MKDIR and
                // then reloads this level from the first page.
                NewFolderDialog.newInstance(curPath, true).also {
                    it.setOnAddClickListener(object :
                        NewFolderDialog.OnClick {
                        override fun onAdd(folderName: String, path: String) {
                            addFolder(path)
                        }
                    })
                }.show(supportFragmentManager, "")
            }
        }
        // The root list is cleared and requested again. A folder level resets the rows and cursor,
        // and re-enables load-more because an earlier short page may have switched it off.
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
        mBinding.refresh.setOnLoadMoreListener {
            // The disk list has no paging, so the load-more spinner is stopped at once.
            if (isRoot) {
                mBinding.refresh.finishLoadMore()
            } else {
                cloudFileList(offset)
            }
        }
    }

    /**
     * Called on every SAFE_HOME_PWD event while this instance is registered. It opens the private
     * space at mntDir + "/.safe_home/" + userName as a folder level with the same type and
     * fromAct.
     */
    @Subscribe
    fun safeHomeCheckPwd(eventBean: EventBean<String>) {
        if (eventBean.key == "SAFE_HOME_PWD") {
            val userPath = AppConfig.mntDir + "/.safe_home/" + N1CloudInfo.userName
            startAction(this, type, userPath, false, "私人空间", fromAct)
        }
    }

    /**
     * Reads the launch extras, registers with EventBus, sets the texts for the type and starts the
     * first load. Appending "" turns the nullable extras into String values. startAction always
     * puts each of them.
     */
    override fun initView() {
        type = intent.getIntExtra("type", 0)
        curPath = intent.getStringExtra("curPath") + ""
        isRoot = intent.getBooleanExtra("isRoot", false)
        curDirName = intent.getStringExtra("curDirName") + ""
        fromAct = intent.getStringExtra("fromAct") + ""
        curBus = intent.getStringExtra("curBus") + ""
        // Paired with the unregister call in onDestroy. Without registering, safeHomeCheckPwd
        // would never run.
        EventBus.getDefault().register(this)
        LogUtil.logd("fromAct = $fromAct")
        LogUtil.logd("curPath = $curPath")
        mBinding.tvDic.text = curDirName
        if (curPath.isEmpty()) {
            //复制或移动文件时，初始界面需要显示私人空间，其他界面不需要显示
            if (type == 1 || type == 2) {
                mBinding.rlPrivateSpace.visibility = View.VISIBLE
            } else {
                mBinding.rlPrivateSpace.visibility = View.GONE
            }
        } else {
            //非初始目录不显示私人空间
            mBinding.rlPrivateSpace.visibility = View.GONE
        }
        // The right-hand icon is the new-folder button that initClick handles.
        mBinding.ttv.setRightImg(R.drawable.ic_add_folder)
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
            }2 -> {
                mBinding.ttv.setTitle("移动文件")
                mBinding.tvTips.text = "移动到..."
                mBinding.tvOptTo.text = "移动到此"
            }3 -> {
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

        // Must come before Skeleton.bind, which wraps mAdapter and would fail on an uninitialised
        // lateinit.
        setAdapter()
        // Ten shimmering placeholder rows. cloudFileList(null) shows them, and its success or
        // error handler hides them.
        skeletonScreen =
            Skeleton.bind(mBinding.rcv).adapter(mAdapter).shimmer(true).angle(20).frozen(false)
                .duration(1200).count(10).load(R.layout.item_skeleton_browser_file).build()
        // The root level loads disks. A folder level clears the rows and cursor, then requests the
        // first page.
        if (isRoot) {
            listDisks()
        } else {
            refreshList()
            cloudFileList(null)
        }
    }

    /**
     * 查看磁盘列表
     */
    fun listDisks() {
        // Sends the LISTDISKS command to /eshell. On success, handlerDiskList builds the rows and
        // then asks for external devices.
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "LISTDISKS"
        val paramsJson = GsonUtils.toJson(paramsMap)
        val requestBody = paramsJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>(this, mCompositeDisposable) {
                override fun _onNext(t: String) {
                    val fromJson = GsonUtils.fromJson(t, DisksListBean::class.java)
                    //处理list磁盘列表
                    handlerDiskList(fromJson.partition_list)
                    // Refresh is finished only after the rows are handed to the adapter. The error
                    // path finishes it too, so the spinner never stays on.
                    mBinding.refresh.finishRefresh()
                }

                override fun _onError(code: String, msg: String) {
                    mBinding.refresh.finishRefresh()
                    ReminderToast.show(
                        this@CloudOptToActivity,
                        HttpBoxErrorMsgUtils.getMsg("/eshell", code, msg)
                    )
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Turns partitions into disk rows and skips any with an empty mntdir. The sata partition
     * mounted at /mnt/usb1 becomes the main-partition row. Other sata partitions, and the
     * clouddrive2, sdc, usb and emmc buses, each get their own row, and any other bus is dropped.
     * Rows are added in this order: main partition, other sata, then clouddrive2, sdc and usb in
     * arrival order, then emmc.
     */
    fun handlerDiskList(partitionList: List<DisksPartition>) {
        val sataList = mutableListOf<CloudDiscData>()
        val usbList = mutableListOf<CloudDiscData>()
        val emmcList = mutableListOf<CloudDiscData>()
        // Holds the /mnt/usb1 row. It is added to mList only when its name was set, which happens
        // only when that partition is present.
        val cloudDive2Data=CloudDiscData()
        partitionList.forEach {
            if (it.mntdir.isNotEmpty()) {
                when (it.bus) {
                    "sata" -> {
                        if(it.mntdir == "/mnt/usb1") {
                            cloudDive2Data.mntDir=it.mntdir
                            cloudDive2Data.bus=it.bus
                            cloudDive2Data.name="内置硬盘（主分区）"
                            cloudDive2Data.f_bavail=it.f_bavail
                            cloudDive2Data.f_bfree=it.f_bfree
                            cloudDive2Data.f_blocks=it.f_blocks
                            cloudDive2Data.f_bsize=it.f_bsize
                            cloudDive2Data.f_favail=it.f_favail
                            cloudDive2Data.f_files=it.f_files
                        }else {
                            sataList.add(CloudDiscData().apply {
                                mntDir = it.mntdir
                                bus = it.bus
                                // Numbering starts at 2 because the main partition counts as the
                                // first. The first other sata partition sees sataList.size 0 and
                                // is named 分区2, and the next one is named 分区3.
                                name = "内置硬盘分区${sataList.size + 2}"
                                f_bavail = it.f_bavail
                                f_bfree = it.f_bfree
                                f_blocks = it.f_blocks
                                f_bsize = it.f_bsize
                                f_favail = it.f_favail
                                f_files = it.f_files
                            })
                        }
                    }

                    "clouddrive2" -> {
                        usbList.add(CloudDiscData().apply {
                            mntDir = it.mntdir
                            bus = it.bus
                            name="CloudDrive2"
                            f_bavail = it.f_bavail
                            f_bfree = it.f_bfree
                            f_blocks = it.f_blocks
                            f_bsize = it.f_bsize
                            f_favail = it.f_favail
                            f_files = it.f_files
                            label = it.label
                            uuid = it.uuid
                        })
                    }
                    "sdc" -> {
                        usbList.add(CloudDiscData().apply {
                            mntDir = it.mntdir
                            bus = it.bus
                            name = "SD卡"
                            f_bavail = it.f_bavail
                            f_bfree = it.f_bfree
                            f_blocks = it.f_blocks
                            f_bsize = it.f_bsize
                            f_favail = it.f_favail
                            f_files = it.f_files
                        })
                    }

                    "usb" -> {//没有label,uuid
                        usbList.add(CloudDiscData().apply {
                            mntDir = it.mntdir
                            bus = it.bus
                            name = "USB"
                            f_bavail = it.f_bavail
                            f_bfree = it.f_bfree
                            f_blocks = it.f_blocks
                            f_bsize = it.f_bsize
                            f_favail = it.f_favail
                            f_files = it.f_files
                        })
                    }

                    "emmc" -> {
                        emmcList.add(CloudDiscData().apply {
                            mntDir = it.mntdir
                            bus = it.bus
                            name = "Emmc存储"
                            f_bavail = it.f_bavail
                            f_bfree = it.f_bfree
                            f_blocks = it.f_blocks
                            f_bsize = it.f_bsize
                            f_favail = it.f_favail
                            f_files = it.f_files
                            label = it.label
                            uuid = it.uuid
                        })
                    }
                }
            }
        }
        if (!cloudDive2Data.name.isNullOrEmpty()) {
            mList.add(cloudDive2Data)
        }
        // externalList is still called after this, so for type 7 external devices are appended
        // even though these groups are not.
        if (type != 7) {//选择Aria2下载目录时只展示内置硬盘主分区
            mList.addAll(sataList)
            mList.addAll(usbList)
            mList.addAll(emmcList)
        }
        // The external-device request starts only after the disk rows are in place. This is why
        // external devices always come after the disks.
        mAdapter.setList(mList)
        externalList()
    }

    /**
     * Sends EXTERNALDEVLIST for the current user. Errors are ignored, and a null dev_list adds
     * nothing, so the disk rows stay as they are.
     */
    fun externalList() {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "EXTERNALDEVLIST"
        paramsMap["params"] = listOf(N1CloudInfo.userName)
        val paramsJson = GsonUtils.toJson(paramsMap)
        val requestBody = paramsJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>(this, mCompositeDisposable) {
                override fun _onNext(t: String) {
                    val fromJson = GsonUtils.fromJson(t, ExternalListBean::class.java)
                    fromJson.dev_list?.let {
                        //处理list磁盘列表
                        handlerExternalList(it)
                    }
                }

                override fun _onError(code: String, msg: String) {
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Maps each external device to a disk row using its mount dir and nickname, with capacities
     * set to zero and bus, label and uuid empty. Tapping one of these rows therefore sets curBus
     * to "".
     */
    fun handlerExternalList(partitionList: List<DevData>) {
        val list = mutableListOf<CloudDiscData>()
        partitionList.forEach {
            list.add(CloudDiscData().apply {
                mntDir = it.mountdir
                bus = ""
                name = it.nickname
                f_bavail = 0
                f_bfree = 0
                f_blocks = 0
                f_bsize = 0
                f_favail = 0
                f_files = 0
                label = ""
                uuid = ""
            })
        }
        // Appended after the disk rows already in mList and not cleared first. Running a second
        // time without a refresh would repeat them.
        mList.addAll(list)
        mAdapter.setList(mList)
    }

    /**
     * Sends the chosen directory to the waiting screen. Types 0 to 3 send curPath with a trailing
     * slash, so "/mnt/usb1/u" becomes "/mnt/usb1/u/". Types 4 to 9 send curPath unchanged.
     */
    fun postPath() {
        // The root list has no single target directory.
        if (curPath.isEmpty()) {
            ReminderToast.show(this, "请选择可操作的路径")
            return
        }
        val usePath = curPath + "/"
        LogUtil.logd("postPath = $usePath fromAct = $fromAct")
        when (type) {
            0 ->
                EventBus.getDefault().post(EventBean("OPT_TO_PATH", CloudToUpBean(usePath, curBus)))

            1 ->
                EventBus.getDefault().post(EventBean("OPT_TO_COPY$fromAct", usePath))

            2 ->
                EventBus.getDefault().post(EventBean("OPT_TO_MOVE$fromAct", usePath))

            3 -> {
                // Types 3, 4 and 7 accept only /mnt/usb1 or a path inside it. Otherwise they show
                // a toast and return, so no event is posted and this level stays open.
                if (!isUsb1(curPath))
                    return ReminderToast.show(this, "不支持移出到外置存储")
                else
                    EventBus.getDefault().post(EventBean("OPT_TO_PATH_DECRYPT$fromAct", usePath))
            }
            4 -> {
                if (!isUsb1(curPath))
                    return ReminderToast.show(this, "外置存储目录不可以监听")
                else
                    EventBus.getDefault().post(EventBean("OPT_TO_PATH_PHOTO_SELECT$fromAct", curPath))
            }

            5 ->
                EventBus.getDefault().post(EventBean("SELECT_FOLDER_PATH$fromAct", curPath))

            6 -> EventBus.getDefault().post(EventBean("SELECT_ENCRYPT_FOLDER_PATH$fromAct", curPath))

            7 ->{
                if (!isUsb1(curPath))
                    return ReminderToast.show(this, "请选择内置硬盘（主分区）目录")
                else
                    EventBus.getDefault().post(EventBean("SELECT_ARIA2_FOLDER_PATH$fromAct", curPath))
            }
            8->EventBus.getDefault().post(EventBean("SELECT_VIDEO_LISTENER_FOLDER_PATH$fromAct", curPath))
            9->EventBus.getDefault().post(EventBean("SELECT_SMB_CRYPTONYM_FOLDER_PATH$fromAct", curPath))
        }
        // Reached after every branch that does not return, including an unmatched type.
        AppManager.getAppManager().finishGroupActivity(CloudOptToActivity::class.java)
    }

    /**
     * Matches /mnt/usb1 itself and any deeper folder below it; names such as /mnt/usb10 do not
     * match.
     */
    fun isUsb1(path: String): Boolean {
        return path == "/mnt/usb1" || path.startsWith("/mnt/usb1/")
    }

    /**
     * Clears the rows and the paging cursor. At the current user's home on /mnt/usb1 it first adds
     * a synthetic folder row, so that "公共文件" sits above the listed folders.
     */
    fun refreshList() {
        mList.clear()
        if (curPath == "/mnt/usb1/" + N1CloudInfo.userName) {
            val curData = CloudFolderData()
            curData.name = "公共文件"
            // handlerItemClick joins path and name. Tapping this row therefore opens mntDir + "/"
            // + userName + "/公共文件".
            curData.path = AppConfig.mntDir + "/" + N1CloudInfo.userName
            curData.cloudDiscType = "USB"
            // Times are Unix seconds as strings, which matches how the listing rows carry ctime
            // and mtime.
            curData.cTime = (System.currentTimeMillis() / 1000).toString()
            curData.mtime = (System.currentTimeMillis() / 1000).toString()
            mList.add(curData)
        }
        offset = null
    }

    /**
     * 查看私人空间的列表
     */
    fun cloudFileList() {
        val mftpHttpFiileListParamBean = MftpHttpFiileListParamBean()
        mftpHttpFiileListParamBean.version = 1
        mftpHttpFiileListParamBean.username = N1CloudInfo.userName
        mftpHttpFiileListParamBean.token = "123456"
        mftpHttpFiileListParamBean.cmd = "FSLIST"
        mftpHttpFiileListParamBean.protobufparam = ""
        mftpHttpFiileListParamBean.params = arrayOf("")
        val paramBean = MftpHttpFiileListParamBean.JsonparamDTO1()
        paramBean.path = AppConfig.mntDir + "/.safe_home"
        paramBean.type = 0
        paramBean.hasbaseinfo = false
        paramBean.limit = 0
        paramBean.folderonly = true
        paramBean.regonly = false
        paramBean.withhidden = false
        paramBean.order = 2
        paramBean.desc = false
        mftpHttpFiileListParamBean.jsonparam = GsonUtils.toJson(paramBean)
        val paramsJson = GsonUtils.toJson(mftpHttpFiileListParamBean)
        val requestBody = paramsJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/fsnotify"), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object :
                MySubscriber<String>(this, mCompositeDisposable) {
                override fun _onNext(t: String) {

                }

                override fun _onError(code: String, msg: String) {
                    if (code == "6") {
                        ReminderToast.show(this@CloudOptToActivity, "请至云盘列表页设置私人空间密码")
                    } else {
                        ReminderToast.show(
                            this@CloudOptToActivity,
                            HttpBoxErrorMsgUtils.getMsg("/fsnotify", code, msg)
                        )
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Puts the rows in a vertical list with an empty-state view. The adapter receives the current
     * box IP and curPath. Clicks look up the row through mAdapter.data.
     */
    fun setAdapter() {
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        var userIp = N1CloudInfo.currentIp
        mAdapter = SelectFilePathAdapter(mList, userIp, curPath)
        mAdapter.setEmptyView(
            layoutInflater.inflate(R.layout.layout_empty2, mBinding.root as ViewGroup, false)
        )
        mBinding.rcv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            handlerItemClick(mAdapter.data[position])
        }
    }

    /**
     * Opens the next level for a tapped row. A disk at or under /mnt/usb1 opens the user's folder
     * on it, and any other disk opens its mount dir. For example, mntDir "/mnt/usb1" with user u
     * opens "/mnt/usb1/u". A folder opens path + "/" + name with the breadcrumb extended. File
     * rows do nothing.
     */
    fun handlerItemClick(data: CloudObjectData) {
        when (data) {
            is CloudDiscData -> {
                var userPath = ""
                userPath = if (isUsb1(data.mntDir)) {
                    data.mntDir + "/" + N1CloudInfo.userName
                } else {
                    data.mntDir
                }
                // Recorded before launching, so the new level and the type-0 event carry the bus
                // of the disk that was entered.
                curBus=data.bus
                startAction(this, type, userPath, false, data.name, fromAct,curBus)

            }

            is CloudFileData -> {

            }

            is CloudFolderData -> {
                val userPath = data.path + "/" + data.name
                val curDirName = curDirName + "/" + data.name
                startAction(this, type, userPath, false, curDirName, fromAct,curBus)
            }
        }
    }

    /**
     * Lists one page of subfolders of curPath. A null argument requests the first page without
     * base info and shows the skeleton. A non-null argument switches to JsonparamDTO with
     * hasbaseinfo true and baseinfo taken from the offset field. The load-more listener passes
     * that same field.
     */
    fun cloudFileList(offsetBean: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO?) {
        val mftpHttpFiileListParamBean = MftpHttpFiileListParamBean()
        mftpHttpFiileListParamBean.version = 1
        mftpHttpFiileListParamBean.username = N1CloudInfo.userName
        mftpHttpFiileListParamBean.token = "123456"
        mftpHttpFiileListParamBean.cmd = "FSLIST"
        mftpHttpFiileListParamBean.params = arrayOf("")
        mftpHttpFiileListParamBean.protobufparam = ""
        if (offsetBean == null) {
            skeletonScreen.show()
            val paramBean = MftpHttpFiileListParamBean.JsonparamDTO1()
            paramBean.path = curPath
            paramBean.type = 0
            paramBean.hasbaseinfo = false
            paramBean.limit = limit
            paramBean.folderonly = true
            paramBean.regonly = false
            paramBean.withhidden = false
            paramBean.order = 1
            paramBean.desc = true
            mftpHttpFiileListParamBean.jsonparam = GsonUtils.toJson(paramBean)
        } else {
            val paramBean = MftpHttpFiileListParamBean.JsonparamDTO()
            paramBean.path = curPath
            paramBean.type = 0
            paramBean.hasbaseinfo = true
            paramBean.limit = limit
            paramBean.folderonly = true
            paramBean.regonly = false
            paramBean.withhidden = false
            paramBean.order = 1
            paramBean.desc = true
            paramBean.baseinfo = offset
            mftpHttpFiileListParamBean.jsonparam = GsonUtils.toJson(paramBean)
        }
        val paramsJson = GsonUtils.toJson(mftpHttpFiileListParamBean)
        val requestBody = paramsJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/fsnotify"), requestBody)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object :
                MySubscriber<String>(this, mCompositeDisposable) {
                override fun _onNext(t: String) {
                    val bean = GsonUtils.fromJson(t, CloudFileBean::class.java)
                    // A first page ends the refresh and removes the skeleton, while a later page
                    // ends load-more only. handlerCloudList appends the rows in both cases.
                    if (offsetBean == null) {
                        handlerCloudList(bean.fileList, 0)
                        skeletonScreen.hide()
                        mBinding.refresh.finishRefresh()
                    } else {
                        handlerCloudList(bean.fileList, 1)
                        mBinding.refresh.finishLoadMore()
                    }
                    // With limit 100, a reply of 37 rows switches load-more off. A reply of
                    // exactly 100 leaves it on, and the next page may come back empty.
                    if (bean.fileList.size < limit) {
                        mBinding.refresh.setEnableLoadMore(false)
                    }
                }

                // Each spinner that this request started is stopped, so the list does not stay
                // stuck in the loading state after a failure.
                override fun _onError(code: String, msg: String) {
                    if (offsetBean == null) {
                        skeletonScreen.hide()
                        mBinding.refresh.finishRefresh()
                    } else {
                        mBinding.refresh.finishLoadMore()
                    }
                    ReminderToast.show(
                        this@CloudOptToActivity,
                        HttpBoxErrorMsgUtils.getMsg("/fsnotify", code, msg)
                    )
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Sends MKDIR with the full path of the new folder. Unlike the listing calls, it uses
     * RxHelper.handleResult. On success it reloads this level from the first page, so the new
     * folder appears in the order the server returns.
     */
    fun addFolder(path: String) {
        val paramsMap = N1CloudInfo.getParamsMap()
        paramsMap["cmd"] = "MKDIR"
        paramsMap["params"] = arrayOf(path)
        val paramsJson = GsonUtils.toJson(paramsMap)
        val requestBody = paramsJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/eshell"), requestBody)
            .compose(RxHelper.handleResult())
            .subscribe(object : MySubscriber<String>(this, mCompositeDisposable) {
                override fun _onNext(t: String) {
                    refreshList()
                    mBinding.refresh.setEnableLoadMore(true)
                    cloudFileList(null)
                }

                override fun _onError(code: String, msg: String) {
                    ReminderToast.show(
                        this@CloudOptToActivity,
                        HttpBoxErrorMsgUtils.getMsg("/eshell", code, msg)
                    )
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Stores the cursor from the page's last entry and then converts and appends the rows. An
     * empty page returns early and leaves the cursor and rows unchanged. The string fields are
     * parsed with toInt and toLong, which throw NumberFormatException on non-numeric text.
     */
    fun handlerCloudList(fileList: MutableList<CloudFileListBean>, index: Int) {
        if (fileList.isEmpty()) {
            return
        }
        val fileBean = fileList[fileList.size - 1]
        offset = MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO().apply {
            name = fileBean.name
            type = fileBean.type.toInt()
            size = fileBean.size.toLong()
            ctime = fileBean.ctime.toLong()
            mtime = fileBean.mtime.toLong()
            id = fileBean.id.toLong()
        }
        // The conversion runs on the IO dispatcher. Appending to mList and calling setList happen
        // back in lifecycleScope's coroutine. The job is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val childCloudFileList = withContext(Dispatchers.IO) {
                FsListToCloudUtils.fsListToCloud(fileList, curPath)
            }
            mList.addAll(childCloudFileList)
            mAdapter.setList(mList)
        }
    }


    /**
     * The layout that ActivityUploadToBinding is bound to for mBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_upload_to
    }

    override fun handlerData() {

    }

    /**
     * Unregisters to match initView. Without this, EventBus would keep the finished activity and
     * deliver SAFE_HOME_PWD events to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
