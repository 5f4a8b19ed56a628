/*
 * Holds session fields and message fields as plain mutable properties, with no behavior. It is not
 * among the database's entities. Everything defaults to empty or zero, except group, which starts
 * at 1.
 */
package com.selnedex.common.database

import com.selnedex.common.business.message.db.MessageSendStatus

class TestBean {
    var duration: Long = 0
    var size: Long = 0
    var session_id : String = ""
    var owner_id : String = ""
    var owner_number : String = ""
    var group : Int = 1
    var display_name : String = ""
    var target_id : String = ""
    var target_number : String = ""
    var topping : String = ""


    var uuid: String = ""
    var sendUserID: String = ""
    var type: String = ""
    var time: String = ""
    /**
     * Stores the enum's toString text rather than the enum itself, so readers must compare
     * strings.
     */
    var sentStatus: String = MessageSendStatus.SENDING.toString()
    var sessionId: String = ""
    var messageContent: String = ""
    var ext: String = ""
    var fileName: String = ""
    var displayName: String = ""
    var localPath: String = ""
    var remoteUrl: String = ""
    var extra: String = ""
    var thumbBase64: String = ""
    var thumbPath: String = ""
    var cameraId: String = ""
}
