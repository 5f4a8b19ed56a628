/*
 * Holds one shared reference to the message-list Fragment so that other code can reach it through
 * a lazily created singleton.
 */
package com.selnedex.common.utils

import androidx.fragment.app.Fragment

class MelleraDataHelper private constructor() {
    private val messageFragment : HashMap<String,Fragment?> = HashMap()

    companion object {
        private var instance: MelleraDataHelper? = null
        private fun getInstance(): MelleraDataHelper {
            if (instance == null) {
                instance = MelleraDataHelper()
            }
            return instance!!
        }

        // Instance creation happens only inside this synchronized call, since getInstance is
        // private.
        @Synchronized
        fun get(): MelleraDataHelper {
            return getInstance()
        }
    }
    /**
     * 设置消息列表使用
     */
    fun addMelleraMessageFragment(fg: Fragment) {
        messageFragment["message"] = fg
    }

    /**
     * 获取消息列表使用
     */
    fun getMelleraMessageFragment(): Fragment? {
        return messageFragment["message"]
    }

    /**
     * 清除消息列表使用
     */
    fun removeMelleraMessageFragment() {
        // The key stays in the map with a null value, so getMelleraMessageFragment returns null
        // just as if it had never been set.
        messageFragment["message"] = null
    }
}
