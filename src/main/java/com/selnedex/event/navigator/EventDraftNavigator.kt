/*
 * Declares UI callbacks an implementer supplies: show a toast, and report that a deletion
 * succeeded.
 */
package com.selnedex.event.navigator

interface EventDraftNavigator {

    fun showToast(message: String)

    fun deleteSuccess()
}
