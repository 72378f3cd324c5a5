package com.bririfen.n1cloudlib.bean

/**
 * /port_20254/tools FSLIST reply: the files of one box folder.
 */
data class BackupCloudFileBean(val files: List<BackupCloudFiles>?)
