/*
 * Consent dialog for the privacy policy and license agreement. show() first reads a stored consent
 * flag. When a listener is set and the flag is true, it calls onAgree and the HatomiFarDelegate
 * services at once without showing anything. Otherwise onCreateView picks a layout by screen
 * height, builds the body text with a company name, and fills default rule links when no
 * ComplianceBean was passed in. It then turns each rule name found in the text into a clickable
 * span that opens LicenseWebActivity. Agreeing stores the flag and notifies the listener; exiting
 * ends the task.
 */
package com.mellera.compliance.views;

import com.mellera.pluginbase.cache.WebAppCache;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mellera.compliance.R;
import com.mellera.compliance.base.ComplianceBean;
import com.mellera.compliance.base.ComplianceClickSpan;
import com.mellera.compliance.base.RuleBean;
import com.mellera.compliance.listener.ComplianceListener;
import com.mellera.router.HRouter;

import hik.business.ga.common.delegate.HatomiFarDelegate;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 加载隐私政策 弹框
 *
 */
public class ComplianceDialog extends DialogFragment {

    /**
     * Body text shared by all instances. It stays empty unless replaceCompany finds a company
     * name, and it keeps the last value built for later dialogs in the same process.
     */
    private static String COMPLIANCE_RULE = "";
    private View view;
    private Context mContext;
    private ComplianceListener agreeListener;
    private ComplianceBean mComplianceBean;
    /**
     * Only ever set to true, by checkSmallScreen.
     */
    private boolean isSmallScreen;
    /**
     * Key of the consent flag; LicenseWebActivity also reads it to choose between HTML and
     * plain-text display.
     */
    public static final String COMPLIANCE_KEY = "compliance_key";

    private TextView mTvAppName;
    private TextView mTvAppRule;

    /**
     * Name of the SharedPreferences file holding the consent flag; the agree button and show()
     * both use it.
     */
    private static final String SETTING = "Hermes-3.0";


    /**
     * With a bean, initDefalut leaves its title, content and rules untouched.
     */
    public ComplianceDialog(Context context, @Nullable ComplianceListener agreeListener, ComplianceBean bean) {
        mContext = context;
        this.agreeListener = agreeListener;
        mComplianceBean = bean;
    }

    public ComplianceDialog(Context context, @Nullable ComplianceListener agreeListener) {
        mContext = context;
        this.agreeListener = agreeListener;
    }

    /**
     * Used when the framework recreates the fragment; the context is then taken from the hosting
     * activity in onCreateView, and no listener is set.
     */
    public ComplianceDialog() {
    }

