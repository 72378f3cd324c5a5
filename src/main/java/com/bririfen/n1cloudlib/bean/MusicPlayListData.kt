/*
 * Entry of MusicPlayListBean.list; all-default fields yield a no-argument constructor.
 */
package com.bririfen.n1cloudlib.bean

data class MusicPlayListData(val name: String = "", val encodedPath: String = "")
