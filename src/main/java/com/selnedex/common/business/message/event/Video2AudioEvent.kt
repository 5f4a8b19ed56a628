/*
 * Holds just a session id, so two instances are equal exactly when their session ids match.
 */
package com.selnedex.common.business.message.event

data class Video2AudioEvent(
    val sessionId: String
)
