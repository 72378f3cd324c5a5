/*
 * Shows the photos of one month or year group in a four-column grid, with select-all handled
 * through the host activity's title bar. The group is taken from the activity's mMonthList or
 * mYearList at the pos argument, so the chosen list must already hold that group when this
 * fragment starts. initView relabels the title bar's right button, wires its toggle, picks the
 * group and then builds the adapter. onDestroy clears the title and hides the button again, since
 * the bar belongs to the activity and outlives this fragment.
 */
package com.bririfen.n1cloudlib.upfile.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.selrenex.common.base.BaseFragment
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.PicItemBean
import com.bririfen.n1cloudlib.upfile.activity.SelectPicActivity
import com.bririfen.n1cloudlib.upfile.adapter.SelectAlbumPicDateAdapter
import com.bririfen.srvmap.R
import com.bririfen.srvmap.databinding.ActivitySelectPicBinding
import com.bririfen.srvmap.databinding.FraSelectAlbumPicDateBinding

/**
 * pos 在列表的位置
 *type 1代表月，2代表年
 */
class SelectPicYAndMMoreFragment : BaseFragment<FraSelectAlbumPicDateBinding>() {
    var pos = 0
    var dataList = arrayListOf<PicItemBean>()
    lateinit var act: SelectPicActivity
    lateinit var dateAdapter: SelectAlbumPicDateAdapter //日期内容

    var type = 1//1月 2年


    override fun initView() {
        act = requireActivity() as SelectPicActivity
        act.mBinding.ttv.tvRight.text = "全选"
        act.mBinding.ttv.tvRight.visibility = View.VISIBLE
        this.pos = requireArguments().getInt("pos", 0)
        // Any type other than 1, including the default 0, reads from the year list.
        this.type = requireArguments().getInt("type", 0)
        initListener()
        // getPicData has to come before setAdapter, since the adapter is built with dataList; in
        // the other order it would get the empty initial list.
        getPicData()
        setAdapter()
    }

    override fun handlerData() {

    }

    override fun onDestroy() {
        act.mBinding.ttv.title = ""
        act.mBinding.ttv.tvRight.text = ""
        act.mBinding.ttv.tvRight.visibility = View.GONE
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fra_select_album_pic_date
    }

    fun setAdapter() {
        mBinding.rcv.layoutManager = GridLayoutManager(requireContext(), 4)
        dateAdapter = SelectAlbumPicDateAdapter(dataList,lifecycleScope)
        mBinding.rcv.adapter = dateAdapter

        dateAdapter.setOnCheckPosition(object : SelectAlbumPicDateAdapter.OnCheckPos {
            override fun checkPos(position: Int) {
                // Called on each check change, so the title always shows the adapter's current
                // selected count.
                act.mBinding.ttv.title = "已选中" + dateAdapter.getSelectCount() + "条"
            }

        })

    }

    fun getCheckList(): ArrayList<LocalObjectData> {
        return dateAdapter.getSelectAll()
    }


    fun getPicData() {
        if (type == 1){//月
            // pos must be a valid index into the chosen list, and the cast throws if itemList is
            // not an ArrayList.
            dataList = (act.mMonthList[pos].itemList as ArrayList<PicItemBean>)
        }else{
            dataList = (act.mYearList[pos].itemList as ArrayList<PicItemBean>)
        }
    }

    fun initListener() {
        act.mBinding.ttv.tvRight.setOnClickListener {
            // The button's label is the only toggle state: while it reads 全选, a tap selects every
            // item, shows data.size as the count and flips the label; otherwise it clears every
            // selection and shows 0.
            if (act.mBinding.ttv.tvRight.text.equals("全选")) {
                act.mBinding.ttv.tvRight.text = "全不选"
                dateAdapter.setSelectAll(true)
                act.mBinding.ttv.title = "已选中" + dateAdapter.data.size + "条"
            } else {
                act.mBinding.ttv.tvRight.text = "全选"
                dateAdapter.setSelectAll(false)
                act.mBinding.ttv.title = "已选中" + 0 + "条"
            }
            // Redraws every item now; setSelectAll redraws again once every flag is set.
            dateAdapter.notifyDataSetChanged()

        }
    }


    companion object {
        fun newInstance(pos: Int, type: Int): SelectPicYAndMMoreFragment {
            val bundle = Bundle()
            bundle.putSerializable("pos", pos)
            bundle.putSerializable("type", type)
            val fragment = SelectPicYAndMMoreFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
