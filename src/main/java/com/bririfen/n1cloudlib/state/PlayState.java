package com.bririfen.n1cloudlib.state;

/**
 * State of a cast or box player (DLNA, HDMI).
 */
public enum PlayState {
    initialization,
    playing,
    pause,
    changing
}
