package com.bririfen.n1cloudlib.bean.evnt

/**
 * A box file of a backup folder with its md512kb digest.
 */
data class BackupFileBean(val name: String, val md512kb: String)
