package com.os.soft.lztapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.presenter.WorkBenchPresenter;
import app.ui.binding.WorkbenchSettingBinding;
import app.util2.AppState;

import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import ui.mvp.ChangeTypeView;

/**
 * Workbench version: the simple (phone) or the advanced (tablet) workbench page. A change is
 * saved and the main screen's workbench tab loads the chosen page.
 */
public class WorkBenchSettingActivity extends PresenterActivity<WorkBenchPresenter> implements ChangeTypeView {
    public WorkbenchSettingBinding binding;
    private XUICommonListItemView simple;
    private XUICommonListItemView advanced;

    @Override
    public WorkBenchPresenter initPresenter() {
        return new WorkBenchPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WorkbenchSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setLeftClickListener(v -> finish());
        simple = binding.groupListView.createItemView("简洁版");
        advanced = binding.groupListView.createItemView("高级版");
        simple.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        advanced.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        int current = AppState.getInstance().unreadCount;
        simple.getSwitch().setChecked(current == 1);
        advanced.getSwitch().setChecked(current == 2);
        simple.getSwitch().setOnCheckedChangeListener((b, on) -> {
            if (on) advanced.getSwitch().setChecked(false);
        });
        advanced.getSwitch().setOnCheckedChangeListener((b, on) -> {
            if (on) simple.getSwitch().setChecked(false);
        });
        XUIGroupListView.newSection(this)
                .addItemView(simple, v -> simple.getSwitch().toggle())
                .addItemView(advanced, v -> advanced.getSwitch().toggle())
                .addTo(binding.groupListView);
        binding.changeWorkbenchBtn.setOnClickListener(v ->
                presenter.changeWorkBenchType(simple.getSwitch().isChecked(), advanced.getSwitch().isChecked()));
    }

    @Override
    public void changeTypeSuccess() {
        showSuccessMsg("工作台已切换");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("action", "work_bench");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void changeTypeFinish() {
        finish();
    }
}
