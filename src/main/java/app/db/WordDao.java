/*
 * Declares, for Room, the inserts, batch updates, full delete and reads of groups_info;
 * WordDaoImpl carries them out.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import entity.WordEntity;

import java.util.List;

/**
 * The groups (groups_info). Groups read here carry their number of words as count.
 */
@Dao
public interface WordDao {
  @Insert
  long insert(WordEntity group);

  /**
   * Highest sort value first; groups with equal sort values fall back to ascending id.
   */
  @Query("select groups_info.*, (select count(*) from note_info where note_info.group_id = groups_info.id) AS count from groups_info order by sort desc, id asc")
  List<WordEntity> getAll();

  @Update
  void updateAll(List<WordEntity> groups);

  @Query("DELETE FROM groups_info")
  void deleteAll();

  @Query("select groups_info.*, (select count(*) from note_info where note_info.group_id = groups_info.id) AS count from groups_info where id = :id")
  WordEntity findById(long id);

  @Query("select groups_info.*, (select count(*) from note_info where note_info.group_id = groups_info.id) AS count from groups_info where selected = 1")
  WordEntity getSelected();

  /**
   * Returns null rather than 0 when no group is selected.
   */
  @Query("select id from groups_info where selected = 1")
  Long getSelectedId();
}
