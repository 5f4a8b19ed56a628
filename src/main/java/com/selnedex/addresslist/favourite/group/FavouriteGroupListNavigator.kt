/*
 * Lets the view model ask the screen to open a group chat.
 */
package com.selnedex.addresslist.favourite.group

interface FavouriteGroupListNavigator {
    fun goToChatGroup(groupId :String, name :String)
}