    /**
     * Creates a new instance of every class HRouter registers for HatomiFarDelegate, through its
     * no-argument constructor, and calls onComplianceAgree on each. A class that cannot be
     * instantiated is logged and skipped, so the rest still run.
     */
    private void callHatomiFarCompliceAgree(){
        List classes = HRouter.getAllServiceClasses(HatomiFarDelegate.class);
        if (classes != null && !classes.isEmpty()){
            for (Class<?> aClass : (List<Class<?>>) classes) {
                try {
                    HatomiFarDelegate carDelegate = (HatomiFarDelegate) aClass.newInstance();
                    carDelegate.onComplianceAgree();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断屏幕大小
     */
    private void checkSmallScreen() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        android.graphics.Point point = new android.graphics.Point();
        display.getSize(point);
        // A display under 900 pixels high selects the compact layout; for example, 854 counts as
        // small and 1920 does not.
        if (display.getHeight() < 900) {
            isSmallScreen = true;
        }
    }

    /**
     * 给默认的内容
     */
    private void initDefalut() {
        // Defaults are built only when no bean was passed; a supplied bean is used as it is.
        if (mComplianceBean == null) {
            mComplianceBean = new ComplianceBean();
        } else {
            return;
        }
        mComplianceBean.title = getString(R.string.ga_compliance_reminder);
        // Uses COMPLIANCE_RULE as replaceCompany left it, so replaceCompany must run first, which
        // onCreateView ensures.
        mComplianceBean.content = "        " + COMPLIANCE_RULE;
        // Both branches add the same two rule names; only the asset paths switch between Chinese
        // and English pages, chosen from the default locale.
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            RuleBean ruleBean = new RuleBean();
            ruleBean.ruleUrl = "/android_asset/privacy_policy.html";
            // The rule name is used in setSpan both as the search pattern and as the title after
            // the comma, so a link appears only where the content text contains this name.
            ruleBean.ruleName = getString(R.string.ga_compliance_user_rule_key);
            mComplianceBean.ruleBeanList.add(ruleBean);

            RuleBean ruleBean2 = new RuleBean();
            ruleBean2.ruleUrl = "/android_asset/license_agreement.html";
            ruleBean2.ruleName = getString(R.string.ga_compliance_app_rule_key);

            mComplianceBean.ruleBeanList.add(ruleBean2);
        } else {
            RuleBean ruleBean = new RuleBean();
            ruleBean.ruleUrl = "/android_asset/privacy_policy_en.html";
            ruleBean.ruleName = getString(R.string.ga_compliance_user_rule_key);
            mComplianceBean.ruleBeanList.add(ruleBean);

            RuleBean ruleBean2 = new RuleBean();
            ruleBean2.ruleUrl = "/android_asset/license_agreement_en.html";
            ruleBean2.ruleName = getString(R.string.ga_compliance_app_rule_key);

            mComplianceBean.ruleBeanList.add(ruleBean2);
        }
    }

    /**
     * 初始化视图 文本显示点击事件
     */
    private void initView(View view) {
        mTvAppName = view.findViewById(R.id.tv_base_app);
        mTvAppRule = view.findViewById(R.id.tv_base_app_rule);
        // The consent write and callbacks happen only when a listener was given. commit writes
        // synchronously, so the flag is saved before onAgree runs; then the delegates are notified
        // and the dialog closes.
        view.findViewById(R.id.mellera_button_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeListener != null) {
                    SharedPreferences sp = mContext.getSharedPreferences(SETTING, Context.MODE_PRIVATE);//拿到SharedPreferences
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean(COMPLIANCE_KEY, true);
                    edit.commit();
                    agreeListener.onAgree();
                    callHatomiFarCompliceAgree();
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.mellera_button_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining finishes the hosting activity and removes its task.
                getActivity().finishAndRemoveTask();
            }
        });

        // The clicked view's tag is sent as web_url; LicenseWebActivity expects it in the
        // path-comma-title form that setSpan builds for each span.
        setTextData(mTvAppRule, mComplianceBean.content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("web_url", v.getTag().toString());
                intent.setClass(mContext, LicenseWebActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Takes the company name from WebAppCache under appCompany, or falls back to the appCompany
     * meta-data entry in the manifest. The text becomes the first content string, the name, then
     * the second string. When both sources are empty, COMPLIANCE_RULE keeps its previous value.
     */
    private void replaceCompany() {
        String one = getString(R.string.ga_compliance_content_one);
        String two = getString(R.string.ga_compliance_content_two);
        //拿取AndroidMmanifest自定义meta 内值
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            String content = (String) WebAppCache.getInstance().get("appCompany");
            if (TextUtils.isEmpty(content)) {
                content = appInfo.metaData.getString("appCompany");
            }
            if (!TextUtils.isEmpty(content)) {
                COMPLIANCE_RULE = one + content + two;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 弹框视图 进行分发
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Covers the no-argument constructor, where no context was given.
        if (mContext == null) {
            mContext = getActivity();
        }
        checkSmallScreen();
        if (isSmallScreen) {
            view = inflater.inflate(R.layout.mellera_base_compliance_dialog_small, container, false);
        } else {
            view = inflater.inflate(R.layout.mellera_base_compliance_dialog, container, false);
        }
        // Back presses and outside touches cannot dismiss it, so only the agree or exit buttons
        // end it.
        setCancelable(false);
        // Order matters: the company text feeds the default content, and initView needs the bean
        // that initDefalut fills.
        replaceCompany();
        initDefalut();
        initView(view);
        return view;
    }

    /**
     * 实际操作 视图文本赋值 以及点击事件回调
     *
     * @param tvLicenseAgreement 视图
     * @param str                完整的文本字符串
     * @param listener           点击回调
     */
    public void setTextData(TextView tvLicenseAgreement, String str, View.OnClickListener listener) {
        //拼接标题
        mTvAppName.setText(getString(R.string.ga_compliance_thanks) + mContext.getResources().getString(mContext.getApplicationInfo().labelRes));
        //设置可点击
        tvLicenseAgreement.setClickable(true);
        //设置点击请求的颜色:这里设置为透明（consume）
        tvLicenseAgreement.setHighlightColor(Color.TRANSPARENT);
        //时间监听传递
        tvLicenseAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        //获得要显示的字符串
        String oldString = str;
        //用一个SpannableString对象,通过传入的String来建立
        SpannableString sp = new SpannableString(oldString);
        // Every rule is searched over the whole text, so a name that appears twice gets two links.
        for (RuleBean ruleBean : mComplianceBean.ruleBeanList) {
            setSpan(sp, ruleBean, listener);
        }
        tvLicenseAgreement.setText(sp);
    }

    /**
     * span 绘制文本的点击事件 （可多条）
     */
    private void setSpan(SpannableString sp, RuleBean ruleBean, View.OnClickListener listener) {
        // ruleName is compiled as a regular expression. Each match gets a span carrying the rule
        // path and name joined by a comma, for example /android_asset/privacy_policy.html followed
        // by a comma and the name.
        Pattern p = Pattern.compile(ruleBean.ruleName);
        Matcher m = p.matcher(sp);
        while (m.find()) { //查找符合pattern的字符串
            int start = m.start();
            int end = m.end();
            String url = ruleBean.ruleUrl + "," + ruleBean.ruleName;
            //给特殊字段设置点击事件
            sp.setSpan(new ComplianceClickSpan(listener, url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the dialog when consent is stored and a listener exists, doing what the agree
        // button does apart from the write. Without a listener, the dialog is shown even after
        // consent.
        SharedPreferences sp = mContext.getSharedPreferences(SETTING, Context.MODE_PRIVATE);//拿到SharedPreferences
        boolean complianceKey = sp.getBoolean(COMPLIANCE_KEY, false);
        //如果 回调不为空且 弹框同意隐私政策为true
        if (agreeListener != null && complianceKey) {
            agreeListener.onAgree();
            callHatomiFarCompliceAgree();
        } else {
            super.show(manager, tag);
        }
    }


}
