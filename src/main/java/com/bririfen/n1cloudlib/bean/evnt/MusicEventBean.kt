package com.bririfen.n1cloudlib.bean.evnt

/**
 * Player event sent from the music service: type as the VLC event names, value "", a Long,
 * Boolean or Float.
 */
data class MusicEventBean(val type: String, val value: Any)
