/*
 * Serves as the entry page for a conversation's history, where each button opens a search by
 * member, date, file or image and passes along the conversation's tlkId. initData parses the
 * conversation from the "tlk_info" extra and must run before initUI and initEvents, since both
 * read tlkInfo.chatType. Member search is wired only for chatType 1, and for chatType 0 the member
 * entry is removed from the layout.
 */
package com.os.soft.lztapp.ui.activity;

import app.ui.binding.ActivityChatHistoryBinding;
import app.util2.LogHelper;
import navigation.ActivityNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.activity.BaseActivity;

import java.util.HashMap;

public class ChatRecordActivity extends BaseActivity {
    public TlkInfo tlkInfo = null;
    private ActivityChatHistoryBinding pageBinding = null;

    private void initData() {
        // 初始化
        tlkInfo = TlkInfo.fromString(getIntent().getStringExtra("tlk_info"));
    }

    private void initEvents() {
        pageBinding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only chatType 1 gets a member search, and it also passes targetId to
        // GroupSelectActivity.
        if (tlkInfo.chatType == 1) {
            pageBinding.peopleButton.setOnClickListener((View v) -> {
                HashMap<String, Object> para = new HashMap<>();
                para.put("tlkId", tlkInfo.tlkId);
                para.put("source", "history");
                para.put("targetId", tlkInfo.targetId);
                ActivityNavigator.startActivity(GroupSelectActivity.class, para);
            });
        }

        // Date search opens CalendarActivity with source "history".
        pageBinding.calendarButton.setOnClickListener((View v) -> {
            HashMap<String, Object> para = new HashMap<>();
            para.put("tlkId", tlkInfo.tlkId);
            para.put("source", "history");
            ActivityNavigator.startActivity(CalendarActivity.class, para);
        });
        pageBinding.docButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> para = new HashMap<>();
                para.put("tlkId", tlkInfo.tlkId);
                // Files go to MessageHistoryActivity with msgType "file", while images use
                // MessageImgHistoryActivity with "img".
                para.put("msgType", "file");
                ActivityNavigator.startActivity(MessageHistoryActivity.class, para);
            }
        });
        pageBinding.picButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> para = new HashMap<>();
                para.put("tlkId", tlkInfo.tlkId);
                para.put("msgType", "img");
                ActivityNavigator.startActivity(MessageImgHistoryActivity.class, para);
            }
        });
    }

    private void initUI() {
        if (tlkInfo.chatType == 0) {
            pageBinding.flowLayout.removeView(pageBinding.layMem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged, with the request code, the result code and the extras.
        LogHelper.logVerbose("", "返回结果：" + requestCode + "," + resultCode + "," + data.getExtras().toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageBinding = ActivityChatHistoryBinding.inflate(getLayoutInflater());
        setContentView(pageBinding.getRoot());
        initData();
        initUI();
        initEvents();
    }
}
