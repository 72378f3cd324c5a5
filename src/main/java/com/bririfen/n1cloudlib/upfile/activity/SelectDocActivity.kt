/*
 * Lets the user pick local documents for upload. A DocumentScanThread posts each document it finds
 * to a UI-thread Handler, which appends it to mList and refreshes SelectAllFileAdapter. The title
 * bar shows the checked count, and its right-hand button checks or clears every row. UploadToView
 * is configured from intent extras and the shared disk list, pulls the checked rows through a
 * listener, and receives CloudToUpBean events forwarded from EventBus. onDestroy stops the scan,
 * drops queued messages and unregisters from EventBus.
 */
package com.bririfen.n1cloudlib.upfile.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.entity.DiskInfo
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.thread.DocumentScanThread
import com.bririfen.n1cloudlib.upfile.adapter.SelectAllFileAdapter
import com.bririfen.n1cloudlib.upfile.view.UploadToView
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivitySelectDocBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectDocActivity : BaseActivity<ActivitySelectDocBinding>() {

    /**
     * This is the same list passed to the adapter in setAdapter; the handler grows it in place and
     * hands it back through setList.
     */
    var mList: MutableList<LocalObjectData> = mutableListOf()
    lateinit var mAdapter: SelectAllFileAdapter
    var upPath = ""
    var cloudUrl = ""
    private lateinit var mDocumentScanThread: DocumentScanThread
    /**
     * Handler() with no argument binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and can touch mList and mAdapter without locking.
     * Because mAdapter is lateinit, setAdapter must have run before the first message arrives.
     */
    private val mUIHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The scan thread posts each found document with what == 1000
            if (msg.what == 1000) {
                mList.add(msg.obj as com.bririfen.n1cloudlib.bean.LocalObjectData)
                mAdapter.setList(mList)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_doc
    }

    /**
     * The scan thread gets mUIHandler so it can post results back; it keeps running until setStop
     * is called in onDestroy.
     */
    override fun handlerData() {
        mDocumentScanThread = DocumentScanThread(this, mUIHandler)
        mDocumentScanThread.start()
    }

    override fun initClick() {
        // UploadToView reads the checked rows from the adapter at the moment it asks, rather than
        // keeping its own copy.
        mBinding.upTo.setObtainSelectDataListener(object : UploadToView.ObtainSelectDataListener {
            override fun getSelectData(): MutableList<LocalObjectData> {
                return mAdapter.getSelectAll()
            }
        })
        mBinding.ttv.tvRight.setOnClickListener {
            val tex = mBinding.ttv.tvRight.text
            // The label flips between two texts, and "全不选" does not contain "全选" as a substring,
            // so the second tap takes the else branch. With 5 rows loaded, the first tap shows
            // "全不选(5/5)" and checks every row.
            if (tex.contains("全选")) {
                mBinding.ttv.tvRight.text = "全不选(${mAdapter.data.size}/${mAdapter.data.size})"
                mAdapter.setPositionAll(true)
            } else {
                mBinding.ttv.tvRight.text = "全选"
                mAdapter.setPositionAll(false)
            }
        }

    }

    override fun initView() {
        mBinding.ttv.setTitle("文档")
        // If an extra is absent, toString on the nullable String yields the text "null", not an
        // empty string.
        upPath = intent.getStringExtra("upPath").toString()
        cloudUrl = intent.getStringExtra("cloudUrl").toString()
        val isUpTo = intent.getBooleanExtra("isUpTo", false)
        val isG2 = intent.getBooleanExtra("isG2", false)
        EventBus.getDefault().register(this)
        mBinding.ttv.tvRight.text = "全选"
        mBinding.ttv.tvRight.visibility = View.VISIBLE
        setAdapter()
        // Precondition: DataHolder must hold an ArrayList under "DIST_LIST", because the unchecked
        // cast fails on anything else.
        val list = DataHolder.getInstance().getData("DIST_LIST") as ArrayList<DiskInfo>
        mBinding.upTo.diskList = list
        LogUtil.logd("upPath = $upPath")
        mBinding.upTo.isG2 = isG2
        mBinding.upTo.setPath(upPath)
        mBinding.upTo.isUpTo = isUpTo
        mBinding.upTo.cloudUrl = cloudUrl
    }

    /**
     * This receives events only between register in initView and unregister in onDestroy, and
     * passes each event to UploadToView unchanged.
     */
    @Subscribe
    fun optToData(evetBean: EventBean<CloudToUpBean>) {
        mBinding.upTo.optToData(evetBean)
    }

    companion object {
        /**
         * Packs the four extras that initView reads back; upPath defaults to empty text.
         */
        fun startAction(
            context: Context,
            upPath: String = "",
            isUpTo: Boolean,
            cloudUrl: String,
            isG2: Boolean
        ) {
            val intent = Intent(context, SelectDocActivity::class.java)
            intent.putExtra("upPath", upPath)
            intent.putExtra("cloudUrl", cloudUrl)
            intent.putExtra("isUpTo", isUpTo)
            intent.putExtra("isG2", isG2)
            context.startActivity(intent)
        }
    }

    /**
     * setStop signals the scan thread, and removeCallbacksAndMessages(null) clears every queued
     * message so no late result reaches the adapter. mDocumentScanThread is lateinit, so
     * handlerData must have run first.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDocumentScanThread.setStop()
        mUIHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    fun setAdapter() {
        mAdapter = SelectAllFileAdapter(mList)
        mBinding.rcv.adapter = mAdapter
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        // The view is inflated against the root for layout params but not attached, because the
        // adapter places it itself.
        val view = layoutInflater.inflate(R.layout.layout_empty, mBinding.root as ViewGroup, false)
        mAdapter.setEmptyView(view)
        mAdapter.setOnCheckPosition(object : SelectAllFileAdapter.OnCheckPos {
            // After each toggle the title follows the adapter's checked count: 0 restores "文档",
            // and 3 shows "已选中3条".
            override fun checkPos(position: Int) {
                val selectCount = mAdapter.getSelectCount()
                if (selectCount == 0) mBinding.ttv.setTitle("文档")
                else mBinding.ttv.setTitle("已选中${selectCount}条")
            }
        })
    }
}
