package com.selnedex.common.widget.bar;

/**
 * 隐藏模式顶部条和底部条隐藏
 *
 */
public enum BarHide {
    /**
     * 隐藏顶部状态条
     */
    FLAG_HIDE_STATUS_BAR,

    /**
     * 隐藏底部导航条
     */
    FLAG_HIDE_NAVIGATION_BAR,

    /**
     * 隐藏状态条/底部条
     */
    FLAG_HIDE_BAR,

    /**
     * 显示bar
     */
    FLAG_SHOW_BAR;
}
