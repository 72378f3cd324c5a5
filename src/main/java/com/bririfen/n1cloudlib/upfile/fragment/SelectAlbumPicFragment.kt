/*
 * Lists the host SelectPicActivity's photo albums and lets pull-to-refresh rescan them. initView
 * must run first: it caches the activity, sets up the refresh listener, creates the adapter and
 * then loads data. getPicData reads the album map from MediaStoryDatabase on the IO dispatcher,
 * stores it on the activity and turns each entry into a PicAlbumItemBean. A refresh asks the media
 * scanner to rescan every album folder, waits until all of them report back, and then reloads.
 * Tapping an album posts its name through EventBus.
 */
package com.bririfen.n1cloudlib.upfile.fragment

import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrenex.common.base.BaseFragment
import com.bririfen.n1cloudlib.bean.EventBean
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.PicAlbumItemBean
import com.bririfen.n1cloudlib.db.MediaStoryDatabase
import com.bririfen.n1cloudlib.upfile.activity.SelectPicActivity
import com.bririfen.n1cloudlib.upfile.adapter.SelectPicAlbumAdapter
import com.bririfen.n1cloudlib.utils.LogUtil
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.FraSelectAlbumPicBinding
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SelectAlbumPicFragment : BaseFragment<FraSelectAlbumPicBinding>() {

    lateinit var albumAdapter: SelectPicAlbumAdapter
    lateinit var act: SelectPicActivity


    fun initListener() {
        // Refresh stays off until getPicData finishes its first load and turns it on.
        mBinding.refresh.setEnableLoadMore(false)
        mBinding.refresh.setEnableRefresh(false)
        mBinding.refresh.setOnRefreshListener {
            lifecycleScope.launch {
                // resume happens only inside a scan callback, so with no albums the scan below
                // would never call back and the coroutine would never resume.
                if (act.albumMap.isEmpty()) {
                    mBinding.refresh.finishRefresh()
                    return@launch
                }
                LogUtil.logd("start")
                withContext(Dispatchers.IO) {
                    val paths =
                        act.albumMap.map { it.value[0].path.substringBeforeLast("/") }.toTypedArray()
                    var fileCount = 0
                    // Suspend until every album path has been scanned
                    suspendCancellableCoroutine<Unit> { cont ->
                        MediaScannerConnection.scanFile(
                            mContext,
                            paths,
                            null,
                            MediaScannerConnection.OnScanCompletedListener { path, uri ->
                                fileCount++
                                LogUtil.logd("success = " + path)
                                // One callback arrives per scanned path, so with three albums the
                                // coroutine resumes on the third callback.
                                if (fileCount == paths.size) {
                                    cont.resume(Unit)
                                    LogUtil.logd("resume")
                                }
                            })
                    }

                }
                LogUtil.logd("finish")
                mBinding.refresh.finishRefresh()
                // The list is reloaded after the scan so that newly indexed files show up.
                getPicData()
            }
        }
    }


    override fun initView() {
        // The cast throws if another activity hosts this fragment, and act must be set before
        // getPicData writes act.albumMap.
        act = requireActivity() as SelectPicActivity
        initListener()
        setAdapter()
        getPicData()
    }

    fun setAdapter() {
        // The adapter starts empty, and getCheckList reads from it, so initView must have run
        // first.
        albumAdapter = SelectPicAlbumAdapter(arrayListOf(), lifecycleScope)
        mBinding.rcv.adapter = albumAdapter
        mBinding.rcv.layoutManager = LinearLayoutManager(requireContext())
        albumAdapter.setOnItemClickListener { adapter, view, pos ->
            EventBus.getDefault()
                .post(EventBean("SELECT_PIC_TO_DATE", albumAdapter.getItem(pos).fileName))
        }
    }


    fun getCheckList(): ArrayList<LocalObjectData> {
        return albumAdapter.getSelectAll()
    }


    override fun getLayoutId() = R.layout.fra_select_album_pic

    override fun handlerData() {

    }


    fun getPicData() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                // The map is kept on the activity so that the refresh listener can reuse it to
                // build the folder paths.
                act.albumMap =
                    MediaStoryDatabase.getAlbumMap(requireActivity())
                act.albumMap.map {
                    PicAlbumItemBean(it.key, false, it.value)
                }
            }
            albumAdapter.setList(list)
            // The loading overlay is hidden once the first list is shown.
            mBinding.rlLoading.visibility = View.GONE
            mBinding.refresh.setEnableRefresh(true)

        }
    }

    companion object {
        fun newInstance(): SelectAlbumPicFragment {
            val args = Bundle()
            val fragment = SelectAlbumPicFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
