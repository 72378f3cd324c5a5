/*
 * Lists pages of entries, one row per inner list, each labeled with the 1-based range of entries
 * it holds, and outlines the row at pageSelPos. When isExistOther is true, the last row is labeled
 * 其他 instead of a range.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrenex.common.tools.SizeUtils
import com.ruffian.library.widget.RRelativeLayout
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.srvmap.R
import java.util.ArrayList

class VideoPlayPageAdapter(list: ArrayList<ArrayList<VideoPlayerListData>>, var pageSelPos: Int) :
    BaseQuickAdapter<ArrayList<VideoPlayerListData>, BaseViewHolder>(R.layout.item_play_page, list) {
    val pageSize = 15
    var list = list
    var isExistOther = false
    override fun convert(helper: BaseViewHolder, item: ArrayList<VideoPlayerListData>) {
        val textView = helper.getView<TextView>(R.id.tv_name)
        val rlBg = helper.getView<RRelativeLayout>(R.id.rl_bg)
        if(isExistOther && helper.layoutPosition==list.size -1){
            textView.text = "其他"
        }else{
            val pageInt = helper.layoutPosition
            // The start assumes each earlier page holds pageSize items: page 2 with 7 items reads
            // 31 ~ 37, since 2*15+1 = 31 and 2*15+7 = 37.
            textView.text = "${(pageInt * pageSize) + 1} ~ ${pageInt * pageSize + list[pageInt].size}"
        }
        // The selected row gets a 1 dp color_03B9AD border and color_06AEA3 text. Other rows get
        // the color_212121 background, no border and white text.
        if (helper.layoutPosition == pageSelPos) {
            rlBg.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_03B9AD))
            rlBg.helper.setBorderWidthNormal(SizeUtils.dp2px(context,1f))
            textView.setTextColor(ContextCompat.getColor(context,R.color.color_06AEA3))
        } else {
            rlBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_212121))
            rlBg.helper.setBorderWidthNormal(0)
            textView.setTextColor(ContextCompat.getColor(context,R.color.white))
        }
    }
}
