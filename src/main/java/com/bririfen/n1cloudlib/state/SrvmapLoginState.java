package com.bririfen.n1cloudlib.state;

/**
 * Login state of the srvmap link client (MftpManager).
 */
public enum SrvmapLoginState {
    UNKNOW,
    LOGIN,
    LOGINED,
    LOGIN_ERROR,
    LOGOUT,
    LOGOUTED
}
