/*
 * Base RxJava observer for network calls. It adds its subscription to an optional
 * CompositeDisposable and passes each item to the subclass's _onNext. Any error is turned into a
 * status string plus a user-facing message and handed to _onError. Subclasses implement only these
 * two callbacks. A status is one of the CUR_/UNK_ codes below, or whatever status an ApiException
 * or BaiduApiException carries, "res_err" and "900000" included.
 */
package com.selrenex.common.http;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.selrenex.common.http.interceptor.BaiduApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class MySubscriber<T> implements Observer<T> {

    /**
    * CUR_前缀自定义的错误
    * UNK_前缀系统自带的错误
    * res_err其他错误
    * */

    public static final String BAIDU_ERRNO="errno";

    private static final String UNKNOW_ERROR = "UNK_1";
    private static final String INTENT_ERROR = "CUR_45";
    private static final String PARSE_ERROR = "CUR_46";
    private static final String CONNECT_ERROR = "CUR_47";

    private static final String RESPONSE_ERROR = "res_err";
    /**
     * Compared with ApiException.getStatus(), so a server-supplied status of "900000" matches it.
     */
    private static final String CUR_REQUEST_ERROR = "900000";

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;
    private boolean isShowDialog;
    private String dialogMsg = "加载中...";

    public MySubscriber() {
    }

    public MySubscriber(Context context) {
        this.mContext = context;
    }

    public MySubscriber(CompositeDisposable mCompositeDisposable) {
        this.mCompositeDisposable = mCompositeDisposable;
    }

    public MySubscriber(Context mContext, CompositeDisposable mCompositeDisposable) {
        this.mContext = mContext;
        this.mCompositeDisposable = mCompositeDisposable;
    }

    public MySubscriber(Context context, CompositeDisposable compositeDisposable, String msg) {
        this.mContext = context;
        this.mCompositeDisposable = compositeDisposable;
        this.isShowDialog = true;
        this.dialogMsg = msg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With no CompositeDisposable the Disposable is not kept, so the request cannot be
        // cancelled through this observer.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(d);
        }
    }

    @Override
    public void onNext(T o) {
        _onNext(o);
    }
    @Override
    public void onError(Throwable e) {
        // The checks run in order and the first match wins. A Retrofit HttpException, which
        // Retrofit raises for non-2xx responses, is reported as CUR_45 whatever its HTTP code.
        if (e instanceof HttpException) {
            ((HttpException) e).code();
            _onError(INTENT_ERROR, "服务器连接失败");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and java.text parse failures all map to CUR_46. Gson's
            // JsonSyntaxException is a JsonParseException, so a malformed body in
            // handleBaiduResult lands here.
            _onError(PARSE_ERROR, "解析错误");
        } else if (e instanceof ConnectException) {
            // Only ConnectException maps to CUR_47. Other I/O errors, such as a read timeout, fall
            // through to UNK_1.
            _onError(CONNECT_ERROR, "网络连接失败");
        } else if (e instanceof ApiException) {
            // The RxHelper transformers produce these. In every case the status and message reach
            // _onError unchanged. For example, handleResultNew given {"code":500,"msg":"x"} ends
            // as _onError("500", "x").
            ApiException apiException = (ApiException) e;
            switch (apiException.getStatus()) {
                case RESPONSE_ERROR:
                    _onError(RESPONSE_ERROR,apiException.getMsg());
                    break;
                case CUR_REQUEST_ERROR:
                    _onError(CUR_REQUEST_ERROR,apiException.getMsg());
                    break;
                default:
                    _onError(apiException.getStatus(),apiException.getMsg());
                    break;
            }
        } else if(e instanceof BaiduApiException){
            // The status is the numeric errno as text, for example "111" with "token失效".
            BaiduApiException apiException = (BaiduApiException) e;
            _onError(apiException.getStatus(),apiException.getMsg());
        }else {
            _onError(UNKNOW_ERROR, "请求异常");
        }

    }


    /**
     * Called with the mapped status and message. Under the Observer contract this happens at most
     * once per stream.
     */
    protected abstract void _onError(String status, String error);

    protected abstract void _onNext(T t);

}
