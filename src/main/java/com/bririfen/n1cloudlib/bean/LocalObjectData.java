/*
 * Base record for a local file entry: name, absolute path, last-modified timestamp, relative
 * folder path and a selection flag, all behind plain accessors. Serializable, so subclasses such
 * as LocalFileData can be written with Java serialization.
 */
package com.bririfen.n1cloudlib.bean;

import java.io.Serializable;

public class LocalObjectData implements Serializable {
    protected String mName;//文件名
    protected String mPath;//文件绝对路径
    protected long mTime = 0;//文件时间戳（主要表示最后修改时间）
    /**
     * Public and starts as an empty string, so it is never null unless set to null.
     */
    public String curFolder = "";//文件目录路径相对路径

    /**
     * Not transient, so the selection state is saved along with the entry when serialized.
     */
    private boolean mIsSelector = false;//是否选中

    public String getCurFolder() {
        return curFolder;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public long getTime() {
        return mTime;
    }

    public boolean isSelector() {
        return mIsSelector;
    }

    public void setCurFolder(String curFolder) {
        this.curFolder = curFolder;
    }

    public void setIsSelector(boolean mIsSelector) {
        this.mIsSelector = mIsSelector;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    /**
     * Prints only the name and path; the time, folder and selection flag are left out.
     */
    @Override
    public String toString() {
        return "Name =" + mName + "  Path =" + mPath;
    }
}
