/*
 * Writes debug messages to the Android log under the tag "logTest" or "N1Cloud", and only while
 * the public, writable DEBUG_ENABLE flag is true; it starts false.
 */
package com.bririfen.n1cloudlib.utils;

import android.util.Log;

public class LogUtil {

    public static boolean DEBUG_ENABLE = false;

    public static void logTest(String strMsg) {
        if (DEBUG_ENABLE) {
            Log.d("logTest", strMsg);
        }
    }

    public static void logd(String strMsg) {
        if (DEBUG_ENABLE) {
            Log.d("N1Cloud", strMsg);
        }
    }
}
