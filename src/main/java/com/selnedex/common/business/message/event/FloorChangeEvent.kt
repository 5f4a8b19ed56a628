/*
 * Bundles a session id, a floor user id and a number; data-class equality compares all three.
 */
package com.selnedex.common.business.message.event

data class FloorChangeEvent(
    val sessionId: String,
    val floorUserId: String,
    val number: String
)
