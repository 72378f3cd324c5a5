/*
 * Binds a mixed list of cloud entries (files, folders and discs) into selectable rows and reports
 * which rows are selected. convert hands each row to setList, which branches on the runtime
 * subtype of CloudObjectData to choose the icon, name and info text. Selection lives in each
 * item's isSelected flag inside mList, so getSelectCount, getSelectData and setPositionAll all
 * read or write that shared list. Only setPositionAll asks the adapter to redraw.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bririfen.n1cloudlib.bean.CloudDiscData
import com.bririfen.n1cloudlib.bean.CloudFileData
import com.bririfen.n1cloudlib.bean.CloudFolderData
import com.bririfen.n1cloudlib.bean.CloudObjectData
import com.bririfen.n1cloudlib.state.FileType
import com.bririfen.n1cloudlib.utils.FileIconManager
import com.bririfen.n1cloudlib.utils.ImageLoad
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.n1cloudlib.utils.TimeUtils
import com.bririfen.srvmap.R

@SuppressLint("CheckResult")
class SelectFilePathAdapter(
    var mList: ArrayList<CloudObjectData>,
    var mIp:String,
    var curPath:String,
    var isG2: Boolean = false
) : BaseQuickAdapter<CloudObjectData, BaseViewHolder>(R.layout.item_select_file_path, mList) {

    var onCheckPos: OnCheckPos? = null
    /**
     * A single loader instance is reused for the thumbnail of every bound file row.
     */
    var imgLoad = ImageLoad()

    /**
     * Makes one linear pass over mList counting isSelected items; an empty list gives 0.
     */
    fun getSelectCount(): Int {
        var count = 0
        mList.forEach {
            if (it.isSelected){
                count++
            }
        }
        return count
    }

    /**
     * Returns a new list of the selected items in mList order; it holds the same item objects, so
     * changing them changes the adapter data.
     */
    fun getSelectData(): MutableList<CloudObjectData> {
        val list = mutableListOf<CloudObjectData>()
        mList.forEach {
            if (it.isSelected){
                list.add(it)
            }
        }
        return list
    }

    fun setList(
        holder: BaseViewHolder,
        item: CloudObjectData,
    ) {
        // Holders are recycled, so each branch sets the visibility of the info and download views
        // itself rather than relying on the layout defaults.
        val check: ImageView = holder.getView(R.id.check)
        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvInfo: TextView = holder.getView<RTextView>(R.id.tv_info)
        val img: ImageView = holder.getView(R.id.img)
        val imgDown: ImageView = holder.getView(R.id.img_down)
        check.isSelected = item.isSelected

        if (item is CloudFileData) {
            tvInfo.visibility = View.VISIBLE
            imgDown.visibility = View.VISIBLE
            // The info line is the formatted size, a space, then the creation date.
            var name = StringUtils.fileSizeFormat(item.size)
            // cTime is treated as seconds and scaled to milliseconds, e.g. 1700000000 becomes
            // 1700000000000, which is passed to stampToDate as a string.
            val time = item.cTime.toLong() * 1000
            name += " " + TimeUtils.stampToDate(time.toString())
            tvInfo.text = name
            tvName.text = item.name
            // The type icon is set first; for type 3 a thumbnail load then starts on the same
            // view, while types 1 and 2 keep the icon.
            img.setImageResource(FileIconManager.getFileIcon(FileType.getType(item.type)))

            // Only image files (type 3) get a loaded thumbnail
            when (item.type) {
                1,
                2 -> {
                }
                3 -> {
                    imgLoad.loadIconErrorOriginal(mIp, item, img)
                }

            }

        } else if (item is CloudFolderData) {
            // Folders show the fixed folder drawable, a date-only info line and no download icon.
            Glide.with(context)
                .load(R.drawable.ic_new_folder)
                .into(holder.getView(R.id.img))

            tvInfo.visibility = View.VISIBLE
            tvInfo.text = TimeUtils.stampToDate((item.cTime.toLong()*1000).toString())
            tvName.text = item.name

            imgDown.visibility = View.GONE
        } else if(item is CloudDiscData){

            tvInfo.visibility = View.GONE
            // When isG2 is true the nickname is shown, otherwise the name.
            tvName.text = if (isG2) item.nickname else item.name
            // A bus of "sdc" picks the SD card icon; any other value, including null, falls back
            // to the USB icon.
            if (item.bus == "sdc") {
                img.setImageResource(R.drawable.cloud_sdcard)
            } else {
                img.setImageResource(R.drawable.cloud_usb)
            }
        }
    }

    /**
     * Sets every item to the same state and then redraws all rows, because any of them may have
     * changed.
     */
    fun setPositionAll(check: Boolean) {
        mList.forEach {
            it.isSelected = check
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CloudObjectData) {

        setList(holder, item)
    }

    fun setOnCheckPosition(onCheckPos: OnCheckPos) {
        this.onCheckPos = onCheckPos
    }

    interface OnCheckPos {
        fun checkPos(position: Int)
    }
}
