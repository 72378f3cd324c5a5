package com.bririfen.n1cloudlib.bean

import java.io.Serializable

/**
 * Reply of /transcode/playaddr and /transcode/switchtrack.
 */
data class VideoPlayBean(val data: VideoPlayData = VideoPlayData())

/**
 * url is the stream path on the gateway; subtitle_list the subtitles the box knows; resolution
 * is [width, height].
 */
data class VideoPlayData(
    val url: String = "",
    val subtitle_list: ArrayList<VideoSubtitleListItem>? = null,
    val video_size: String? = null,
    val resolution: List<Double>? = null,
    val video_bitrate_origin: String? = null,
    val video_bitrate: String? = null,
    val video_framerate: String? = null,
    val video_codec: String? = null
) : Serializable
