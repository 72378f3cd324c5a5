/*
 * Holds PRODUCT_URL, the same string HttpHelper uses as each Retrofit base URL.
 */
package com.selrenex.common.http;

public class HttpUrl {

    public static final String PRODUCT_URL = "http://url_is_null";

}
