/*
 * Keeps one shared holder for the current user's id and name. It is created under a lock the first
 * time get() is called.
 */
package com.selnedex.common.business.message.bean

import kotlin.LazyThreadSafetyMode

class UserInfoSingleton private constructor() {
    var userId: String? = null

    var userName: String? = null

    companion object {
        private val INSTANCE: UserInfoSingleton by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserInfoSingleton()
        }

        fun get() = INSTANCE
    }
}
