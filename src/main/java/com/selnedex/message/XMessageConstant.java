/*
 * Integer codes for messaging: error codes for register, invite, refuse and not-accept failures,
 * and call status values.
 */
package com.selnedex.message;

public class XMessageConstant {
    public static final int MESSAGE_ERROR_CODE_REGISTER = 6;
    public static final int MESSAGE_ERROR_CODE_INVITE = 8;
    public static final int MESSAGE_ERROR_CODE_REFUSE = 9;
    public static final int MESSAGE_ERROR_CODE_NOT_ACCEPT = 10;

    /**
     * Call status values run from 1 to 5 and do not overlap the error codes, which start at 6.
     */
    public static final int CALL_STATUS_REGISTER = 1;
    public static final int CALL_STATUS_CALLING = 2;
    public static final int CALL_STATUS_RINGING = 3;
    public static final int CALL_STATUS_CALLED = 4;
    public static final int CALL_STATUS_END = 5;
}
