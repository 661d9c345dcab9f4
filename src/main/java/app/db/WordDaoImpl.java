/*
 * Runs the group queries on the Room database. Writes go through adapters that bind a WordEntity
 * to prepared INSERT or UPDATE text, each inside its own transaction, and the delete reuses one
 * shared statement. The reads that return groups build a query and hand it to queryGroups, which
 * maps every row and releases the query; getSelectedId reads its single column itself. Every
 * method asserts that it is not inside a suspending transaction before touching the database.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.WordEntity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the groups_info table, in the form of NoteDaoImpl. Reads return each group with
 * the number of its words in note_info as count.
 */
public final class WordDaoImpl implements WordDao {
  /**
   * The database that every adapter and statement is bound to, and whose transactions the write
   * methods open.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WordEntity> __insertionAdapterOfWordEntity;

  public final EntityDeletionOrUpdateAdapter<WordEntity> __updateAdapterOfWordEntity;

  /**
   * A statement shared across calls; deleteAll releases it after each use so that the next call
   * can acquire it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordEntity = new EntityInsertionAdapter<WordEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so the row gets a new id.
        return "INSERT OR ABORT INTO `groups_info` (`id`,`name`,`color`,`selected`,`sort`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordEntity value) {
        bindColumns(stmt, value);
      }
    };
    this.__updateAdapterOfWordEntity = new EntityDeletionOrUpdateAdapter<WordEntity>(__db) {
      @Override
      public String createQuery() {
        // SET also writes the id; bindColumns puts the same id there as in the WHERE key, so a row
        // keeps its id.
        return "UPDATE OR ABORT `groups_info` SET `id` = ?,`name` = ?,`color` = ?,`selected` = ?,`sort` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordEntity value) {
        bindColumns(stmt, value);
        // WHERE clause key
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM groups_info";
      }
    };
  }

  // Bind indexes 1 to 6 follow the column order of the INSERT and UPDATE texts above.
  private static void bindColumns(SupportSQLiteStatement stmt, WordEntity value) {
    // A null name or color is bound as NULL, while selected, sort and type are always bound as
    // numbers.
    stmt.bindLong(1, value.getId());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getColor() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getColor());
    }
    stmt.bindLong(4, value.getSelected());
    stmt.bindLong(5, value.getSort());
    stmt.bindLong(6, value.getType());
  }

  @Override
  public long insert(WordEntity group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; if the INSERT aborts, the exception skips setTransactionSuccessful
      // and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfWordEntity.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<WordEntity> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per group inside the one transaction, so a failure on any group rolls
      // back the earlier ones in the list as well.
      __updateAdapterOfWordEntity.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The outer finally releases the statement even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<WordEntity> getAll() {
    // An empty table gives an empty list.
    final String _sql = "select groups_info.*, (select count(*) from note_info where note_info.group_id = groups_info.id) AS count from groups_info order by sort desc, id asc";
    return queryGroups(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public WordEntity findById(long id) {
    final String _sql = "select groups_info.*, (select count(*) from note_info where note_info.group_id = groups_info.id) AS count from groups_info where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final List<WordEntity> _result = queryGroups(_statement);
    // An unknown id matches no row and so gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public WordEntity getSelected() {
    final String _sql = "select groups_info.*, (select count(*) from note_info where note_info.group_id = groups_info.id) AS count from groups_info where selected = 1";
    final List<WordEntity> _result = queryGroups(RoomSQLiteQuery.acquire(_sql, 0));
    // If more than one group has selected = 1, the first row the query returns is used.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public Long getSelectedId() {
    final String _sql = "select id from groups_info where selected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No selected group (no row) gives null.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        // getLong would read a NULL id as 0; the isNull check above keeps that 0 from being
        // returned.
        return _cursor.getLong(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps every row of a groups_info query that also returns a count column; releases the query.
  private List<WordEntity> queryGroups(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent, so only queries that also select count
      // can use this method.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // The list is presized to the row count, and the cursor starts before the first row, so each
      // row is read once by moveToNext.
      final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordEntity _item = new WordEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setColor(_cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
        _item.setSelected(_cursor.getInt(_cursorIndexOfSelected));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query to Room's pool, so it must not be used after this call.
      _statement.release();
    }
  }
}
