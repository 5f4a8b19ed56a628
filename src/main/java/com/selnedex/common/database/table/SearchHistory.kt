/*
 * Room entity for the search_history table, storing one chosen location per row with its name,
 * detail and coordinates as strings.
 */
package com.selnedex.common.database.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
class SearchHistory {
    /**
     * With autoGenerate, leaving id at 0 lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    //位置名称
    @ColumnInfo(name = "location_name")
    var locationName: String = ""

    //位置详情
    @ColumnInfo(name = "location_detail")
    var locationDetail: String = ""

    //经度
    @ColumnInfo(name = "longitude")
    var longitude: String = ""

    //纬度
    @ColumnInfo(name = "latitude")
    var latitude: String = ""


}
