/*
 * Holds one favourite entry, which may be a single contact or a group with a member count, member
 * names and a member list, plus flags for the messages and calls it allows. Equality and hash code
 * depend on resId alone, so two entries with the same resId but different names count as one in
 * sets and maps.
 */
package com.selnedex.common.network.bean

import com.selnedex.common.database.table.User

class FavouriteBean {
    var id: String = "" //收藏Id
    var ownerId: String = "" //收藏者resid
    var areaCode: String = "" //域code
    var platformName: String = "" //平台名称
    var platformKey: String = "" //认证密钥
    var type: String = ""
    var resId: String = ""    //联系人编号
    var name: String = ""    //联系人姓名
    var number: String = ""    //xmpp账号
    var displayNumber: String = ""    //联系人号码
    var deptCode: String = ""    //部门编号
    var deptPath: String = ""    //部门路径
    var orgCode: String = ""
    var orgName: String = ""
    var regionIndexCode: String = ""
    var regionPath: String = ""
    var loginType: String = ""    //登陆类型
    var phoneNumber: String = ""    //真实手机号
    var thirdNumber: String = ""    //第三方号码
    var status: Int = 0    //上下线状态
    var sort: Int = 0    //排序值
    var createTime: String = ""                     //	创建时间
    var memberNum: String = ""   //群组时的成员数
    var memberNames: String = ""    //群组成员名称
    var members: List<User> = emptyList()
    var isCascade = 0
    var sendMessage = false
    var callAudio = false
    var callVideo = false
    var callTwoWayTalk = false
    var callPhone = false
    var groupCallAutoHangUp = false
    var groupTwoWayCallAutoHangUp = false


    /**
     * The exact class must match, so a subclass instance never equals a FavouriteBean; after that,
     * only resId is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || FavouriteBean::class.java != other.javaClass) {
            return false
        }
        val favouriteBean = other as FavouriteBean?
        return resId == favouriteBean!!.resId
    }

    /**
     * Kept in step with equals: hashing resId alone puts entries that equals treats as the same
     * into the same bucket.
     */
    override fun hashCode(): Int {
        return resId.hashCode()
    }
}
