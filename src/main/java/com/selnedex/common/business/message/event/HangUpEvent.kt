/*
 * Carries no fields, and as a plain class its instances compare only by identity.
 */
package com.selnedex.common.business.message.event

class HangUpEvent {
}
