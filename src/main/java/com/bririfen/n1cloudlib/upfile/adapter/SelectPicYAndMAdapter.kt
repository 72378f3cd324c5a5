/*
 * Shows picture groups as rows, each with a date header, a "more" label with the group's item
 * count, a select-all toggle and a horizontal nested list run by a SelectPicYAndMSubAdapter over
 * that group's items. Check state lives on the beans themselves: the group's isCheckAll flag and
 * each item's isCheck flag. The row toggle writes through the sub-adapter to those same item
 * objects, and getSelectAll later reads them back to build the upload list.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.PicItemBean
import com.bririfen.n1cloudlib.bean.SelectPicDateBean
import com.bririfen.n1cloudlib.db.DataType
import com.bririfen.srvmap.R

class SelectPicYAndMAdapter(list: ArrayList<SelectPicDateBean>) :
    BaseQuickAdapter<SelectPicDateBean, BaseViewHolder>(R.layout.item_select_pic_y_m, list) {

    /**
     * Same list instance given to the base adapter, so getSelectAll sees the items the rows
     * display and modify.
     */
    lateinit var mList: ArrayList<SelectPicDateBean>

    init {
        addChildClickViewIds(R.id.tv_more)
        mList = list
    }

    /**
     * Walks groups in order, then items in order, copying each checked item into a new
     * LocalFileData. Returns an empty list when nothing is checked; fileType comes from the item
     * name.
     */
    fun getSelectAll(): ArrayList<LocalObjectData> {
        val list: ArrayList<LocalObjectData> = ArrayList()
        mList.forEach {
            it.itemList.forEach {item ->
                if (item.isCheck) {
                    val bean = LocalFileData()
                    bean.id = item.id
                    bean.timeString = item.date
                    bean.time = item.dataAdded.toLong()
                    bean.fileType = DataType.getFileDataType(item.name)
                    bean.path = item.path
                    bean.name = item.name
                    bean.size = item.size
                    list.add(bean)
                }
            }
        }
        return list
    }

    override fun convert(holder: BaseViewHolder, item: SelectPicDateBean) {
        holder.setText(R.id.tv_date, item.date)
        val rcv = holder.getView<RecyclerView>(R.id.rcv)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        tvMore.text = "更多(${item.itemList.size}) >"
        rcv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A fresh sub-adapter is made on every bind but wraps the group's own itemList, so check
        // changes land on the shared beans. The cast requires itemList to be an ArrayList.
        val adapterItem: SelectPicYAndMSubAdapter = SelectPicYAndMSubAdapter(item.itemList as ArrayList<PicItemBean>)
        val checkAll = holder.getView<RTextView>(R.id.check_all)
        rcv.adapter = adapterItem
        // Set on every bind because recycled row views keep the previous group's label.
        if (item.isCheckAll) {
            checkAll.text = "全不选"
        } else {
            checkAll.text = "全选"
        }
        // Flips the group flag, swaps the label, pushes the new value to every item in this row's
        // sub-adapter, then reports the row.
        checkAll.setOnClickListener {
            if (item.isCheckAll) {
                item.isCheckAll = false
                checkAll.text = "全选"
                adapterItem.isCheckAll(item.isCheckAll)
            } else {
                item.isCheckAll = true
                checkAll.text = "全不选"
                adapterItem.isCheckAll(item.isCheckAll)
            }
            // Nothing is reported unless a listener was registered through setOnCheckPosition.
            onCheckPos?.checkPos(holder.layoutPosition)
        }
    }

    interface OnCheckPos {
        fun checkPos(position: Int)
    }

    var onCheckPos: OnCheckPos? = null

    fun setOnCheckPosition(onCheckPos: OnCheckPos) {
        this.onCheckPos = onCheckPos
    }


}
