package com.os.soft.lztapp.util;

/**
 * 云盘列表适配类型
 */
public enum LogicConstants$CloudDriveAdapterMode {
    SELECT,
    SHOW;

    /**
     * Builds a new array on each call, so callers may modify it.
     */
    public static LogicConstants$CloudDriveAdapterMode[] getAllModes() {
        return new LogicConstants$CloudDriveAdapterMode[]{SELECT, SHOW};
    }

}
