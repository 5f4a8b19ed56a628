/*
 * Defines three constants, SENDING, FAILED and SENT, for a message's send state.
 */
package com.selnedex.common.business.message.db;

public enum MessageSendStatus {
    SENDING,
    FAILED,
    SENT
}
