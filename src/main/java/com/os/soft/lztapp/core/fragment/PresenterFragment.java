package com.os.soft.lztapp.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.os.soft.lztapp.core.activity.BaseActivity;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.presenter.IBasePresenter;
import com.os.soft.lztapp.core.view.IBaseView;

import es.dmoral.toasty.Toasty;

/**
 * Fragment with a presenter, the fragment twin of PresenterActivity: the presenter is made by
 * initPresenter, attached in onCreate and detached in onDestroy; messages show as toasts and the
 * loading dialog is the host activity's.
 */
public abstract class PresenterFragment<T extends IBasePresenter> extends Fragment implements IBaseView {

    public T presenter;

    public abstract T initPresenter();

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    private void toast(String msg, int kind) {
        if (TextUtils.isEmpty(msg) || getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (getActivity() == null) return;
            switch (kind) {
                case 0: Toasty.success(getActivity(), msg).show(); break;
                case 1: Toasty.error(getActivity(), msg).show(); break;
                case 2: Toasty.warning(getActivity(), msg).show(); break;
                default: Toasty.normal(getActivity(), msg).show(); break;
            }
        });
    }

    @Override
    public void showNormalMsg(String msg) {
        toast(msg, 3);
    }

    @Override
    public void doException(Throwable throwable) {
    }

    @Override
    public void showErrorMsg(String msg) {
        toast(msg, 1);
    }

    @Override
    public void showWarnMsg(String msg) {
        toast(msg, 2);
    }

    @Override
    public void showSuccessMsg(String str) {
        toast(str, 0);
    }

    @Override
    public void showSuccessMsgOnUIThread(String str) {
        toast(str, 0);
    }

    @Override
    public void showNormalMsgOnUIThread(String msg) {
        toast(msg, 3);
    }

    @Override
    public void showErrorMsgOnUIThread(String str) {
        toast(str, 1);
    }

    @Override
    public void showWarnMsgOnUIThread(String str) {
        toast(str, 2);
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void showLoading(String p) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void stateError() {
    }

    @Override
    public void goLogin() {
        if (getActivity() != null) {
            BaseApplication.jumpLogin(getActivity());
        }
    }
}
