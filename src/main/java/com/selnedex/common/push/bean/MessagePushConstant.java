/*
 * Event type codes that are compared against MessagePush.eventType in the PushService switch. Only
 * the values from 101 to 109 have cases there; the other codes fall through to default, and three
 * literal codes are handled without a named constant. The three timeout constants share this class
 * but are not event types.
 */
package com.selnedex.common.push.bean;

public class MessagePushConstant {

    public static final int CONFERENCE_HOLDING = 101;

    public static final int CONFERENCE_ON_GOING = 102;

    public static final int CONFERENCE_ENDED = 103;

    public static final int CONFERENCE_ABNORMAL_ENDED = 104;

    public static final int CONFERENCE_TERMINAL_UPDATE = 105;

    public static final int CONFERENCE_TERMINAL_ADD = 106;

    public static final int CONFERENCE_TERMINAL_REMOVE = 107;

    public static final int CONFERENCE_CONTENT_CHANGE = 108;

    public static final int CONFERENCE_CHAIRMAN_CHANGE = 109;

    public static final int AUTO_TRANSFER_CHAIRMAN_BY_OFFLINE_FAILED = 110;

    public static final int CONFERENCE_COUNT_DOWN_REMAIN = 111;

    public static final int CONFERENCE_CONFERENCE_SERVER_OFFLINE = 112;


    public static final int CONFERENCE_CONFERENCE_SERVER_ONLINE = 113;

    public static final int CONFERENCE_CONFERENCE_LINK_ABNORMAL = 114;

    public static final int H5_TASK = 2332;

    public static final int MESSAGE_READ_STATUS = 401;

    public static final int CONNECT_TIMEOUT = 10;
    public static final int READ_TIMEOUT = 10;
    public static final int WRITE_TIMEOUT = 10;
}
