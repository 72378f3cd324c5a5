package com.bririfen.n1cloudlib.bean;

/**
 * One partition of LISTDISKS. bus is one of sata, usb, sdc, emmc, clouddrive2; the f_ counters are
 * the statvfs values of the mount (blocks of f_bsize bytes).
 */
public class DisksPartition {
    public String mntdir;
    public String bus;
    public String label;
    public String uuid;
    public long f_bsize;
    public long f_blocks;
    public long f_bfree;
    public long f_bavail;
    public long f_files;
    public long f_favail;
}
