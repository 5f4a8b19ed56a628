package com.os.soft.lztapp.util;

/**
 * 云盘页面类型
 */
public enum LogicConstants$CloudDrivePageType {
    PRIVATE,
    TEAM,
    SEARCH;

    /**
     * Builds a new array on each call, so callers may modify it.
     */
    public static LogicConstants$CloudDrivePageType[] getAllPageTypes() {
        return new LogicConstants$CloudDrivePageType[]{PRIVATE, TEAM, SEARCH};
    }


}
