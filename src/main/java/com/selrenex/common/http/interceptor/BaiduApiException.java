package com.selrenex.common.http.interceptor;

/**
 * An errno reply of the Baidu pan API (RxHelper.handleBaiduResult): status is the errno,
 * msg its text. MySubscriber hands both to _onError.
 */
public class BaiduApiException extends RuntimeException {
    private final String status;
    private final String msg;

    public BaiduApiException(String status, String msg) {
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
