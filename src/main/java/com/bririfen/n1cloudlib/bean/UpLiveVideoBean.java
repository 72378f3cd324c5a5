package com.bririfen.n1cloudlib.bean;

import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity;

/**
 * A motion photo waiting for its video to be cut out (appUrl, offset) and uploaded as the
 * prepared upload row.
 */
public class UpLiveVideoBean {
    private String appUrl;
    private String microVideoOffset;
    private TransferUpEntity transferUpEntity;

    public UpLiveVideoBean(String appUrl, String microVideoOffset, TransferUpEntity transferUpEntity) {
        this.appUrl = appUrl;
        this.microVideoOffset = microVideoOffset;
        this.transferUpEntity = transferUpEntity;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getMicroVideoOffset() {
        return microVideoOffset;
    }

    public TransferUpEntity getTransferUpEntity() {
        return transferUpEntity;
    }
}
