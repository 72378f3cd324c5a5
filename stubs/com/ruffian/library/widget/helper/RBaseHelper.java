/*
 * Stand-in for RWidgetHelper's background helper (com.ruffian.library.widget.helper.RBaseHelper), written from
 * the callers: a view's background as one flat colour with a border, changed through setters.
 */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int borderWidth;
    private int borderColor;

    public RBaseHelper(View view) {
        this.view = view;
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        background.setColor(color);
        return apply();
    }

    public RBaseHelper setBorderColorNormal(int color) {
        borderColor = color;
        return apply();
    }

    public RBaseHelper setBorderWidthNormal(int width) {
        borderWidth = width;
        return apply();
    }

    private RBaseHelper apply() {
        background.setStroke(borderWidth, borderColor);
        view.setBackground(background);
        return this;
    }
}
