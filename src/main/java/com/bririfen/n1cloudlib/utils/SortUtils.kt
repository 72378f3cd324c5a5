/*
 * Sorts a caller's list in place by name or by time, ascending or descending. The order code is
 * matched against the ordinals of FileOrderDialog.Order. orderList sorts LocalObjectData by its
 * time field, and orderVideoList sorts LocalFileData by its timeString text.
 */
package com.bririfen.n1cloudlib.utils

import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.upfile.dialog.FileOrderDialog
import java.util.Collections

class SortUtils {

    /**
     * 根据传入的排序方式对列表排序
     */
    companion object {
        /**
         * An order value that matches none of the four ordinals leaves the list unchanged.
         */
        fun orderList(order: Int, mList: ArrayList<LocalObjectData>) {
            if (order == FileOrderDialog.Order.mName.ordinal) {
                if (mList.size > 1) {
                    mList.sortBy { it.name }
                }
            }else if (order == FileOrderDialog.Order.nameDESC.ordinal) {
                // Swapping o1 and o2 in compareTo reverses the natural order, so names run from
                // highest to lowest.
                Collections.sort(mList) { o1: LocalObjectData, o2: LocalObjectData ->
                    o2.name.compareTo(
                        o1.name
                    )
                }
            } else if (order == FileOrderDialog.Order.mTime.ordinal) {
                if (mList.size > 1) {
                    mList.sortBy { it.time }
                }
            }else if (order == FileOrderDialog.Order.mTimeDESC.ordinal) {
                Collections.sort(mList) { o1: LocalObjectData, o2: LocalObjectData ->
                    o2.time.compareTo(o1.time)
                }
            }
        }

        fun orderVideoList(order: Int, mList: ArrayList<LocalFileData>) {
            if (order == FileOrderDialog.Order.mName.ordinal) {
                if (mList.size > 1) {
                    mList.sortBy { it.name }
                }
            }else if (order == FileOrderDialog.Order.nameDESC.ordinal) {
                Collections.sort(mList) { o1: LocalFileData, o2: LocalFileData ->
                    o2.name.compareTo(
                        o1.name
                    )
                }
            } else if (order == FileOrderDialog.Order.mTime.ordinal) {
                if (mList.size > 1) {
                    // timeString is compared character by character, so, for example, "10:05"
                    // sorts before "9:30".
                    mList.sortBy { it.timeString }
                }
            }else if (order == FileOrderDialog.Order.mTimeDESC.ordinal) {
                Collections.sort(mList) { o1: LocalFileData, o2: LocalFileData ->
                    o2.timeString.compareTo(o1.timeString)
                }
            }
        }
    }
}
