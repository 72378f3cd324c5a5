package com.bririfen.n1cloudlib.utils;

/**
 * Guards buttons against repeated taps: isFastClick() is true when the last accepted tap lies at
 * least MIN_DELAY_TIME ms back (the tap may go on), false otherwise.
 */
public class FastClickUtils {
    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}
