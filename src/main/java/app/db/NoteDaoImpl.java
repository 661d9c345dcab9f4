/*
 * Maps NoteInfo objects to and from the note_info table of the Room database handed to the
 * constructor. The constructor builds an insertion adapter, a delete-by-id adapter, a full-row
 * update adapter and two reusable SQL statements. The insert and update adapters and every reader
 * share one DateConverter for the create_at and update_at columns. Write methods run those
 * adapters or statements inside a database transaction. Read methods bind arguments into a pooled
 * query, walk the cursor and copy each row's eleven columns into a new NoteInfo, then close the
 * cursor and release the query. Two readers join groups_info for a color and share an ORDER BY
 * driven by an integer sort type.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.DateConverter;

import entity.NoteInfo;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the note_info table. Each write runs between beginTransaction() and endTransaction();
 * setTransactionSuccessful() is reached only when the body did not throw, and endTransaction() always runs.
 */
public final class NoteDaoImpl implements NoteDao {
  /**
   * Turns Date fields into Long timestamps when binding and stored longs back into Date values
   * when reading; create_at and update_at both go through it in each direction.
   */
  public final DateConverter __dateConverter = new DateConverter();

  /**
   * The database that all adapters, shared statements and queries here are built on; transactions
   * are begun and ended on it.
   */
  public final RoomDatabase __db;

  /**
   * Used by insertNotes and insertNote; it takes its INSERT from createQuery and fills it through
   * the NoteInfo bind below.
   */
  public final EntityInsertionAdapter __insertionAdapterOfNoteInfo;

