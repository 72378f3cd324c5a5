/*
 * Groups pictures under one date label. The constructor keeps the list it is given, so later
 * changes to that list show through getItemList.
 */
package com.bririfen.n1cloudlib.bean;

import java.util.ArrayList;

/**
 * The pictures of one month or year (date), with the group's "select all" state.
 */
public class SelectPicDateBean {
    private String date;
    private ArrayList<PicItemBean> itemList;
    private boolean isCheckAll;

    public SelectPicDateBean(String date, ArrayList<PicItemBean> itemList, boolean isCheckAll) {
        this.date = date;
        this.itemList = itemList;
        this.isCheckAll = isCheckAll;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<PicItemBean> getItemList() {
        return itemList;
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    /**
     * Changes only the group flag; it does not touch the isCheck values of the items in itemList.
     */
    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }
}
