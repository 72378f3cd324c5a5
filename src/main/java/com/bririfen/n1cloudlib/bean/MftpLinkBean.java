/*
 * Carries the six values named in the field comment: an app URL, a box URL, a file id, a file type
 * held as text, a box JID and a local port. The constructor sets all six in one call, and setters
 * can change them later.
 */
package com.bririfen.n1cloudlib.bean;

public class MftpLinkBean {
    //appUrl boxUrl fileId fileType boxJid localPort
    private String appUrl;
    private String boxUrl;
    private Long fileId;
    /**
     * A String here, whereas MftpBean keeps fileType as an int, so values move between the two
     * only after conversion.
     */
    private String fileType;
    private String boxJid;
    /**
     * A primitive int, so it cannot be null; the constructor stores whatever value it is given.
     */
    private int localPort;

    /**
     * Stores the arguments as given, without checks, so null URLs, ids or JIDs are kept as they
     * are.
     */
    public MftpLinkBean(String appUrl, String boxUrl, Long fileId, String fileType, String boxJid, int localPort) {
        this.appUrl = appUrl;
        this.boxUrl = boxUrl;
        this.fileId = fileId;
        this.fileType = fileType;
        this.boxJid = boxJid;
        this.localPort = localPort;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getBoxJid() {
        return boxJid;
    }

    public String getBoxUrl() {
        return boxUrl;
    }

    /**
     * May return null, because the constructor accepts a null Long.
     */
    public Long getFileId() {
        return fileId;
    }

    public String getFileType() {
        return fileType;
    }

    public int getLocalPort() {
        return localPort;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setBoxJid(String boxJid) {
        this.boxJid = boxJid;
    }

    public void setBoxUrl(String boxUrl) {
        this.boxUrl = boxUrl;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }
}
