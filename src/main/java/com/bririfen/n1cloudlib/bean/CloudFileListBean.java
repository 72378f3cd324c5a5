/*
 * Gson fills one file-list entry from JSON through @SerializedName. Every mapped value except type
 * arrives as a String, so id, size and the time fields must be parsed by callers before numeric
 * use. The two boolean flags start false when an entry is built.
 */
package com.bririfen.n1cloudlib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文件列表中单个文件的 Json 数据类
 */
public class CloudFileListBean implements Serializable{
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("rpath")
    private String rpath;
    /**
     * Size comes as text such as "1024" and must be parsed before any arithmetic.
     */
    @SerializedName("size")
    private String size;
    /**
     * Boxed, so a missing type key stays null and unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("ctime")
    private String ctime;
    @SerializedName("mtime")
    private String mtime;
    @SerializedName("dtime")
    private String dtime;
    @SerializedName("md512kb")
    private String md512kb;
    @SerializedName("md512kb_ori")
    private String md512kb_ori;

    private boolean isSelected;
    private boolean isSystemFolder = false;//是系统固定文件夹

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRpath() {
        return rpath;
    }

    public String getSize() {
        return size;
    }

    public Integer getType() {
        return type;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDtime() {
        return dtime;
    }

    public String getMd512kb() {
        return md512kb;
    }

    public String getMd512kb_ori() {
        return md512kb_ori;
    }

    public String getMtime() {
        return mtime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSystemFolder() {
        return isSystemFolder;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd512kb(String md512kb) {
        this.md512kb = md512kb;
    }

    public void setMd512kb_ori(String md512kb_ori) {
        this.md512kb_ori = md512kb_ori;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRpath(String rpath) {
        this.rpath = rpath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSystemFolder(boolean systemFolder) {
        isSystemFolder = systemFolder;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
