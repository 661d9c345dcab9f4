package app.db;

import O0.q_2;
import O0.t_2;

import Q0.b_2;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

/**
 * Reads the current time from the database itself instead of the JVM clock.
 */
public final class DateTimeDaoImpl implements DateTimeDao {
  public final q_2 __db;

  public DateTimeDaoImpl(q_2 __db) {
    this.__db = __db;
  }

  // No type converters are required by this DAO
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public String getCurrentDateTime() {
    // With 'localtime' the result is text in the form YYYY-MM-DD HH:MM:SS in the device's local
    // time zone.
    final String _sql = "select datetime('now','localtime')";
    final t_2 _statement = t_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final String _result;
      // If there is no row or the value is NULL, the method returns null.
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
      _cursor.close();
      _statement.p();
    }
  }
}
