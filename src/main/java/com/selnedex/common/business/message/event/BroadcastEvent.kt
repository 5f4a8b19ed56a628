/*
 * Marks a broadcast occurrence with no payload, so the event's type alone carries the meaning.
 */
package com.selnedex.common.business.message.event

class BroadcastEvent {
}
