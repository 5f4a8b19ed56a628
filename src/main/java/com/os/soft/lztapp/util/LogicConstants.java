package com.os.soft.lztapp.util;

/**
 * 云盘常量
 */
public class LogicConstants {

    /**
     * 云盘列表适配类型
     */
    public enum CloudDriveAdapterMode {
        SELECT,
        SHOW;

        /**
         * Builds a new array on each call, so callers may modify it.
         */
        public static CloudDriveAdapterMode[] getAllModes() {
            return new CloudDriveAdapterMode[]{SELECT, SHOW};
        }

    }

    /**
     * 云盘选择保存管理的类型
     */
    public enum CloudDriveManagerType {
        SELECT,
        SAVE,
        EDIT;

        /**
         * Builds a new array on each call, so callers may modify it.
         */
        public static CloudDriveManagerType[] getAllManagerTypes() {
            return new CloudDriveManagerType[]{SELECT, SAVE, EDIT};
        }


    }

    /**
     * 云盘页面类型
     */
    public enum CloudDrivePageType {
        PRIVATE,
        TEAM,
        SEARCH;

        /**
         * Builds a new array on each call, so callers may modify it.
         */
        public static CloudDrivePageType[] getAllPageTypes() {
            return new CloudDrivePageType[]{PRIVATE, TEAM, SEARCH};
        }


    }
}
