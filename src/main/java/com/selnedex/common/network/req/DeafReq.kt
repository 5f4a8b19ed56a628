package com.selnedex.common.network.req

/**
 *<pre>
 * 请求参数
 *</pre>
 */
data class DeafReq(
    val userId: String,
    val groupId: String,
    val isDeaf: Boolean
)
