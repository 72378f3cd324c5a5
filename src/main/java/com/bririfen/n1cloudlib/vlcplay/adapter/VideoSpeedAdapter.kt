/*
 * Shows a list of strings as rows, filling the row at selPos with color_03B9AD and every other row
 * with color_212121.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RRelativeLayout
import com.bririfen.srvmap.R

class VideoSpeedAdapter(list: MutableList<String>, var selPos: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vlc_list, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val textView = helper.getView<TextView>(R.id.tv_name)
        val rlBg = helper.getView<RRelativeLayout>(R.id.rl_bg)
        textView.text = item
        // Both colors are set on every bind because rows are recycled. A selPos outside the list
        // leaves every row dark.
        if (helper.layoutPosition == selPos) {
            rlBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_03B9AD))
        } else {
            rlBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_212121))
        }
    }
}
