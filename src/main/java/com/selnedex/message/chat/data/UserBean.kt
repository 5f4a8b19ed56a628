/*
 * Immutable pair of a user's name and number, compared by value as a data class.
 */
package com.selnedex.message.chat.data

data class UserBean(
    val userName: String,
    val userNumber: String
)
