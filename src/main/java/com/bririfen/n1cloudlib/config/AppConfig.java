package com.bririfen.n1cloudlib.config;

/**
 * Process-wide box settings, set once at start (SrvmapApplication) from the app's box.properties.
 * The link port and its map stand in N1CloudInfo.
 */
public class AppConfig {

    //true: the box is reached at N1CloudInfo.currentIp; false: through the local tunnel ports
    public static boolean isLAN = true;

    //mount point of the box's main disk
    public static String mntDir = "/mnt/usb1";

    //box model, "N2" boxes also get the hidden thumbnails of backed-up pictures
    public static String boxType;

    //srvmap login time to live, seconds
    public static int TTL = 60;

    //pause between two steps of the transfer queues, ms
    public static long MFTP_INTERVAL = 200;
}
