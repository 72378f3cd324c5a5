/*
 * Stand-in for com.yanbo.lib_screen.callback.ControlCallback: the answer to a command sent to the renderer. It
 * comes on the renderer's worker thread, as a network reply would.
 */
package com.yanbo.lib_screen.callback;

public interface ControlCallback {
    void onSuccess();

    void onError(int code, String msg);
}
