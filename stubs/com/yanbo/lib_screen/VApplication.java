/*
 * Stand-in for com.yanbo.lib_screen.VApplication (a DLNA casting library built on Cling; not served). The library
 * only needs to know the app; see StandInRenderer for what it casts to.
 */
package com.yanbo.lib_screen;

import android.app.Application;

public class VApplication {
    static Application application;

    public static void init(Application app) {
        application = app;
    }
}
