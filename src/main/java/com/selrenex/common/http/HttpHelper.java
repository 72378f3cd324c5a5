/*
 * Builds two Retrofit clients for ApiService and hands them out as singletons, each created on
 * first use. getDefault returns the one with five-minute timeouts and BASIC logging; getDefault2
 * returns the one with one-minute timeouts and no logging. Each instance has its own OkHttpClient
 * and Dispatcher. The no-argument constructor fills retrofit and movieService, and the boolean one
 * fills retrofit2 and movieService2, so each instance leaves the other pair null.
 */
package com.selrenex.common.http;

import com.selrenex.common.http.converter.FastJsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpHelper {
    /**
     * Both values are in milliseconds: 300000 ms is 300 s, or five minutes, for connecting and for
     * reading.
     */
    public static final int CONNECT_TIME_OUT = 300000;
    public static final int READ_TIME_OUT = 300000;

    public Retrofit retrofit;

    public ApiService movieService;

    public Retrofit retrofit2;

    public ApiService movieService2;

    /**
     * Holder and Holder2 load only when first read, so the JVM builds each client once, on first
     * use. Class initialization runs once even if several threads race to it.
     */
    private static class Holder {
        private static HttpHelper mInstance = new HttpHelper();
    }

    private static class Holder2 {
        private static HttpHelper mInstance = new HttpHelper(true);
    }

    /**
     * The first call pays for building the OkHttpClient and Retrofit instance; later calls reuse
     * the same movieService.
     */
    public static ApiService getDefault() {
        if (Holder.mInstance == null) {
            return new HttpHelper().movieService;
        } else {
            return Holder.mInstance.movieService;
        }
    }


    public static ApiService getDefault2() {
        if (Holder2.mInstance == null) {
            return new HttpHelper(true).movieService2;
        } else {
            return Holder2.mInstance.movieService2;
        }
    }

    private HttpHelper() {

        //日志显示级别
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs each request line and the response code, time and size, without headers or
        // bodies.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        loggingInterceptor.setLevel(level);
        // At most 3 asynchronous calls run at once in total, and the per-host cap is 10.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(3);
        dispatcher.setMaxRequestsPerHost(10);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = builder
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .dispatcher(dispatcher)
                .build();

        // RxJava2CallAdapterFactory.create() makes each Observable run its call synchronously on
        // the subscribing thread, so callers pick the thread with subscribeOn. Retrofit will not
        // build without a base URL. Every ApiService method takes @Url, and an absolute URL passed
        // there replaces this one.
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())//请求数据类型
                .baseUrl("http://url_is_null")   //设置请求地址

                .build();

        movieService = retrofit.create(ApiService.class);
    }

    private HttpHelper(boolean getRequest) {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(3);
        dispatcher.setMaxRequestsPerHost(10);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Same chain as the other constructor but with no logging interceptor, and 60000 ms, one
        // minute, for connect and read.
        OkHttpClient okHttpClient = builder
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .dispatcher(dispatcher)
                .build();

        retrofit2 = new Retrofit.Builder().client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())//请求数据类型
                .baseUrl("http://url_is_null")   //设置请求地址

                .build();

        movieService2 = retrofit2.create(ApiService.class);
    }
}
