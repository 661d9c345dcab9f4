/*
 * Reads the current date and time as text from SQLite through the RoomDatabase given to the
 * constructor, using a one-row query with no arguments.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

public final class DateTimeDaoImpl implements DateTimeDao {
  public final RoomDatabase __db;

  public DateTimeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // No type converters are required by this DAO
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public String getCurrentDateTime() {
    // SQLite renders 'now' shifted to the device's local time zone as YYYY-MM-DD HH:MM:SS text.
    final String _sql = "select datetime('now','localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No row or a NULL value both give null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second, even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
