package com.bririfen.n1cloudlib.bean;

/**
 * A local folder entry; count is the number of children it holds.
 */
public class LocalFolderData extends LocalObjectData {
    private static final long serialVersionUID = 11L;

    private int mChildFileCount = 0;

    public int getCount() {
        return mChildFileCount;
    }

    public void setCount(int mfileCount) {
        this.mChildFileCount = mfileCount;
    }
}
