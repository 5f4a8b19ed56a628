/*
 * Edits one text value passed in the "value" extra, under the title given in the "title" extra.
 * When saved, the text is returned as the "res" extra with RESULT_OK. The "limit" extra, 200 by
 * default, caps the saved length; saving rejects blank text or text longer than the limit with an
 * error message.
 */
package com.os.soft.lztapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.binding.EditBinding;

import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.presenter.IBasePresenter;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class EditActivity extends PresenterActivity<IBasePresenter> {

   public EditBinding binding;

    public Integer limit;

    @Override
    public IBasePresenter initPresenter() {
        return new IBasePresenter() {
            @Override
            public void detachView() {

            }

            @Override
            public void attachView(Object view) {

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditBinding.inflate(getLayoutInflater());
        String val = getIntent().getStringExtra("value");
        String title = getIntent().getStringExtra("title");
        limit = getIntent().getIntExtra("limit",200);

        // setMaxEms limits the field's width in ems, not its length. The character count is
        // checked only when saving.
        binding.editText.setMaxEms(limit);

        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleBar.setTitle(title);
        binding.editText.setText(val);

        // The hint naming the limit appears only for a non-default limit, such as 50, and never
        // for 200.
        if(limit != 200){
            binding.editText.setHint("请输入不超过"+limit+"个字符");
        }

        binding.titleBar.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                String content = binding.editText.getText().toString();
                // Whitespace-only input counts as empty, but the length check uses the untrimmed
                // text, so with limit 5 "abc   " (6 characters) is rejected.
                if (TextUtils.isEmpty(content.trim())) {
                    showErrorMsg("请输入内容后提交");
                } else if (content.length() > limit) {
                    showErrorMsg("请输入内容长度不能超过"+limit+"字符");
                } else {
                    setRes(content);
                }
            }
        });
        setContentView(binding.getRoot());
    }

    public void setRes(String content) {
        Intent returnData = new Intent();
        returnData.putExtra("res", content);
        setResult(RESULT_OK, returnData);
        finish();
    }
}
