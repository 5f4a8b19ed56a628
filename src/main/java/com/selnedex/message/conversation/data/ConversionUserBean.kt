/*
 * Mutable record pairing a user's name and id with a connection flag.
 */
package com.selnedex.message.conversation.data

data class ConversionUserBean(
    var userName:String,
    var isConnect: Boolean,
    var userId: String
)
