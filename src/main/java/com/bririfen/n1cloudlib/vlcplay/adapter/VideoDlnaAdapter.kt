/*
 * Shows a list of ClingDevice entries, one row each, labeled in tv_name with the friendly name
 * from each device's details.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bririfen.srvmap.R
import com.yanbo.lib_screen.entity.ClingDevice
import java.util.ArrayList

class VideoDlnaAdapter(list: ArrayList<ClingDevice>) :
    BaseQuickAdapter<ClingDevice, BaseViewHolder>(R.layout.item_dlna, list) {
    override fun convert(helper: BaseViewHolder, item: ClingDevice) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        tvName.text = item.device.details.friendlyName
    }
}
