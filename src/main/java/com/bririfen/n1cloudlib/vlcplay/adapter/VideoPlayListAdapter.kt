/*
 * Shows one page of entries by their order text and highlights the current one. selPos counts over
 * the whole list, and pageSelPos is the page being shown.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RRelativeLayout
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.srvmap.R

class VideoPlayListAdapter(list: MutableList<VideoPlayerListData>, var selPos: Int,var pageSelPos:Int) :
    BaseQuickAdapter<VideoPlayerListData, BaseViewHolder>(R.layout.item_vlc_list, list) {
    val pageSize = 15
    override fun convert(helper: BaseViewHolder, item: VideoPlayerListData) {
        val textView = helper.getView<TextView>(R.id.tv_name)
        val rlBg = helper.getView<RRelativeLayout>(R.id.rl_bg)
        // Turns the overall index into a row on this page: selPos 17 on page 1 gives 17 - 15 = 2,
        // the third row. A selection on another page gives a value outside 0..14, so no row is
        // highlighted.
        val delaySelPos = selPos-pageSelPos*pageSize
        textView.text = item.order
        if (helper.layoutPosition == delaySelPos) {
            rlBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_03B9AD))
        } else {
            rlBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_212121))
        }
    }
}
