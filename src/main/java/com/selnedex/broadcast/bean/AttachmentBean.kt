/*
 * Holds one attachment's display name, size text and index code.
 */
package com.selnedex.broadcast.bean

class AttachmentBean {
    //附件名
    var attachmentName: String = ""
    //附件大小
    var attachmentSize: String = ""
    //附件地址
    var attachmentIndexCode: String = ""
}
