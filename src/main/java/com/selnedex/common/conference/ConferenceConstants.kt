/*
 * Declares an empty class with no members, state or behavior.
 */
package com.selnedex.common.conference

class ConferenceConstants
