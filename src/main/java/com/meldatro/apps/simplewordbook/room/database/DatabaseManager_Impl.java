package com.meldatro.apps.simplewordbook.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.DateTimeDao;
import app.db.DateTimeDaoImpl;
import app.db.NoteDao;
import app.db.NoteDaoImpl;
import app.db.WordDao;
import app.db.WordDaoImpl;

/**
 * What Room generates for DatabaseManager: the schema of its entities (version 1) and its DAOs,
 * each created on first use.
 */
public final class DatabaseManager_Impl extends DatabaseManager {
  private volatile NoteDao _noteDao;

  private volatile WordDao _wordDao;

  private volatile DateTimeDao _dateTimeDao;

  @Override
  protected int getSchemaVersion() {
    return 1;
  }

  // One table per entity: NoteInfo, WordEntity, DateTimeData.
  @Override
  protected void createAllTables(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `note_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `word` TEXT, `meaning` TEXT, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `create_at` INTEGER, `update_at` INTEGER, `mode` TEXT, `etc` TEXT, `color` TEXT)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `groups_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `color` TEXT, `selected` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `date_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date_time` TEXT)");
  }

  @Override
  public NoteDao getWordBookDao() {
    if (_noteDao == null) {
      synchronized (this) {
        if (_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
      }
    }
    return _noteDao;
  }

  @Override
  public WordDao getGroupDao() {
    if (_wordDao == null) {
      synchronized (this) {
        if (_wordDao == null) {
          _wordDao = new WordDaoImpl(this);
        }
      }
    }
    return _wordDao;
  }

  @Override
  public DateTimeDao getDateTimeDao() {
    if (_dateTimeDao == null) {
      synchronized (this) {
        if (_dateTimeDao == null) {
          _dateTimeDao = new DateTimeDaoImpl(this);
        }
      }
    }
    return _dateTimeDao;
  }
}
