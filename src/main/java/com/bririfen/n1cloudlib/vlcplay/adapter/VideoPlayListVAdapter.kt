/*
 * Shows entries by their order text and highlights the current one, whose overall index selPos is
 * shifted by pSize to give a row here.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RRelativeLayout
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.srvmap.R

class VideoPlayListVAdapter(list: MutableList<VideoPlayerListData>, var selPos: Int,var pSize:Int) :
    BaseQuickAdapter<VideoPlayerListData, BaseViewHolder>(R.layout.item_vlc_list, list) {
    override fun convert(helper: BaseViewHolder, item: VideoPlayerListData) {
        val textView = helper.getView<TextView>(R.id.tv_name)
        val rlBg = helper.getView<RRelativeLayout>(R.id.rl_bg)
        textView.text = item.order
        // For example, selPos 20 with pSize 15 highlights row 5. A negative result, or one past
        // the last row, highlights none.
        val delaySelPos = selPos-pSize
        if (helper.layoutPosition == delaySelPos) {
            rlBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_03B9AD))
        } else {
            rlBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_212121))
        }
    }
}
