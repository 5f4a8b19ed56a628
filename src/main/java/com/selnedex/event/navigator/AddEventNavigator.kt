/*
 * Declares UI callbacks an implementer supplies: show a loading message, hide it, and show a
 * toast.
 */
package com.selnedex.event.navigator

interface AddEventNavigator {

    fun showLoading(message: String)

    fun hideLoading()

    fun showToast(message: String)
}
