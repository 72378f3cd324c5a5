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
     * Positions 0 to 2 switch to SD, HD or FHD and keep the time, subtitle and audio. Position 3
     * replays the original path. Other values only store the position and show the tips.
     */
    override fun onClick(position: Int) {
        videoDefinitionDialog.element.dismiss()
        view.definitiontPos = position
        view.showControlTips()

        when (position) {
            0 -> {
                view.showTranscodeTips(0)
                view.switchPlay("SD", view.curTime, view.subtitleId, view.audioId)
                return
            }
            1 -> {
                view.showTranscodeTips(0)
                view.switchPlay("HD", view.curTime, view.subtitleId, view.audioId)
                return
            }
            2 -> {
                view.showTranscodeTips(0)
                view.switchPlay("FHD", view.curTime, view.subtitleId, view.audioId)
                return
            }
            3 -> {
                // Cleared so addSubtitleAfterDelay attaches no subtitle to the original file.
                view.subtitlePos=-1
                view.showTranscodeTips(0)
                view.setUrl(view.act.curData.getPath())
                view.showTranscodeTips(1)
                return
            }
        }
    }
}
