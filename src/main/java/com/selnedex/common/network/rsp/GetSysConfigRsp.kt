/*
 * Holds server-side limits and switches for messages, groups, calls, reports, broadcasts and
 * storage. Every field starts at -1, so a value missing from the response stays -1 and can be told
 * apart from a real setting.
 */
package com.selnedex.common.network.rsp

class GetSysConfigRsp {
    var groupMemberLimit                = -1
    var messageTextLengthLimit          = -1
    var messageVoiceDurationLimit       = -1
    var messageVideoDurationLimit       = -1
    var fileSizeLimit                   = -1
    var groupVoiceCallLimit             = -1
    var groupVideoCallLimit             = -1

    var reportTitleLengthLimit          = -1
    var reportContentLengthLimit        = -1
    var reportAttachmentNumberLimit     = -1
    var reportAttachmentSizeLimit       = -1
    var reportVoiceDurationLimit        = -1
    var reportVideoDurationLimit        = -1

    /**
     * The recording switches are ints rather than booleans, so they can keep the same -1 marker
     * for an unset value.
     */
    var recordAudioEnabled              = -1
    var recordVideoEnabled              = -1

    var messageWithdrawTime             = -1

    var broadcastMemberLimit
                                        = -1
    var broadcastTitleLimit             = -1
    var broadcastTextLengthLimit        = -1
    var broadcastTextAttachmentSizeLimit= -1
    var broadcastTextAttachmentNumberLimit
                                        = -1
    var broadcastVoiceAttachmentSizeLimit
                                        = -1
    var broadcastVoiceAttachmentNumberLimit
                                        = -1
    var broadcastVoiceDurationLimit     = -1

    /**
     * These storage times use the same -1 default, so an absent retention setting cannot be
     * mistaken for zero.
     */
    var conferenceStorageTime           = -1
    var broadcastStorageTime            = -1
}
