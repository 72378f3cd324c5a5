/*
 * Guesses an episode number from a video file name. It returns the digits it finds as a string,
 * with leading zeros kept, or an empty string when nothing fits. The name is first cut before its
 * first dot. Rules are then tried in order, and the first hit wins: exactly one run of digits, a
 * leading number followed by .<digits>P, then the digits after S<n>E, after EP, and finally after
 * a bare E. All matches ignore case.
 */
package com.bririfen.n1cloudlib.vlcplay.util

import java.util.regex.Pattern

object VideoNumberExtractor {
    private val digitPattern = Pattern.compile("\\d+")
    private val resolutionPattern = Pattern.compile("^(\\d+)(\\.\\d+P)(.*)", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    private val seasonEpisodePattern = Pattern.compile("(S\\d+E)(\\d+)", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    private val episodeTagPattern = Pattern.compile("(EP)(\\d+)", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    private val shortEpisodePattern = Pattern.compile("(E)(\\d+)", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

    // 去掉第一个点号前的部分，其余部分以点号重新拼接
    private fun getRealName(name: String): String {
        val parts = name.split('.')
        // "Show.S01E05.mkv" becomes "S01E05.mkv", a name with no dot is returned unchanged, and
        // ".mkv" becomes "mkv".
        return if (parts.size > 1) {
            parts.drop(1).joinToString(".")
        } else {
            name
        }
    }

    /**
     * 从视频名称中提取序号
     * @param sourceName 视频名称
     * @return 提取到的序号
     */
    fun getVideoNumber(sourceName: String): String {
        val realName = getRealName(sourceName)

        try {
            // 1. 只有一组数字
            val matcher1 = digitPattern.matcher(realName)
            val numbers = mutableListOf<String>()
            while (matcher1.find()) {
                numbers.add(matcher1.group())
            }
            // Only exactly one run counts. "Episode12.mkv" gives "12", while "S01E05.mkv" has two
            // runs and falls through to the later rules.
            if (numbers.size == 1) {
                return numbers[0]
            }

            // 2. 数字.数字P 格式
            val matcher2 = resolutionPattern.matcher(realName)
            // This rule is anchored at the start: "12.1080P.mkv" has two digit runs, reaches this
            // rule, and yields "12".
            if (matcher2.find()) {
                return matcher2.group(1) ?: ""
            }

            // 3. S01E01 格式
            val matcher3 = seasonEpisodePattern.matcher(realName)
            if (matcher3.find()) {
                return matcher3.group(2) ?: ""
            }

            // 4. EP01 格式
            val matcher4 = episodeTagPattern.matcher(realName)
            if (matcher4.find()) {
                return matcher4.group(2) ?: ""
            }

            // 5. E01 格式
            val matcher5 = shortEpisodePattern.matcher(realName)
            // EP is checked before this rule, so "EP07" is answered there with "07". Here any E
            // directly followed by digits matches.
            if (matcher5.find()) {
                return matcher5.group(2) ?: ""
            }
        } catch (e: Exception) {
            // 静默处理异常
        }

        return ""
    }
}
