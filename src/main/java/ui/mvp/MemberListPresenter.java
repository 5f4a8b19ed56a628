/*
 * Abstract RxPresenter for MemberListView with a single data-loading step.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.RxPresenter;

public abstract class MemberListPresenter extends RxPresenter<MemberListView> {
    public abstract void loadData();
}
