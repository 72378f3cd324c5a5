/*
 * Reports a failed HTTP request as an IOException holding a status code plus optional detail text
 * and cause.
 */
package app.http;

import java.io.IOException;

/** Exception encountered during an http request. */
public class HttpException extends IOException {
    int statusCode;
    String detail;

    public HttpException(int statusCode) {
        this.statusCode = statusCode;
        detail = null;
    }

    public HttpException(int statusCode, String detail) {
        this.statusCode = statusCode;
        this.detail = detail;
    }

    public HttpException(int statusCode, String detail, Throwable cause) {
        this.statusCode = statusCode;
        this.detail = detail;
        // No cause reaches the superclass constructor, so initCause sets it here.
        initCause(cause);
    }

    public String getDetail() {
        return detail;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        // A missing detail or cause prints as "null".
        return "HttpException(" + statusCode + "," + detail + "," + super.getCause() + ")";
    }
}
