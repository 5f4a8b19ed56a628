/*
 * Callbacks for collect success or failure and loading indicator state.
 */
package com.selnedex.addresslist

interface ContactInfoNavigator {
    fun collectSuc(isCollection: Boolean)
    fun collectFailed(isCollection: Boolean)
    fun showLoading(msg: String)
    fun dismissLoading()
}
