/*
 * Room queries over note_info: single and batch insert, update and delete, plus reads by group, by
 * the selected group and by search text. The two sorted reads join groups_info to add each word's
 * group colour. They share one ORDER BY in which the case term for every sortType except the given
 * one is NULL for all rows, so those terms leave the order unchanged.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import entity.NoteInfo;

import java.util.List;

/**
 * The words (note_info). sortType 0/1: created newest/oldest first, 2/3: updated newest/oldest
 * first, 4/5: word Z-A/A-Z; favourites and the manual sort always come first.
 */
@Dao
public interface NoteDao {
  @Update
  void updateNotes(List<NoteInfo> noteInfo);

  @Update
  void updateNote(NoteInfo noteInfo);

  @Insert
  void insertNotes(List<NoteInfo> noteInfo);

  @Delete
  void deleteNote(NoteInfo noteInfo);

  @Insert
  Long insertNote(NoteInfo newNote);

  @Query("update note_info set favorite = :favorite where id = :id")
  void updateFavorite(Long id, long favorite);

  /**
   * With no selected group the subquery is NULL and nothing is deleted.
   */
  @Query("DELETE FROM note_info where group_id = (select id from groups_info where selected = 1)")
  void deleteNotesOfSelectedGroup();

  @Query("select * from note_info where group_id = :groupId")
  List<NoteInfo> getNotesByGroup(long groupId);

  /**
   * With no group of that name the subquery is NULL, the comparison is never true and the list
   * comes back empty.
   */
  @Query("select * from note_info where group_id != (select id from groups_info where name = 'text_for_default_group')")
  List<NoteInfo> getAllNotes();

  @Query("select note_info.*, groups_info.color AS color from note_info LEFT JOIN groups_info ON note_info.group_id = groups_info.id where group_id = (select id from groups_info where selected = 1) order by favorite desc, sort desc, case when :sortType = 0 then create_at end desc, case when :sortType = 1 then create_at end asc, case when :sortType = 2 then update_at end desc, case when :sortType = 3 then update_at end asc, case when :sortType = 4 then note_info.word end desc, case when :sortType = 5 then note_info.word end asc")
  List<NoteInfo> getNotesOfSelectedGroup(int sortType);

  /**
   * Matches the text anywhere in word or meaning across all groups; an empty searchWord matches
   * every row with a non-null word or meaning.
   */
  @Query("select note_info.*, groups_info.color AS color from note_info LEFT JOIN groups_info ON note_info.group_id = groups_info.id where note_info.word LIKE '%' || :searchWord || '%' or note_info.meaning LIKE '%' || :searchWord || '%' order by favorite desc, sort desc, case when :sortType = 0 then create_at end desc, case when :sortType = 1 then create_at end asc, case when :sortType = 2 then update_at end desc, case when :sortType = 3 then update_at end asc, case when :sortType = 4 then note_info.word end desc, case when :sortType = 5 then note_info.word end asc")
  List<NoteInfo> searchNotes(String searchWord, int sortType);
}
