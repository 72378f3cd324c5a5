package com.selrenex.common.tools;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density.
 */
public class SizeUtils {
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
