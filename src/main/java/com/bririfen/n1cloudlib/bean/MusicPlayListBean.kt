package com.bririfen.n1cloudlib.bean

/**
 * Playlist handed to MusicControl.play as JSON: mode 0 list, 1 random, 2 repeat one, -1 keep.
 */
data class MusicPlayListBean(
    val list: ArrayList<MusicPlayListData> = ArrayList(),
    val pos: Int = 0,
    val mode: Int = 0
)
