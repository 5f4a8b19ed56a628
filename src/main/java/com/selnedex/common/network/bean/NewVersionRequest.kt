/*
 * Carries only the type string sent when asking for a new version.
 */
package com.selnedex.common.network.bean

/**
 * 功能描述：新版本请求类
 */
class NewVersionRequest {
    var type: String = ""
}
