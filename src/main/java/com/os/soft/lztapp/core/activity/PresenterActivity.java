/*
 * Connects a presenter of type T to the activity. The subclass builds it in initPresenter during
 * onCreate, it is attached to this view, and it is detached in onDestroy. On creation the activity
 * also records itself as AppState's current context. As the IBaseView, it reports exceptions to
 * StatService, forwards login redirects to BaseApplication and shows Toasty messages. The plain
 * message methods must be called on the UI thread. The OnUIThread variants post through
 * runOnUiThread, and all of them ignore null or empty text.
 */
package com.os.soft.lztapp.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.util2.AppState;

import com.baidu.mobstat.StatService;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.presenter.IBasePresenter;
import com.os.soft.lztapp.core.view.IBaseView;

import es.dmoral.toasty.Toasty;

/**
 * 带Presenter的通用Activity
 */
public abstract class PresenterActivity<T extends IBasePresenter> extends BaseActivity
    implements IBaseView {

  @Override
  public void doException(Throwable throwable) {
    StatService.recordException(this, throwable);
  }

  @Override
  public void goLogin() {
    BaseApplication.jumpLogin(this);
  }

  /**
   * Empty by default, so subclasses choose how to respond.
   */
  @Override
  public void stateError() {
  }

  public T presenter;
  /**
   * Called once in onCreate, after BaseActivity has finished its setup. It must not return null,
   * because attachView is called on the result right away.
   */
  public abstract T initPresenter();

  public Context getContext() {
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = initPresenter();
    // The latest presenter activity created overwrites this shared context.
    AppState.getInstance().context = this;
    presenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    // presenter stays null if onCreate never reached the assignment, so detachView is skipped in
    // that case.
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroy();
  }

  @Override
  public void showSuccessMsg(String msg) {
    if (TextUtils.isEmpty(msg)) return;

    Toasty.success(this, msg).show();
  }

  @Override
  public void showSuccessMsgOnUIThread(String msg) {
    if (TextUtils.isEmpty(msg)) return;

    // runOnUiThread runs the toast immediately when already on the UI thread and otherwise queues
    // it. The same pattern is used by the other OnUIThread methods below.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toasty.success(getContext(), msg).show();
      }
    });
  }

  @Override
  public void showErrorMsg(String msg) {
    if (TextUtils.isEmpty(msg)) return;

    Toasty.error(this, msg).show();
  }

  @Override
  public void showErrorMsgOnUIThread(String msg) {
    if (TextUtils.isEmpty(msg)) return;

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toasty.error(getContext(), msg).show();
      }
    });
  }

  @Override
  public void showWarnMsg(String msg) {
    if (TextUtils.isEmpty(msg)) return;

    Toasty.warning(this, msg).show();
  }

  @Override
  public void showWarnMsgOnUIThread(String msg) {
    if (TextUtils.isEmpty(msg)) return;

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toasty.warning(getContext(), msg).show();
      }
    });
  }

  @Override
  public void showNormalMsg(String msg) {
    if (TextUtils.isEmpty(msg)) return;

    Toasty.normal(this, msg).show();
  }

  @Override
  public void showNormalMsgOnUIThread(String msg) {
    if (TextUtils.isEmpty(msg)) return;

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toasty.normal(getContext(), msg).show();
      }
    });
  }
}
