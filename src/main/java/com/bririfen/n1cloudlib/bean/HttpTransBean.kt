package com.bririfen.n1cloudlib.bean

/**
 * One backup upload over /filetrans: the PREPUT uuid and the offset the chunks start from.
 */
data class HttpTransBean(
    val appUrl: String,
    val boxUrl: String,
    val fileId: Long,
    val fileType: Int,
    val mtime: Long,
    val addedTime: Long,
    var uuid: String,
    var startIndex: Long,
    var progress: Long,
    val isCover: Boolean
)
