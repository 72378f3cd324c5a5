/*
 * Holds one picture's data. Only the check flag can change, through setCheck. Getters expose id,
 * the three date texts, path, size, name and the flag; cloudName, type and coverUri are stored but
 * have no getter here.
 */
package com.bririfen.n1cloudlib.bean;

/**
 * One picture (or video, type 1) from MediaStore: date is the group label, dateTaken and
 * dataAdded are millisecond stamps as text, cloudName is the album (bucket).
 */
public class PicItemBean {
    private long id;
    private String date;
    private String dateTaken;
    private String dataAdded;
    private String path;
    private long size;
    private String name;
    private String cloudName;
    /**
     * Selection state, the only field with a setter, so it is the only part of a built item that
     * can change.
     */
    private boolean isCheck;
    private int type;
    private String coverUri;

    /**
     * Takes every field in declaration order. Dates arrive as text and are stored unparsed, so any
     * formatting is done by the caller.
     */
    public PicItemBean(long id, String date, String dateTaken, String dataAdded, String path, long size, String name,
                       String cloudName, boolean isCheck, int type, String coverUri) {
        this.id = id;
        this.date = date;
        this.dateTaken = dateTaken;
        this.dataAdded = dataAdded;
        this.path = path;
        this.size = size;
        this.name = name;
        this.cloudName = cloudName;
        this.isCheck = isCheck;
        this.type = type;
        this.coverUri = coverUri;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public String getDataAdded() {
        return dataAdded;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
