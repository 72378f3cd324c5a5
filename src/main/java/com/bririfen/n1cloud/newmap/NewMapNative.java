/*
 * Bridges Java to a native library: the constructor loads n1newmap-lib, getInstance lazily builds
 * one shared instance, and newmap_context_cfg_s hands thirteen int values to native code and
 * returns an int. chg_cb forwards to the stored NewMapCallback, so setNewMapCallback must run
 * first or chg_cb throws NullPointerException.
 */
package com.bririfen.n1cloud.newmap;

public class NewMapNative {

    public NewMapCallback newMapCallback;

    public interface NewMapCallback {

        void chgCb();
    }

    public void chg_cb(){
        newMapCallback.chgCb();
    }

    public void setNewMapCallback(NewMapCallback newMapCallback) {
        this.newMapCallback = newMapCallback;
    }

    public native int newmap_context_cfg_s(int id,
                               int parent_id,
                               int mnt_id,
                               int staus,
                               int ctime,
                               int mtime,
                               int size,
                               int ssize,
                               int orisize,
                               int exif_time,
                               int stime,
                               int opt,
                               int ctime_type);

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed object to
     * other threads.
     */
    private static volatile NewMapNative instance;

    public static NewMapNative getInstance(){
        if(instance == null){
            synchronized (NewMapNative.class){
                if(instance == null){
                    instance = new NewMapNative();
                }
            }
        }

        return instance;
    }

    public NewMapNative() {
        System.loadLibrary("n1newmap-lib");
    }
}
