/*
 * Shows a dialog for picking a video, either as one vertical list (videoType 1 or 3) or as pages
 * of up to 15 episodes with a horizontal page strip (videoType 2). setData must run before
 * initView, because initView reads videoType to choose the mode. In paged mode, handlerPageList
 * copies mList into pList, cuts it into pages, adds oList as a final extra page when it has items,
 * selects the page holding selPos and fills the grid through setAdapter. Each tap turns the row's
 * position within its page back into an absolute index, passes it to listener and dismisses the
 * dialog.
 */
package com.bririfen.n1cloudlib.vlcplay.dailog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.selrenex.common.R
import com.selrenex.common.base.BaseDialogFragment
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.n1cloudlib.utils.LogUtil
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoPlayList2Adapter
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoPlayListAdapter
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoPlayListVAdapter
import com.bririfen.n1cloudlib.vlcplay.adapter.VideoPlayPageAdapter
import com.bririfen.srvmap.databinding.PopVideoPlayListBinding

import java.util.ArrayList

class VideoPlayListDialog : BaseDialogFragment<PopVideoPlayListBinding>() {
    lateinit var playListAdapter: VideoPlayList2Adapter
    lateinit var videoListAdapter: VideoPlayListAdapter
    lateinit var pageAdapter: VideoPlayPageAdapter
    var listener: OnBtnClick? = null
    /**
     * Items passed in through setData. The flat list shows them directly, and paged mode copies
     * them into pList.
     */
    private var mList = arrayListOf<VideoPlayerListData>()

    /**
     * 一开始的播放列表
     */
    var pList = arrayListOf<VideoPlayerListData>()

    /**
     * 额外的播放列表，非空时作为最后一页显示
     */
    var oList = arrayListOf<VideoPlayerListData>()
    /**
     * Holds one list per page of at most PAGE_SIZE items, followed by oList as the last entry when
     * oList is not empty.
     */
    private var mPageList = arrayListOf<ArrayList<VideoPlayerListData>>()
    var isFull = false
    /**
     * Absolute index of the selected item, counting through pList and then through oList.
     */
    var selPos = 0
    var pageSelPos = 0        // 选择页数
    private val PAGE_SIZE = 15
    var videoType=1       // 1、3为列表，2为分页的剧集选择

    companion object {
        fun newInstance(): VideoPlayListDialog {
            val args = Bundle()
            val pop = VideoPlayListDialog()
            pop.arguments = args
            return pop
        }
    }

    override fun getLayoutId(): Int {
        return com.bririfen.srvmap.R.layout.pop_video_play_list
    }

    override fun initView() {
        when(videoType){
            1,3->{
                mBinding.tvTitle.text = "播放列表"
                mBinding.rcvPage.visibility = View.GONE
                setListAdapter()
            }
            2->{
                mBinding.tvTitle.text = "剧集选择"
                mBinding.rcvPage.visibility = View.VISIBLE
                setPageAdapter()
                // setPageAdapter must run first, because handlerPageList writes to pageAdapter
                // straight away.
                handlerPageList()
            }
        }

        mBinding.imgCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setListAdapter(){
        playListAdapter = VideoPlayList2Adapter(mList, selPos)
        mBinding.rcv.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.rcv.adapter = playListAdapter
        // In the flat list, the adapter position is already the absolute index, so it is passed on
        // unchanged.
        playListAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onClick(position)
            playListAdapter.selPos = position
            playListAdapter.notifyDataSetChanged()
            dismiss()
        }
        mBinding.rcv.scrollToPosition(selPos)
    }

    override fun handlerData() {
    }

    /**
     * The list is cast to ArrayList, so callers pass an ArrayList, and the dialog keeps that same
     * instance.
     */
    fun setData(isFull: Boolean,selPos: Int,list: List<VideoPlayerListData>,videoType:Int) {
        this.isFull = isFull
        this.selPos = selPos
        this.videoType = videoType
        mList = list as ArrayList<VideoPlayerListData>
    }

