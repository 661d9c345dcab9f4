package converter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores dates as epoch milliseconds; null stays null both ways.
 */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(value: Long?): Date? = value?.let { Date(it) }
}
