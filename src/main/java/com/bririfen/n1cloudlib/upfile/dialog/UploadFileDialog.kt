/*
 * Uploads locally picked files and folders into one cloud directory after checking which names
 * already exist there. initView reads the target path and server address, and loadFile flattens
 * the picked items into mFileList, walking folders with listFiles. cloudFileList then pages
 * through the cloud directory listing and collects entry names in listMap. checkFileData splits
 * the local files into clashing and non-clashing lists, and showSelectView either asks how to
 * treat clashes or starts executeUpload at once. executeUpload hands each file to exceFileData,
 * which queues it with TransferManager and advances the progress view; the dialog closes once
 * every task is queued.
 */
package com.bririfen.n1cloudlib.upfile.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.selrenex.common.base.BaseDialogFragment
import com.selrenex.common.http.HttpHelper
import com.selrenex.common.http.MySubscriber
import com.selrenex.common.http.RxHelper
import com.selrenex.common.netlisterner.utils.DataHolder
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.CloudFileBean
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalFolderData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.MftpHttpFiileListParamBean
import com.bririfen.n1cloudlib.common.dialog.TipsDialog
import com.bririfen.n1cloudlib.common.type.OperateType
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.db.DataType
import com.bririfen.n1cloudlib.mftp.TransferManager
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.LayoutCheckFileNameBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Dialog whose layout has waiting, select, progress-bar and task-adding panels; the code switches
 * their visibility as the flow moves from one stage to the next.
 */
class UploadFileDialog : BaseDialogFragment<LayoutCheckFileNameBinding>() {

    /**
     * Changed only inside the main-thread coroutine that exceFileData launches, and never reset in
     * this class.
     */
    private var curPos = 0//当前已添加的任务数量
    /**
     * Paging marker built from the last entry of a full listing page in _onNext and sent as
     * baseinfo on the next request.
     */
    private var offset: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO? = null

    /**
     * Set by executeUpload before any exceFileData call; exceFileData copies it into the progress
     * bar maximum once.
     */
    var upAmount = 0//需要上传的总数量

