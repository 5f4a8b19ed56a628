/*
 * Room entity for the top_contact table, where each row is one contact stored under the account in
 * user_id and identified by resId; together they form the primary key. Rows are built empty, from
 * a User, or from an ExternalUserBean. Both filled paths derive pinyin from the name and write the
 * given userId. Only a User with a non-empty type brings organisation, region, login type, status
 * and permission data; the other filled paths set status to 1 and leave the flags false. Equality
 * compares resId alone.
 */
package com.selnedex.common.database.table

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.selnedex.common.network.bean.ExternalUserBean
import com.selnedex.common.utils.PinYinUtil
import java.io.Serializable

/**
 * With the composite key, one resId can be stored once under each user_id.
 */
@Entity(tableName = "top_contact",
        primaryKeys = arrayOf("user_id","resId")
        )
class TopContacts :Serializable{
    //用户ID
    @ColumnInfo(name = "user_id")
    var userId: String = ""

    @ColumnInfo(name = "account")
    var account: String = ""

    @ColumnInfo(name = "name")
    var name: String = ""

    /**
     * Full spelling from PinYinUtil.getFullSpell of name, or "#" when name is empty or null.
     */
    @ColumnInfo(name = "pinyin")
    var pinyin: String = ""

    @ColumnInfo(name = "dept_code")
    var deptCode: String = ""

    @ColumnInfo(name = "dept_path")
    var deptPath: String = ""

    @ColumnInfo(name = "number")
    var number: String = ""
    //用户的ID
    @ColumnInfo(name = "resId")
    var resId: String = ""

    //号码展示
    @ColumnInfo(name = "display_number")
    var displayNumber: String = ""

    @ColumnInfo(name = "type")
    var type: String = ""

    //单位信息
    @ColumnInfo(name = "org_code")
    var orgCode: String? = ""

    @ColumnInfo(name = "org_name")
    var  orgName: String? = ""

    //区域
    @ColumnInfo(name = "region_index_code")
    var regionIndexCode: String?= ""

    //行政区域名称
    @ColumnInfo(name = "region_path")
    var regionPath: String? = ""

    @ColumnInfo(name = "index_code")
    var indexCode: String? = ""

    @ColumnInfo(name = "photo_url")
    var photoUrl: String? = ""

    /**
     * Stays null in an instance built with no arguments, because that constructor does not reset
     * it; the filled constructors set it to empty or to the user's loginType.
     */
    @ColumnInfo(name = "login_type")
    var loginType : String? = null //用户的登录类型

    //用户状态
    @ColumnInfo(name = "status")
    var status: Int = 0

    //手机号码
    @ColumnInfo(name = "phone_umber")
    var phoneNumber: String? = null

    /**
     * This and every permission flag below are copied only by the User constructor for a user with
     * a non-empty type; every other path leaves them false.
     */
    @ColumnInfo(name = "group_call_auto_hang_up")
    var groupCallAutoHangUp: Boolean = false

    @ColumnInfo(name = "group_two_way_call_auto_hang_up")
    var groupTwoWayCallAutoHangUp: Boolean = false

    /*************** 用户权限*************/
    @ColumnInfo(name = "send_message")
    var sendMessage: Boolean = false//发送消息

    @ColumnInfo(name = "call_audio")
    var callAudio: Boolean = false//语音呼叫

    @ColumnInfo(name = "call_video")
    var callVideo: Boolean = false//视频呼叫

    @ColumnInfo(name = "call_two_way_talk")
    var callTwoWayTalk: Boolean = false//双向呼叫

    @ColumnInfo(name = "call_phone")
    var callPhone: Boolean = false//电话呼叫





    /**
     * Sets every String field to empty except loginType and phoneNumber, which stay null; status
     * stays 0 and the flags stay false.
     */
    constructor() {
        this.userId = ""
        this.account = ""
        this.name = ""
        this.pinyin = ""
        this.deptCode = ""
        this.deptPath = ""
        this.number = ""
        this.resId = ""
        this.displayNumber = ""
        this.type = ""
        this.orgCode = ""
        this.orgName = ""
        this.regionIndexCode = ""
        this.regionPath = ""
        this.indexCode = ""
        this.photoUrl = ""
    }

