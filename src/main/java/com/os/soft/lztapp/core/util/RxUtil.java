package com.os.soft.lztapp.core.util;

import com.os.soft.lztapp.core.model.http.exception.ApiException;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.model.http.response.MsgApiBaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Thread switching for requests (work on io, results on the main thread) and unwrapping of the
 * services' envelopes into their data or an ApiException.
 */
public class RxUtil {

    public static <T> FlowableTransformer<T, T> rxFlowableHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> rxSchedulersIoHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> rxObservableHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> rxSingleHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer rxCompletableHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * errorCode 200 passes the data on; anything else ends in an ApiException with the service's
     * message and code.
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(r -> r.getErrorCode() == 200
                ? data(r.getData()) : Flowable.error(new ApiException(r.getErrorMsg(), r.getErrorCode())));
    }

    public static <T> FlowableTransformer<MsgApiBaseResponse<T>, T> handleMessageApiResult() {
        return upstream -> upstream.flatMap(r -> r.getErrorCode() == 200
                ? data(r.getData()) : Flowable.error(new ApiException(r.getErrorMsg(), r.getErrorCode())));
    }

    /**
     * status "success" passes the data on; anything else ends in an ApiException with the
     * service's message.
     */
    public static <T> FlowableTransformer<AuthApiBaseResponse<T>, T> handleAuthApiResult() {
        return upstream -> upstream.flatMap(r -> "success".equalsIgnoreCase(r.getStatus())
                ? data(r.getData()) : Flowable.error(new ApiException(r.getMessage(), -1)));
    }

    private static <T> Flowable<T> data(T data) {
        return data == null ? Flowable.error(new ApiException("服务器未返回数据", -1)) : Flowable.just(data);
    }
}
