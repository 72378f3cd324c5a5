/*
 * Stand-in for RWidgetHelper's RRelativeLayout: a RelativeLayout whose background is set through getHelper().
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RRelativeLayout extends RelativeLayout {
    private final RBaseHelper helper = new RBaseHelper(this);

    public RRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Unlike RWidgetHelper, this helper never reads the XML attrs.
     */
    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper getHelper() {
        return helper;
    }
}
