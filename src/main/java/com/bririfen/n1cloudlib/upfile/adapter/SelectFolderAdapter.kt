/*
 * Shows video albums as rows with the album name, the number of items in the album and a
 * center-cropped cover taken from its first item. Each VideoAlbumItemBean is bound on its own in
 * convert.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.VideoAlbumItemBean
import com.bririfen.srvmap.R

@SuppressLint("CheckResult")
class SelectFolderAdapter(
    var mList: MutableList<VideoAlbumItemBean>
) : BaseQuickAdapter<VideoAlbumItemBean, BaseViewHolder>(R.layout.item_select_folder, mList) {

    var onCheckPos: OnCheckPos? = null

    override fun convert(holder: BaseViewHolder, item: VideoAlbumItemBean) {

        holder.setText(R.id.tv_name, item.fileName)
            .setText(R.id.tv_info, item.item.size.toString())

        // item[0] is cast to LocalFileData, so every album must hold at least one item of that
        // type or binding throws.
        Glide.with(context)
            .load((item.item[0] as LocalFileData).cover)
            .centerCrop()
            .into(holder.getView(R.id.img))
    }

    fun setOnCheckPosition(onCheckPos: OnCheckPos) {
        this.onCheckPos = onCheckPos
    }

    interface OnCheckPos {
        fun checkPos(position: Int)
    }
}
