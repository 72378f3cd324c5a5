/*
 * Shows album pictures as rounded thumbnails, each with a check icon, and keeps the selection in
 * each PicItemBean's isCheck flag. Tapping the check icon flips that flag, swaps the icon and
 * reports the row position through onCheckPos. Tapping the picture opens ImgDetailActivity.
 * getSelectCount and getSelectAll read the flags back from mList. setSelectAll rewrites every flag
 * off the main thread and then refreshes the rows.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.widget.ImageView

import androidx.lifecycle.LifecycleCoroutineScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.PicItemBean
import com.bririfen.n1cloudlib.db.DataType
import com.bririfen.n1cloudlib.upfile.activity.ImgDetailActivity
import com.bririfen.n1cloudlib.utils.CenterCropRoundCornerTransform
import com.bririfen.srvmap.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectAlbumPicDateAdapter(list: ArrayList<PicItemBean>, lifecycleCoroutineScope: LifecycleCoroutineScope) : BaseQuickAdapter<PicItemBean, BaseViewHolder>(R.layout.item_select_album_pic_data,list) {

    /**
     * Holds the constructor list, and the selection helpers read and write isCheck on these items.
     */
    var mList = list
    var lifecycleScope = lifecycleCoroutineScope
    /**
     * Returns new LocalFileData objects built from each checked picture, copying its id, date,
     * path, name and size, with fileType derived from the name by DataType.getFileDataType; an
     * empty result means nothing is checked.
     */
    fun getSelectAll():ArrayList<LocalObjectData>{
        val arrayList = ArrayList<LocalObjectData>()
        mList.forEach {
            if (it.isCheck){
                val localFileData = LocalFileData()
                localFileData.id = it.id
                localFileData.timeString = it.date
                localFileData.time = it.dataAdded.toLong()
                localFileData.fileType = DataType.getFileDataType(it.name)
                localFileData.path = it.path
                localFileData.name = it.name
                localFileData.size = it.size
                arrayList.add(localFileData)
            }
        }
        return arrayList
    }
    /**
     * Counts checked items in one pass, giving 0 when none are checked or the list is empty.
     */
    fun getSelectCount():Int{
        var count = 0
        mList.forEach {
            if (it.isCheck){
                count++
            }
        }
        return count

    }
    override fun convert(holder: BaseViewHolder, item: PicItemBean) {
        val imgView = holder.getView<ImageView>(R.id.img)
        val requestOptions = RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(10))
        Glide.with(context).load(item.path).apply(requestOptions).into(holder.getView<ImageView>(R.id.img))
        val checkView = holder.getView<ImageView>(R.id.check)
        // The icon is set from isCheck on every bind because rows are recycled and would otherwise
        // show another item's state.
        if (item.isCheck){
            checkView.setImageResource(R.drawable.check)
        }else{
            checkView.setImageResource(R.drawable.uncheck)
        }
        // The click toggles the bound item's flag directly and updates the icon in place, with no
        // rebind.
        checkView.setOnClickListener {
            if (item.isCheck){
                item.isCheck = false
                checkView.setImageResource(R.drawable.uncheck)
            }else{
                item.isCheck = true
                checkView.setImageResource(R.drawable.check)
            }
            // This is called after the flag changes, so a listener that calls getSelectCount sees
            // the new count.
            onCheckPos?.checkPos(holder.layoutPosition)
        }
        imgView.setOnClickListener {
            ImgDetailActivity.startAction(context,imgView,item.path)
        }
    }

    interface OnCheckPos{
        fun checkPos(position:Int)
    }
    var onCheckPos:OnCheckPos? = null

    /**
     * Sets every item's isCheck on the IO dispatcher inside the lifecycle scope, so the loop is
     * cancelled along with that lifecycle, then redraws the rows.
     */
    fun setSelectAll(isCheckAll:Boolean){
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                mList.forEach {
                    it.isCheck = isCheckAll
                }
            }
            notifyDataSetChanged()
        }

    }
    fun setOnCheckPosition(onCheckPos:OnCheckPos){
        this.onCheckPos = onCheckPos
    }
}