    /**
     * Full-screen mode docks a full-height panel on the right at half the screen width, e.g. 1920
     * px gives 960 px. Otherwise a full-width sheet sits at the bottom and wraps its content. Both
     * keep the system bars hidden and leave the background undimmed.
     */
    override fun setWindow() {
        val window: Window? = this.dialog!!.window
        val mDisplayMetrics: DisplayMetrics = requireActivity().resources.displayMetrics
        if (window != null) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView.width
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            if (isFull) {
                layoutParams.gravity = Gravity.RIGHT
                layoutParams.windowAnimations = R.style.rightSheet_animation
                layoutParams.width = (mDisplayMetrics.widthPixels * 0.5).toInt()
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                layoutParams.windowAnimations = R.style.bottomSheet_animation
                layoutParams.width = mDisplayMetrics.widthPixels * 1
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //外部点击可消失
            window.setDimAmount(0f)
            this.dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    fun setAdapter(list: ArrayList<VideoPlayerListData>) {
        // The extra oList page can only be the last page, and only when oList has items.
        if (oList.isNotEmpty()&&pageSelPos==mPageList.size-1) { // 如果oList里面有数据，且当前页数为最后一页
            // pList.size is given to the adapter as the offset of the oList items within the whole
            // sequence.
            var videoListAdapter = VideoPlayListVAdapter(list, selPos,pList.size)
            mBinding.rcv.layoutManager = LinearLayoutManager(requireActivity())
            mBinding.rcv.adapter = videoListAdapter
            videoListAdapter.setOnItemClickListener { adapter, view, position ->
                var truePosition=position+pList.size
                LogUtil.logd("selPos = $truePosition")
                LogUtil.logd("pageSelPos = $pageSelPos")
                listener?.onClick(truePosition)
                videoListAdapter.selPos = truePosition
                videoListAdapter.notifyDataSetChanged()
                dismiss()
            }
            mBinding.rcv.scrollToPosition(selPos)
        }else{
            var videoListAdapter = VideoPlayListAdapter(list, selPos,pageSelPos)
            // Normal pages use a 3-column grid.
            mBinding.rcv.layoutManager = GridLayoutManager(requireActivity(),3)
            mBinding.rcv.adapter = videoListAdapter
            videoListAdapter.setOnItemClickListener { adapter, view, position ->
                var truePosition=position+pageSelPos*PAGE_SIZE
                LogUtil.logd("selPos = $truePosition")
                LogUtil.logd("pageSelPos = $pageSelPos")
                listener?.onClick(truePosition)
                videoListAdapter.selPos = truePosition
                videoListAdapter.notifyDataSetChanged()
                dismiss()
            }
        }
    }


    /**
     * A tap on a page chip moves the highlight and rebuilds the item grid from that page's list.
     */
    fun setPageAdapter() {
        pageAdapter = VideoPlayPageAdapter(mPageList, pageSelPos)
        mBinding.rcvPage.layoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.HORIZONTAL,false)
        mBinding.rcvPage.adapter = pageAdapter
        pageAdapter.setOnItemClickListener { adapter, view, position ->
            pageSelPos = position
            pageAdapter.pageSelPos = position
            pageAdapter.notifyDataSetChanged()
            setAdapter(pageAdapter.getItem(position))
        }
    }

    fun handlerPageList() {
        // pages, the extra-page flag and pList are rebuilt from scratch, so repeated calls do not
        // stack duplicate pages.
        mPageList.clear()
        pageAdapter.isExistOther=false
        pList.clear() // 清空
        mList.forEach {
            pList.add(it)
        }

        val tP = pList.size // 总条数
        val remainder: Int = tP % PAGE_SIZE // 余数
        // Rounds up, e.g. 40 items leave remainder 10 and give 3 pages (15, 15, 10), while 30
        // items give exactly 2.
        val pagerCount = if (remainder > 0) { // 总页数
            tP / PAGE_SIZE+1
        }else{
            tP / PAGE_SIZE
        }
        for (i in 0 until pagerCount) {
            val fromIndex: Int = i * PAGE_SIZE
            val toIndex = Math.min(fromIndex + PAGE_SIZE, tP)
            // Each page is copied, so it does not stay a view onto pList, which the next call
            // clears.
            val allData = ArrayList(pList.subList(fromIndex, toIndex))
            mPageList.add(allData)
        }

        if (oList.isNotEmpty()){
            mPageList.add(oList)
            pageAdapter.isExistOther=true
        }

        pageAdapter.setList(mPageList)
        // When selPos falls inside pList, its page is selPos / 15, e.g. 34 → page 2. Otherwise
        // selPos points into oList, so the last page is chosen, with coerceAtLeast keeping it at 0
        // when there are no pages.
        if (selPos<pList.size){
            pageSelPos = selPos / PAGE_SIZE
        }else{
            pageSelPos = (mPageList.size-1).coerceAtLeast(0)
        }
        pageAdapter.pageSelPos = pageSelPos
        pageAdapter.notifyDataSetChanged()
        mBinding.rcvPage.scrollToPosition(pageSelPos)
        // No grid is built when there are no items and no oList.
        if (mPageList.isNotEmpty()) setAdapter(mPageList[pageSelPos])
    }

    interface OnBtnClick {
        fun onClick(position: Int)
    }
}
