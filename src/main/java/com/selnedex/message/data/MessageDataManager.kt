/*
 * Holds one lazily created MessageDataManager, and the private constructor leaves the companion's
 * get as the only way to reach it.
 */
package com.selnedex.message.data

class MessageDataManager private constructor() : DataManager {


    companion object {
        private var instance: MessageDataManager? = null
            get() {
                if (field == null) {
                    field = MessageDataManager()
                }
                return field
            }

        /**
         * Synchronized on the companion, so the null check and creation in the instance getter
         * happen under one lock.
         */
        @Synchronized
        fun get(): MessageDataManager {
            return instance!!
        }
    }

}
