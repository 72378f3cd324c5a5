package com.bririfen.n1cloudlib.common.type

/**
 * What an upload does with a file whose name is already in the target folder: overwrite it, upload
 * it under a new name, or skip it.
 */
enum class OperateType {
    Replace, Rename, Jump
}
