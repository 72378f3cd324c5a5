/*
 * Shows the device's audio items as a selectable list and hands the selection to the embedded
 * upload view. startAction puts the target path, cloud URL and two flags into the intent, and
 * initView reads them back into the upload view. handlerData loads the items off the main thread
 * into mList, which the adapter, the sort dialog and the upload view all read. mAdapter is
 * lateinit and assigned only in setAdapter, so initView must run before initClick and handlerData
 * touch it.
 */
package com.bririfen.n1cloudlib.upfile.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.selrenex.common.base.BaseActivity
import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.entity.DiskInfo
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.db.MediaStoryDatabase
import com.bririfen.n1cloudlib.upfile.adapter.SelectAllFileAdapter
import com.bririfen.n1cloudlib.upfile.dialog.FileOrderDialog
import com.bririfen.n1cloudlib.upfile.view.UploadToView
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.n1cloudlib.utils.SortUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivitySelectAudioBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectAudioActivity : BaseActivity<ActivitySelectAudioBinding>() {
    var mList = ArrayList<LocalObjectData>()
    lateinit var mAdapter: SelectAllFileAdapter
    var upPath = ""
    var cloudUrl = ""
    /**
     * Holds the ordinal of the chosen sort order, so the dialog opens on the current choice; it
     * starts at name order.
     */
    var mOrder = FileOrderDialog.Order.mName.ordinal

    override fun initClick() {
        // The upload view pulls the selection lazily through this listener, so it always gets the
        // adapter's current checked items.
        mBinding.upTo.setObtainSelectDataListener(object : UploadToView.ObtainSelectDataListener {
            override fun getSelectData(): List<LocalObjectData> {
                return mAdapter.getSelectAll()
            }
        })
        // Rebuilds the title and the right-hand controls after every check change. For example,
        // with 5 items, 0 checked shows the sort icon, 3 checked shows the select-all label, and 5
        // checked shows the deselect-all label.
        mAdapter.setOnCheckPosition { i ->
            var checkNum = mAdapter.getSelectCount()
            if (checkNum == 0) {
                mBinding.ttv.setTitle("音频")
            } else {
                mBinding.ttv.setTitle("已选中" + checkNum + "条")
            }
            if (mAdapter.getSelectCount() == 0) {
                mBinding.ttv.imgRight.visibility = View.VISIBLE
                mBinding.ttv.tvRight.visibility = View.GONE
            } else {
                if (mAdapter.getSelectCount() == mAdapter.data.size) {
                    mBinding.ttv.imgRight.visibility = View.GONE
                    mBinding.ttv.tvRight.visibility = View.VISIBLE
                    mBinding.ttv.tvRight.text = "全不选"
                } else {
                    mBinding.ttv.imgRight.visibility = View.GONE
                    mBinding.ttv.tvRight.visibility = View.VISIBLE
                    mBinding.ttv.tvRight.text = "全选"
                }
            }
        }
        mBinding.ttv.tvRight.setOnClickListener {
            // The label text doubles as the toggle state, so it must match the labels set in the
            // check callback exactly.
            if (mBinding.ttv.tvRight.text == "全选") {
                mBinding.ttv.tvRight.text = "全不选"
                mAdapter.setPositionAll(true)
            } else {
                mBinding.ttv.tvRight.text = "全选"
                mAdapter.setPositionAll(false)
            }
        }
    }

    override fun initView() {
        mBinding.ttv.title = "音频"
        upPath = intent.getStringExtra("upPath") + ""
        cloudUrl = intent.getStringExtra("cloudUrl") + ""
        var isUpTo = intent.getBooleanExtra("isUpTo", false)
        var isG2 = intent.getBooleanExtra("isG2", false)
        // Registration is required for optToData to receive events and is undone in onDestroy.
        EventBus.getDefault().register(this)
        mBinding.ttv.imgRight.visibility = View.VISIBLE
        mBinding.ttv.imgRight.setImageResource(R.drawable.ic_file_order)
        setAdapter()
        // DataHolder must already hold a disk list under this key, or the cast fails.
        var list = DataHolder.getInstance().getData("DIST_LIST") as ArrayList<DiskInfo>
        mBinding.upTo.diskList = list
        LogUtil.logd("upPath = $upPath")
        mBinding.upTo.isG2 = isG2
        mBinding.upTo.setPath(upPath)
        mBinding.upTo.isUpTo = isUpTo
        mBinding.upTo.cloudUrl = cloudUrl
        mBinding.ttv.imgRight.setOnClickListener { showOrderDialog() }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化适配器
     */
    fun setAdapter() {
        mAdapter = SelectAllFileAdapter(mList)
        mBinding.rcv.adapter = mAdapter
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        // Passing the root with attachToRoot false applies its layout params without adding the
        // empty view to it.
        val view = layoutInflater.inflate(R.layout.layout_empty, mBinding.root as ViewGroup, false)
        mAdapter.setEmptyView(view)
    }

    fun showOrderDialog() {
        val orderDialog = FileOrderDialog(this, mOrder)
        orderDialog.onClick = FileOrderDialog.OnClick {
            mOrder = it.ordinal
            // Sorts mList in place on the IO dispatcher, then pushes it to the adapter back on the
            // main thread once withContext returns.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    SortUtils.orderList(it.ordinal, mList)
                }
                mAdapter.setList(mList)
            }
        }
        XPopup.Builder(this).atView(mBinding.ttv.imgRight).isViewMode(true).hasShadowBg(false)
            .asCustom(orderDialog).show()
    }

    override fun getLayoutId() = R.layout.activity_select_audio

    override fun handlerData() {
        mBinding.apply {
            lifecycleScope.launch {
                // Replaces mList with the loaded list, so later sorts act on this same list.
                mList = withContext(Dispatchers.IO) {
                    MediaStoryDatabase.getAudioData(this@SelectAudioActivity)
                } as ArrayList<LocalObjectData>
                mAdapter.setList(mList)
            }
        }
    }

    companion object {
        fun startAction(
            context: Context,
            upPath: String = "",
            isUpTo: Boolean,
            cloudUrl: String,
            isG2: Boolean
        ) {
            // These extra keys must match the ones initView reads.
            val intent = Intent(context, SelectAudioActivity::class.java)
            intent.putExtra("upPath", upPath)
            intent.putExtra("cloudUrl", cloudUrl)
            intent.putExtra("isUpTo", isUpTo)
            intent.putExtra("isG2", isG2)
            context.startActivity(intent)
        }
    }

    /**
     * Forwards upload-related events to the upload view, which holds the upload state.
     */
    @Subscribe
    fun optToData(evetBean: EventBean<CloudToUpBean>) {
        mBinding.upTo.optToData(evetBean)
    }
}
