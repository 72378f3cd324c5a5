/*
 * While the rewind flag is set, each run seeks back by BACKWARD_SPEED and reposts itself after
 * BACKWARD_INTERVAL. A negative target stops the rewind, and a null handler ends the loop.
 */
package com.bririfen.n1cloudlib.vlcplay.view

class BackwardRunnable : Runnable {
    private val view: VLCView
    constructor(view: VLCView) {
        this.view = view
    }
    override fun run() {
        if (view.isBackwarding) {
            val nextTime = view.mMediaPlayer.getTime() - view.BACKWARD_SPEED
            if (nextTime >= 0) {
                view.seekTo(nextTime)
                if(view.backwardHandler!=null) {
                    view.backwardHandler!!.postDelayed(this, view.BACKWARD_INTERVAL.toLong())
                }
            } else {
                view.stopBackward()
            }
        }
    }
}
