/*
 * Shows a titled page whose body is an HTML file, read from the app assets or from a file path,
 * with both the path and the title taken from intent extras. onCreate binds the views and the back
 * button, then getTXTFile reads the file, cuts off the head, and the rest is parsed with
 * Html.fromHtml into the body with clickable links.
 */
package com.mellera.compliance.views;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mellera.compliance.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class TextViewActivity extends AppCompatActivity {
    private static final String TAG = "PrivacyPolicyActivity";

    public String url;
    private TextView mTvHtml;
    private TextView mTvTitle;

    // 获取文件内容
    private String getTXTFile(String path) {
        String html = "";
        // An empty or null path gives an empty string, so the body shows nothing.
        if (TextUtils.isEmpty(path)) {
            return html;
        }

        if (!path.contains("android_asset")) {
            html = readInfoFromSD(path);
        } else {
            html = readInfoFromAssest(path);
        }

        // Keeps only the text after the first "</head>", whose length is 7: for
        // "<html><head></head><body>", indexOf gives 12, the cut starts at 19 and "<body>" is
        // left.
        if (html.contains("</head>")) {
            int start = html.indexOf("</head>") + 7;
            html = html.substring(start);
        }

        return html;
    }

    private void initData() {
        String path = getIntent().getStringExtra("path");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        String html = getTXTFile(path);
        Spanned spanned = Html.fromHtml(html);
        mTvHtml.setText(spanned);
        // Without LinkMovementMethod, links parsed from the HTML would show but not react to taps.
        mTvHtml.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initView() {
        mTvHtml = findViewById(R.id.tv_compliance);
        mTvTitle = findViewById(R.id.tv_title);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String readInfoFromAssest(String path) {
        String fileName = path;
        if (path.contains("/")) {
            String[] strings = path.split("/");
            fileName = strings[strings.length - 1];

        }

        StringBuilder result = new StringBuilder();
        try {
            InputStreamReader isr = new InputStreamReader(getAssets().open(fileName));
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                // Lines holding either listed phrase pass unchanged; elsewhere a space before a
                // paragraph tag makes it a break, so " <p>Hi </p>" becomes "<br>Hi</br>".
                if (!line.contains("个人信息保护政策") && !line.contains("软件许可使用协议")) {
                    line = line.replace(" <p", "<br");
                    line = line.replace(" </p>", "</br>");
                }
                result.append(line);
            }

            br.close();
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        return result.toString();
    }

    private String readInfoFromSD(String path) {
        StringBuilder result = new StringBuilder();
        try {
            // Files outside the assets are decoded as GBK.
            InputStreamReader isr = new InputStreamReader(new FileInputStream(path), "GBK");
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                // The separator goes before every line, so the result starts with one.
                result.append(System.lineSeparator() + line);
            }

            br.close();
            isr.close();

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        return result.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mellera_base_compliance_textview);

        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }
}
