/*
 * Single-choice list of strings: each row shows its text, and the row at selPos gets check_blue
 * while every other row gets uncheck_white.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.srvmap.R

class VideoFormatAdapter(list: MutableList<String>,var selPos:Int) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vlc_subtitle, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val img = helper.getView<ImageView>(R.id.img_check)
        tvTitle.text = item
        // selPos is read only when a row binds, so after it changes, the rows must be rebound to
        // show the new choice.
        if(helper.layoutPosition==selPos){
            img.setImageResource(R.drawable.check_blue)
        }else{
            img.setImageResource(R.drawable.uncheck_white)
        }
    }

}
