package com.bririfen.n1cloudlib.state;

/**
 * Start state of the srvmap link to a box (MftpManager).
 */
public enum SrvmapStartState {
    UNKNOW,
    START,
    STARTED,
    START_ERROR,
    STOP,
    STOPED
}
