/*
 * Lists VideoPlayerListData entries by name in the item_vlc_list layout, with no selection state.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.srvmap.R

class VlcListAdapter(list: MutableList<VideoPlayerListData>) :
    BaseQuickAdapter<VideoPlayerListData, BaseViewHolder>(R.layout.item_vlc_list, list) {
    override fun convert(helper: BaseViewHolder, item: VideoPlayerListData) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val rlBg = helper.getView<RelativeLayout>(R.id.rl_bg)
        // Every row is marked selected, so this picks no row out. A TextView set to marquee
        // ellipsizing scrolls only while it is selected.
        tvName.isSelected = true
        tvName.setText(item.name)
    }

}
