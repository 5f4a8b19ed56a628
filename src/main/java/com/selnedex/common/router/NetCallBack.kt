/*
 * Callback with a typed success result and a failure message.
 */
package com.selnedex.common.router

interface NetCallBack<T>{
    fun onSuccess(resData:T)
    fun onFailed(msg:String)
}
