/*
 * Presenter contract: attach a view of type T, then detach it.
 */
package com.os.soft.lztapp.core.presenter;

public interface IBasePresenter<T> {
    void attachView(T view);

    void detachView();
}
