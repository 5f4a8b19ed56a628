/*
 * Stores the workbench type chosen on the settings screen in memory and in local storage, telling
 * the view only when it changes.
 */
package com.os.soft.lztapp.logic.presenter;

import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.logic.ipv.IWorkBenchSetView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.LocalStorage;

public class WorkBenchSettingPresenter extends RxPresenter<IWorkBenchSetView> {

    public void setType(boolean mobile, boolean computer) {
        int benchType = 0;
        if (mobile) benchType = 1;
        // Computer wins when both flags are true: 1 is overwritten by 2.
        if (computer) benchType = 2;
        // With neither flag set (0) or the same type, only changeTypeFinish runs.
        if (benchType != 0 && benchType != App.one().currentWorkBenchType) {
            App.one().currentWorkBenchType = benchType;
            LocalStorage.one().put("work_bench", benchType);
            view.changeTypeSuccess();
        }
        view.changeTypeFinish();
    }
}
