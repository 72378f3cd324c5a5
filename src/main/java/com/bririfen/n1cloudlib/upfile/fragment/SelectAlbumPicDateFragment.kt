/*
 * Shows every picture of one album in a four-column grid with check marks. The album name comes
 * from the arguments, and the picture list is looked up in the host SelectPicActivity's albumMap.
 * It borrows the host's title bar: the right button switches between selecting all and none, and
 * the title shows the selected count. Those settings are cleared again in onDestroy. initView must
 * set act first, because every later step uses the host.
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
import com.bririfen.srvmap.databinding.FraSelectAlbumPicDateBinding

class SelectAlbumPicDateFragment : BaseFragment<FraSelectAlbumPicDateBinding>() {

    lateinit var act:SelectPicActivity
    var dataList: ArrayList<PicItemBean> = ArrayList()
    var albumName:String=""
    lateinit var dateAdapter: SelectAlbumPicDateAdapter
    companion object {
        fun newInstance(albumName: String): SelectAlbumPicDateFragment {
            val args = Bundle()
            // The name is read back with getString in initView, with an empty string as the
            // default.
            args.putSerializable("albumName",albumName)
            val fragment = SelectAlbumPicDateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fra_select_album_pic_date
    }

    override fun initView() {
        // This only works inside SelectPicActivity, because the cast throws in any other host.
        act = requireActivity() as SelectPicActivity
        act.mBinding.ttv.tvRight.text="全选"
        act.mBinding.ttv.tvRight.visibility=View.VISIBLE
        albumName = requireArguments().getString("albumName","")
        initListener()
        // getPicData has to run before setAdapter, since the adapter is built on whatever list
        // dataList holds at that moment; in the other order it would show the initial empty list.
        getPicData()
        setAdapter()

    }

    override fun onDestroy() {
        // The title bar belongs to the host activity, so text set here would otherwise stay after
        // this screen is gone.
        act.mBinding.ttv.setTitle("")
        act.mBinding.ttv.tvRight.text=""
        act.mBinding.ttv.tvRight.visibility=View.GONE
        super.onDestroy()
    }

    fun setAdapter() {
        mBinding.rcv.layoutManager = GridLayoutManager(requireContext(),4)
        dateAdapter= SelectAlbumPicDateAdapter(dataList,lifecycleScope)
        mBinding.rcv.adapter=dateAdapter
        dateAdapter.setOnCheckPosition(object : SelectAlbumPicDateAdapter.OnCheckPos {
            override fun checkPos(i: Int) {
                // The count comes from the adapter after each change; for example, three ticked
                // pictures show 已选中3条.
                act.mBinding.ttv.setTitle("已选中${dateAdapter.getSelectCount()}条")
            }

        })

    }

    override fun handlerData() {

    }

    fun initListener() {
        // Toggles between selecting and deselecting every picture of the album
        act.mBinding.ttv.tvRight.setOnClickListener {
            // The button's own text holds the state. For example, in a 12-picture album, selecting
            // all shows 12 as the count.
            if (act.mBinding.ttv.tvRight.text.equals("全选")){
                act.mBinding.ttv.tvRight.text="全不选"
                dateAdapter.setSelectAll(true)
                act.mBinding.ttv.setTitle("已选中${dateAdapter.data.size}条")
            }else{
                act.mBinding.ttv.tvRight.text="全选"
                dateAdapter.setSelectAll(false)
                act.mBinding.ttv.setTitle("已选中0条")
            }
            // This full refresh redraws every check mark after setSelectAll changes them.
            dateAdapter.notifyDataSetChanged()
        }
    }

    public fun getCheckList():ArrayList<LocalObjectData>{
        return dateAdapter.getSelectAll()
    }

    fun getPicData() {
        // albumName must already be read from the arguments, which initView does just before this
        // call.
        dataList = act.albumMap.get(albumName) as ArrayList<PicItemBean>
    }
}
