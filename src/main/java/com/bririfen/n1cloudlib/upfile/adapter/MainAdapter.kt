/*
 * Binds each MainItemBean to an item_main row, putting its name in tv_name and its icon into
 * img_icon.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.MainItemBean
import com.bririfen.srvmap.R

class MainAdapter(list: ArrayList<MainItemBean>): BaseQuickAdapter<MainItemBean, BaseViewHolder>(R.layout.item_main,list) {
    override fun convert(holder: BaseViewHolder, item: MainItemBean) {
        holder.apply {
            setText(R.id.tv_name,item.name)
            // Glide loads the icon asynchronously, so the image can arrive after the row is bound.
            Glide.with(context).load(item.icon).into(getView<ImageView>(R.id.img_icon))
        }
    }
}
