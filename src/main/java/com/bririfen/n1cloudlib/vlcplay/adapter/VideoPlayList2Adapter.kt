/*
 * Lists VideoPlayerListData entries by name and marks the row at selPos: that row shows img with
 * color_00B0A6 text, and every other row hides img and uses white text.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.n1cloudlib.bean.VideoPlayerListData
import com.bririfen.srvmap.R

class VideoPlayList2Adapter(list: MutableList<VideoPlayerListData>,var selPos:Int) :
    BaseQuickAdapter<VideoPlayerListData, BaseViewHolder>(R.layout.item_vlc_list2, list) {
    override fun convert(helper: BaseViewHolder, item: VideoPlayerListData) {
        val img = helper.getView<ImageView>(R.id.img)
        val textView = helper.getView<TextView>(R.id.tv_name)
        textView.text = item.name
        // Both branches set visibility and color, since a recycled row would otherwise keep the
        // look of the row it showed last.
        if (helper.layoutPosition==selPos){
            img.visibility=View.VISIBLE
            textView.setTextColor(ContextCompat.getColor(context,R.color.color_00B0A6))
        }else{
            img.visibility=View.GONE
            textView.setTextColor(ContextCompat.getColor(context,R.color.white))
        }
    }
}
