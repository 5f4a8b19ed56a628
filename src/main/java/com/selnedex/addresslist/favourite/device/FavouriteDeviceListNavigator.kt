/*
 * Callbacks the view model uses to report a failed load or a fetched device.
 */
package com.selnedex.addresslist.favourite.device

import com.selnedex.common.database.table.User

interface FavouriteDeviceListNavigator {
    fun getDataFailed()

    fun getDeviceSuc(device: User)
}
