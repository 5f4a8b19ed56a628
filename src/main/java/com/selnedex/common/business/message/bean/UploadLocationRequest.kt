/*
 * Carries one location report as mutable fields for a caller to fill in before sending. Most
 * fields start null, but type, deviceIndexcode, speed, direction and the two direction letters
 * start with the defaults shown.
 */
package com.selnedex.common.business.message.bean

class UploadLocationRequest {
    var type = "8080"
    var name: String? = null
    var realName: String? = null
    var userId: String? = null
    var number: String? = null
    var phone: String? = null
    var macAddress: String? = null
    var mobileIp: String? = null
    var displayNumber: String? = null
    var departmentName: String? = null
    var departmentId: String? = null
    var employeePost: String? = null
    var deviceIndexcode: String = ""
    var reportTime: String? = null
    var longitude: String? = null
    var latitude: String? = null
    var speed: Long = 0
    var direction: Int = 0
    var directionNS = "N"
    var directionEW = "E"
    var appKey: String? = null
}
