/*
 * Builds an emergency report request. The reporter's identity is filled in from stored
 * preferences, and the caller fills in the incident details. Coordinates are kept as strings, and
 * files are a JSON array held in one string.
 */
package com.selnedex.common.network.req

import com.blankj.utilcode.util.SPUtils

/**
 * userId and userName are read from SharedPreferences through SPUtils when each instance is
 * created, so a later change to the stored values leaves an existing request unchanged;
 * emergencyType starts at -1 and emergencyLevel at 1 until the caller sets them.
 */
class ReportReq {
    /**
     * 报警人 uid
     */
    var userId = SPUtils.getInstance().getString("xmsg_user_id")

    /**
     * 报警时间
     */
    var emergencyTime: String = ""

    /**
     * 报警地点
     */
    var emergencyAddr: String = ""

    /**
     * 报警类型
     */
    var emergencyType: Int = -1

    /**
     * 报警级别 0 mini
     */
    var emergencyLevel: Int = 1

    /**
     * 报警类型 名字
     */
    var emergencyName: String = ""

    /**
     * 报警信息，也是报警详情参数
     */
    var emergencyInfo: String = ""

    /**
     * 经度
     */
    var longitude: String = ""

    /**
     * 纬度
     */
    var latitude: String = ""

    /**
     * 报警 文件 [] [{"fileName":"","fileSize":111,"fileType":"",  "fileUrl":""}]
     */
    var emergencyFiles: String = ""

    /**
     * 报警人 name
     */
    var userName = SPUtils.getInstance().getString("user_name")
}
