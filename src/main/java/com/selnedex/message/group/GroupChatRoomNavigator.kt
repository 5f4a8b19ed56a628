/*
 * Contract giving callers a group chat's session id, group number and member count.
 */
package com.selnedex.message.group

interface GroupChatRoomNavigator {

    /**
     * 获取会话id
     * @return String
     */
    fun getSessionId(): String

    /**
     * 获取群ID
     * @return String
     */
    fun getGroupNumber(): String

    /**
     * 获取群成员大小
     * @return Int
     */
    fun getGroupMembersSize(): Int
}
