/*
 * Lists local files with a tap-anywhere selection check and keeps the state in each item's
 * isSelector flag. Only LocalFileData rows get a name, a size-and-time line and a Glide cover.
 * Every row gets the check icon and the click toggle, which reports its position through
 * onCheckPos. getSelectAll, getSelectCount and setPositionAll read or rewrite the flags in mList.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.n1cloudlib.utils.TimeUtils
import com.bririfen.srvmap.R

class SelectFileAdapter(list: MutableList<LocalObjectData>):BaseQuickAdapter<LocalObjectData,BaseViewHolder>(R.layout.item_select_file,list) {

    var mList = list
    fun getSelectAll():ArrayList<LocalObjectData>{
        val arrayList = ArrayList<LocalObjectData>()
        mList.forEach {
            if (it.isSelector){
                arrayList.add(it)
            }
        }
        return arrayList
    }
    fun getSelectCount():Int{
        var count = 0
        mList.forEach {
            if (it.isSelector){
                count++
            }
        }
        return count

    }
    /**
     * Sets every item to the same flag and refreshes all rows.
     */
    fun setPositionAll(isSelector:Boolean){
        mList.forEach {
            it.setIsSelector(isSelector)
        }
        notifyDataSetChanged()
    }
    override fun convert(holder: BaseViewHolder, item: LocalObjectData) {
        val check = holder.getView<ImageView>(R.id.check)
        val root = holder.getView<RelativeLayout>(R.id.item_root)
        if (item is LocalFileData){
            check.visibility = View.VISIBLE
            if (item.time.toInt() != 0){
                TimeUtils.stampToDate(item.time)
            }
            holder.setText(R.id.tv_name,item.name)
                .setText(R.id.tv_info,"${StringUtils.fileSize(item.size)}  ${item.timeString}")
            Glide.with(context).load(item.cover).into(holder.getView<ImageView>(R.id.img))
        }
        // The icon is set from the flag on every bind so that a recycled row doesn't keep another
        // item's check state.
        if (item.isSelector){
            check.setImageResource(R.drawable.check)
        }else{
            check.setImageResource(R.drawable.uncheck)
        }
        // The whole row toggles selection, flipping the item's flag and the icon without a rebind,
        // then notifying the listener.
        root.setOnClickListener {
            if (item.isSelector){
                item.setIsSelector(false)
                check.setImageResource(R.drawable.uncheck)
            }else{
                item.setIsSelector(true)
                check.setImageResource(R.drawable.check)
            }
            onCheckPos?.checkPos(holder.layoutPosition)
        }
    }
    interface OnCheckPos{
        fun checkPos(position:Int)
    }
    var onCheckPos:OnCheckPos? = null
    fun setOnCheckPosition(onCheckPos: OnCheckPos){
        this.onCheckPos = onCheckPos
    }
}
