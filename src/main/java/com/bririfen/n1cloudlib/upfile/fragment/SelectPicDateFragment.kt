/*
 * Shows media rows from MediaStoryDatabase in a four-column grid and uses a vertical seek bar as a
 * fast scroller. Rows are loaded off the main thread, so the adapter starts empty. Dragging the
 * list converts its scroll offset into bar progress, from 100 at the top to 0 at the bottom.
 * Dragging the bar converts progress back into an adapter position, scrolls there and shows that
 * row's header text or date in a label. Every selection change rewrites the host activity's title
 * with the adapter's selected count.
 */
package com.bririfen.n1cloudlib.upfile.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrenex.common.base.BaseFragment
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.PicDataItemBean
import com.bririfen.n1cloudlib.bean.PicItemBean
import com.bririfen.n1cloudlib.bean.SelectPicDateBean
import com.bririfen.n1cloudlib.db.MediaStoryDatabase
import com.bririfen.n1cloudlib.upfile.activity.SelectPicActivity
import com.bririfen.n1cloudlib.upfile.adapter.SelectPicDateAdapter
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.FraSelectPicDateBinding
import java.util.ArrayList
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectPicDateFragment : BaseFragment<FraSelectPicDateBinding>() {
    companion object {
        fun newInstance(type: Int): SelectPicDateFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = SelectPicDateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var dateAdapter: SelectPicDateAdapter
    lateinit var act: SelectPicActivity
    /**
     * Last position computed from the bar. It is only used to log how far each bar move jumps.
     */
    var lastpostion = 0
    var scrollFlag = 0 // 标记是否在拖动滑动
    var type = 0
    var dataList = arrayListOf<PicDataItemBean>()
    /**
     * Kept across pauses so onResume can put the bar back where the list was.
     */
    var curSeekBar = 100
    var list = arrayListOf<SelectPicDateBean>()
    override fun initView() {
        act = requireActivity() as SelectPicActivity
        val bundle = requireArguments()
        type = bundle.getInt("type", 0)
        initListener()
        setAdapter()
        getPicData()
    }

    override fun onResume() {
        super.onResume()
        mBinding.rcvBar.progress = curSeekBar
    }

    fun setAdapter() {
        mBinding.rcv.layoutManager = GridLayoutManager(requireContext(), 4)
        // The adapter is built on the still-empty dataList. getPicData fills it later through
        // setList.
        dateAdapter = SelectPicDateAdapter(dataList)
        mBinding.rcv.adapter = dateAdapter
        dateAdapter.setOnCheckPosition(object : SelectPicDateAdapter.OnCheckPos {
            override fun checkPos(pos: Int) {
                act.mBinding.ttv.setTitle("已选中${dateAdapter.getSelectCount()}条")
            }
        })
    }

    fun initListener() {

        mBinding.rcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The bar shows while the list moves in any way and hides once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mBinding.rcvBar.visibility = View.GONE
                } else {
                    mBinding.rcvBar.visibility = View.VISIBLE
                }
                // SETTLING is never stored. A fling that follows a drag therefore keeps the flag
                // at DRAGGING and keeps moving the bar, while movement that starts from idle
                // leaves the bar untouched.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollFlag = newState
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (scrollFlag != RecyclerView.SCROLL_STATE_DRAGGING) {
                    return
                }
                // Example: range 2000 and extent 500 give max 1500. An offset of 750 then gives
                // bar 0.5 and progress 50, and an offset of 0 gives 100.
                var range = recyclerView.computeVerticalScrollRange()
                if (range <= 0) {
                    range = 0
                }
                val offset = recyclerView.computeVerticalScrollOffset()
                var extent = recyclerView.computeVerticalScrollExtent()
                var max = (range - extent)
                val bar =
                    ((offset * 1.00 / max)).toFloat()//计算距离总进度所在的百分比
                curSeekBar = ((1 - (bar)) * 100).toInt() //计算出实际进度
                mBinding.rcvBar.progress = curSeekBar
            }
        })

        mBinding.rcvBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.i("VerticalSeekBar", "progress:" + progress.toString() + "; b:" + fromUser.toString())
                // Only user drags on the bar move the list, so progress set from onScrolled does
                // not feed back into a scroll.
                if (mBinding.rcvBar.ismIsDragging()) {
                    mBinding.rcvBar.visibility = View.VISIBLE
                    //拖动 滑块 时 跳转相应 位置
                    //从progress计算出当前的position， 从总数100到0， 变换到 0到dateAdpater.getItemCount();
                    // 计算方法为： Y = (100 - X) /100 * itemCount 或者 progress = (1 - postion / itemCount) * 100
                    var position: Int = ((dateAdapter.itemCount * (100 - progress)) / 100f).toInt()
                    Log.i(
                        "VerticalSeekBar",
                        "scroll size:" + abs(position - lastpostion).toString()
                    )
                    lastpostion = position
                    // The label comes from the item just before the target, clamped to index 0.
                    val itemPos = if (position == 0) 0 else position - 1
                    // Header rows carry their label directly. Any other row is cast to PicItemBean
                    // and shows its date.
                    if (dateAdapter.getItem(itemPos).isHeader) {
                        mBinding.tv.text = dateAdapter.getItem(itemPos).item.toString()
                    } else {
                        var item = dateAdapter.getItem(itemPos).item
                        item as PicItemBean
                        mBinding.tv.text = item.date
                    }

                    mBinding.rcv.scrollToPosition(position)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Log.i("onStartTracking", "onStartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.i("onStartTracking", "onStopTrackingTouch")
            }
        })


        // The label is shown while the bar is pressed, and both the label and the bar are hidden
        // on release.
        mBinding.rcvBar.setOnPress { isPress ->

            if (isPress) {
                mBinding.tv.visibility = View.VISIBLE
            } else {
                mBinding.rcvBar.visibility = View.GONE
                mBinding.tv.visibility = View.GONE
            }
        }
    }

    override fun handlerData() {

    }

    fun getCheckList(): ArrayList<LocalObjectData> {
        // The selection is held entirely by the adapter.
        return dateAdapter.getSelectAll()
    }

    fun getPicData() {
        // The query runs on the IO dispatcher. The result is applied back in the lifecycle scope,
        // which also hides the loading view.
        lifecycleScope.launch {
            dataList = withContext(Dispatchers.IO) {
                // The type comes from this fragment's arguments.
                MediaStoryDatabase.getPicData(mContext, type, null, null, false) as ArrayList<PicDataItemBean>
            }
            dateAdapter.setList(dataList)
            mBinding.rlLoading.visibility = View.GONE
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.fra_select_pic_date
    }

}
