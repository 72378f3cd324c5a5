/*
 * Holds a local file's metadata on top of the name, path and timestamp kept by LocalObjectData: an
 * id, size, data type, album name and album id, cover, added time and a display time string, each
 * with a plain getter and setter. Java serialization writes every non-transient field the default
 * way, then appends the cover as its string form or null. On read the same string is parsed back
 * into a Uri. The cover needs this step because android.net.Uri is not Serializable.
 */
package com.bririfen.n1cloudlib.bean;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.bririfen.n1cloudlib.db.DataType;

public class LocalFileData extends LocalObjectData {

    protected long mId;//序号
    protected long mSize;//文件大小
    protected DataType mFileType;//文件类型
    protected int mAlbumID;//专辑ID
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it as text
     * instead.
     */
    private transient Uri cover;//封面uri
    protected String album;//专辑
    /**
     * Starts at 0 until setAddedTime is called.
     */
    private long addedTime = 0L;
    private String timeString;

    public long getAddedTime() {
        return addedTime;
    }

    public String getAlbum() {
        return album;
    }

    public int getAlbumID() {
        return mAlbumID;
    }

    public Uri getCover() {
        return cover;
    }

    public DataType getFileType() {
        return mFileType;
    }

    public long getId() {
        return mId;
    }

    public long getSize() {
        return mSize;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumID(int mAlbumID) {
        this.mAlbumID = mAlbumID;
    }

    public void setCover(Uri cover) {
        this.cover = cover;
    }

    public void setFileType(DataType mFileType) {
        this.mFileType = mFileType;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setSize(long mSize) {
        this.mSize = mSize;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    /**
     * The cover string must come after defaultWriteObject, because readObject reads the fields
     * first and this extra object second.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(cover == null ? null : cover.toString());
    }

    /**
     * Reads in the same order writeObject wrote; a null string gives back a null cover rather than
     * a parse of null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String coverText = (String) in.readObject();
        cover = coverText == null ? null : Uri.parse(coverText);
    }

    /**
     * Extends the name and path from LocalObjectData with the id, the modification time inherited
     * as mTime, and the size.
     */
    @Override
    public String toString() {
        return super.toString()
                + "  ID=" + mId
                + "  Time " + mTime
                + "  Size=" + mSize;
    }
}
