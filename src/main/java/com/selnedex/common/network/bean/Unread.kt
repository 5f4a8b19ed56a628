package com.selnedex.common.network.bean

/**
 * Desc： 未读消息bean
 */
data class Unread(var unread:Boolean)
