/*
 * Lists local picture albums with a name, a count, a rounded cover and a per-album check toggle,
 * and expands the checked albums into LocalFileData records. convert binds each album and flips
 * its isCheck flag on tap. getSelectAll later reads those flags from mList. The two methods share
 * state only through the isCheck field of the album beans.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.PicAlbumItemBean
import com.bririfen.n1cloudlib.bean.PicItemBean
import com.bririfen.n1cloudlib.db.DataType
import com.bririfen.n1cloudlib.utils.CenterCropRoundCornerTransform
import com.bririfen.srvmap.R

@SuppressLint("CheckResult")
class SelectPicAlbumAdapter(
    var mList: ArrayList<PicAlbumItemBean>,
    var lifecycleScope: LifecycleCoroutineScope
) : BaseQuickAdapter<PicAlbumItemBean, BaseViewHolder>(R.layout.item_select_album, mList) {

    /**
     * The local val shadows the property, so this.mList holds the source albums and mList the
     * result; a checked album with n pictures adds n records, in album order and then picture
     * order.
     */
    fun getSelectAll(): ArrayList<LocalObjectData> {
        val mList = ArrayList<LocalObjectData>()
        this.mList.forEach {
            if (it.isCheck) {
                it.item.forEach { it1 ->
                    val data = LocalFileData()
                    data.id = it1.id
                    data.timeString = it1.date
                    data.time = it1.dataAdded.toLong()
                    // The file type is derived from the file name.
                    data.fileType = DataType.getFileDataType(it1.name)
                    data.path = it1.path
                    data.name = it1.name
                    data.size = it1.size
                    mList.add(data)
                }
            }
        }
        return mList
    }

    override fun convert(holder: BaseViewHolder, item: PicAlbumItemBean) {

        holder.setText(R.id.tv_name, item.fileName)
            .setText(R.id.tv_info, item.item.size.toString())
        // Corners are rounded with radius 10 after a center crop; the cover is the first picture's
        // path, so an album with no pictures cannot be bound.
        val options: RequestOptions = RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(10))
        Glide.with(context)
            .load((item.item[0] as PicItemBean).path)
            .apply(options)
            .into(holder.getView(R.id.img))

        val check = holder.getView<ImageView>(R.id.check)
        if (item.isCheck) {
            check.setImageResource(R.drawable.check)
        } else {
            check.setImageResource(R.drawable.uncheck)
        }
        // A tap toggles the flag and swaps the drawable directly, without an adapter refresh.
        check.setOnClickListener {
            if (item.isCheck) {
                item.isCheck = false
                check.setImageResource(R.drawable.uncheck)
            } else {
                item.isCheck = true
                check.setImageResource(R.drawable.check)
            }
        }
    }

}
