/*
 * When a DLNA device is picked in the device dialog, it becomes DeviceManager's current device.
 * The DLNA control activity then starts with the video's position, name, path, type and poster,
 * the device's friendly name, and currentTime divided by 1000.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import com.bririfen.n1cloudlib.vlcplay.activity.DlnaControlActivity
import com.bririfen.n1cloudlib.vlcplay.dailog.DlnaDeviceDialog
import com.yanbo.lib_screen.entity.ClingDevice
import com.yanbo.lib_screen.manager.DeviceManager

class DlnaDeviceItemClick(private val view: VLCView) : DlnaDeviceDialog.OnItemClick {
    override fun onClick(cd: ClingDevice) {
        DeviceManager.getInstance().setCurrClingDevice(cd)
        DlnaControlActivity.startAction(
            view.act,
            view.act.curPos,
            view.act.videoName,
            cd.device.details.friendlyName,
            view.path,
            view.videoType,
            view.act.dbtype,
            view.act.poster,
            view.currentTime / 1000
        )

    }
}
