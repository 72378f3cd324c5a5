package com.bririfen.n1cloudlib.vlcplay.view

import com.bririfen.n1cloudlib.vlcplay.dailog.VideoDefinitionDialog

import kotlin.jvm.internal.Ref

class DefinitionClick : VideoDefinitionDialog.OnBtnClick {
    private val videoDefinitionDialog: Ref.ObjectRef<VideoDefinitionDialog>
    private val view: VLCView
    constructor(videoDefinitionDialog: Ref.ObjectRef<VideoDefinitionDialog>, view: VLCView) : super() {
        this.videoDefinitionDialog = videoDefinitionDialog
        this.view = view
    }
    /**
     * Positions follow VideoDefinitionDialog's list (原画, 1080P, 720P, 480P): 0 replays the
     * original path, 1 to 3 switch to FHD, HD or SD and keep the time, subtitle and audio. Other
     * values only store the position and show the tips.
     */
    override fun onClick(position: Int) {
        videoDefinitionDialog.element.dismiss()
        view.definitiontPos = position
        view.showControlTips()

        when (position) {
            0 -> {
                // Cleared so addSubtitleAfterDelay attaches no subtitle to the original file.
                view.subtitlePos=-1
                view.showTranscodeTips(0)
                view.setUrl(view.act.curData.path)
                view.showTranscodeTips(1)
                return
            }
            1 -> {
                view.showTranscodeTips(0)
                view.switchPlay("FHD", view.curTime, view.subtitleId, view.audioId)
                return
            }
            2 -> {
                view.showTranscodeTips(0)
                view.switchPlay("HD", view.curTime, view.subtitleId, view.audioId)
                return
            }
            3 -> {
                view.showTranscodeTips(0)
                view.switchPlay("SD", view.curTime, view.subtitleId, view.audioId)
                return
            }
        }
    }
}
