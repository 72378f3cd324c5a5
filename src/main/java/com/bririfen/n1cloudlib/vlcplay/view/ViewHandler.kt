/*
 * Handles the view's messages on the given looper. UPDATE_SCREEN and UPDATE_FULL_SCREEN do the
 * same work: they re-read the display size into the full-screen fields, lay out the player at that
 * size and refresh the video list from the activity. AUTO_HIDE hides the title, control and play
 * bars and clears isShowControl. Other codes are ignored.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

class ViewHandler : Handler {
    private val view: VLCView
    constructor(view: VLCView, looper: Looper) : super(looper) {
        this.view = view
    }
    override fun handleMessage(msg: Message) {
        if (msg.what == view.UPDATE_SCREEN) {
            // Display metrics follow the current orientation, so the width and height swap after a
            // rotation.
            view.full_screen_width = view.getResources().getDisplayMetrics().widthPixels
            view.full_screen_height = view.getResources().getDisplayMetrics().heightPixels
            view.changeMediaPlayerLayout(view.full_screen_width, view.full_screen_height)
            view.videoListAdapter.setList(view.act.mList)
        } else if (msg.what == view.UPDATE_FULL_SCREEN) {
            view.full_screen_width = view.getResources().getDisplayMetrics().widthPixels
            view.full_screen_height = view.getResources().getDisplayMetrics().heightPixels
            view.changeMediaPlayerLayout(view.full_screen_width, view.full_screen_height)
            view.videoListAdapter.setList(view.act.mList)
        } else if (msg.what == view.AUTO_HIDE) {
            view.mBinding.rlTitle.visibility = View.GONE
            view.mBinding.rlControl.visibility = View.GONE
            view.mBinding.rlPlay.visibility = View.GONE
            view.isShowControl = false
        }
    }
}