  /**
   * Used by deleteNote; only the id of the given note is bound.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoteInfo;

  /**
   * Used by updateNote and updateNotes to rewrite every column of the row whose id matches.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfNoteInfo;

  /**
   * Reused statement for updateFavorite; acquire() and release() must be paired so the compiled
   * statement can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  /**
   * Reused statement for deleteNotesOfSelectedGroup; it takes no arguments.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteNotesOfSelectedGroup;

  /**
   * Every adapter and statement below is tied to this same database.
   */
  public NoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteInfo = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a note whose id is still 0 is inserted
        // without an explicit key value, while any other id is written as given. OR ABORT makes a
        // constraint violation throw and undo this statement.
        return "INSERT OR ABORT INTO `note_info` (`id`,`group_id`,`word`,`meaning`,`favorite`,`sort`,`create_at`,`update_at`,`mode`,`etc`,`color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the note's columns to the statement
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // The adapter calls this untyped overload; because of the cast, any object other than a
        // NoteInfo throws ClassCastException.
        bind(stmt, (NoteInfo) value);
      }

      public void bind(SupportSQLiteStatement stmt, NoteInfo value) {
        // Indexes 1 to 11 follow the column list in createQuery; changing the order on one side
        // only stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        // Nullable text columns take an explicit bindNull branch because bindString does not
        // accept null.
        if (value.getWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWord());
        }
        if (value.getMeaning() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMeaning());
        }
        // favorite and sort are bound with bindLong and have no NULL branch.
        stmt.bindLong(5, value.getFavorite());
        stmt.bindLong(6, value.getSort());
        final Long _tmp;
        // A null timestamp from the converter is stored as SQL NULL by the check below.
        _tmp = __dateConverter.toTimestamp(value.getCreateAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getUpdateAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // mode, etc and color follow the same null-to-bindNull rule as word and meaning.
        if (value.getMode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMode());
        }
        if (value.getEtc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEtc());
        }
        if (value.getColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getColor());
        }
      }
    };
    this.__deletionAdapterOfNoteInfo = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `note_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (NoteInfo) value);
      }

      // A note needs only its id set to be deleted; the other fields are ignored.
      public void bind(SupportSQLiteStatement stmt, NoteInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNoteInfo = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE and is bound to the same value at 1 and 12, so this
        // statement never changes a row's key; a note whose id matches no row changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `note_info` SET `id` = ?,`group_id` = ?,`word` = ?,`meaning` = ?,`favorite` = ?,`sort` = ?,`create_at` = ?,`update_at` = ?,`mode` = ?,`etc` = ?,`color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (NoteInfo) value);
      }

      public void bind(SupportSQLiteStatement stmt, NoteInfo value) {
        // Parameters 1 to 11 are bound exactly as in the insertion binder, column for column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        if (value.getWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWord());
        }
        if (value.getMeaning() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMeaning());
        }
        stmt.bindLong(5, value.getFavorite());
        stmt.bindLong(6, value.getSort());
        final Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getCreateAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getUpdateAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getMode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMode());
        }
        if (value.getEtc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEtc());
        }
        if (value.getColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getColor());
        }
        // WHERE clause key
        stmt.bindLong(12, value.getId());
      }
    };
    // Each SharedSQLiteStatement compiles its query once and hands the same statement back from
    // acquire() while it is not in use.
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders take favorite first and id second, matching how updateFavorite binds
        // them.
        final String _query = "update note_info set favorite = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotesOfSelectedGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The scalar subquery yields NULL when no group has selected = 1, and group_id = NULL
        // matches no row, so nothing is deleted; when several groups are selected, SQLite uses the
        // first row the subquery returns.
        final String _query = "DELETE FROM note_info where group_id = (select id from groups_info where selected = 1)";
        return _query;
      }
    };
  }

  // No type converters are required by this DAO
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateNotes(List<NoteInfo> noteInfo) {
    // The same sequence is used by every write method: assertNotSuspendingTransaction(), then
    // beginTransaction() and the adapter call, then setTransactionSuccessful() only on success, with
    // endTransaction() in finally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction. An exception on any element skips setTransactionSuccessful()
      // for the entire list.
      __updateAdapterOfNoteInfo.handleMultiple(noteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNote(NoteInfo noteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches one row by id; the count of changed rows that handle() returns is dropped.
      __updateAdapterOfNoteInfo.handle(noteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotes(List<NoteInfo> noteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert() executes the statement once per list element in order; if any element throws, the
      // rows already written for this list are rolled back with the rest, because the transaction
      // ends unsuccessful.
      __insertionAdapterOfNoteInfo.insert(noteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNote(NoteInfo noteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not reported, so deleting a note that no longer exists is
      // silent.
      __deletionAdapterOfNoteInfo.handle(noteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertNote(NoteInfo newNote) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The Long comes straight from insertAndReturnId and is returned only after setTransactionSuccessful() has
      // run.
      final Long _result = __insertionAdapterOfNoteInfo.insertAndReturnId(newNote);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavorite(Long id, long favorite) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from acquire() and is always handed back through release() in the outer finally,
    // even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    // favorite fills placeholder 1 and id fills placeholder 2.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, favorite);
    _argIndex = 2;
    // A null id binds NULL, and id = NULL is never true in SQL, so the update then changes no row.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // The number of changed rows is discarded, so an id with no row is not reported.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  @Override
  public void deleteNotesOfSelectedGroup() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound; the subquery resolves the selected group when the statement runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotesOfSelectedGroup.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every note of the currently selected group in one statement; the row count is
        // discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNotesOfSelectedGroup.release(_stmt);
    }
  }

  @Override
  public List<NoteInfo> getNotesByGroup(long groupId) {
    // There is no ORDER BY, so rows arrive in whatever order SQLite returns them.
    final String _sql = "select * from note_info where group_id = ?";
    // A pooled query with one argument slot; it must be released after the cursor is closed, which
    // the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Room's guard against running this blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false requests no in-memory copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      // The list is sized from the row count; with no matching rows the method returns an empty
      // list, not null.
      final List<NoteInfo> _result = new ArrayList<NoteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoteInfo _item;
        _item = new NoteInfo();
        final long _tmpId;
        // id, group_id, favorite and sort are read with getLong and no isNull check, unlike the
        // text and date columns.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        _item.setWord(_tmpWord);
        final String _tmpMeaning;
        if (_cursor.isNull(_cursorIndexOfMeaning)) {
          _tmpMeaning = null;
        } else {
          _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
        }
        _item.setMeaning(_tmpMeaning);
        final long _tmpFavorite;
        _tmpFavorite = _cursor.getLong(_cursorIndexOfFavorite);
        _item.setFavorite(_tmpFavorite);
        final long _tmpSort;
        _tmpSort = _cursor.getLong(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final Long _tmp;
        // A NULL create_at is handed to toDate as null rather than read as a number; update_at
        // below works the same way.
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(__dateConverter.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(__dateConverter.toDate(_tmp_1));
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        _item.setEtc(_tmpEtc);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoteInfo> getAllNotes() {
    // If no groups_info row has the name 'text_for_default_group', the subquery is NULL, the !=
    // test is never true and the list is empty; notes whose group_id is NULL are excluded as well.
    final String _sql = "select * from note_info where group_id != (select id from groups_info where name = 'text_for_default_group')";
    // Zero argument slots, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<NoteInfo> _result = new ArrayList<NoteInfo>(_cursor.getCount());
      // Each row is mapped exactly as in getNotesByGroup.
      while(_cursor.moveToNext()) {
        final NoteInfo _item;
        _item = new NoteInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        _item.setWord(_tmpWord);
        final String _tmpMeaning;
        if (_cursor.isNull(_cursorIndexOfMeaning)) {
          _tmpMeaning = null;
        } else {
          _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
        }
        _item.setMeaning(_tmpMeaning);
        final long _tmpFavorite;
        _tmpFavorite = _cursor.getLong(_cursorIndexOfFavorite);
        _item.setFavorite(_tmpFavorite);
        final long _tmpSort;
        _tmpSort = _cursor.getLong(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(__dateConverter.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(__dateConverter.toDate(_tmp_1));
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        _item.setEtc(_tmpEtc);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      // An empty list comes back when every note is in the excluded group or the subquery is NULL.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoteInfo> getNotesOfSelectedGroup(int sortType) {
    // favorite desc and sort desc come first. Each CASE yields a value only when the bound sort
    // type equals its number and is NULL for every row otherwise, which leaves the order
    // untouched, so sortType chooses one tie-breaker: 0 and 1 sort create_at descending or
    // ascending, 2 and 3 do the same for update_at, 4 and 5 for word. Example: sortType 3 leaves
    // only the fourth CASE non-null, ordering ties by update_at ascending; any value outside 0 to
    // 5 orders by favorite and sort only.
    final String _sql = "select note_info.*, groups_info.color AS color from note_info LEFT JOIN groups_info ON note_info.group_id = groups_info.id where group_id = (select id from groups_info where selected = 1) order by favorite desc, sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc, case when ? = 4 then note_info.word end desc, case when ? = 5 then note_info.word end asc";
    // Six slots, one per ? in the ORDER BY, and each is bound to the same sortType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 4;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 5;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 6;
    _statement.bindLong(_argIndex, sortType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      // The row holds note_info.color from the * and groups_info.color under the same name color,
      // and this lookup by name resolves to one of them.
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<NoteInfo> _result = new ArrayList<NoteInfo>(_cursor.getCount());
      // Mapping per row matches getNotesByGroup, including the null checks on text and date
      // columns.
      while(_cursor.moveToNext()) {
        final NoteInfo _item;
        _item = new NoteInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        _item.setWord(_tmpWord);
        final String _tmpMeaning;
        if (_cursor.isNull(_cursorIndexOfMeaning)) {
          _tmpMeaning = null;
        } else {
          _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
        }
        _item.setMeaning(_tmpMeaning);
        final long _tmpFavorite;
        _tmpFavorite = _cursor.getLong(_cursorIndexOfFavorite);
        _item.setFavorite(_tmpFavorite);
        final long _tmpSort;
        _tmpSort = _cursor.getLong(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(__dateConverter.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(__dateConverter.toDate(_tmp_1));
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        _item.setEtc(_tmpEtc);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      // The list is empty when no group is selected, because group_id = NULL matches nothing.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoteInfo> searchNotes(String searchWord, int sortType) {
    // '%' || ? || '%' wraps the text, so searching cat builds '%cat%' and matches it anywhere in
    // word or meaning; % and _ in the search text act as LIKE wildcards, and a null searchWord
    // makes the pattern NULL so no row matches. The LEFT JOIN keeps notes whose group_id has no
    // groups_info row, with NULL on the groups_info side. The ORDER BY is the same as in
    // getNotesOfSelectedGroup.
    final String _sql = "select note_info.*, groups_info.color AS color from note_info LEFT JOIN groups_info ON note_info.group_id = groups_info.id where note_info.word LIKE '%' || ? || '%' or note_info.meaning LIKE '%' || ? || '%' order by favorite desc, sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc, case when ? = 4 then note_info.word end desc, case when ? = 5 then note_info.word end asc";
    // Eight slots: the search text twice, then sortType six times, in placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // Both LIKE placeholders get the same text, one for word and one for meaning.
    if (searchWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchWord);
    }
    _argIndex = 2;
    if (searchWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchWord);
    }
    _argIndex = 3;
    // Slots 3 to 8 carry sortType into the six ORDER BY cases.
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 4;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 5;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 6;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 7;
    _statement.bindLong(_argIndex, sortType);
    _argIndex = 8;
    _statement.bindLong(_argIndex, sortType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      // The same double color column occurs here as in getNotesOfSelectedGroup.
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<NoteInfo> _result = new ArrayList<NoteInfo>(_cursor.getCount());
      // Rows are mapped into NoteInfo as in the other readers.
      while(_cursor.moveToNext()) {
        final NoteInfo _item;
        _item = new NoteInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        _item.setWord(_tmpWord);
        final String _tmpMeaning;
        if (_cursor.isNull(_cursorIndexOfMeaning)) {
          _tmpMeaning = null;
        } else {
          _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
        }
        _item.setMeaning(_tmpMeaning);
        final long _tmpFavorite;
        _tmpFavorite = _cursor.getLong(_cursorIndexOfFavorite);
        _item.setFavorite(_tmpFavorite);
        final long _tmpSort;
        _tmpSort = _cursor.getLong(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(__dateConverter.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(__dateConverter.toDate(_tmp_1));
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        _item.setEtc(_tmpEtc);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      // The list is empty when nothing matches or searchWord is null.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
