/*
 * Lists local files and folders, and each row has a checkbox whose state is the item's isSelector
 * flag. File rows show the size and date plus an icon chosen by file type, or a Glide cover for
 * videos. Folder rows show a folder icon and a file count, and they hide the checkbox when
 * isShowFolderCheck is false. Checkbox changes write back to the item and report the position
 * through onCheckPos, while getSelectAll, getSelectCount and setPositionAll work over mList.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalFolderData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.db.DataType
import com.bririfen.n1cloudlib.utils.FileIconManager
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.n1cloudlib.utils.TimeUtils
import com.bririfen.srvmap.R

class SelectAllFileAdapter(list: MutableList<LocalObjectData>,var isShowFolderCheck:Boolean = true): BaseQuickAdapter<LocalObjectData, BaseViewHolder>(R.layout.item_select_all_file,list) {

    var mList = list
    override fun convert(holder: BaseViewHolder, item: LocalObjectData) {
        val checkAll = holder.getView<CheckBox>(R.id.check_all)
        val img = holder.getView<ImageView>(R.id.img)
        val tv_info = holder.getView<TextView>(R.id.tv_info)
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        // The checkbox is reset on every bind because a recycled row that was hidden for a folder
        // would otherwise stay GONE for a file.
        checkAll.visibility = View.VISIBLE
        if (item is LocalFileData){
            // A null name becomes "--" on the item itself, so the replace calls below and tv_name
            // get text.
            if (item.name == null){
                item.name = "--"
            }
            // A time of 0 shows "--" instead of a formatted date, and the info line reads as the
            // size, two spaces, then the date.
            val timeString =  if (item.time.toInt() == 0) "--" else TimeUtils.stampToDate(item.time)
            tv_info.text = "${StringUtils.fileSize(item.size)}  $timeString"
            when(item.fileType){
                DataType.Image ->{
                    // Strips .hyencrypt_v2 before the icon lookup, so "a.jpg.hyencrypt_v2" is
                    // looked up as "a.jpg".
                    img.setImageResource(FileIconManager.getFileIcon(DataType.Image, item.name.replace(".hyencrypt_v2","")))
                }

                DataType.Video ->{
                    Glide.with(context).load(item.cover).into(img)
                }

                DataType.Audio ->{
                    img.setImageResource(FileIconManager.getFileIcon(DataType.Audio, item.name.replace(".hyencrypt_v2","")))
                }
                else ->{
                    img.setImageResource(FileIconManager.getFileIcon(DataType.Document, item.name.replace(".hyencrypt_v2","")))
                }
            }
        }else if (item is LocalFolderData){
            if (!isShowFolderCheck){
                checkAll.visibility = View.GONE
            }

            img.setImageResource(R.drawable.ic_new_folder)
            tv_info.text = "共${item.count}个文件"
        }
        tv_name.text = item.name
        // isChecked is set before the new listener is attached, so this assignment is not handled
        // by that listener.
        checkAll.isChecked = item.isSelector
        checkAll.setOnCheckedChangeListener { buttonView, isChecked ->
            getItem(holder.layoutPosition).setIsSelector(isChecked)
            onCheckPos?.checkPos(holder.layoutPosition)
        }
    }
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
     * Writes the same flag to every item, then redraws all rows.
     */
    fun setPositionAll(isSelector:Boolean){
        mList.forEach {
            it.setIsSelector(isSelector)
        }
        notifyDataSetChanged()
    }

    fun interface OnCheckPos{
        fun checkPos(position:Int)
    }
    var onCheckPos:OnCheckPos? = null
    fun setOnCheckPosition(onCheckPos:OnCheckPos){
        this.onCheckPos = onCheckPos
    }
}
