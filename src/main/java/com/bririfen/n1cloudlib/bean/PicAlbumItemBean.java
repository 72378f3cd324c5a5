package com.bririfen.n1cloudlib.bean;

import java.util.ArrayList;

/**
 * One album of the picture picker: its name, whether the whole album is checked, and its pictures.
 */
public class PicAlbumItemBean {
    private String fileName;
    private boolean isCheck;
    private ArrayList<PicItemBean> item;

    public PicAlbumItemBean(String fileName, boolean isCheck, ArrayList<PicItemBean> item) {
        this.fileName = fileName;
        this.isCheck = isCheck;
        this.item = item;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public ArrayList<PicItemBean> getItem() {
        return item;
    }
}
