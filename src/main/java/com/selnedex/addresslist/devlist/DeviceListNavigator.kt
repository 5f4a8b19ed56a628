/*
 * Callbacks through which the view model shows and hides a loading indicator.
 */
package com.selnedex.addresslist.devlist

interface DeviceListNavigator {

    fun showLoading(msg:String)

    fun hideLoading()
}