    /**
     * Prepended to names with no separator added, e.g. mPath "/docs/" and name "a.txt" give
     * "/docs/a.txt".
     */
    private var mPath = ""
    var mOperateType: OperateType = OperateType.Replace
    /**
     * Raw picked items, read from DataHolder in initView.
     */
    var mList = ArrayList<LocalObjectData>()
    var mNoExistsList = ArrayList<LocalFileData>()
    var mExistsList = ArrayList<LocalFileData>()
    /**
     * Every local file to upload, after loadFile has expanded folders.
     */
    var mFileList = ArrayList<LocalFileData>()
    var cloudUrl = ""
    /**
     * Sorts mFileList by comparing names against listMap, then moves on to the choice or upload
     * step.
     */
    fun checkFileData() {
        // An empty listMap also occurs when the listing failed before any page arrived; then no
        // file counts as a clash.
        if (listMap.isEmpty()) {
            mFileList.forEach {
                mNoExistsList.add(it)
            }
        } else {
            val iterator = mFileList.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                // listMap holds only names listed directly in mPath, so files that came from a
                // picked folder are never compared and always count as new.
                if (data.curFolder.isEmpty()) {
                    if (listMap.contains(data.name)) {
                        mExistsList.add(data)
                    } else {
                        mNoExistsList.add(data)
                    }
                } else {
                    mNoExistsList.add(data)
                }
            }
        }
        showSelectView()
    }

    fun exceFileData(data: LocalFileData, type: OperateType) {
        // exceFileData runs on the IO dispatcher from executeUpload, so the view updates are
        // posted to Main.
        lifecycleScope.launch(Dispatchers.Main) {
            curPos++
            if (mBinding.prgs.max == 0) {
                mBinding.prgs.max = upAmount
                mBinding.layoutCheckNameDialogSelect.visibility = View.GONE
                mBinding.layoutCheckNameDialogWaiting.visibility = View.GONE
                mBinding.layoutCheckNameDialogProgressbar.visibility = View.GONE
                mBinding.rlProgress.visibility = View.VISIBLE
            }
            mBinding.prgs.progress = curPos
            mBinding.tvAmount.text = "添加任务中（${curPos}/${upAmount}）"
        }
        var path: String
        if (data.curFolder.isEmpty()) {//不是文件夹 则直接放到当前目录中
            path = mPath + data.name
        } else {
            // Keeps the folder-relative part: with curFolder "/sdcard/" and path
            // "/sdcard/Pics/a.jpg" this gives mPath + "Pics/a.jpg". replace removes every
            // occurrence of curFolder, not only a leading one.
            path = mPath + data.path.replace(data.curFolder, "")
        }

        // Images send their stored time; all other types send the file's current modification
        // time.
        var time = File(data.path).lastModified()
        if (data.fileType == DataType.Image) {
            time = data.time
        }

        // Only clashing files reach this, and all of them have an empty curFolder, so the
        // destination name is built from mPath and the name alone.
        if (type == OperateType.Rename) {
            path = StringUtils.generateUpDestPath(mPath, data.name)
        }
        TransferManager.getInstance().upload(data.path, path, data.fileType.ordinal, time)

    }

    /**
     * With clashes it shows the count and waits for a button in initClick; without clashes it
     * uploads right away.
     */
    private fun showSelectView() {
        val size = mExistsList.size
        if (size > 0) {
            mBinding.layoutCheckNameDialogSelect.visibility = View.VISIBLE
            mBinding.layoutCheckNameDialogWaiting.visibility = View.GONE
            mBinding.layoutCheckNameDialogProgressbar.visibility = View.GONE
            mBinding.tvFindFile.text = String.format(
                mContext.resources.getString(R.string.dialog_find_file_number),
                size
            )
        } else {
            // No clashes means nothing can be overwritten, so Replace uploads everything
            // unchanged.
            mOperateType = OperateType.Replace
            mBinding.layoutCheckNameDialogWaiting.visibility = View.GONE
            mBinding.layoutCheckNameDialogProgressbar.visibility = View.VISIBLE
            executeUpload()
        }
    }

    /**
     * Page size: a page with fewer entries than this is taken as the last one. It matches the 500
     * written into each request.
     */
    var limit = 500
    /**
     * Names of entries in the cloud directory mPath, gathered across all pages.
     */
    var listMap = HashSet<String>()

    /**
     * Requests one page of the cloud listing of mPath. It calls itself for each further page and
     * ends in checkFileData or in the error prompt.
     */
    fun cloudFileList(dto: MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO?) {
        val httpFiileListParamBean = MftpHttpFiileListParamBean()
        httpFiileListParamBean.version = 1
        httpFiileListParamBean.username = N1CloudInfo.userName
        httpFiileListParamBean.token = "123456"
        httpFiileListParamBean.cmd = "FSLIST"
        httpFiileListParamBean.protobufparam = ""

        val strArray = arrayOf("")
        httpFiileListParamBean.params = strArray

        // A null dto asks for the first page without baseinfo; otherwise the request continues
        // after the marker.
        if (dto == null) {
            val json = MftpHttpFiileListParamBean.JsonparamDTO1()
            json.path = mPath
            json.type = 0
            json.hasbaseinfo = true
            json.limit = 500
            json.folderonly = false
            json.regonly = false
            json.withhidden = false
            json.order = 1
            json.desc = true
            httpFiileListParamBean.jsonparam = Gson().toJson(json)
        } else {
            val json = MftpHttpFiileListParamBean.JsonparamDTO()
            json.path = mPath
            json.type = 0
            json.hasbaseinfo = true
            json.limit = 500
            json.folderonly = false
            json.regonly = false
            json.withhidden = false
            json.order = 1
            json.desc = true
            // Takes the marker from the offset field; the paging call passes that same object as
            // dto.
            json.baseinfo = offset
            httpFiileListParamBean.jsonparam = Gson().toJson(json)
        }
        // The inner listing parameters travel as a JSON string inside the outer JSON body.
        val json = Gson().toJson(httpFiileListParamBean)

        HttpHelper.getDefault().postBody(
            "$cloudUrl/fsnotify",
            json.toRequestBody("application/json; charset=utf-8".toMediaType()),
        )
            .compose<String>(RxHelper.handleResultMftpHttp())
            .subscribe(object : MySubscriber<String>() {
                override fun _onError(code: String, msg: String) {
                    // Error 6 skips the prompt and goes on with the names collected so far.
                    if (msg == "6") {
                        checkFileData()
                    } else {
                        // Confirming continues with whatever names were collected, so clashes on
                        // unlisted pages go undetected and are overwritten.
                        TipsDialog.newInstance("提示", "云盘列表获取失败，上传将默认覆盖云盘同名文件，是否继续上传？")
                            .addListener(object : TipsDialog.OnBtnClick {
                                override fun onCancel() {
                                    dismiss()
                                }

                                override fun onConfirm() {
                                    checkFileData()
                                }
                            }).show(this@UploadFileDialog.requireActivity().supportFragmentManager, "")
                    }
                }

                override fun _onNext(t: String) {
                    val cloudFileBean = Gson().fromJson(t, CloudFileBean::class.java)
                    // Exactly 500 entries still triggers another request; if that page returns 0
                    // entries, checkFileData runs then.
                    if (cloudFileBean.fileList.size < limit) {
                        for (bean in cloudFileBean.fileList) {
                            listMap.add(bean.name)
                        }
                        checkFileData()
                    } else {
                        // 列表已满一页，以最后一个文件为偏移继续请求下一页
                        val bean = cloudFileBean.fileList[cloudFileBean.fileList.size - 1]
                        offset = MftpHttpFiileListParamBean.JsonparamDTO.BaseinfoDTO()
                        offset?.name = bean.name
                        offset?.type = bean.type.toInt()
                        offset?.size = bean.size.toLong()
                        offset?.ctime = bean.ctime.toLong()
                        offset?.mtime = bean.mtime.toLong()
                        offset?.id = bean.id.toLong()

                        // Names of this page are stored before the next page is requested, so
                        // earlier pages are kept.
                        for (bean in cloudFileBean.fileList) {
                            listMap.add(bean.name)
                        }
                        cloudFileList(offset)
                    }

                }

                override fun onComplete() {}

            })
    }

    override fun initClick() {
        mBinding.imgDel.setOnClickListener { dismiss() }
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.llBtn.setOnClickListener { dismiss() }

        // The three buttons choose how clashing files are handled; each one starts the upload.
        mBinding.tvReplaceFile.setOnClickListener {
            mOperateType = OperateType.Replace
            executeUpload()
        }
        mBinding.tvSaveFile.setOnClickListener {
            mOperateType = OperateType.Rename
            executeUpload()
        }
        mBinding.tvJumpFile.setOnClickListener {
            mOperateType = OperateType.Jump
            executeUpload()
        }
    }


    override fun initView() {
        mPath = requireArguments().getString("path").toString()
        cloudUrl = requireArguments().getString("cloudUrl").toString()
        // An empty cloudUrl argument falls back to the LAN device address on port 6900, or else to
        // the local address on port 8084.
        if (cloudUrl.isEmpty()){
            if (AppConfig.isLAN){
                cloudUrl = "http://${N1CloudInfo.currentIp}:6900"
            }else{
                cloudUrl = "http://127.0.0.1:8084"
            }
        }
        // The stored list is used as is; if the stored object is not an ArrayList, the cast
        // throws.
        mList = DataHolder.getInstance().getData("UP_FILE_TO_DATA") as ArrayList<LocalObjectData>

        mBinding.layoutCheckNameDialogWaiting.visibility = View.VISIBLE
        mBinding.layoutCheckNameDialogProgressbar.visibility = View.GONE

        loadFile()

    }

    /**
     * Adds every visible, readable regular file under file, at any depth, to mFileList. A plain
     * file, an empty directory or an unlistable one adds nothing.
     */
    fun listFiles(
        file: File,
        curFolder: String
    ) {
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (f in files) {
                    if (!f.isHidden) {
                        if (f.canRead()) {
                            if (f.isFile) {

                                val localFile = LocalFileData()
                                localFile.name = f.name
                                localFile.path = f.absolutePath
                                // The same curFolder is passed down unchanged, so files at every
                                // depth share the picked folder's prefix.
                                localFile.curFolder = curFolder
                                localFile.size = f.length()
                                localFile.time = f.lastModified()

                                localFile.fileType = DataType.getType(
                                    StringUtils.getFsDiffFileType(
                                        f.name,
                                    )
                                )
                                mFileList.add(
                                    localFile
                                )

                            } else if (f.isDirectory) {
                                listFiles(f, curFolder)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Pins the dialog to the bottom at full screen width with a transparent background; touches
     * outside do not close it.
     */
    override fun setWindow() {
        val mLayoutParams: WindowManager.LayoutParams
        val win: Window? = getDialog()!!.window
        val metrics = requireActivity().resources.displayMetrics
        if (win != null) {
            val windowWidth = win.getDecorView().width
            // Removes the decor padding so the content can span the full width.
            win.getDecorView().setPadding(0, 0, 0, 0)
            mLayoutParams = win.attributes
            mLayoutParams.gravity = Gravity.BOTTOM
            mLayoutParams.width = metrics.widthPixels
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            win.attributes = mLayoutParams
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog!!.setCanceledOnTouchOutside(false)
        }
    }

    companion object {

        /**
         * The "path" and "cloudUrl" keys must match the ones initView reads.
         */
        fun newInstance(path: String, cloudUrl: String): UploadFileDialog {
            val args = Bundle()
            args.putString("path", path)
            args.putString("cloudUrl", cloudUrl)
            val fragment =
                UploadFileDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun handlerData() {

    }

    /**
     * For 3 new and 2 clashing files, Replace and Rename queue 5 tasks while Jump queues 3. Rename
     * sends only the clashing ones down the rename path.
     */
    private fun executeUpload() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                when (mOperateType) {
                    OperateType.Replace -> {
                        upAmount = mNoExistsList.size + mExistsList.size
                        mNoExistsList.forEach {
                            exceFileData(it, OperateType.Replace)
                        }
                        mExistsList.forEach {
                            exceFileData(it, OperateType.Replace)
                        }
                    }
                    OperateType.Rename -> {
                        upAmount = mNoExistsList.size + mExistsList.size
                        mNoExistsList.forEach {
                            exceFileData(it, OperateType.Replace)
                        }
                        mExistsList.forEach {
                            exceFileData(it, OperateType.Rename)
                        }
                    }
                    OperateType.Jump -> {
                        upAmount = mNoExistsList.size
                        mNoExistsList.forEach {
                            exceFileData(it, OperateType.Replace)
                        }
                    }
                    else -> {}
                }
            }
            // Runs after the IO block has finished queuing, back on the main thread, then closes
            // the dialog.
            ReminderToast.show(requireActivity(), "任务已添加，请到传输任务列表查看")
            dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_check_file_name

    /**
     * Builds mFileList off the main thread, then asks for the cloud listing only after every
     * folder has been walked.
     */
    fun loadFile() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                mList.forEach {
                    if (it is LocalFileData) {
                        mFileList.add(it)
                    } else if (it is LocalFolderData) {
                        // The trailing "/" becomes part of the prefix that exceFileData strips
                        // from each file path.
                        val curFolder = it.curFolder + "/"
                        val file = File(it.path)
                        listFiles(file, curFolder)
                    }
                }
            }
            cloudFileList(null)
        }
    }
}
