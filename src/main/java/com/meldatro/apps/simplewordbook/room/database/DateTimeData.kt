package com.meldatro.apps.simplewordbook.room.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A date-time text row (table date_time).
 */
@Entity(tableName = "date_time")
data class DateTimeData(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "date_time") var dateTime: String? = null
)
