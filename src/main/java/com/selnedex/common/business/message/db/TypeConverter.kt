/*
 * Lets Room store MessageSendStatus as the constant's ordinal number and read it back. Reordering
 * or inserting enum constants would change which status the stored numbers map to.
 */
package com.selnedex.common.business.message.db

import java.util.NoSuchElementException

class TypeConverter {
    @androidx.room.TypeConverter
    fun convertMsgSendStatus(status: MessageSendStatus): Int {
        return status.ordinal
    }

    @androidx.room.TypeConverter
    fun revertMsgSendStatus(status: Int): MessageSendStatus {
        for (msgSendStatus in MessageSendStatus.values()) {
            if (msgSendStatus.ordinal == status) {
                return msgSendStatus
            }
        }
        // This point is reached only when the stored number matches no constant's ordinal.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }
}
