/*
 * Applies a choice from the format dialog. The picked position is stored as curScalePos, and the
 * player layout is recomputed at the stored full-screen width and height. Only after that is the
 * dialog dismissed.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import com.bririfen.n1cloudlib.vlcplay.dailog.VideoFormatDialog

import kotlin.jvm.internal.Ref

class ScaleClick : VideoFormatDialog.OnBtnClick {
    private val videoFormatDialog: Ref.ObjectRef<VideoFormatDialog>
    private val view: VLCView
    constructor(view: VLCView,videoFormatDialog: Ref.ObjectRef<VideoFormatDialog>) : super() {
        this.videoFormatDialog = videoFormatDialog
        this.view = view
    }
    override fun onClick(position: Int) {
        view.curScalePos = position
        view.changeMediaPlayerLayout(
            view.full_screen_width,
            view.full_screen_height
        )
        videoFormatDialog.element.dismiss()
    }
}
