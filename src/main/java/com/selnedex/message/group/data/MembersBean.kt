/*
 * One selectable group member; ChooseMembersAdapter reads and sets isChecked, which starts false.
 */
package com.selnedex.message.group.data

data class MembersBean(
    var userId: String,
    var userName: String,
    var userNumber: String,
    var isChecked: Boolean = false
)
