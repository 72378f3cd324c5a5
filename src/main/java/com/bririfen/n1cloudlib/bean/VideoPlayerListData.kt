package com.bririfen.n1cloudlib.bean

import java.io.Serializable

/**
 * One entry of the playlist handed to the players under DataHolder "VIDEOS": path is what the
 * local player opens (the DLNA/HDMI services overwrite it with the share link), boxPath the file
 * on the box, dirPath its folder (key of the folder play record), order the episode label.
 */
data class VideoPlayerListData(
    var name: String = "",
    var path: String = "",
    var boxPath: String = "",
    var dirPath: String = "",
    var order: String = ""
) : Serializable
