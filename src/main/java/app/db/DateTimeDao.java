/*
 * Asks SQLite for the current local date and time as text.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * The database's own clock.
 */
@Dao
public interface DateTimeDao {
  @Query("select datetime('now','localtime')")
  String getCurrentDateTime();
}
