/*
 * A RelativeLayout bar that inflates view_upload_to, shows the chosen upload destination in
 * tvFolder and opens an upload dialog. The destination arrives through setPath or optToData (key
 * "OPT_TO_PATH"), and both pass it to showFolderPath, which turns mount-directory prefixes into
 * display labels. Tapping upload pulls the current selection from the ObtainSelectDataListener
 * into mList, checks the path, stores the list in DataHolder under "UP_FILE_TO_DATA" and shows
 * UploadFileDialog with the path and cloudUrl. The context must be a FragmentActivity, because
 * initView casts it and the dialog uses its supportFragmentManager.
 */
package com.bririfen.n1cloudlib.upfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selrenex.common.netlisterner.utils.DataHolder
import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.ReminderToast
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.entity.DiskInfo
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.common.activity.CloudOptToG2Activity
import com.bririfen.n1cloudlib.config.AppConfig
import com.bririfen.n1cloudlib.config.N1CloudInfo
import com.bririfen.n1cloudlib.upfile.dialog.UploadFileDialog
import com.bririfen.srvmap.R

open class UploadToView : RelativeLayout {
    lateinit var tvUpload: TextView
    lateinit var tvFolder: TextView
    lateinit var rlUpTxt: RelativeLayout
    lateinit var act: FragmentActivity
    var mObtainSelectDataListener: ObtainSelectDataListener? = null

    /**
     * Chooses the disk-label rules in showFolderPath and is passed on to CloudOptToG2Activity.
     */
    var isG2: Boolean = false

    var mList = ArrayList<LocalObjectData>() //已选的全部集合
    var mUploadPath = ""
    var curBus = ""
    /**
     * Only while true does tapping the path row open the destination picker.
     */
    var isUpTo = false
    var cloudUrl = ""
    /**
     * When empty, showFolderPath uses only the fixed AppConfig.mntDir rules.
     */
    var diskList = ArrayList<DiskInfo>()

    /**
     * Every constructor chains to the three-argument one, so initView runs whichever is used.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        act = context as FragmentActivity
        val view = LayoutInflater.from(context).inflate(R.layout.view_upload_to, this, true)
        tvUpload = view.findViewById(R.id.tv_upload)
        tvFolder = view.findViewById(R.id.tv_folder)
        rlUpTxt = view.findViewById(R.id.rl_up_txt)
        tvFolder.isSelected = true
        tvUpload.setOnClickListener {
            // An empty path stops here with a toast, before the listener is queried.
            if (mUploadPath.isEmpty()) {
                ReminderToast.show(context, "请选择上传路径")
                return@setOnClickListener
            }
            if (mObtainSelectDataListener != null) {
                // Replaces mList wholesale; with no listener set, the previous mList is uploaded.
                mList = mObtainSelectDataListener?.getSelectData() as ArrayList<LocalObjectData>
            }
            uploadCheckSameFile()
        }
        rlUpTxt.setOnClickListener {
            if (!isUpTo) return@setOnClickListener
            CloudOptToG2Activity.startAction(context, 0, "", true, "", isG2)
        }
    }

    open fun uploadCheckSameFile() {
        // Also rejects any path containing the text "null/".
        if (mUploadPath.isEmpty() || mUploadPath.contains("null/")) {
            ReminderToast.show(context, "请重新选择上传路径")
            return
        }
        // An empty selection does nothing, with no message.
        if (mList.size > 0) {
            // The file list reaches the dialog only through DataHolder; the dialog is given just
            // the path and cloudUrl.
            DataHolder.getInstance().setData("UP_FILE_TO_DATA", mList)
            UploadFileDialog.newInstance(mUploadPath,cloudUrl)
                .show(act.supportFragmentManager, "")
        }
    }

    protected open fun refresh() {
        mList.clear()
    }

    fun setPath(path: String) {
        mUploadPath = path
        LogUtil.logd("setPath mUploadPath = $mUploadPath ")
        showFolderPath(mUploadPath)
    }

    open fun optToData(evetBean: EventBean<CloudToUpBean>) {
        when (evetBean.key) {
            "OPT_TO_PATH" -> {
                // curBus is stored but not displayed.
                mUploadPath = evetBean.value.path
                curBus = evetBean.value.curBus
                LogUtil.logd("optToData mUploadPath = $mUploadPath ")
                showFolderPath(mUploadPath)
            }
        }
    }

    fun showFolderPath(path: String) {
        // replace swaps every occurrence, not just the prefix: mntDir + "/.safe_home/" + userName
        // + "/a" becomes the private-space label followed by "/a".
        if (diskList.isEmpty()) {
            try {
                val showPath = if (path.startsWith("${AppConfig.mntDir}/.safe_home/")) {
                    path.replace("${AppConfig.mntDir}/.safe_home/${N1CloudInfo.userName}", "私人空间")
                } else {
                    path.replace("${AppConfig.mntDir}/${N1CloudInfo.userName}", "内置硬盘(主分区)")
                }
                tvFolder.text = showPath
            } catch (ex: Exception) {
                // If building the label fails, the raw path is shown.
                tvFolder.text = path
                ex.printStackTrace()
            }
        } else {
            // The first disk whose mntdir appears in the path decides the label and stops the
            // loop. A non-matching disk writes the raw path, so the raw path stays if no disk
            // matches.
            for (diskInfo in diskList) {
                if (!path.contains(diskInfo.mntdir)) {
                    tvFolder.text = path
                    continue
                }
                if (isG2) {
                    // For dataType "1", a user home under the disk (private or plain) is replaced
                    // by the disk nickname; other disks just swap mntdir for the nickname.
                    if (diskInfo.dataType == "1") {
                        try {
                            val showPath = if (path.startsWith("${diskInfo.mntdir}/.safe_home/")) {
                                path.replace(
                                    "${diskInfo.mntdir}/.safe_home/${N1CloudInfo.userName}",
                                    diskInfo.nickname
                                )
                            } else if (path.startsWith("${diskInfo.mntdir}/${N1CloudInfo.userName}")) {
                                path.replace("${diskInfo.mntdir}/${N1CloudInfo.userName}", diskInfo.nickname)
                            } else {
                                path.replace(diskInfo.mntdir, diskInfo.nickname)
                            }
                            tvFolder.text = showPath
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        tvFolder.text = path.replace(diskInfo.mntdir, diskInfo.nickname)
                    }
                } else {
                    try {
                        // Even after a disk matches, the fixed AppConfig.mntDir prefixes are
                        // checked first, and the disk nickname is used only if neither matches.
                        val showPath = if (path.startsWith("${AppConfig.mntDir}/.safe_home/")) {
                            path.replace(
                                "${AppConfig.mntDir}/.safe_home/${N1CloudInfo.userName}",
                                "私人空间"
                            )
                        } else if (path.startsWith("${AppConfig.mntDir}/${N1CloudInfo.userName}")) {
                            path.replace("${AppConfig.mntDir}/${N1CloudInfo.userName}", "内置硬盘(主分区)")
                        } else {
                            path.replace(diskInfo.mntdir, diskInfo.nickname)
                        }
                        tvFolder.text = showPath
                    }catch (e:Exception){
                        // On failure tvFolder keeps its earlier text.
                        e.printStackTrace()
                    }
                }
                break
            }
        }
    }

    open fun setObtainSelectDataListener(obtainSelectDataListener: ObtainSelectDataListener) {
        mObtainSelectDataListener = obtainSelectDataListener
    }

    interface ObtainSelectDataListener {
        fun getSelectData(): List<LocalObjectData>?
    }

    interface OnRefreshListener {
        fun OnRefresh(isRefresh: Boolean)
    }

}
