package com.bririfen.n1cloudlib.bean

/**
 * Reply of the box's FILEINFOGET: {"error":0,"fileinfo":{"exist":..,"usrdata":[..],"appdata":".."}}.
 */
data class PlayRecordInfo(val fileinfo: PlayRecordInfoFileinfo = PlayRecordInfoFileinfo())

/**
 * usrdata holds one record per user; appdata is a JSON text {dbtype, poster}.
 */
data class PlayRecordInfoFileinfo(
    val exist: Boolean = false,
    val usrdata: List<PlayUserDataBean>? = null,
    val appdata: String = ""
)
