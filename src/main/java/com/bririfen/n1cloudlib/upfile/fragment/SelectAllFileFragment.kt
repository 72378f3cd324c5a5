/*
 * Lets the user browse local storage and pick files to upload. With no "curPath" argument it lists
 * the storage roots; otherwise it lists the entries of that folder, and tapping a folder opens a
 * new copy of this fragment for it. Selection changes in the adapter drive the host activity's
 * title bar: the title shows the count, and the sort icon swaps with a select-all or select-none
 * text button. initClick uses mAdapter, which initView creates, so initView must run first.
 */
package com.bririfen.n1cloudlib.upfile.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.selrenex.common.base.BaseNavigationFragment
import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalFolderData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.comparator.NameComparator
import com.bririfen.n1cloudlib.thread.DocumentScanThread
import com.bririfen.n1cloudlib.upfile.activity.SelectAllFileActivity
import com.bririfen.n1cloudlib.upfile.adapter.SelectAllFileAdapter
import com.bririfen.n1cloudlib.upfile.dialog.FileOrderDialog
import com.bririfen.n1cloudlib.upfile.view.UploadToView
import com.bririfen.n1cloudlib.utils.FileIconManager
import com.bririfen.n1cloudlib.utils.SortUtils
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.FragmentSelectAllFileBinding
import java.io.File
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectAllFileFragment : BaseNavigationFragment<FragmentSelectAllFileBinding>() {

    private var curPath = ""
    private var name = ""

    lateinit var act: SelectAllFileActivity
    var mRoots: List<String> = mutableListOf<String>()
    private lateinit var mAdapter: SelectAllFileAdapter
    var mList = arrayListOf<LocalObjectData>()
    /**
     * Holds the ordinal of the chosen FileOrderDialog.Order and starts at mName; it is passed back
     * into the dialog so the dialog opens on the current choice.
     */
    var mOrder = FileOrderDialog.Order.mName.ordinal // 当前排序
    var mCurrentDirectory: File? = null

    override fun getLayoutId(): Int = R.layout.fragment_select_all_file

    override fun initView() {
        act = requireActivity() as SelectAllFileActivity
        LogUtil.logd("initView")
        arguments?.let {
            curPath = it.getString("curPath", "")
        }
        // 0.初始化标题栏中的按钮
        act.mBinding.ttv.tvRight.visibility = View.GONE
        act.mBinding.ttv.imgRight.visibility = View.VISIBLE
        // 排序按钮图标
        act.mBinding.ttv.imgRight.setImageResource(R.drawable.ic_file_order)
        // An empty path means root level. The adapter flag is false for the roots list and true
        // inside a folder.
        if (curPath.isEmpty()) {
            // 初始化rcv 的适配器
            setAdapter(false)
            // 1.获取根路径
            getRoot()
        } else {
            // 初始化rcv 的适配器
            setAdapter(true)
            // 2 设置mCurrentDirectory
            mCurrentDirectory = File(curPath)
            // 3.刷新数据
            refreshData()
        }
    }

    override fun initClick() {
        mAdapter.setOnCheckPosition(object : SelectAllFileAdapter.OnCheckPos {
            override fun checkPos(i: Int) {
                val selectCount = mAdapter.getSelectCount()
                // For example, 3 selected out of 5 items gives the title "已选中3条" and the label
                // "全选". Selecting all 5 switches the label to "全不选".
                if (selectCount == 0) {
                    act.mBinding.ttv.setTitle("文件目录")
                } else {
                    act.mBinding.ttv.setTitle("已选中${selectCount}条")
                }
                if (mAdapter.getSelectCount() == 0) {
                    // 切换按钮
                    act.mBinding.ttv.imgRight.visibility = View.VISIBLE
                    act.mBinding.ttv.tvRight.visibility = View.GONE
                } else {
                    val selectCount = mAdapter.getSelectCount()
                    if (selectCount == mAdapter.data.size) {
                        act.mBinding.ttv.imgRight.visibility = View.GONE
                        act.mBinding.ttv.tvRight.visibility = View.VISIBLE
                        // 更改按钮文字
                        act.mBinding.ttv.tvRight.text = "全不选"
                    } else {
                        act.mBinding.ttv.imgRight.visibility = View.GONE
                        act.mBinding.ttv.tvRight.visibility = View.VISIBLE
                        // 更改按钮文字
                        act.mBinding.ttv.tvRight.text = "全选"
                    }
                }
            }
        })

        act.mBinding.ttv.tvRight.setOnClickListener {
            // The label text is the only record of the toggle state, so the labels set in checkPos
            // must match these exact strings.
            if (act.mBinding.ttv.tvRight.text == "全选") {
                act.mBinding.ttv.tvRight.text = "全不选"
                mAdapter.setPositionAll(true)
            } else {
                act.mBinding.ttv.tvRight.text = "全选"
                mAdapter.setPositionAll(false)
            }
        }
        act.mBinding.ttv.imgRight.setOnClickListener {
            showOrderDialog()
        }
    }

    override fun handlerData() {

    }

    override fun onResume() {
        super.onResume()
        // This is registered on every resume, so the shared upload view always reads from the
        // adapter of the fragment now on screen, not from one further back in the back stack.
        act.mBinding.upTo.setObtainSelectDataListener(object : UploadToView.ObtainSelectDataListener {
            override fun getSelectData(): MutableList<LocalObjectData> {
                return mAdapter.getSelectAll()
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    // 刷新当前文件夹
    fun refreshData() {
        // mCurrentDirectory must be set before this call. If listFiles returns null, for example
        // for an unreadable folder, the result is an empty list.
        val files = mCurrentDirectory!!.listFiles {
            !it.isHidden
        } ?: emptyArray()
        // This is a fresh list. Item clicks index into mList, so it is reassigned here and also
        // handed to the adapter below.
        mList = arrayListOf()
        files.indices.forEach {
            // Hidden entries are already filtered out above; this check also drops entries the app
            // cannot read.
            if (!files[it].isHidden && files[it].canRead()) {
                if (files[it].isDirectory) {
                    val data = LocalFolderData()
                    data.name = files[it].name
                    data.path = files[it].absolutePath
                    data.time = files[it].lastModified()
                    data.curFolder = mCurrentDirectory!!.absolutePath
                    // The count is the number of non-hidden children. If the folder cannot be
                    // listed, count keeps its default.
                    val files1 = files[it].listFiles {file ->
                        !file.isHidden
                    }
                    files1?.let {
                        data.count = it.size
                    }
                    mList.add(data)
                } else if (files[it].isFile) {
                    val data = LocalFileData()
                    data.name = files[it].name
                    data.path = files[it].absolutePath
                    data.size = files[it].length()
                    data.time = files[it].lastModified()
                    data.fileType = FileIconManager.getFileDataType(files[it].name)
                    mList.add(data)
                }
            }
        }
        // Each load sorts by NameComparator. Other orders are applied only through the sort
        // dialog.
        Collections.sort(mList, NameComparator())
        mAdapter.setList(mList)
    }

    fun setAdapter(clickFront: Boolean) {
        mAdapter = SelectAllFileAdapter(mList, clickFront)
        mBinding.rcv.adapter = mAdapter
        mBinding.rcv.layoutManager = LinearLayoutManager(requireActivity())
        mAdapter.setOnItemClickListener { _, _, i ->
            if (mAdapter.getItem(i) is LocalFolderData) {
                // The path is looked up in mList by adapter position, so mList and the adapter
                // data must keep the same order.
                curPath = mList[i].path
                val bundle = Bundle()
                bundle.putString("curPath", curPath)
                // The self action pushes a new instance of this fragment. Its initView reads
                // "curPath" from this bundle.
                findNavController().navigate(R.id.action_selectAllFileFragment_self, bundle)
            }
        }
    }

    // 获取根目录
    fun getRoot() {
        // Each root is shown under its full path as the name.
        mRoots = DocumentScanThread.getSDCardPath() as ArrayList<String>
        // The list is cleared in place, which keeps the same instance the adapter was built with.
        mList.clear()
        mRoots.indices.forEach {
            val data = LocalFolderData()
            val file = File(mRoots[it])
            // Roots that are not directories are skipped.
            if (file.isDirectory) {
                data.name = mRoots[it]
                data.path = file.absolutePath
                val files = file.listFiles {
                    !it.isHidden
                }
                files?.let { files1 ->
                    data.count = files1.size
                }
                mList.add(data)
            }
        }
        Collections.sort(mList, NameComparator())
        mAdapter.setList(mList)
    }

    fun showOrderDialog() {
        val dialog = FileOrderDialog(requireActivity(), mOrder)
        dialog.onClick = object : FileOrderDialog.OnClick {
            override fun onClick(order: FileOrderDialog.Order) {
                mOrder = order.ordinal
                // The sort runs on the IO dispatcher. The list is handed back to the adapter after
                // withContext returns, on the scope's own dispatcher.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        SortUtils.orderList(order.ordinal, mList)
                    }
                    mAdapter.setList(mList)
                }
            }
        }
        // The popup is anchored to the sort icon in the title bar and has no dimmed background.
        val popup = XPopup.Builder(requireActivity())
            .atView(act.mBinding.ttv.imgRight)
            .isViewMode(true)
            .hasShadowBg(false)
            .asCustom(dialog)
        popup.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(curPath: String): SelectAllFileFragment {
            val bundle = Bundle()
            bundle.putString("curPath", curPath)
            val fragment = SelectAllFileFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
