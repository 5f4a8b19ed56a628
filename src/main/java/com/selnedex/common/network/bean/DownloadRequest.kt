/*
 * Holds the type, address and file name of one download request.
 */
package com.selnedex.common.network.bean

/**
 * 功能描述：下载请求的实体bean
 */
class DownloadRequest {
    var type: String = ""
    var downloadURL: String = ""            //下载地址
    var downloadFileName: String = ""       //下载文件名
}
