/*
 * Lets the user pick local videos for upload by listing video folders and then the videos of a
 * chosen folder in one RecyclerView. initView creates both adapters and must run before initClick,
 * which uses the lateinit file adapter, and handlerData fills the folder list from a database
 * query on an IO coroutine. Tapping a folder swaps in the file adapter, and back swaps the folder
 * adapter in again. The selection count drives the title, the select-all button and the upload
 * bar, which pulls the selected items through a listener. EventBus events reach that bar while the
 * screen is registered between initView and onDestroy.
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
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.VideoAlbumItemBean
import com.bririfen.n1cloudlib.bean.entity.DiskInfo
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean
import com.bririfen.n1cloudlib.db.MediaStoryDatabase
import com.bririfen.n1cloudlib.upfile.adapter.SelectFileAdapter
import com.bririfen.n1cloudlib.upfile.adapter.SelectFolderAdapter
import com.bririfen.n1cloudlib.upfile.dialog.FileOrderDialog
import com.bririfen.n1cloudlib.upfile.view.UploadToView
import com.selrenex.common.netlisterner.utils.DataHolder
import com.bririfen.n1cloudlib.utils.SortUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivitySelectVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectVideoActivity : BaseActivity<ActivitySelectVideoBinding>() {
    lateinit var mAdapter: SelectFileAdapter
    /**
     * Videos of the opened folder; after a folder click it is the same list object as that
     * folder's item, so sorting reorders it in place.
     */
    var mList  = arrayListOf<LocalObjectData>()
    lateinit var folderAdapter: SelectFolderAdapter
    var mFolderList: MutableList<VideoAlbumItemBean> = arrayListOf()
    var upPath: String = ""
    var cloudUrl: String = ""
    /**
     * Ordinal of the last chosen sort order, handed to the dialog so it can show the current
     * choice; name order until the user picks another.
     */
    var mOrder = FileOrderDialog.Order.mName.ordinal
    companion object {
        fun startAction(
            context: Context,
            upPath: String = "",
            mIsUpTo: Boolean,
            cloudUrl: String,
            isG2: Boolean
        ) {
            // Extras are read back in initView under these same keys.
            val intent = Intent(context, SelectVideoActivity::class.java)
            intent.putExtra("upPath", upPath)
            intent.putExtra("cloudUrl", cloudUrl)
            intent.putExtra("isUpTo", mIsUpTo)
            intent.putExtra("isG2", isG2)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_video

    override fun initClick() {
        mBinding.upTo.setObtainSelectDataListener(object : UploadToView.ObtainSelectDataListener {
            // Called by the upload bar when it needs the data, so it always gets the adapter's
            // current selection.
            override fun getSelectData(): List<LocalObjectData> {
                return mAdapter.getSelectAll()  //获取选中的视频列表
            }

        })
        mAdapter.setOnCheckPosition(object : SelectFileAdapter.OnCheckPos {
            override fun checkPos(n: Int) {
                val selectCount = mAdapter.getSelectCount()
                if (selectCount == 0) {
                    mBinding.ttv.setTitle("视频")
                } else {
                    mBinding.ttv.setTitle("已选中" + selectCount + "条")
                }
                // Zero is tested first, so an empty folder shows the sort icon. With 5 videos, 5
                // selected shows "全不选" and 3 selected shows "全选".
                when (selectCount) {
                    0 -> {
                        mBinding.ttv.imgRight.visibility = View.VISIBLE
                        mBinding.ttv.tvRight.visibility = View.GONE
                        mBinding.upTo.visibility = View.GONE
                    }
                    mAdapter.data.size -> {
                        mBinding.ttv.imgRight.visibility = View.GONE
                        mBinding.ttv.tvRight.visibility = View.VISIBLE
                        mBinding.ttv.tvRight.text = "全不选"
                        mBinding.upTo.visibility = View.VISIBLE
                    }
                    else -> {
                        mBinding.ttv.imgRight.visibility = View.GONE
                        mBinding.ttv.tvRight.visibility = View.VISIBLE
                        mBinding.ttv.tvRight.text = "全选"
                        mBinding.upTo.visibility = View.VISIBLE
                    }
                }
            }

        })
        mBinding.ttv.tvRight.setOnClickListener {
            // The label itself records which action the next tap does, so it must match the texts
            // set in checkPos.
            if (mBinding.ttv.tvRight.text.equals("全选")) {
                mBinding.ttv.tvRight.text = "全不选"
                mAdapter.setPositionAll(true)
                mBinding.upTo.visibility = View.VISIBLE
            } else {
                mBinding.ttv.tvRight.text = "全选"
                mAdapter.setPositionAll(false)
                mBinding.ttv.tvRight.visibility = View.GONE
                mBinding.upTo.visibility = View.GONE
            }
        }
        mBinding.ttv.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initView() {
        mBinding.ttv.setTitle("视频")
        // A missing extra becomes the text "null" through toString(), not an empty string.
        upPath = intent.getStringExtra("upPath").toString()
        cloudUrl = intent.getStringExtra("cloudUrl").toString()
        val mUpTo = intent.getBooleanExtra("isUpTo", false)
        val isG2 = intent.getBooleanExtra("isG2", false)
        EventBus.getDefault().register(this)
        setAdapter()
        setFolderAdapter()
        var disList = DataHolder.getInstance().getData("DIST_LIST")
        // The disk list is read from a shared holder; the cast throws if the stored value is null
        // or not an ArrayList.
        disList = disList as ArrayList<DiskInfo> // 上传到-选择磁盘
        mBinding.upTo.diskList = disList
        mBinding.upTo.isG2 = isG2
        LogUtil.logd("upPath = $upPath")
        mBinding.upTo.setPath(upPath)
        mBinding.upTo.isUpTo = mUpTo
        mBinding.upTo.cloudUrl = cloudUrl
        mBinding.ttv.imgRight.setImageResource(R.drawable.ic_file_order)
        // The sort icon is hidden while folders are listed and shown only once a folder's videos
        // are open.
        mBinding.ttv.imgRight.visibility = View.GONE
        mBinding.ttv.imgRight.setOnClickListener {
            showOrderDialog()
        }
    }

    override fun onBackPressed() {
        // From the video list, back clears the selection and returns to the folders; only from the
        // folder list does it close the screen.
        if (mBinding.rcv.adapter == mAdapter) {
            mBinding.ttv.tvRight.visibility = View.GONE
            mBinding.upTo.visibility = View.GONE
            mAdapter.setPositionAll(false)
            mBinding.rcv.adapter = folderAdapter
            folderAdapter.setList(mFolderList)
            mBinding.ttv.imgRight.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun setAdapter() {
        mAdapter = SelectFileAdapter(mList)
        mBinding.rcv.adapter = mAdapter
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        // Inflated against the root for its layout params but not attached; the adapter shows it
        // when its list is empty.
        val emptyView = layoutInflater.inflate(R.layout.layout_empty, mBinding.root as ViewGroup, false)
        mAdapter.setEmptyView(emptyView)
    }

    override fun handlerData() {
        getFolderData()
    }

    fun showOrderDialog() {
        val orderDialog = FileOrderDialog(this, mOrder)
        orderDialog.onClick = object : FileOrderDialog.OnClick {
            override fun onClick(type: FileOrderDialog.Order) {
                mOrder = type.ordinal
                // The sort mutates mList on an IO thread, and setList then runs back on the main
                // thread of lifecycleScope.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        SortUtils.orderVideoList(type.ordinal, mList as ArrayList<LocalFileData>)
                    }
                    mAdapter.setList(mList)
                }

            }
        }
        // Shown as a popup anchored to the sort icon, with no dimmed background.
        XPopup.Builder(this)
            .atView(mBinding.ttv.imgRight)
            .isViewMode(true)
            .hasShadowBg(false)
            .asCustom(orderDialog).show()
    }

    fun setFolderAdapter() {
        folderAdapter = SelectFolderAdapter(mFolderList)
        // Installed after the file adapter, so the folder list is what appears first.
        mBinding.rcv.adapter = folderAdapter
        mBinding.rcv.layoutManager = LinearLayoutManager(this)
        val emptyView = layoutInflater.inflate(R.layout.layout_empty, mBinding.root as ViewGroup, false)
        folderAdapter.setEmptyView(emptyView)
        folderAdapter.setOnItemClickListener { adapter, view, position ->
            mBinding.rcv.adapter = mAdapter
            // The folder's item list becomes mList, so the adapter and later sorting work on that
            // folder's own list.
            mList = folderAdapter.getItem(position).item as ArrayList<LocalObjectData>
            mAdapter.setList(mList)
            mBinding.ttv.imgRight.visibility = View.VISIBLE
        }
    }

    fun getFolderData() {
        lifecycleScope.launch {
            // The query runs on IO; the result is stored and shown on the main thread, and the
            // coroutine ends if the activity is destroyed.
            val folderData = withContext(Dispatchers.IO) { MediaStoryDatabase.getVideoFolderData(this@SelectVideoActivity) }
            mFolderList = folderData
            folderAdapter.setList(mFolderList)
        }
    }

    /**
     * Forwards upload-target events to the upload bar, on the thread that posts them.
     */
    @Subscribe
    fun optToData(evetBean: EventBean<CloudToUpBean>){
        mBinding.upTo.optToData(evetBean)
    }
}
