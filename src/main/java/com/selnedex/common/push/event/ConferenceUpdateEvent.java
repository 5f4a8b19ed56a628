/*
 * EventBus event with no fields, posted when conference content changes. Subscribers react to its
 * type alone.
 */
package com.selnedex.common.push.event;

public class ConferenceUpdateEvent {
}
