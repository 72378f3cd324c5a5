package com.bririfen.n1cloudlib.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the dated picture list: a header holds its date label in item, any other row holds a
 * PicItemBean.
 */
public class PicDataItemBean implements SectionEntity {
    private boolean isHeader;
    private Object item;
    private boolean isCheckAll;

    public PicDataItemBean(boolean isHeader, Object item, boolean isCheckAll) {
        this.isHeader = isHeader;
        this.item = item;
        this.isCheckAll = isCheckAll;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getItem() {
        return item;
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }
}
