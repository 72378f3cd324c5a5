/*
 * Lists one group's pictures as rounded thumbnails, each with a check icon. Tapping the icon flips
 * that bean's isCheck flag and reports the position. Tapping the image opens the detail screen,
 * and isCheckAll sets every item at once.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.PicItemBean
import com.bririfen.n1cloudlib.upfile.activity.ImgDetailActivity
import com.bririfen.n1cloudlib.utils.CenterCropRoundCornerTransform
import com.bririfen.srvmap.R

class SelectPicYAndMSubAdapter(list: ArrayList<PicItemBean>) :
    BaseQuickAdapter<PicItemBean, BaseViewHolder>(R.layout.item_select_pic_sub, list) {

    lateinit var mList: ArrayList<PicItemBean>

    init {
        mList = list
    }

    /**
     * Writes the flag to every bean, then refreshes the whole list so visible icons redraw.
     */
    fun isCheckAll(isCheck: Boolean) {
        mList.forEach {
            it.isCheck = isCheck
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: PicItemBean) {
        val img = holder.getView<ImageView>(R.id.img)
        val options = RequestOptions
            .bitmapTransform(CenterCropRoundCornerTransform(10))
        Glide.with(context).load(item.path).apply(options).into(holder.getView<ImageView>(R.id.img))

        val check = holder.getView<ImageView>(R.id.check)
        // Set on every bind because recycled holders would otherwise show the previous item's
        // icon.
        if (item.isCheck) {
            check.setImageResource(R.drawable.check)
        } else {
            check.setImageResource(R.drawable.uncheck)
        }

        // Updates the bean and the icon directly, without notifying the adapter, so other rows are
        // left as they are.
        check.setOnClickListener {
            if (item.isCheck) {
                item.isCheck = false
                check.setImageResource(R.drawable.uncheck)
            } else {
                item.isCheck = true
                check.setImageResource(R.drawable.check)
            }
            onCheckPos?.checkPos(holder.layoutPosition)
        }

        img.setOnClickListener {
            // Passes the tapped thumbnail view along with the item's path.
            ImgDetailActivity.startAction(context, img, item.path)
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
