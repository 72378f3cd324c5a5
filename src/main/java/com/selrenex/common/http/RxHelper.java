/*
 * Supplies RxJava transformers that turn a raw OkHttp ResponseBody into its body text. A success
 * passes through; a failure becomes an ApiException or BaiduApiException, which MySubscriber maps
 * for display. Each variant reads the body once and tests a different success field: none,
 * "error", "code", "errorCode" or Baidu's numeric "errno". On success the whole unparsed JSON
 * string is re-emitted through createData. A failure to read the body becomes a res_err
 * ApiException with "解析失败". All variants except handleResultMftpTaskHttp subscribe on the io
 * scheduler and deliver on the Android main thread.
 */
package com.selrenex.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrenex.common.http.interceptor.BaiduApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class RxHelper {

    /**
     * Equal to MySubscriber's res_err constant, so these errors reach its res_err branch.
     */
    private static final String RESPONSE_ERROR = "res_err";

    /**
     * 处理请求结果的统一操作
     */
    public static ObservableTransformer<ResponseBody, String> handleResult() {
        // Applies no status check: any body that can be read is passed on as text.
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(@NonNull Observable<ResponseBody> upstream) {
                // flatMap is used because each response becomes either a one-item Observable or an
                // error Observable. The subscribeOn/observeOn chained after it run the request on
                // io and deliver the result on the main thread.
                return upstream.flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody response) throws Exception {
                        try {
                            // string() reads the whole body and closes it, so it can be called
                            // only once per response. An IOException here means the body could not
                            // be read, for example after a dropped connection.
                            String data = response.string();
                            return createData(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(new ApiException(RESPONSE_ERROR, "解析失败"));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 处理mftp_http 请求结果的统一操作  error = 0允许 否则不允许
     */
    public static ObservableTransformer<ResponseBody, String> handleResultMftpHttp() {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(@NonNull Observable<ResponseBody> upstream) {
                return upstream.flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody response) throws Exception {
                        try {
                            String data = response.string();
                            // A plain substring test runs before any parsing. A body with no
                            // "error" text anywhere fails at once as res_err with "请求失败".
                            if (data.contains("error")) {
                                // A malformed body makes parseObject throw a runtime exception,
                                // which flatMap sends downstream as the error.
                                JSONObject jsonObject = JSON.parseObject(data);
                                String errno = jsonObject.getString("error");
                                // getString returns null when the key is absent. That can happen
                                // when "error" appears only inside another key or a value.
                                if (errno == null) {
                                    return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                                }
                                // fastjson's getString turns a numeric value into text.
                                // {"error":0} therefore gives "0" and passes, while {"error":3}
                                // fails with both status and message "3".
                                if(errno.equals("0")){
                                    return createData(data);
                                }else {
                                    return Observable.error(new ApiException(errno, errno));
                                }

                            }else {
                                return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(new ApiException(RESPONSE_ERROR, "解析失败"));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }



    /**
     * 处理请求结果的统一操作  code = 200允许 否则不允许
     */
    public static ObservableTransformer<ResponseBody, String> handleResultNew() {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(@NonNull Observable<ResponseBody> upstream) {
                return upstream.flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody response) throws Exception {
                        try {
                            String data = response.string();
                            // Same gate as above, but on "code". A body without that text fails as
                            // res_err.
                            if (data.contains("code")) {
                                JSONObject jsonObject = JSON.parseObject(data);
                                String code = jsonObject.getString("code");
                                if (code == null) {
                                    return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                                }
                                // The message may be null when the body has no "msg". It is passed
                                // to ApiException as is.
                                String msg = jsonObject.getString("msg");
                                // For example, {"code":200} passes and {"code":"200"} also passes.
                                // {"code":401,"msg":"x"} becomes ApiException("401", "x").
                                if(code.equals("200")){
                                    return createData(data);
                                }else {
                                    return Observable.error(new ApiException(code, msg));
                                }
                            }else {
                                return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(new ApiException(RESPONSE_ERROR, "解析失败"));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 处理mftp_http 任务请求结果的统一操作  error = 0允许 否则不允许
     */
    public static ObservableTransformer<ResponseBody, String> handleResultMftpTaskHttp() {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(@NonNull Observable<ResponseBody> upstream) {
                // No subscribeOn/observeOn is applied here. Work and delivery stay on whatever
                // threads the upstream and the caller choose.
                return upstream.flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody response) throws Exception {
                        try {
                            String data = response.string();
                            if (data.contains("error")) {
                                JSONObject jsonObject = JSON.parseObject(data);
                                String error = jsonObject.getString("error");
                                if (error == null) {
                                    return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                                }
                                String msg = jsonObject.getString("msg");
                                if(error.equals("0")){
                                    return createData(data);
                                }else {
                                    // Without a "msg" field the error code is used as the message.
                                    // {"error":5} gives ApiException("5", "5"), and
                                    // {"error":5,"msg":"m"} gives ApiException("5", "m").
                                    return Observable.error(new ApiException(error, msg==null?error:msg));
                                }

                            }else {
                                return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(new ApiException(RESPONSE_ERROR, "解析失败"));
                        }
                    }
                });
            }
        };
    }


    /**
     * 处理百度相关 请求结果的统一操作  errno = 0允许 否则不允许
     */
    public static ObservableTransformer<ResponseBody, String> handleBaiduResult() {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(@NonNull Observable<ResponseBody> upstream) {
                return upstream.flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody response) throws Exception {
                        try {
                            String data = response.string();
                            Gson gson = new Gson();
                            // For an empty body fromJson returns null. The contains test on the
                            // next line runs first, so that case reaches the else branch without
                            // touching the null object.
                            JsonObject jsonObject = gson.fromJson(data, JsonObject.class);
                            if(data.contains("errno") && jsonObject.has("errno")){
                                // getAsInt accepts 0 or "0" alike. Both equal zero and pass.
                                int errno = jsonObject.get("errno").getAsInt();
                                if (errno==0){
                                    return createData(data);
                                }else {
                                    // An errno not listed below keeps the empty message. errno 42,
                                    // for example, becomes BaiduApiException("42", "").
                                    String error_info="";
                                    if (errno==2){
                                        error_info = "参数错误";
                                    }else if (errno==111){
                                        error_info = "token失效";
                                    }else if (errno==-6){
                                        error_info = "身份验证失败";
                                    }else if (errno==6){
                                        error_info = "不允许接入用户数据";
                                    }else if (errno==31034){
                                        error_info = "命中接口频控";
                                    }
                                    // A BaiduApiException rather than an ApiException, so
                                    // MySubscriber forwards it through its Baidu branch.
                                    return Observable.error(new BaiduApiException(String.valueOf(errno), error_info));
                                }
                            }else {
                                // Used when the body lacks an "errno" key, even if the text
                                // appears elsewhere.
                                return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(new ApiException(RESPONSE_ERROR, "解析失败"));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 处理百度mftp_http 请求结果的统一操作  errorCode = 0允许 否则不允许
     */
    public static ObservableTransformer<ResponseBody, String> handleResultBaiduMftpHttp() {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(@NonNull Observable<ResponseBody> upstream) {
                return upstream.flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody response) throws Exception {
                        try {
                            String data = response.string();
                            // Gate on "errorCode". Parsing and the zero test follow the same path
                            // as handleResultMftpHttp.
                            if (data.contains("errorCode")) {
                                JSONObject jsonObject = JSON.parseObject(data);
                                String errno = jsonObject.getString("errorCode");
                                if (errno == null) {
                                    return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                                }
                                if(errno.equals("0")){
                                    return createData(data);
                                }else {
                                    // The code serves as both status and message. {"errorCode":7}
                                    // becomes ApiException("7", "7").
                                    return Observable.error(new ApiException(errno, errno));
                                }

                            }else {
                                return Observable.error(new ApiException(RESPONSE_ERROR, "请求失败"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(new ApiException(RESPONSE_ERROR, "解析失败"));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * Emits the body text once and then completes. Any exception raised while emitting is passed
     * to onError instead of being thrown to the caller.
     */
    private static Observable<String> createData(final String data) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                try {
                    e.onNext(data);
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        });
    }


}
