/*
 * Plugs fastjson into Retrofit: responseBodyConverter parses each reply body into the method's
 * declared type, and requestBodyConverter serializes body arguments to JSON. Neither method
 * returns null, so Retrofit, which uses the first factory that answers, never reaches a factory
 * added after this one.
 */
package com.selrenex.common.http.converter;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters over fastjson: request bodies are written as JSON, replies are parsed
 * into the declared type. ResponseBody/RequestBody types are served by Retrofit before this.
 */
public class FastJsonConverterFactory extends Converter.Factory {
    /**
     * Content-Type sent with every request body this factory writes.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) value -> {
            try {
                // Reads the whole body into a string first; a parse failure is thrown out of
                // convert to the call.
                return JSON.parseObject(value.string(), type);
            } finally {
                // Closes the body in every case, including a failed parse.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // toJSONBytes writes UTF-8, matching the charset in MEDIA_TYPE.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
    }
}
