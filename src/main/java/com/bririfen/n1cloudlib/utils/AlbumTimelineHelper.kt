/*
 * Turns a list of pictures into a flat timeline of rows, newest first, with a header row inserted
 * whenever the calendar day changes. Each picture's time comes from getTimeMs. Days are grouped by
 * a yyyy-MM-dd key, while header text comes from formatDayLabel, which compares against the
 * current clock. All formatters use the device's default locale and time zone.
 */
package com.bririfen.n1cloudlib.utils

import com.bririfen.n1cloudlib.bean.PicDataItemBean
import com.bririfen.n1cloudlib.bean.PicItemBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间轴构建：分隔行（今天/昨天/yyyy年M月d日）+ 图片行，统一按拍摄时间降序。
 */
object AlbumTimelineHelper {

    private val dayKeyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val dayLabelFormat = SimpleDateFormat("yyyy年M月d日", Locale.getDefault())
    private val fullTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun getTimeMs(item: PicItemBean): Long {
        // Uses dateTaken first and falls back to dataAdded. A value that is missing, non-numeric,
        // zero or negative is skipped, so an item with neither usable ends at 0.
        return parsePositive(item.dateTaken) ?: parsePositive(item.dataAdded) ?: 0L
    }

    fun formatFullTime(ms: Long): String {
        if (ms <= 0L) return ""
        return fullTimeFormat.format(Date(ms))
    }

    fun latestTimeMs(pics: List<PicItemBean>): Long {
        return pics.maxOfOrNull { getTimeMs(it) } ?: 0L
    }

    fun buildDaySections(pics: List<PicItemBean>): ArrayList<PicDataItemBean> {
        // The extra 8 only sizes the initial capacity; the list still grows when there are more
        // days.
        val result = ArrayList<PicDataItemBean>(pics.size + 8)
        if (pics.isEmpty()) return result

        var lastDayKey: String? = null
        // Sorting newest first keeps pictures from the same day next to each other, so comparing
        // with the previous day key is enough. Pictures with time 0 sort last and share one group.
        for (pic in pics.sortedByDescending { getTimeMs(it) }) {
            val ms = getTimeMs(pic)
            val dayKey = formatDayKey(ms)
            if (dayKey != lastDayKey) {
                // Header rows pass true with the label string; picture rows below pass false with
                // the item.
                result.add(
                    PicDataItemBean(
                        true,
                        formatDayLabel(ms),
                        false
                    )
                )
                lastDayKey = dayKey
            }
            result.add(PicDataItemBean(false, pic, false))
        }
        return result
    }

    private fun parsePositive(raw: String?): Long? {
        return raw?.toLongOrNull()?.takeIf { it > 0 }
    }

    private fun formatDayKey(ms: Long): String {
        // This fixed key puts every picture without a usable time under a single header.
        if (ms <= 0L) return "unknown"
        return dayKeyFormat.format(Date(ms))
    }

    fun formatDayLabel(ms: Long): String {
        if (ms <= 0L) return "未知日期"
        val target = Calendar.getInstance().apply { timeInMillis = ms }
        val today = Calendar.getInstance()
        // Subtracting a day rolls across the year boundary, so on Jan 1 this gives Dec 31 of the
        // previous year. That is why isSameDay also compares YEAR.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        return when {
            isSameDay(target, today) -> "今天"
            isSameDay(target, yesterday) -> "昨天"
            else -> dayLabelFormat.format(Date(ms))
        }
    }

    private fun isSameDay(a: Calendar, b: Calendar): Boolean {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
