/*
 * Stand-in for com.yanbo.lib_screen.utils.VMDate: DLNA times "HH:MM:SS" to seconds and back.
 */
package com.yanbo.lib_screen.utils;

import java.util.Locale;

public class VMDate {

    /** "01:02:03" -> 3723 seconds. */
    public static long fromTimeString(String time) {
        long seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + (long) Double.parseDouble(part);
        }
        return seconds;
    }

    public static String toTimeString(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
