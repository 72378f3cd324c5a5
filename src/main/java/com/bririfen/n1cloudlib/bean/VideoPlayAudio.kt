package com.bririfen.n1cloudlib.bean

/**
 * One audio track of the player; index is the player's track id.
 */
data class VideoPlayAudio(
    val codec_name: String = "",
    val codec_type: String = "",
    val index: Int = 0,
    val channel_layout: String = "",
    val tags: VideoPlayTags = VideoPlayTags(),
    val sample_rate: String = ""
)

data class VideoPlayTags(val language: String = "", val title: String = "")
