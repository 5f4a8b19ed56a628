/*
 * Parameters for a camera preview request; only indexCode starts empty and must be set to name the
 * video resource.
 */
package com.selnedex.common.network.req

class PreviewParamReq{
    /**
     * 流类型 1主次流混合,2主流,3子流
     */
    var streamType: Int = 1

    var netZoneCode: String = "0"

    /**
     * 摄像机编号 视频资源唯一编码
     */
    var indexCode: String = ""

    /**
     * 传输协议 1:TCP优先(视频预览、未接通前、回放)
     */
    var transmode: Int = 1
}
