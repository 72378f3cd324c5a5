package com.bririfen.n1cloudlib.bean

/**
 * One user's play record: name is the user, utime the update time in seconds, data a JSON text
 * of [PlayUserData].
 */
data class PlayUserDataBean(val name: String = "", val utime: Long = 0, val data: String = "")
