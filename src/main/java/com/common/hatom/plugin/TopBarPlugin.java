/*
 * Lets page scripts change the top bar of the container that hosts the calling fragment: its
 * background, left and right buttons, and title. Each method parses the entire data string into
 * the matching TopBarConfig bean. It then forwards the bean to the page container if that
 * container is a TopBarHost and answers with a SuccessResult; otherwise it answers with a
 * FailResult.
 */
package com.common.hatom.plugin;

import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;

import com.common.hatom.templete.topbar.TopBarHost;
import com.common.hatom.templete.topbar.bean.TopBarConfig;
import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

/**
 * topbar相关插件
 */
@PluginName(name = "topbar")
public class TopBarPlugin extends MelleraPlugin {


    /**
     * 设置topbar背景
     */
    public void setTopBarBackground(MelleraFragment fragment, String data, CallBackFunction function) {
        // Parsing happens before the host check and is not caught here. Any exception it throws
        // travels out through method.invoke, and exec reports it as Result code -1.
        TopBarConfig.TopBarBackground bean = JsonHelper.parseObject(data, TopBarConfig.TopBarBackground.class);
        if (fragment.getPageContainer() instanceof TopBarHost) {
            TopBarHost topBarHost = (TopBarHost) fragment.getPageContainer();
            topBarHost.setBackground(bean);
            function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
        } else {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持设置topBar")));
        }
    }

    /**
     * 修改topbar左侧按钮信息
     */
    public void setTopBarLeftButton(MelleraFragment fragment, String data, CallBackFunction function) {
        // The left and right buttons share the TopBarButton bean, so the same JSON shape works for
        // both; only the host method that gets called differs.
        TopBarConfig.TopBarButton bean = JsonHelper.parseObject(data, TopBarConfig.TopBarButton.class);
        if (fragment.getPageContainer() instanceof TopBarHost) {
            TopBarHost topBarHost = (TopBarHost) fragment.getPageContainer();
            topBarHost.setLeftButton(bean);
            function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
        } else {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持设置topBar")));
        }
    }


    /**
     * 设置topbar右侧按钮信息
     */
    public void setTopBarRightButton(MelleraFragment fragment, String data, CallBackFunction function) {
        TopBarConfig.TopBarButton bean = JsonHelper.parseObject(data, TopBarConfig.TopBarButton.class);
        if (fragment.getPageContainer() instanceof TopBarHost) {
            TopBarHost topBarHost = (TopBarHost) fragment.getPageContainer();
            topBarHost.setRightButton(bean);
            function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
        } else {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持设置topBar")));
        }
    }

    /**
     * 修改TopBar标题信息
     */
    public void setTopBarTitle(MelleraFragment fragment, String data, CallBackFunction function) {
        // The whole data object is the title bean, with no wrapper key, unlike
        // BottomNavigationPlugin.setItemConfig, which reads a nested object.
        TopBarConfig.TopBarTitle bean = JsonHelper.parseObject(data, TopBarConfig.TopBarTitle.class);
        if (fragment.getPageContainer() instanceof TopBarHost) {
            TopBarHost topBarHost = (TopBarHost) fragment.getPageContainer();
            topBarHost.setTitle(bean);
            function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
        } else {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持设置topBar")));
        }
    }


}
