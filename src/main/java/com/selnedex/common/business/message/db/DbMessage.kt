/*
 * Defines the Room entity that stores one chat message per row, keyed by uuid. A single wide row
 * covers text, file, call, group-change, location, alert and camera messages, so most columns are
 * nullable or default to empty. The sentStatus enum is stored through the TypeConverter class
 * named on the entity. loginUserId reads SharedPreferences whenever a row is built without it, so
 * the stored owner depends on who is logged in at that moment.
 */
package com.selnedex.common.business.message.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.blankj.utilcode.util.SPUtils

/**
 * No tableName is given, so Room names the table after the class. New rows default to unRead = 1
 * unless the caller sets it.
 */
@Entity
@TypeConverters(TypeConverter::class)
data class DbMessage(
    @PrimaryKey
    var uuid: String,

    var sendUserID: String?,

    var type: String,

    var time: String,

    var sentStatus: MessageSendStatus,

    var sessionId: String,

    var messageContent: String? = "",

    var sessionSeq: Double = 0.0,

    var ext: String = "",

    var fileName: String = "",

    var displayName: String = "",

    var size: Long = 0L,

    var localPath: String = "",

    var remoteUrl: String = "",

    var extra: String = "",

    var duration: Long = 0L,

    var thumbBase64: String? = "",

    var thumbPath: String? = "",

    var cameraId: String? = "",

    var caller: String? = "",

    var finishType: String? = "",

    var callType: String? = "",

    var callDuration: String? = "",

    var unRead: Int = 1,  // 是否未读

    var member: String? = "",

    var newName: String? = "",

    var operator: String? = "",

    var newMember: String? = "",

    // Defaults to the logged-in user id stored in SharedPreferences
    var loginUserId: String = SPUtils.getInstance().getString("xmsg_user_id"),

    var longitude: String? = "",

    var latitude: String? = "",

    var jqwz: String? = "",  //警情位置

    var bjsj: String? = "",  //报警时间

    var bjxl: String? = "",  //报警序列号

    var lxr: String? = "",  //联系人

    var lxdh: String? = "", //联系电话

    var shlx: String? = "",

    var cameraIndexCode: String = "",

    var cameraName: String = "",

    var expiryTime: String? = "",

    var thumbnail: String? = "",

    var withdrawStatus: Int = 0,

    var unreadNumber: Int = 0,

) {
    /**
     * Replaces the data class's generated toString and covers fields only up to latitude, so the
     * alert, camera, expiry, thumbnail, withdraw and unread-count fields never appear in log
     * output.
     */
    override fun toString(): String {
        // Non-null strings are wrapped in quotes, while nullable ones are not, so a null value
        // prints as bare null.
        return "DbMessage(uuid='$uuid', sendUserID=$sendUserID, type='$type', time='$time', " +
                "sentStatus=$sentStatus, sessionId='$sessionId', messageContent=$messageContent, " +
                "sessionSeq=$sessionSeq, ext='$ext', fileName='$fileName', displayName='$displayName', " +
                "size=$size, localPath='$localPath', remoteUrl='$remoteUrl', extra='$extra', " +
                "duration=$duration, thumbBase64=$thumbBase64, thumbPath=$thumbPath, cameraId=$cameraId, " +
                "caller=$caller, finishType=$finishType, callType=$callType, callDuration=$callDuration, " +
                "unRead=$unRead, member=$member, newName=$newName, operator=$operator, " +
                "newMember=$newMember, loginUserId='$loginUserId', longitude=$longitude, latitude=$latitude)"
    }
}
