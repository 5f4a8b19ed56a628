package com.selnedex.common.business.select

interface BaseSelectNavigator {
    /**
     * 创建群聊成功回调
     * @param sessionId
     */
    fun createGroupSuc(sessionId: String, gourpName: String)

    /**
     * 添加群成员成功回调
     * @param sessionId
     */
    fun addGroupMemberSuc(sessionId: String)

    /**
     * 添加群聊对讲成功回调
     * @param sessionId
     */
    fun addTalkMemberSuc(sessionId: String)

    /**
     * 单聊回调
     */
    fun gotoP2PChat(sessionId: String)

    /**
     * 开始对讲
     */
    fun startTalkUnit(isGroup: Boolean, otherId: String, otherName: String)

    /**
     * 显示提示信息
     */
    fun showToast(msg:String)


    /**
     * 创建群失败回调
     */
    fun createGroupFailed()
}
