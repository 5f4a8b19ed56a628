package com.os.soft.lztapp.util;

/**
 * 云盘选择保存管理的类型
 */
public enum LogicConstants$CloudDriveManagerType {
    SELECT,
    SAVE,
    EDIT;

    /**
     * Builds a new array on each call, so callers may modify it.
     */
    public static LogicConstants$CloudDriveManagerType[] getAllManagerTypes() {
        return new LogicConstants$CloudDriveManagerType[]{SELECT, SAVE, EDIT};
    }


}
