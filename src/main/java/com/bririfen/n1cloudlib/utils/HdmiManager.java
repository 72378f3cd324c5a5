package com.bririfen.n1cloudlib.utils;

import com.bririfen.n1cloudlib.vlcplay.view.SuspendView;

/**
 * Holds the floating HDMI remote while it is on screen (null when removed).
 */
public class HdmiManager {
    public static final HdmiManager INSTANCE = new HdmiManager();

    private SuspendView suspendView;

    public void setSuspendView(SuspendView suspendView) {
        this.suspendView = suspendView;
    }
}
