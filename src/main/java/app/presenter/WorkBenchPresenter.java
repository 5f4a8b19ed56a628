/*
 * Maps two flags to a workbench type and stores it only when it changes, notifying the view.
 */
package app.presenter;

import app.util2.AppState;
import app.util2.PreferenceHelper;

import com.os.soft.lztapp.core.presenter.RxPresenter;

import ui.mvp.ChangeTypeView;

public class WorkBenchPresenter extends RxPresenter<ChangeTypeView> {
    public void changeWorkBenchType(boolean isSimple, boolean isAdvanced) {
        int workBench = 0;
        if (isSimple) {
            workBench = 1;
        }
        // Advanced wins when both flags are set, e.g. (true, true) gives 2.
        if (isAdvanced)
            workBench = 2;
        if (0 == workBench) {
            view.changeTypeFinish();
        } else {
            int currentWorkBench = AppState.getInstance().unreadCount;
            // The new type is kept in AppState's unreadCount and in the "work_bench" preference;
            // an unchanged type just finishes.
            if (workBench != currentWorkBench) {
                AppState.getInstance().unreadCount = workBench;
                PreferenceHelper.getInstance().put("work_bench", workBench);
                view.changeTypeSuccess();
                view.changeTypeFinish();
            } else {
                view.changeTypeFinish();
            }
        }

    }
}
