/*
 * Room entity for the draft table, holding one unfinished event report per row, keyed by draft_id
 * and linked to a user through user_id. Every column is a non-null String defaulting to empty
 * except createTime, a Long defaulting to 0; coordinates are kept as text.
 */
package com.selnedex.common.database.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "draft")
class Draft {
    /**
     * draftId has no generated value, so it must be assigned before saving, and each draft needs a
     * distinct value because it is the primary key.
     */
    @ColumnInfo(name = "draft_id")
    @PrimaryKey
    var draftId: String = ""

    //用户ID
    @ColumnInfo(name = "user_id")
    var userId: String = ""

    //草稿创建时间
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0

    @ColumnInfo(name = "event_type")
    var eventType: String = ""//事件类型

    @ColumnInfo(name = "event_location")
    var eventLocation:String = ""//事件地址

    @ColumnInfo(name = "event_time")
    var eventTime:String = ""//事件时间

    @ColumnInfo(name = "forensics_record")
    var forensicsRecord:String = ""//取证录音

    @ColumnInfo(name = "forensics_type")
    var forensicsType:String = ""//取证类型

    @ColumnInfo(name = "event_description")
    var eventDescription:String = ""//事件描述

    @ColumnInfo(name = "event_level")
    var eventLevel:String = ""//事件等级

    @ColumnInfo(name = "event_name")
    var eventName:String = ""//事件名称

    @ColumnInfo(name = "longitude")
    var longitude:String = ""//经度

    @ColumnInfo(name = "latitude")
    var latitude:String = ""//纬度
}
