/*
 * Enumerates the permission and data-collection kinds that ComplianceBean.permissionPower lists.
 */
package com.mellera.compliance.base;

public enum PermissionPower {
    /**
     * 存储权限
     */
    SDCARD_READ_WRITE,

    /**
     * 相机权限
     */
    CAMERA,
    /**
     * 麦克权限
     */
    MIC,

    /**
     * 推送采集数据
     */
    UMENG_PUSH,

    /**
     * 埋点采集数据
     */
    UMENG_TRACK
}
