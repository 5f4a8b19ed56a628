/*
 * Mutable location record whose name, address and coordinates are all strings that start empty.
 */
package com.selnedex.message.chat.data

class LocationBean {
    var locationName = ""
    var locationAddress = ""
    var longitude = ""
    var latitude = ""
}
