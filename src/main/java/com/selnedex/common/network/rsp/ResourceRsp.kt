package com.selnedex.common.network.rsp

/**
 * 资源响应参数
 */
data class ResourceRsp(var type:Int,var resData:String)
