/*
 * Single-choice list of strings where the row at selPos shows the check image and every other row
 * shows uncheck.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.srvmap.R
import java.util.ArrayList

class VlcSubtitleTypeAdapter(list: ArrayList<String>,var selPos:Int) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vlc_subtitle, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val img = helper.getView<ImageView>(R.id.img_check)
        val  tv = helper.getView<TextView>(R.id.tv_title)
        tv.text = item
        // A selPos such as -1, or any value that matches no row position, leaves every row
        // unchecked.
        if(selPos==helper.layoutPosition){
            img.setImageResource(R.drawable.check)
        }else{
            img.setImageResource(R.drawable.uncheck)
        }

    }

}
