/*
 * Collects POST parameters in a static map and serializes them with fastjson into an OkHttp JSON
 * request body. Callers get the single holder instance through getDefault, which first empties the
 * map. They then chain addParams or putParams and finish with build.
 */
package com.selrenex.common.http;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * 拼接post请求参数
 */

public class RequestPack {

    private static HashMap<String, Object> params = new HashMap<>();

    private static class Holder {
        private static RequestPack mInstance = new RequestPack();
    }


    public static RequestPack getDefault() {
        // The map is static and shared, so clearing it here drops whatever an earlier caller
        // added. Call getDefault before adding parameters, not after.
        params.clear();
        RequestPack requestPack = Holder.mInstance;
        return Holder.mInstance == null ? new RequestPack() : requestPack;
    }

    public RequestBody build() {
        String json = JSON.toJSONString(params);
        MediaType JSON = MediaType.get("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        return body;
    }

    public RequestPack addParams(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    //用来传递map对象集合
    public RequestPack putParams(Map<String, Object> userinfo) {
        // Keys already present are overwritten by the values in the given map.
        this.params.putAll(userinfo);
        return this;
    }

}
