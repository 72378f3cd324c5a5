package com.bririfen.n1cloudlib.bean

/**
 * Reply of SHAREADD: url is the share link (with cmd=list).
 */
data class ShareFileBean(val url: String = "")
