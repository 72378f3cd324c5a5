package com.selrenex.common.http;

/**
 * A reply the box answered but refused or that could not be read: status is the box's error
 * value (or res_err), msg the text for the user. MySubscriber hands both to _onError.
 */
public class ApiException extends RuntimeException {
    private final String status;
    private final String msg;

    public ApiException(String status, String msg) {
        super(msg);
        this.status = status;
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
