/*
 * Builds a libVLC Media for the path, adds the subtitle-encoding option, sets it on the player,
 * releases the local reference and starts playback.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import android.net.Uri

import com.selrenex.common.tools.LogUtil
import com.selrenex.common.tools.SPUtils
import com.bririfen.srvmap.R

import org.videolan.libvlc.Media

fun setUrlMedia(view: VLCView,path: String) {
    val m: Media
    if (path.startsWith("http://") || path.startsWith("https://")) {
        m = Media(view.mLibVLC, Uri.parse(path))
    } else {
        m = Media(view.mLibVLC, path)
    }
    LogUtil.logd("vlcplay path = $path")
    // Subtitle encoding chosen in settings, stored as an index into the values array
    m.addOption(":subsdec-encoding=" + view.act.resources.getStringArray(R.array.subtitles_encoding_values)[SPUtils.getInt("SUBSDEC_ENCODING",0,view.getContext())])
    view.mMediaPlayer.setMedia(m)

    m.release()
    view.play()
}
