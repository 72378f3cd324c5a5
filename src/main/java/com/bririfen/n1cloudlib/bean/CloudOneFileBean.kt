package com.bririfen.n1cloudlib.bean

/**
 * FSLIST reply for one path asked with params ["md512kb"]: pathinfo holds its digest.
 */
data class CloudOneFileBean(val pathinfo: PathInfo) {
    data class PathInfo(val md512kb: String)
}
