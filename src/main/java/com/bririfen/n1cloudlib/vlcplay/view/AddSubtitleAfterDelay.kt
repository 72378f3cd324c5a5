/*
 * Waits two seconds, hides the last-time label, then, if the definition position is not 0 and a
 * subtitle is chosen, attaches that subtitle entry to the VLC player as a selected subtitle slave.
 * A non-empty url wins over the path, and if both are empty nothing is added.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import android.net.Uri
import android.view.View

import com.selrenex.common.tools.LogUtil
import com.bririfen.n1cloudlib.config.N1CloudInfo

import kotlinx.coroutines.delay

import org.videolan.libvlc.interfaces.IMedia

suspend fun addSubtitleAfterDelay(view: VLCView) {
    delay(2000)
    view.mBinding.tvLastTime.visibility = View.GONE
    if (view.definitiontPos != 0 && view.subtitlePos != -1) {
        val url: String = view.mSubtitleList[view.subtitlePos].getUrl()
        val path: String = view.mSubtitleList[view.subtitlePos].getPath()

        if (url.length > 0) {
            val subtitle_path: String = N1CloudInfo.getTranscodeUrl() + url
            LogUtil.logd("subtitleId url = $subtitle_path")
            view.mMediaPlayer.addSlave(
                IMedia.Slave.Type.Subtitle,
                Uri.parse(subtitle_path),
                true
            )
        } else if (path.length > 0) {
            // Every "/mnt" is removed, so "/mnt/a.srt" becomes the file base plus "/a.srt".
            val subtitle_path: String = N1CloudInfo.getFileUrl() + path.replace("/mnt", "")
            LogUtil.logd("subtitleId path = $subtitle_path")
            view.mMediaPlayer.addSlave(
                IMedia.Slave.Type.Subtitle,
                Uri.parse(subtitle_path),
                true
            )
        }
    }

}