    /**
     * Only resId is compared, so two contacts with the same resId but different userId or other
     * fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TopContacts) {
            other.resId.equals(this.resId)
        }else{
            false
        }
    }

    /**
     * constructor
     */
    constructor(userId:String,user: User) {
        // Only an exactly empty type takes the reduced branch. For example, type "" gives account
        // = name, status 1, empty department, org and region fields, false flags, and indexCode
        // and photoUrl left empty.
        if (user.type.equals("")){
            // type 为空的用户只取名称和手机号码
            this.userId = userId
            this.account = user.name
            this.name = user.name

            // For example, an empty name gives pinyin "#" without calling PinYinUtil.
            if (TextUtils.isEmpty(user.name)) {
                this.pinyin = "#"
            } else {
                this.pinyin = PinYinUtil.getFullSpell(user.name)
            }

            // In this branch number, phoneNumber and displayNumber all take the user's
            // phoneNumber.
            this.number = user.phoneNumber
            this.resId = user.resId

            this.deptCode = ""
            this.deptPath = ""
            this.orgCode = ""
            this.orgName = ""
            this.regionIndexCode = ""
            this.regionPath = ""
            this.type = user.type

            this.loginType = ""
            this.status = 1
            this.phoneNumber = user.phoneNumber
            this.displayNumber = user.phoneNumber

        }else {
            this.userId = userId

            // Falls back to name when the account is empty or null; account "" with name "abc"
            // gives "abc".
            this.account = if (TextUtils.isEmpty(user.account)) user.name else user.account
            this.name = user.name
            if (TextUtils.isEmpty(user.name)) {
                this.pinyin = "#"
            } else {
                this.pinyin = PinYinUtil.getFullSpell(user.name)
            }
            this.number = user.number
            this.resId = user.resId
            this.deptCode = user.deptCode
            // Null or empty deptPath, orgName and regionPath become empty strings, while deptCode,
            // orgCode and regionIndexCode are copied as they are.
            if (TextUtils.isEmpty(user.deptPath)){
                this.deptPath = ""
            }else{
                this.deptPath = user.deptPath
            }

            this.orgCode = user.orgCode
            if (TextUtils.isEmpty(user.orgName)){
                this.orgName = ""
            }else{
                this.orgName = user.orgName

            }

            this.regionIndexCode = user.regionIndexCode
            if (TextUtils.isEmpty(user.regionPath)){
                this.regionPath = ""
            }else{
                this.regionPath = user.regionPath
            }
            this.type = user.type
            this.loginType = user.loginType
            this.status = user.status
            this.phoneNumber = user.phoneNumber


            // Falls back to number; displayNumber "" with number "8001" gives "8001".
            if (TextUtils.isEmpty(user.displayNumber)){
                this.displayNumber = user.number
            }else{
                this.displayNumber = user.displayNumber
            }

            /******************呼叫权限********************/
            this.groupCallAutoHangUp = user.isGroupCallAutoHangUp
            this.groupTwoWayCallAutoHangUp = user.isGroupTwoWayCallAutoHangUp

            this.sendMessage = user.isSendMessage
            this.callAudio = user.isCallAudio
            this.callVideo = user.isCallVideo
            this.callTwoWayTalk = user.isCallTwoWayTalk
            this.callPhone = user.isCallPhone
            // indexCode and photoUrl are filled only here; the empty-type branch leaves their
            // initial empty values.
            this.indexCode = user.indexCode
            this.photoUrl = user.photoUrl
        }
    }


    /**
     * constructor
     * 专门为外部用户构建
     */
    constructor(userId:String,user: ExternalUserBean) {
        // Follows the empty-type User branch: name doubles as account, status is 1, organisation
        // fields are empty and all flags stay false.
        this.userId = userId
        this.account = user.name
        this.name = user.name

        if (TextUtils.isEmpty(user.name)) {
            this.pinyin = "#"
        } else {
            this.pinyin = PinYinUtil.getFullSpell(user.name)
        }

        // The external user's phoneNumber fills number, phoneNumber and displayNumber alike.
        this.number = user.phoneNumber
        this.resId = user.resId

        this.deptCode = ""
        this.deptPath = ""
        this.orgCode = ""
        this.orgName = ""
        this.regionIndexCode = ""
        this.regionPath = ""
        this.type = user.type

        this.loginType = ""
        this.status = 1
        this.phoneNumber = user.phoneNumber
        this.displayNumber = user.phoneNumber
    }


}
