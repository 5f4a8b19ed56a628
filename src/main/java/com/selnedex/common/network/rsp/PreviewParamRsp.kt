/*
 * Carries a single URL string, which stays empty until assigned.
 */
package com.selnedex.common.network.rsp

class PreviewParamRsp {
    var url: String = ""
}
