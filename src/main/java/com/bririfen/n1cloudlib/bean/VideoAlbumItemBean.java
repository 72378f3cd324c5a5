/*
 * Groups a list of LocalFileData entries under one name. The class is Serializable and holds an
 * ArrayList, and LocalFileData is Serializable through LocalObjectData, so a whole group can be
 * written with Java serialization.
 */
package com.bririfen.n1cloudlib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoAlbumItemBean implements Serializable {

    /**
     * Sets fileName to an empty string but leaves item null, so anyone calling getItem after this
     * constructor must handle null.
     */
    public VideoAlbumItemBean() {
        this.fileName = "";
    }

    /**
     * Keeps the given list reference without copying it, so later changes to that list show up
     * here.
     */
    public VideoAlbumItemBean(String fileName, ArrayList<LocalFileData> item) {
        this.fileName = fileName;
        this.item = item;
    }

    /**
     * fileName : 索尼
     * item : [{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"},{"id":2,"addedTime":1,"timeString":"2018/6/25"}]
     */

    private String fileName;
    /**
     * Declared as ArrayList rather than List, which keeps the field type Serializable.
     */
    private ArrayList<LocalFileData> item;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the live list, not a copy, and returns null if none was set.
     */
    public ArrayList<LocalFileData> getItem() {
        return item;
    }

    public void setItem(ArrayList<LocalFileData> item) {
        this.item = item;
    }


}
