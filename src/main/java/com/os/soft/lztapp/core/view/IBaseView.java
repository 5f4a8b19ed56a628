package com.os.soft.lztapp.core.view;

/**
 * 与view相关的接口
 * <p>
 * 规范基类接口
 */
public interface IBaseView {
    /**
     * 正常提示
     *
     * @param msg
     */
    void showNormalMsg(String msg);

    /**
     * 异常
     *
     * @param throwable
     */
    void doException(Throwable throwable);

    /**
     * 错误提示
     */
    void showErrorMsg(String msg);

    /**
     * 提示
     *
     * @param msg
     */
    void showWarnMsg(final String msg);

    /**
     * 显示成功
     *
     * @param str
     */
    void showSuccessMsg(String str);

    /**
     * runOnUiThread showSuccessMsg
     *
     * @param str
     */
    void showSuccessMsgOnUIThread(final String str);

    /**
     * runOnUiThread showNormalMsg
     *
     * @param msg
     */
    void showNormalMsgOnUIThread(final String msg);

    /**
     * runOnUiThread showErrorMsg
     *
     * @param str
     */
    void showErrorMsgOnUIThread(final String str);

    /**
     * runOnUiThread showWarnMsg. Like the other OnUIThread variants, this is the one callers on a
     * background thread use; showWarnMsg itself is for the main thread.
     */
    void showWarnMsgOnUIThread(String str);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示加载文字
     *
     * @param p
     */
    void showLoading(String p);

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 出现异常时的状态处理
     */
    void stateError();

    /**
     * 登录操作
     */
    void goLogin();
}
