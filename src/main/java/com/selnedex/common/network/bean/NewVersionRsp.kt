/*
 * Describes a new-version reply. Every field is a string, including the forced-update flag and the
 * result code, so callers compare text rather than booleans or numbers.
 */
package com.selnedex.common.network.bean

/**
 * 功能描述：新版本返回类
 */
class NewVersionRsp {
    var type: String = ""                           //类型
    var versionName: String = ""                    //版本名称
    var reversion: String = ""                      //版本号
    var description: String = ""                    //描述
    var forcedUpdate: String = ""                   //是否强制更新
    var filename: String = ""                       //文件名
    var filepath: String = ""                       //路径
    var resultCode: String = ""                     //resultCode
}
