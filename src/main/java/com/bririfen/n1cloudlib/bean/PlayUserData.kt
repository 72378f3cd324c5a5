package com.bririfen.n1cloudlib.bean

/**
 * Play position and intro/outro skip of one file, all in seconds, written as strings.
 */
data class PlayUserData(
    val name: String = "",
    val seek_time: String = "0",
    val skip_start: String = "0",
    val skip_end: String = "0",
    val total_time: String = "0"
)
