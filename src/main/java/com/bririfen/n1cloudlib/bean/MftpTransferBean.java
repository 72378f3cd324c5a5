/*
 * Plain carrier with no getters or setters. Its five private fields are set once in the
 * constructor, so they can only be read by reflection-based serialization such as Gson.
 */
package com.bririfen.n1cloudlib.bean;

import com.bririfen.n1cloudlib.state.TransferState;

/**
 * Transfer result sent as JSON through MqttMsgCallback.
 */
public class MftpTransferBean {
    private int code;
    private TransferState state;
    private String appUrl;
    private String boxUrl;
    private long id;

    public MftpTransferBean(int code, TransferState state, String appUrl, String boxUrl, long id) {
        this.code = code;
        this.state = state;
        this.appUrl = appUrl;
        this.boxUrl = boxUrl;
        this.id = id;
    }
}
