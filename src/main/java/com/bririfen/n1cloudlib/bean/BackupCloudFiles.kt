package com.bririfen.n1cloudlib.bean

/**
 * A box file in a /port_20254/tools listing: n name, s size in bytes.
 */
data class BackupCloudFiles(val n: String, val s: Long)
