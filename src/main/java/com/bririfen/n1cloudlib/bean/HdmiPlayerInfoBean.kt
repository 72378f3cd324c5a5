package com.bririfen.n1cloudlib.bean

/**
 * Reply of the box's PLAYERGETINFO.
 */
data class HdmiPlayerInfoBean(val error: String = "", val maininfo: HdmiPlayerInfoBeanMaininfo? = null)

/**
 * Times in ms (total_time 0 = nothing playing), volume 0-100, ch 0 stereo/1 left/2 right/3 swapped.
 */
data class HdmiPlayerInfoBeanMaininfo(
    val total_time: Int = 0,
    val cur_time: Int = 0,
    val volume: Int = 0,
    val ch: Int = 0,
    val audio_track_idx: Int = 0,
    val audio_track_total: Int = 0
)
