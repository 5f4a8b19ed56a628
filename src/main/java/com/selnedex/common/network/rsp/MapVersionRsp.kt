/*
 * Describes the offline map settings: the center point, the zoom range, whether offline maps are
 * on, and the version file with its download location. Both layer bounds default to 10, so a
 * missing range becomes a single level.
 */
package com.selnedex.common.network.rsp

class MapVersionRsp {
    /**
     * 中心点纬度
     */
    var centerLatitude = 0.0
    /**
     * 中心点经度
     */
    var centerLongitude = 0.0
    /**
     * 是否启用离线地图
     */
    var enableOfflineMap = false
    /**
     * 最大地图层级
     */
    var maxLayer = 10
    /**
     * 最小地图层级
     */
    var minLayer = 10
    /**
     * map版本号文件名
     */
    var filename = ""
    /**
     * 地图版本号
     */
    var versionCode = ""
    /**
     * 下载地址
     */
    var downloadUrl = ""
}
