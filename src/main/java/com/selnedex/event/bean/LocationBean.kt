/*
 * Holds one place's name, address and coordinates, each an empty string until set.
 */
package com.selnedex.event.bean

class LocationBean {
    var locationName = ""

    var locationAddress = ""

    /**
     * 经度
     */
    var longitude = ""

    /**
     * 纬度
     */
    var latitude = ""
}
