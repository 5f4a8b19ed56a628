/*
 * Carries an event's time, type and location, each as a string.
 */
package com.selnedex.common.network.bean

/**
 * 功能描述：事件实体类
 */
class EventBean {
    var eventTime: String = ""
    var eventType: String = ""
    var eventLocation: String = ""
}
