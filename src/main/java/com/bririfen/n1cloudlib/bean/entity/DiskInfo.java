/*
 * Carries one disk's description and usage figures as a plain Serializable bean, pairing
 * display-ready strings such as sizes, ratios and a colour with raw long counters. Nothing in the
 * class computes or checks one set against the other. Each value is read or written only through
 * its own getter and setter, so whoever fills the bean must keep the strings and counters
 * consistent. Every field is a String or a long, so default Java serialization covers the whole
 * object.
 */
package com.bririfen.n1cloudlib.bean.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and previously serialized instances then fail to deserialize.
 */
public class DiskInfo implements Serializable {
    /**
     * Identity and location strings all start as null, so code reading a bean that was never fully
     * populated must handle null.
     */
    private String dev;
    private String mntdir;
    private String type;
    private String label;
    private String dataType;

    /**
     * Size and usage values are held as text, not numbers, so any arithmetic or numeric sorting on
     * them needs parsing first.
     */
    private String sizeUsed;
    private String sizeTotal;
    private String sdaUsed;
    private String sdaFree;
    private String sdaTotal;
    private String sdaRatio;
    private String sdaColor;
    /**
     * Raw counters default to 0 when unset, and a consumer cannot tell that apart from a real zero
     * reading; dividing a long by f_blocks or f_bsize on such a bean throws ArithmeticException.
     */
    private long f_bsize;
    private long f_blocks;
    private long f_bfree;
    private long f_bavail;
    private long f_files;
    private long f_favail;
    private String bus;
    private String uuid;
    private String nickname;

    public String getBus() {
        return bus;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDev() {
        return dev;
    }

    public long getF_bavail() {
        return f_bavail;
    }

    public long getF_bfree() {
        return f_bfree;
    }

    public long getF_blocks() {
        return f_blocks;
    }

    public long getF_bsize() {
        return f_bsize;
    }

    public long getF_favail() {
        return f_favail;
    }

    public long getF_files() {
        return f_files;
    }

    public String getLabel() {
        return label;
    }

    public String getMntdir() {
        return mntdir;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSdaColor() {
        return sdaColor;
    }

    public String getSdaFree() {
        return sdaFree;
    }

    public String getSdaRatio() {
        return sdaRatio;
    }

    public String getSdaTotal() {
        return sdaTotal;
    }

    public String getSdaUsed() {
        return sdaUsed;
    }

    public String getSizeTotal() {
        return sizeTotal;
    }

    public String getSizeUsed() {
        return sizeUsed;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Setters store the argument as given, with no validation or trimming, so null and empty
     * strings pass through unchanged.
     */
    public void setBus(String bus) {
        this.bus = bus;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setF_bavail(long f_bavail) {
        this.f_bavail = f_bavail;
    }

    public void setF_bfree(long f_bfree) {
        this.f_bfree = f_bfree;
    }

    public void setF_blocks(long f_blocks) {
        this.f_blocks = f_blocks;
    }

    public void setF_bsize(long f_bsize) {
        this.f_bsize = f_bsize;
    }

    public void setF_favail(long f_favail) {
        this.f_favail = f_favail;
    }

    public void setF_files(long f_files) {
        this.f_files = f_files;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMntdir(String mntdir) {
        this.mntdir = mntdir;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSdaColor(String sdaColor) {
        this.sdaColor = sdaColor;
    }

    public void setSdaFree(String sdaFree) {
        this.sdaFree = sdaFree;
    }

    public void setSdaRatio(String sdaRatio) {
        this.sdaRatio = sdaRatio;
    }

    public void setSdaTotal(String sdaTotal) {
        this.sdaTotal = sdaTotal;
    }

    public void setSdaUsed(String sdaUsed) {
        this.sdaUsed = sdaUsed;
    }

    public void setSizeTotal(String sizeTotal) {
        this.sizeTotal = sizeTotal;
    }

    public void setSizeUsed(String sizeUsed) {
        this.sizeUsed = sizeUsed;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
