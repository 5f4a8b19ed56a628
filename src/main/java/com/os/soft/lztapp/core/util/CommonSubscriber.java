/*
 * Base RxJava subscriber that ends a view's loading state on completion or error and turns errors
 * into view messages; subclasses supply onNext. Every constructor sets the view. Some also take a
 * fixed error message and an error-state flag, which defaults to true.
 */
package com.os.soft.lztapp.core.util;

import android.text.TextUtils;

import app.util2.LogHelper;

import com.os.soft.lztapp.core.model.http.exception.ApiException;
import com.os.soft.lztapp.core.view.IBaseView;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private IBaseView mView;
    private String mErrorMsg;
    private boolean isShowErrorState = true;

    public CommonSubscriber(IBaseView view) {
        this.mView = view;
    }

    public CommonSubscriber(IBaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }

    public CommonSubscriber(IBaseView view, boolean isShowErrorState) {
        this.mView = view;
        this.isShowErrorState = isShowErrorState;
    }

    public CommonSubscriber(IBaseView view, String errorMsg, boolean isShowErrorState) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
        this.isShowErrorState = isShowErrorState;
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // With no view attached, errors are dropped entirely, including the login redirect and the
        // error state.
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        // A non-empty custom message takes precedence over every exception type, so even code
        // 200001 then shows the message instead of calling goLogin.
        if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
            mView.showErrorMsg(mErrorMsg);
        } else if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            if (code == 200001) {
                mView.goLogin();
            } else {
                mView.showErrorMsg(e.getMessage());
            }
        } else if (e instanceof HttpException) {
            LogHelper.logVerbose("rx","network error",e);
            mView.doException(e);
            mView.showErrorMsg("网络请求异常，请稍后重试");
        } else {
            LogHelper.logVerbose("rx","error",e);
            mView.doException(e);
            mView.showErrorMsg("网络请求异常，请稍后重试");
        }
        // Runs after every branch above, including after goLogin, unless the subscriber was built
        // with false.
        if (isShowErrorState) {
            mView.stateError();
        }
    }

}
