package com.bririfen.n1cloudlib.bean;

/**
 * One external device of EXTERNALDEVLIST: where it is mounted and the name shown for it.
 */
public class DevData {
    public String mountdir;
    public String nickname;
}
