/*
 * Lets page scripts drive the bottom tab bar of the container that hosts the calling fragment:
 * select a tab, set a badge count, or replace a tab's configuration. Each method parses the JSON
 * data, checks that the fragment's page container is a BottomNavigationHost, forwards the request
 * to it and reports a SuccessResult; other containers get a FailResult. Parse errors and
 * exceptions thrown by the host are caught, logged and returned as a FailResult carrying the
 * exception message.
 */
package com.common.hatom.plugin;

import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.templete.bottomnavigation.bean.BottomNavigationConfig;

import org.json.JSONObject;

import com.common.hatom.templete.bottomnavigation.BottomNavigationHost;
import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

/**
 * 底部导航相关插件
 */
@PluginName(name = "bottomNavigation")
public class BottomNavigationPlugin extends MelleraPlugin {

    /**
     * 选中tabItem
     */
    public void selectItem(MelleraFragment fragment, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt throws when "position" is missing or not numeric, so such a call goes
            // straight to the catch below and never reaches the host.
            int index = jsonObject.getInt("position");
            if (fragment.getPageContainer() instanceof BottomNavigationHost) {
                BottomNavigationHost melleraBottomHost = (BottomNavigationHost) fragment.getPageContainer();
                melleraBottomHost.selectTab(index);
                function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
            } else {
                function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持设置topBar")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(JsonHelper.toJSONString(new FailResult(e.getMessage())));
        }
    }

    /**
     * 设置某个tab的角标数量
     */
    public void setBadge(MelleraFragment fragment, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int index = jsonObject.getInt("position");
            // Both fields are required. For {"position":1,"number":5} the host receives
            // setBadge(1, 5).
            int number = jsonObject.getInt("number");
            if (fragment.getPageContainer() instanceof BottomNavigationHost) {
                BottomNavigationHost melleraBottomHost = (BottomNavigationHost) fragment.getPageContainer();
                melleraBottomHost.setBadge(index, number);
                function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
            } else {
                function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持设置topBar")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(JsonHelper.toJSONString(new FailResult(e.getMessage())));
        }
    }

    /**
     * 设置某个标签配置
     */
    public void setItemConfig(MelleraFragment fragment, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int index = jsonObject.getInt("position");
            // The nested "bottomNavigation" object is turned back into a string and parsed as
            // BottomNavigationConfig before the host check, so a malformed config fails even on
            // pages without a tab bar.
            BottomNavigationConfig bean = JsonHelper.parseObject(jsonObject.getJSONObject("bottomNavigation").toString(), BottomNavigationConfig.class);
            if (fragment.getPageContainer() instanceof BottomNavigationHost) {
                BottomNavigationHost melleraBottomHost = (BottomNavigationHost) fragment.getPageContainer();
                melleraBottomHost.updateTab(index, bean);
                function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
            } else {
                function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持设置topBar")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(JsonHelper.toJSONString(new FailResult(e.getMessage())));
        }
    }

}
