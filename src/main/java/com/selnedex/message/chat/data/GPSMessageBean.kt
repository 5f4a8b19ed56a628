/*
 * Holds a place name and address pair, both mutable non-null strings.
 */
package com.selnedex.message.chat.data

data class GPSMessageBean(
    var name: String,
    var address: String
)
