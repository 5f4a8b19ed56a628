/*
 * Declares the same loading and toast callbacks as AddEventNavigator, for a separate implementer.
 */
package com.selnedex.event.navigator

interface EventNavigator {

    fun showLoading(message: String)

    fun hideLoading()

    fun showToast(message: String)
}
