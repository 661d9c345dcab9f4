/*
 * Loads, optionally shuffles and shows the words of a group. The list may be reloaded from the
 * database, is shuffled in place, is copied item by item with clone() into originalWordList and is
 * submitted to the view model; the adapter and buttons are then refreshed on the main thread.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import entity.NoteInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

suspend fun shuffleWords(
    fragment: MainFragment,
    reloadFromDb: Boolean,
    groupId: Int,
    shuffle: Boolean,
    animate: Boolean
) {
    // 1단계: DB에서 단어 목록 로드
    if (reloadFromDb) {
        val database = DatabaseManager.getDatabase(fragment.context)
        val words = database?.wordBookDao?.getNotesByGroup(groupId.toLong())
        // A null database or DAO makes wordList null; the shuffle is then skipped and
        // originalWordList also becomes null.
        fragment.wordList = words as MutableList<NoteInfo>?
    }

    // 2단계: 섞기 옵션 적용
    if (shuffle) {
        fragment.wordList?.let {
            Collections.shuffle(it)
        }
    }

    // 3단계: 원본 복사 (null-safe)
    fragment.originalWordList =
        fragment.wordList
            ?.map { it.clone() }
            ?.toMutableList()


    // UI 반영
    fragment.viewModel.submitWords(
        fragment.wordAdapter.currentGroup(),
        fragment.wordList,
        true,
        enableAnimation = animate
    )

    // Everything above runs on the caller's dispatcher; only these view and adapter updates are
    // switched to Main.
    withContext(Dispatchers.Main) {
        fragment.updateDeleteButton()
        fragment.wordAdapter.setEditMode(true)
        fragment.wordAdapter.notifyDataSetChanged()
        fragment.updateEmptyState()
    }
}
