/*
 * Groups the values for one file: an app-side URL and a box-side URL, a file id, a numeric file
 * type, a cover flag, a modification time and an added time. Fields are public and also have
 * getters and setters, so they can be changed either way.
 */
package com.bririfen.n1cloudlib.bean;

public class MftpBean {
    public String appUrl;
    public String boxUrl;
    public Long fileId;
    public int fileType;
    public Long mtime;
    public Long addedTime;
    public boolean isCover;

    /**
     * The 0L first given to mtime is always replaced by the mtime argument, which may be null.
     * Arguments pass isCover before mtime and addedTime, unlike the field order.
     */
    public MftpBean(String appUrl, String boxUrl, Long fileId, int fileType, boolean isCover, Long mtime, Long addedTime) {
        this.mtime = 0L;
        this.appUrl = appUrl;
        this.boxUrl = boxUrl;
        this.fileId = fileId;
        this.fileType = fileType;
        this.mtime = mtime;
        this.addedTime = addedTime;
        this.isCover = isCover;
    }

    /**
     * The Long getters return boxed values that may be null; unboxing a null into a long throws
     * NullPointerException.
     */
    public Long getAddedTime() {
        return addedTime;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getBoxUrl() {
        return boxUrl;
    }

    /**
     * Returns the boolean isCover flag, not a cover image or URL.
     */
    public boolean getCover() {
        return isCover;
    }

    public Long getFileId() {
        return fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public Long getMtime() {
        return mtime;
    }

    public void setAddedTime(Long addedTime) {
        this.addedTime = addedTime;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setBoxUrl(String boxUrl) {
        this.boxUrl = boxUrl;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setMtime(Long mtime) {
        this.mtime = mtime;
    }
}
