/*
 * Room entity for the chat table, with one row per conversation keyed by session_id. The owner,
 * target and member details are stored as plain strings, and two Int columns hold in_group and
 * topping.
 */
package com.selnedex.common.database.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat")
class Chat {
    /**
     * sessionId is the only primary key column, so saving a second Chat with the same sessionId
     * conflicts with the existing row.
     */
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    var sessionId: String = ""

    @ColumnInfo(name = "owner_id")
    var ownerId: String = ""
    @ColumnInfo(name = "owner_number")
    var ownerNumber: String = ""
    /**
     * Unlike the other columns this one is named in camel case; the string in the annotation, not
     * the property name, is the stored column name, so changing it alters the schema.
     */
    @ColumnInfo(name = "chatType")
    var chatType: String = ""
    @ColumnInfo(name = "members")
    var members: String = ""
    @ColumnInfo(name = "target_name")
    var targetName: String = ""
    @ColumnInfo(name = "target_id")
    var targetId: String = ""
    @ColumnInfo(name = "target_number")
    var targetNumber: String = ""
    @ColumnInfo(name = "photo_url")
    var photoUrl:String? = ""
    @ColumnInfo(name = "in_group")
    var inGroup:Int = 0
    @ColumnInfo(name = "topping")
    var topping : Int = 0


    /**
     * The text leaves out photoUrl and inGroup.
     */
    override fun toString(): String {
        return "Chat(sessionId='$sessionId', ownerId='$ownerId', ownerNumber='$ownerNumber', chatType='$chatType', members='$members', targetName='$targetName', targetId='$targetId', targetNumber='$targetNumber', topping=$topping)"
    }
}
