/*
 * Carries a single indexCode string, which is empty until it is assigned.
 */
package com.selnedex.common.network.rsp

class ExpireRsp {

       var indexCode:String = ""

}
