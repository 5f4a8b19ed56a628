package com.os.soft.lztapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.util.AppContext;

import com.os.soft.lztapp.core.activity.BaseActivity;
import com.os.soft.lztapp.ui.fragment.WebViewFragment;

/**
 * Shows one web page full screen (Url_To_Be_Visited, titled Url_title) in a WebViewFragment;
 * openPrePage shows a file through the preview page of the web gateway.
 */
public class WebViewActivity extends BaseActivity {
    public static final String PREVIEW_PAGE = "https://10.203.203.1:7060/#/preview-page";
    private WebViewFragment fragment;

    public static void openPrePage(String fileUrl, String type, String id, String name) {
        openPrePage(fileUrl, type, id, name, "");
    }

    public static void openPrePage(String fileUrl, String type, String id, String name, String size) {
        String url = PREVIEW_PAGE + "?accessFilePath=" + Uri.encode(fileUrl) + "&fileName=" + Uri.encode(name)
                + "&type=" + type + "&id=" + id + "&size=" + (size == null ? "" : size);
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Url_To_Be_Visited", url);
        intent.putExtra("Url_title", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.content + 1);
        setContentView(root);
        Bundle args = new Bundle();
        args.putString(WebViewFragment.KEY_URL, getIntent().getStringExtra("Url_To_Be_Visited"));
        args.putString(WebViewFragment.KEY_TITLE, getIntent().getStringExtra("Url_title"));
        args.putBoolean(WebViewFragment.KEY_CAN_BACK, true);
        fragment = WebViewFragment.getInstance(args);
        getSupportFragmentManager().beginTransaction().replace(root.getId(), fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
