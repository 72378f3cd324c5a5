/*
 * Lets the user browse a remote device's storage and pick a file, one directory level per instance
 * of this screen, each started with a type, path, root flag and title. At the root, disks come
 * from a shared data holder and are split by dataType into an inner list (mList) and an external
 * list (mListExternal). Below the root, entries are fetched in pages of limit via an FSLIST
 * command posted to /fsnotify. The last entry of each page becomes offset, the cursor for the next
 * page, and converted entries are appended to mList. With type 0, tapping a file with a subtitle
 * extension posts its full path on EventBus.
 */
package com.bririfen.n1cloudlib.common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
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
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.MftpHttpFiileListParamBean
import com.bririfen.n1cloudlib.bean.entity.DiskInfo
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.upfile.adapter.SelectFilePathAdapter
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.n1cloudlib.utils.FsListToCloudUtils
import com.bririfen.n1cloudlib.utils.GsonUtils
import com.bririfen.n1cloudlib.utils.HttpBoxErrorMsgUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivitySelecFilePathG2Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

class SelecFilePathG2Activity : BaseActivity<ActivitySelecFilePathG2Binding>() {

    companion object {
        /**
         * The extra keys written here must match the ones initView reads back, and each tap on a
         * disk or folder stacks a new instance through this method.
         */
        fun startAction(context: Context, type: Int, userPath: String, isRoot: Boolean, curDirName: String) {
            val intent = Intent(context, SelecFilePathG2Activity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("curPath", userPath)
            intent.putExtra("isRoot", isRoot)
            intent.putExtra("curDirName", curDirName)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_selec_file_path_g2
    override fun handlerData() {}

    /**
     * Wraps rcv with placeholder rows and is shown only while a first page is loading, never for
     * load-more.
     */
    lateinit var skeletonScreen: SkeletonScreen
    var type = 0
    /**
     * Backs mAdapter and holds either inner disks at the root or folder entries below it; it grows
     * with every page and is emptied only by a refresh.
     */
    var mList = arrayListOf<CloudObjectData>()
    /**
     * Filled only at the root, with disks whose dataType is not "1".
     */
    var mListExternal = arrayListOf<CloudObjectData>()
    lateinit var mAdapter: SelectFilePathAdapter
    lateinit var mAdapterExternal: SelectFilePathAdapter
    /**
     * Cursor copied from the last entry of the latest page; null means listing starts from the
     * first entry.
     */
    var offset: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO? = null
    var curPath = ""
    /**
     * Page size sent to the server; a shorter page than this ends paging.
     */
    var limit = 100

    var curDirName = ""

    var downTorrentPath = ""

    //是否为根目录
    var isRoot: Boolean = false

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        curPath = intent.getStringExtra("curPath").toString()
        isRoot = intent.getBooleanExtra("isRoot", false)
        curDirName = intent.getStringExtra("curDirName").toString()
        mBinding.ttv.setTitle(curDirName)
        setAdapter()
        setAdapterExternal()

        // Built after setAdapter because it binds to mAdapter, which must already be initialized.
        skeletonScreen = Skeleton.bind(mBinding.rcv)
            .adapter(mAdapter)
            .shimmer(true)
            .angle(20)//shimmer的倾斜角度
            .frozen(false)
            .duration(1200)//shimmer的时间间隔
            .count(10)//设置item的个数
            .load(R.layout.item_skeleton_browser_file) //骨架图样式布局
            .build()
        // The disk list is not paged, so load-more stays off at the root.
        if (isRoot) {
            mBinding.refresh.setEnableLoadMore(false)
            handlerDiskList()
        }else {
            mBinding.tvInner.visibility = View.GONE
            mBinding.tvExternal.visibility = View.GONE
            // 隐藏外置目录表头
            mBinding.rcvExternal.visibility = View.GONE
            // A null cursor requests the first page and shows the skeleton.
            cloudFileList(null)
        }

    }


    override fun initClick() {
        // At the root, both lists are cleared before reloading so disks are not duplicated, and
        // the refresh ends at once because handlerDiskList works synchronously.
        mBinding.refresh.setOnRefreshListener {
            if (isRoot) {
                mList.clear()
                mListExternal.clear()
                handlerDiskList()
                mBinding.refresh.finishRefresh()
            }else {
                refreshList()
                // Re-enabled because an earlier short page may have turned load-more off.
                mBinding.refresh.setEnableLoadMore(true)
                cloudFileList(null)
            }
        }
        mBinding.refresh.setOnLoadMoreListener {
            // Passes the current cursor, so the next page starts after the last entry already
            // shown.
            cloudFileList(offset)
        }
    }

    /**
     * Clears entries and the cursor together, so the following request starts again from the first
     * page.
     */
    fun refreshList() {
        mList.clear()
        offset = null
    }

    fun setAdapter() {
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        mAdapter = SelectFilePathAdapter(mList, N1CloudInfo.currentIp, curPath)
        mBinding.rcv.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data: CloudObjectData = mAdapter.data[position]
            handlerItemClick(data, false)

        }
    }

    fun setAdapterExternal() {
        mBinding.rcvExternal.layoutManager = LinearLayoutManager(this)
        mAdapterExternal = SelectFilePathAdapter(mListExternal, N1CloudInfo.currentIp, curPath, true)
        mBinding.rcvExternal.adapter = mAdapterExternal

        // External disk taps are routed with isExternal true, which changes the path opened in
        // handlerItemClick.
        mAdapterExternal.setOnItemClickListener { adapter, view, position ->
            val data: CloudObjectData = mAdapterExternal.data[position]
            handlerItemClick(data, true)
        }
    }

    /**
     * A null offsetBean means a first page, and the same test later decides which refresh
     * indicator to stop. The inner parameters are serialized to a JSON string in jsonparam, and
     * that string is nested inside the outer JSON body.
     */
    fun cloudFileList(offsetBean: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO?) {
        val mftpHttpFiileListParamBean = MftpHttpFiileListParamBean()
        mftpHttpFiileListParamBean.version = 1
        mftpHttpFiileListParamBean.username = N1CloudInfo.userName
        mftpHttpFiileListParamBean.token = "123456"
        mftpHttpFiileListParamBean.cmd = "FSLIST"
        mftpHttpFiileListParamBean.protobufparam = ""
        mftpHttpFiileListParamBean.params = arrayOf("")
        // The first-page branch uses JsonparamDTO1, which carries no baseinfo; the next-page
        // branch uses JsonparamDTO with the cursor.
        if (offsetBean == null) {
            // 显示骨架屏
            skeletonScreen.show()
            val jsonparamDTO =  MftpHttpFiileListParamBean.JsonparamDTO1()
            jsonparamDTO.path = curPath
            jsonparamDTO.type = 0
            jsonparamDTO.hasbaseinfo = true
            jsonparamDTO.limit = limit
            jsonparamDTO.folderonly = false
            jsonparamDTO.regonly = false
            jsonparamDTO.withhidden = false
            jsonparamDTO.order = 1
            jsonparamDTO.desc = true
            mftpHttpFiileListParamBean.jsonparam = GsonUtils.toJson(jsonparamDTO)
        }else {
            val jsonparamDTO =  MftpHttpFiileListParamBean.JsonparamDTO()
            jsonparamDTO.path = curPath
            jsonparamDTO.type = 0
            jsonparamDTO.hasbaseinfo = true
            jsonparamDTO.limit = limit
            jsonparamDTO.folderonly = false
            jsonparamDTO.regonly = false
            jsonparamDTO.withhidden = false
            jsonparamDTO.order = 1
            jsonparamDTO.desc = true
            // Reads the field offset, which is the same value load-more passes in as offsetBean.
            jsonparamDTO.baseinfo = offset
            mftpHttpFiileListParamBean.jsonparam = GsonUtils.toJson(jsonparamDTO)
        }

        val mftpHttpParamJson = GsonUtils.toJson(mftpHttpFiileListParamBean)

        val byteBodyJson: RequestBody = mftpHttpParamJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpHelper.getDefault().postBody(N1CloudInfo.getMftpHttpUrl("/fsnotify"), byteBodyJson)
            .compose(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>(this, mCompositeDisposable) {
                override fun _onNext(t: String) {
                    val cloudFileBean = GsonUtils.fromJson(t, CloudFileBean::class.java)
                    if (offsetBean == null) {
                        handlerCloudList(cloudFileBean.fileList, type)
                        // skeletonScreen 隐藏骨架屏
                        skeletonScreen.hide()
                        mBinding.refresh.finishRefresh()
                    }else {
                        handlerCloudList(cloudFileBean.fileList, type)
                        mBinding.refresh.finishLoadMore()
                    }
                    // With limit 100, a page of 37 entries turns load-more off. A page of exactly
                    // 100 leaves it on; the next call returns 0 entries, which keeps offset
                    // unchanged and then turns load-more off because 0 < 100.
                    if (cloudFileBean.fileList.size < limit) {
                        mBinding.refresh.setEnableLoadMore(false)
                    }
                }

                override fun onComplete() {
                }

                // Stops whichever indicator the request started, then shows a message mapped from
                // the /fsnotify path, code and msg.
                override fun _onError(code: String?, msg: String?) {
                    if (offsetBean == null) {
                        skeletonScreen.hide()
                        mBinding.refresh.finishRefresh()
                    }else {
                        mBinding.refresh.finishLoadMore()
                    }
                    ReminderToast.show(this@SelecFilePathG2Activity, HttpBoxErrorMsgUtils.getMsg( "/fsnotify", code, msg))
                }
            })

    }

    /**
     * An empty page returns early, so offset and mList keep their values.
     */
    fun handlerCloudList(fileList: MutableList<CloudFileListBean>, type: Int) {
        if (fileList.isEmpty()) {
            return
        }
        // The cursor comes from the raw last entry before conversion, with its string fields
        // parsed to numbers.
        fileList[fileList.size - 1].let {
            offset = MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO()
            offset?.name = it.name
            offset?.type = it.type.toInt()
            offset?.size = it.size.toLong()
            offset?.ctime = it.ctime.toLong()
            offset?.mtime = it.mtime.toLong()
            offset?.id = it.id.toLong()
        }

        // The conversion runs on the IO dispatcher. The coroutine suspends there, so the caller's
        // following steps, such as hiding the skeleton, run before the new entries are appended on
        // the main thread.
        lifecycleScope.launch {
            val converted = withContext(Dispatchers.IO) {
                FsListToCloudUtils.fsListToCloud(fileList, curPath)
            }
            mList.addAll(converted)
            mAdapter.setList(mList)
        }
    }

    //处理磁盘列表
    @SuppressLint("NotifyDataSetChanged")
    fun handlerDiskList() {
        // 设置磁盘列表
        val diskList = DataHolder.getInstance().getData("DIST_LIST") as ArrayList<DiskInfo>
        // Disks with an empty mntdir are skipped; dataType "1" goes to the inner list and any
        // other value to the external list, with the same fields copied.
        for (disc in diskList) {
            if (disc.mntdir.isEmpty()) {
                continue
            }
            if (disc.dataType == "1") {
                val cloudFileDiscData = CloudDiscData()
                cloudFileDiscData.mntDir = disc.mntdir
                cloudFileDiscData.bus = disc.bus
                // name and nickname both take the disk nickname; name later becomes the title of
                // the opened screen.
                cloudFileDiscData.name = disc.nickname
                cloudFileDiscData.nickname = disc.nickname
                cloudFileDiscData.dataType = disc.dataType
                cloudFileDiscData.f_bavail = disc.f_bavail
                cloudFileDiscData.f_bfree = disc.f_bfree
                cloudFileDiscData.f_blocks = disc.f_blocks
                cloudFileDiscData.f_bsize = disc.f_bsize
                cloudFileDiscData.f_favail = disc.f_favail
                cloudFileDiscData.f_files = disc.f_files
                mList.add(cloudFileDiscData)
            } else {
                val cloudFileDiscData1 = CloudDiscData()
                cloudFileDiscData1.mntDir = disc.mntdir
                cloudFileDiscData1.bus = disc.bus
                cloudFileDiscData1.name = disc.nickname
                cloudFileDiscData1.nickname = disc.nickname
                cloudFileDiscData1.dataType = disc.dataType
                cloudFileDiscData1.f_bavail = disc.f_bavail
                cloudFileDiscData1.f_bfree = disc.f_bfree
                cloudFileDiscData1.f_blocks = disc.f_blocks
                cloudFileDiscData1.f_bsize = disc.f_bsize
                cloudFileDiscData1.f_favail = disc.f_favail
                cloudFileDiscData1.f_files = disc.f_files
                mListExternal.add(cloudFileDiscData1)
            }
            // Runs inside the loop, so after the last kept disk the adapters and the external
            // header match the full lists.
            mAdapter.setList(mList)
            mAdapterExternal.setList(mListExternal)
            if (mListExternal.isNotEmpty()) {
                // 显示外置目录表头
                mBinding.tvExternal.visibility = View.VISIBLE
                mBinding.rcvExternal.visibility = View.VISIBLE
            }else{
                mBinding.tvExternal.visibility = View.GONE
                mBinding.rcvExternal.visibility = View.GONE
            }
        }
    }

    /**
     * 处理点击事件
     * @param data 点击的数据
     * @param isExternal 是否是外置目录
     */
    fun handlerItemClick(data: CloudObjectData, isExternal: Boolean) {
        // Dispatches on the runtime type of the tapped entry: disk, file or folder.
        when (data) {
            is CloudDiscData -> {
                if (isExternal) {
                    // External disks open at their mount directory. Inner disks open at a per-user
                    // subfolder, for example mntDir "/mnt/sda1" with user "u1" gives
                    // "/mnt/sda1/u1".
                    startAction(this, type, data.mntDir, false, data.name)
                } else {
                    startAction(this, type, data.mntDir + "/" + N1CloudInfo.userName, false, data.name)
                }
            }

            is CloudFileData -> {
                // Only type 0 handles file taps; with any other type, tapping a file does nothing.
                if (type == 0) {
                    val name = data.name
                    // The extension test is case-sensitive, so "a.srt" is posted while "a.SRT"
                    // falls to the toast.
                    if (name.endsWith(".cdg") || name.endsWith(".idx") || name.endsWith(".srt") || name.endsWith(".sub") || name.endsWith(".utf") || name.endsWith(".ass") || name.endsWith(".ssa") || name.endsWith(".aqt") ||
                        name.endsWith(".jss") || name.endsWith(".psb") || name.endsWith(".rt") || name.endsWith(".smi") || name.endsWith(".txt") || name.endsWith(".smil") || name.endsWith(".stl") ||
                        name.endsWith(".usf") || name.endsWith(".dks") || name.endsWith(".pjs") || name.endsWith(".mpl2") || name.endsWith(".mks") || name.endsWith(".vtt") || name.endsWith(".ttml") ||
                        name.endsWith(".dfxp")

                    ) {
                        //字幕文件
                        EventBus.getDefault().post(EventBean("SELECT_FILE_PATH_ADD_SUBTITLE", data.path + "/" + name))
                    }else {
                        ReminderToast.show(this, "暂不支持该字幕文件")
                    }
                }
            }

            is CloudFolderData -> {
                // The child path is the parent path plus "/" plus the folder name, shown as the
                // new screen's title.
                startAction(this, type, data.path + "/" + data.name, false, data.name)
            }

        }
    }

    /**
     * Matches the exact mount or anything beneath it, so "/mnt/usb1/a" is true and "/mnt/usb10" is
     * false.
     */
    fun isUsb1(path: String): Boolean {
        return path == "/mnt/usb1" || path.startsWith("/mnt/usb1/")
    }


}
